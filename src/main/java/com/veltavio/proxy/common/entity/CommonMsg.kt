/*
 * Carries four nullable strings (action, apkPath, extra, pkg), either as Gson JSON or packed into
 * a Parcel. @Keep stops shrinking from removing or renaming the class.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommonMsg(
    @SerializedName("action")
    val action: String?,
    @SerializedName("apkPath")
    val apkPath: String?,
    @SerializedName("extra")
    val extra: String?,
    @SerializedName("pkg")
    val pkg: String?
) : Parcelable {
    /**
     * Reads the four strings in declaration order, matching the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Null values are written as null strings, so nulls come back unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(apkPath)
        parcel.writeString(extra)
        parcel.writeString(pkg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonMsg> {
        override fun createFromParcel(parcel: Parcel): CommonMsg {
            return CommonMsg(parcel)
        }

        override fun newArray(size: Int): Array<CommonMsg?> {
            return arrayOfNulls(size)
        }
    }

}
