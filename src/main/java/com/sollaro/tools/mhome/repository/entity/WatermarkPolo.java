/*
 * Gson-mapped pair of a title and a url string, kept intact under code shrinking by @Keep.
 */
package com.sollaro.tools.mhome.repository.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WatermarkPolo {

    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
}
