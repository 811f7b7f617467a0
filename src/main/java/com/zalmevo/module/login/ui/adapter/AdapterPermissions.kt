/*
 * RecyclerView adapter that shows each PermissionPolo as a row with its title and description.
 * onCreateViewHolder attaches an ItemPrivacyPermissionBinding to each new holder, and convert
 * reads that binding back to fill the two text views. convert therefore depends on the binding
 * being attached when the holder is created.
 */
package com.zalmevo.module.login.ui.adapter

import android.view.ViewGroup
import cn.veldara.and.libapp.extensions.attachBinding
import cn.veldara.and.libapp.extensions.getBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalmevo.module.login.R
import com.zalmevo.module.login.databinding.ItemPrivacyPermissionBinding
import com.zalmevo.module.login.repository.entity.PermissionPolo

class AdapterPermissions :
    BaseQuickAdapter<PermissionPolo, BaseViewHolder>(R.layout.item_privacy_permission) {
    override fun convert(holder: BaseViewHolder, item: PermissionPolo) {
        holder.getBinding<ItemPrivacyPermissionBinding>().apply {
            titleView.text = item.title
            descView.text = item.describe
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The binding is created once per holder and reused on every rebind.
        return super.onCreateViewHolder(parent, viewType).attachBinding { ItemPrivacyPermissionBinding.bind(it) }
    }
}
