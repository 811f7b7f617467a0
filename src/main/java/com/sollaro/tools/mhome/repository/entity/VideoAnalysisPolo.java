/*
 * Holds cover, video and text strings that Gson fills from JSON keys of the same names. The object
 * can be written to a Parcel and rebuilt from one to pass between Android components, and @Keep
 * stops code shrinking from stripping or renaming it.
 */
package com.sollaro.tools.mhome.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VideoAnalysisPolo implements Parcelable {

    @SerializedName("cover")
    public String cover;
    @SerializedName("video")
    public String video;
    @SerializedName("text")
    public String text;

    public VideoAnalysisPolo() {
    }

    public void readFromParcel(Parcel source) {
        cover = source.readString();
        video = source.readString();
        text = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover);
        dest.writeString(this.video);
        dest.writeString(this.text);
    }

    /**
     * Reads in the order writeToParcel wrote them: cover, video, text; changing one order without
     * the others shifts every field.
     */
    public VideoAnalysisPolo(Parcel in) {
        this.cover = in.readString();
        this.video = in.readString();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<VideoAnalysisPolo> CREATOR = new Parcelable.Creator<VideoAnalysisPolo>() {
        @Override
        public VideoAnalysisPolo createFromParcel(Parcel source) {
            return new VideoAnalysisPolo(source);
        }

        @Override
        public VideoAnalysisPolo[] newArray(int size) {
            return new VideoAnalysisPolo[size];
        }
    };
}
