/*
 * Shows a settings screen with one switch whose state is kept in the default FDataStore under
 * key_switch_preview_wifi. initViews loads the stored value into the switch, then registers this
 * activity as its listener, so later toggles are written back.
 */
package com.sollaro.tools.mhome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import cn.veltavio.fmmkv.FDataStore
import cn.veldara.and.libapp.base.VBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollaro.tools.mhome.R
import com.sollaro.tools.mhome.databinding.ActMoreSettingBinding

@Route(path = "/home/act/ActMoreSetting")
class ActMoreSetting : VBaseActivity(), CompoundButton.OnCheckedChangeListener {

    // The binding's static inflate factory is looked up reflectively by its name
    val binding: ActMoreSettingBinding by lazy {
        ActMoreSettingBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActMoreSettingBinding
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only a button with id switch_vphone_preview_wifi is saved; other ids, or a null button,
        // are ignored.
        when (buttonView?.id) {
            R.id.switch_vphone_preview_wifi -> {
                FDataStore.defaultStore().putBoolean(
                    "key_switch_preview_wifi",
                    isChecked
                )
            }

        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setTitleText("更多设置")
        setupBackButton()

        // A missing key reads as true, so the switch starts on until the user turns it off.
        binding.previewWifiSwitch.isChecked =
            FDataStore.defaultStore().getBoolean("key_switch_preview_wifi", true)

        // The listener is attached after the stored value is restored, so setting isChecked there
        // does not trigger a write.
        binding.previewWifiSwitch.setOnCheckedChangeListener(this)
    }

    override fun provideViewBinding(): ViewBinding? {
        return binding
    }

}
