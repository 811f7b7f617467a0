/*
 * Describes one cloud_games row that Room stores and Gson fills from JSON, with packageName as the
 * only non-null field.
 */
package com.veltavio.proxy.common.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The primary key makes packageName identify a row. The property appDesc takes its JSON value from
 * the package_size key, while Room names the column after the property, since no ColumnInfo is
 * given.
 */
@Keep
@Entity(tableName = "cloud_games")
data class EntityCloudApp(
    @SerializedName("cover") val cover: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @PrimaryKey
    @SerializedName("package_name") val packageName: String,
    @SerializedName("sort") val sort: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("time_add") val timeAdd: String?,
    @SerializedName("time_update") val timeUpdate: String?,
    @SerializedName("package_size") val appDesc: String?,
    @SerializedName("extraInfo") val extraInfo: String?
)
