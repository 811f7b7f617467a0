/*
 * Holds the update information the server returns, filled by Gson through the SerializedName keys.
 * It can be passed between Android components because it is Parcelable.
 */
package cn.veldara.and.libapp.xupdate

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops the shrinker from renaming these fields, because Gson matches them by reflection. The
 * JSON version key is read into versionCode as a String.
 */
@Keep
@Parcelize
data class AppUpdateInfo(
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("force")
    val force: Boolean?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("status")
    val status: String?,
    // "title" is read into versionName below; Gson allows one field per JSON name.
    @Transient
    val title: String?,
    @SerializedName("updateTime")
    val updateTime: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("version")
    val versionCode: String,
    @SerializedName("title")
    val versionName: String,
    @SerializedName("fileSize")
    val updateSize: String,
):Parcelable
