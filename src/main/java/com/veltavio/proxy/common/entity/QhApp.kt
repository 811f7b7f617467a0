/*
 * Holds one app record that Room stores in table qh_apps_360, that passes between Android
 * components as a Parcelable, and that supplies title, subtitle and view type through AppBase.
 * Name, user, package and icon bytes come from the constructor. Room or the Parcel constructor
 * sets the rest afterwards. The flag string serves as both the subtitle and an on/off switch, and
 * address holds JSON that getLocInfo parses on demand.
 */
package com.veltavio.proxy.common.entity

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import cn.veltavio.net.netservice.utils.FGsonUtil
import cn.veltavio.proxy.common.entity.AppBase
import cn.veltavio.proxy.common.entity.BeanLocInfo
import cn.veldara.and.libapp.common.notification.ImageViewTools

/**
 * The index on userId and packageName is not declared unique, so the table accepts repeated pairs.
 */
@Entity(tableName = "qh_apps_360", indices = [Index(value = ["userId", "packageName"])])
open class QhApp(
    /**
     * 应用名称
     */
    var name: String?,
    /**
     * 用户id
     */
    var userId: Int = 0,
    /**
     * 应用包名
     */
    var packageName: String?,
    /**
     * 应用图标byte
     */
    @ColumnInfo(name = "icon")
    var iconBytes: ByteArray?
) : AppBase(), Parcelable {
    /**
     * Left at 0 on new objects so Room assigns an id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var appId: Int = 0
    /**
     * 显示名称
     */
    var fakeName: String? = ""
    /**
     * 地址
     */
    var address: String? = ""
    /**
     * 排序
     */
    var sort: Int = 0
    /**
     * 伪装图标
     */
    var fakeIcon: String? = null
    /**
     * 通知数量
     */
    var msgCount: Int = 0
    /**
     * apk文件大小
     */
    var apkLength: Long = 0
    /**
     * 版本id
     */
    var versionCode: Int = 0

    /**
     * sdk版本
     */
    @ColumnInfo(name = "nextOrderId")
    var sdkVersion: Int = 0

    /**
     * 版本名称
     */
    var versionName: String? = null
    /**
     * apk路径
     */
    var apkPath: String? = null

    /**
     * 缓存大小
     */
    @ColumnInfo(name = "installTime")
    var cacheSize: Long = 0

    var appBit: String? = null

    /**
     * Several properties use other column names: extra is installType, cacheSize is installTime,
     * sdkVersion is nextOrderId, uniqueKey is appOrder, flag is extraMsg and installResult is
     * position, so raw queries must use these column names.
     */
    @ColumnInfo(name = "installType")
    var extra: String? = null
    /**
     * Not stored by Room and not parcelled, so installState and updateState come back as 0.
     */
    @Ignore
    var installState: Int = 0
    @Ignore
    var updateState: Int = 0
    /**
     * Set once by concatenation, for example "com.app" with userId 10 gives "com.app10", and a
     * null package gives "null10". Later changes to packageName or userId do not refresh it.
     */
    @ColumnInfo(name = "appOrder")
    var uniqueKey: String? = packageName + userId

    /**
     * 应用是否有更新
     */
    @Ignore
    var appIsUpdate: Boolean = false

    /**
     * 应用是否正在运行
     */
    @Ignore
    var isAppRunning: Boolean = false

    /**
     * 是否支持应用上云
     */
    @get:JvmName("isEnableCloud")
    var enableCloud: Boolean = false

    //0或者1来判断
    @ColumnInfo(name = "extraMsg")
    var flag: String? = null

    var runDevice: String? = null

    @ColumnInfo(name = "position")
    var installResult: Int = -1

    /**
     * Uses fakeName unless it is null or empty, in which case name is returned.
     */
    override val title: String?
        get() {
            return if (TextUtils.isEmpty(fakeName)) {
                name
            } else {
                fakeName
            }
        }

    override val subtitle: String?
        get() {
            return flag
        }

    override val icon: Drawable?
        get() {
            return null
        }

    /**
     * User 0 yields "1", and user 10 yields "11".
     */
    override val viewType: String
        get() {
            return (userId + 1).toString()
        }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added or moved in only
     * one of the two methods shifts every later read. The parcelled uniqueKey replaces the one
     * computed by the primary constructor.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createByteArray()
    ) {
        appId = parcel.readInt()
        fakeName = parcel.readString()
        address = parcel.readString()
        sort = parcel.readInt()
        fakeIcon = parcel.readString()
        msgCount = parcel.readInt()
        apkLength = parcel.readLong()
        versionCode = parcel.readInt()
        sdkVersion = parcel.readInt()
        versionName = parcel.readString()
        apkPath = parcel.readString()
        cacheSize = parcel.readLong()
        appBit = parcel.readString()
        extra = parcel.readString()
        uniqueKey = parcel.readString()
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        appIsUpdate = parcel.readByte() != 0.toByte()
        isAppRunning = parcel.readByte() != 0.toByte()
        enableCloud = parcel.readByte() != 0.toByte()
        flag = parcel.readString()
        runDevice = parcel.readString()
        installResult = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(userId)
        parcel.writeString(packageName)
        parcel.writeByteArray(iconBytes)
        parcel.writeInt(appId)
        parcel.writeString(fakeName)
        parcel.writeString(address)
        parcel.writeInt(sort)
        parcel.writeString(fakeIcon)
        parcel.writeInt(msgCount)
        parcel.writeLong(apkLength)
        parcel.writeInt(versionCode)
        parcel.writeInt(sdkVersion)
        parcel.writeString(versionName)
        parcel.writeString(apkPath)
        parcel.writeLong(cacheSize)
        parcel.writeString(appBit)
        parcel.writeString(extra)
        parcel.writeString(uniqueKey)
        parcel.writeByte(if (appIsUpdate) 1 else 0)
        parcel.writeByte(if (isAppRunning) 1 else 0)
        parcel.writeByte(if (enableCloud) 1 else 0)
        parcel.writeString(flag)
        parcel.writeString(runDevice)
        parcel.writeInt(installResult)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the exact string "1" is on. Null, "0" and anything else are off.
     */
    fun isFlagOn(): Boolean {
        return "1" == flag
    }

    /**
     * Null or any value other than "1" becomes "1", and "1" becomes "0".
     */
    fun toggleFlag() {
        flag = if ("1" == flag) {
            "0"
        } else {
            "1"
        }
    }

    fun setFlagFromBool(b: Boolean) {
        flag = if (b) {
            "1"
        } else {
            "0"
        }
    }

    /**
     * Any exception thrown while parsing address is caught and turned into null.
     */
    fun getLocInfo(): BeanLocInfo? {
        return try {
            FGsonUtil.fromJson(address, BeanLocInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Parses address anew on every call.
     */
    fun getLocIcon(): String? {
        return getLocInfo()?.icon
    }

    /**
     * iconBytes prints as the array's identity string, not its contents.
     */
    override fun toString(): String {
        return "InstalledApp(appBit=$appBit,installState=$installState,name=$name, userId=$userId, packageName=$packageName, runDevice=$runDevice,icon=$iconBytes, appId=$appId, fakeName=$fakeName, address=$address, sort=$sort, fakeIcon=$fakeIcon, msgCount=$msgCount, apkLength=$apkLength, versionCode=$versionCode, versionName=$versionName, apkPath=$apkPath, appIsUpdate=$appIsUpdate, isAppRunning=$isAppRunning,enableCloud=$enableCloud)"
    }

    /**
     * Named CREATOR so that it appears as the static CREATOR field that Android's Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<QhApp> {
        override fun createFromParcel(parcel: Parcel): QhApp {
            return QhApp(parcel)
        }

        override fun newArray(size: Int): Array<QhApp?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Turns the icon bytes into a bitmap; fakeName, address and the other extra fields are not
     * carried over.
     */
    fun toAppInfo(): AppInfo {
        return AppInfo(packageName, userId, ImageViewTools.bytesToBitmap(iconBytes), name, appBit)
    }
}
