/*
 * Describes a saved location in the app_my_locs table, keyed by addressId, which Gson reads and
 * Parcelize lets travel between Android components.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * This is a plain class, not a data class, so equality compares references. The coordinates are
 * kept as strings and, like the other mutable fields, default to null.
 */
@Keep
@Entity(tableName = "app_my_locs")
@Parcelize
class EntityLocInfo(
    @SerializedName("addressId") @PrimaryKey val addressId: String,
    @SerializedName("lat")
    var lat: String? = null,
    @SerializedName("lng")
    var lng: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("addressAlias")
    var addressAlias: String? = null
) : Parcelable
