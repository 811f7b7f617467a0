/*
 * Keeps one app record as a Room row in the install_cloud_app_360 table, keyed by packageName. The
 * same class also maps to JSON through Gson field names and crosses processes as a Parcelable. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. It overrides
 * icon, viewType and subtitle from AppBase with fixed values, and stores a yes/no setting in the
 * string field other as "1" or "0".
 */
package com.veltavio.proxy.common.entity

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import cn.veltavio.proxy.common.entity.AppBase
import com.google.gson.annotations.SerializedName

@Entity(tableName = "install_cloud_app_360")
class CloudApp360() : AppBase(), Parcelable {

    /**
     * The primary key cannot be null; the Parcel constructor turns a null read into "" to keep
     * that true.
     */
    @PrimaryKey
    @SerializedName("packageName")
    var packageName: String = ""

    @SerializedName("extras")
    var extras: String? = ""

    @SerializedName("iconPath")
    var iconPath: String? = ""

    @SerializedName("title")
    override var title: String? = ""

    @SerializedName("address")
    var address: String? = ""

    @SerializedName("fakeName")
    var fakeName: String? = ""

    @SerializedName("fakeIcon")
    var fakeIcon: String? = ""
    @SerializedName("userid")
    var userId: String? = ""
    @SerializedName("mark")
    var mark: String? = ""
    @SerializedName("other")
    var other: String? = ""
    /**
     * The icon bytes are nullable and default to null; they travel through the Parcel but are left
     * out of toString.
     */
    @SerializedName("iconArray")
    var iconArray: ByteArray? = null

    /**
     * There are eleven reads, in the same order as writeToParcel: ten strings, then the byte
     * array. Reordering or skipping one shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        packageName = parcel.readString() ?: ""
        extras = parcel.readString()
        iconPath = parcel.readString()
        title = parcel.readString()
        address = parcel.readString()
        fakeName = parcel.readString()
        fakeIcon = parcel.readString()
        userId = parcel.readString()
        mark = parcel.readString()
        other = parcel.readString()
        iconArray = parcel.createByteArray()
    }

    /**
     * Lists every field except iconArray, so log output never holds the raw icon bytes.
     */
    override fun toString(): String {
        return "---CloudApp:packageName:" + packageName + ",extras:" + extras + ",address:" + address + ",title:" + title + ",fakeName:" + fakeName + ",fakeIcon:" + fakeIcon + ",mark:" + mark + ",other:" + other + ",userid:" + userId + ",iconPath:" + iconPath
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(extras)
        parcel.writeString(iconPath)
        parcel.writeString(title)
        parcel.writeString(address)
        parcel.writeString(fakeName)
        parcel.writeString(fakeIcon)
        parcel.writeString(userId)
        parcel.writeString(mark)
        parcel.writeString(other)
        parcel.writeByteArray(iconArray)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CloudApp360> {
        override fun createFromParcel(parcel: Parcel) = CloudApp360(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CloudApp360>(size)
    }

    override val icon: Drawable? get() = null

    /**
     * Always returns "1" for this type, whatever the record holds.
     */
    override val viewType: String? get() = "1"

    fun getDisplayTitle(): String? = title

    override val subtitle: String? get() = null

    /**
     * This is true only for the exact string "1"; null, "0", "" or any other text all count as
     * false.
     */
    fun isOther(): Boolean {
        return other == "1"
    }

    /**
     * Any value that is not "1", null included, becomes "1"; only "1" becomes "0".
     */
    fun toggleOther() {
        other = if (isOther()) "0" else "1"
    }

    fun setOtherFlag(flag: Boolean) {
        other = if (flag) "1" else "0"
    }
}
