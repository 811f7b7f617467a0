/*
 * Modules a payment can start from; PayFromModuleKt holds one string key per entry, mostly "FM_"
 * plus the entry name.
 */
package com.veltavio.proxy.common.helper

/*枚举——支付来源*/
enum class PayFromModule {
    COMIC_PICTURE,//动漫图库权限
    OLD_PHOTOS_RENEW,//老照片修复续费
    CLOUD_PHONE_LAUNCH,//云机启动
    WAR_SCORE_RESULT,//战力续费

    FM_DEFAULT, TAB_HOME, TAB_USER, VAPP_LAUNCH, VAPP_SHORTCUT, ADD_SHORTCUT, MULT_UNINSTALL,
    MAIN_POP_WINDOW,
    MAIN_FLOATING_WINDOW,
    FAKE_PHONE_NORMAL, FAKE_PHONE_PRO,
    VAPP_LOCATION,
    VIDEO_WATERMARK,//视频加水印
    PIC_RECOGNITION//图片识别
}
