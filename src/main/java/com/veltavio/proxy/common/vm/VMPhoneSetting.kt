/*
 * ViewModel with LiveData fields for the phone settings screen, each created lazily on first
 * access. Each field holds no value until something sets one.
 */
package com.veltavio.proxy.common.vm

import androidx.lifecycle.MutableLiveData
import cn.veltavio.net.base.repository.FBaseViewModel

/**
 * Holds no logic. lazy gives one LiveData per ViewModel, so setters and observers share it, and
 * each flag can be observed separately.
 */
class VMPhoneSetting: FBaseViewModel() {
    /** 是否更新虚拟机列表 */
    val updateVPhoneList by lazy { MutableLiveData<Boolean>() }
    /** 是否显示加载中 */
    val showLoading by lazy { MutableLiveData<Boolean>() }
    /** 显示提示消息 */
    val showMsg by lazy { MutableLiveData<String>() }
    /** 虚拟机名称 */
    val vPhoneName by lazy { MutableLiveData<String>() }
    /** 虚拟机是否静音 */
    val vPhoneMute by lazy { MutableLiveData<Boolean>() }
    /** 虚拟机是否全屏 */
    val vPhoneFullScreen by lazy { MutableLiveData<Boolean>() }
    /** 虚拟机悬浮菜单 */
    val vPhoneFloatMenu by lazy { MutableLiveData<Boolean>() }
    /** 虚拟机是否显示导航栏 */
    val vPhoneNavShow by lazy { MutableLiveData<Boolean>() }
    /** 虚拟机消息 */
    val vPhoneMsg by lazy { MutableLiveData<Boolean>() }
    /** tab选择位置 */
    val showTabIndex by lazy { MutableLiveData<Int>() }
}
