/*
 * Holds one device record parsed from JSON, with Gson reading each field by its serialized key,
 * and makes it Parcelable so it can be passed between Android components. It also fits the record
 * to the PhoneBase list-item contract: the item type comes from MainPhoneItemType, the shown name
 * is podName, no icon is given, and the sort index is fixed. podName, currentReminderTime and
 * needLaunch can be changed after parsing.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.veltavio.proxy.common.helper.MainPhoneItemType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PhoneDescEntity(
    @SerializedName("id") val id: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("timeNum") val timeNum: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("podId") val podId: String?,
    @SerializedName("podName") var podName: String?,
    @SerializedName("productId") val productId: String?,
    @SerializedName("data_size") val dataSize: String?,
    @SerializedName("displayLayoutId") val displayLayoutId: String?,
    @SerializedName("sortNum") val sortNum: String?,
    @SerializedName("channel") val channel: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("screenShot") val screenShot: String?,
    @SerializedName("expireTime") val expireTime: String?,
    @SerializedName("expireNum") val expireNum: Long?,
    @SerializedName("reminderTime") val reminderTime: Long = 0,
    @SerializedName("currentReminderTime") var currentReminderTime: Long = 0,//倒计时剩余时间
    @SerializedName("category") val category: String?,
    @SerializedName("podStatus") val deviceStatus: String?,
    @SerializedName("adb") val adb: String?,
    @SerializedName("data_size_used") val dataSizeUsed: String?,
    @SerializedName("dc_info") val dcInfo: DcInfo?,
    @SerializedName("display_status") val displayStatus: DisplayStatus?,
    @SerializedName("image_id") val imageId: String?,
    @SerializedName("intranet_ip") val intranetIp: String?,
    @SerializedName("online") val online: Int?,
    @SerializedName("stream_status") val streamStatus: Int?,
    @SerializedName("tag") val tag: Tag?,
    @SerializedName("proxyType") val proxyType: String?,
    @SerializedName("proxyEndTime") val proxyEndTime: String?,
    @SerializedName("needLaunch") var needLaunch: Boolean? = false,
) : PhoneBase(), Parcelable {
    // Declared in the class body, not the constructor, so Parcelize does not write it and the
    // data-class equals and copy ignore it; after a parcel round trip it is false again, and
    // showType is 1 again.
    var currentRunning: Boolean = false //当前是否在播放
    var showType: Int = 1 //显示类型
    override val itemType: Int
        get() = MainPhoneItemType.getFourthType()


    fun deviceReady(): Boolean {
        // Compares the raw podStatus string, so null, "0" or any value other than exactly "1"
        // count as not ready.
        return deviceStatus == "1"
    }


    fun getPhoneCategory(): String? {
        return category
    }


    // Reads the mutable podName, so a later change to that field shows up here.
    override fun getShowName(): String? {
        return podName
    }

    // Gives 0 instead of null, and the URL icon is null, so this entry supplies no icon of either
    // kind.
    override fun getShowLocalIcon(): Int? {
        return 0
    }

    override fun getShowUrlIcon(): String? {
        return null
    }

    // Every instance returns the same 2025, so this key never orders these entries against each
    // other.
    override fun getSortIndex(): Int {
        return 2025
    }


}
