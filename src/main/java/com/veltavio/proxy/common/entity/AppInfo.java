/*
 * Carries one application's identity, install source and install status between components, as a
 * Parcelable for IPC and with Gson serialized names for JSON. writeToParcel and both readers,
 * readFromParcel and the Parcel constructor, walk the same fixed field order. Adding, removing or
 * reordering a field therefore means changing all three in step, or later fields are read from the
 * wrong offsets. installState and installProgress are not parcelled, so a copy that crosses a
 * Parcel comes back with both at 0. toInstallBean builds a QhApp from the name, user id, package
 * name and icon bytes.
 */
package com.veltavio.proxy.common.entity;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

@Keep
public class AppInfo implements Parcelable {
    @SerializedName("packageName")
    public String packageName; // 包名
    @SerializedName("userId")
    public int userId; //用户Id
    @SerializedName("apkPath")
    public String apkPath; //应用路径
    @SerializedName("installType")
    public String installType;
    @SerializedName("appIcon")
    public Bitmap appIcon; //图标
    @SerializedName("appIconArray")
    public byte[] appIconArray;
    @SerializedName("iconNetPath")
    public String iconNetPath;
    @SerializedName("appName")
    public String appName; //应用名字
    @SerializedName("appBit")
    public String appBit;
    @SerializedName("fileDesc")
    public String fileDesc; //apk 描述
    @SerializedName("enableCloud")
    public boolean enableCloud = false;  //是否启用云控
    @SerializedName("applicationInfo")
    public ApplicationInfo applicationInfo;
    @SerializedName("remoteUrl")
    public String remoteUrl;//远程下载地址
    @SerializedName("remoteVersion")
    public long remoteVersion;//远程下载版本
    @SerializedName("isRemoteApk")
    public boolean isRemoteApk = false;//是否是远程下载
    @SerializedName("isRemoteApkAndLocalNotInstall")
    public boolean isRemoteApkAndLocalNotInstall = false;//是否远程且未安装
    @SerializedName("installCount")
    public int installCount = 0;//操作安装次数
    @Ignore
    public int installState = 0;//应用安装状态
    @Ignore
    public int installProgress = 0;//应用安装进度
    @SerializedName("isCloudAppInstalled")
    public boolean isCloudAppInstalled = false; //是否云应用已安装
    public long apkSize = 0;//文件大小
    public boolean enableInstall = true;//启用安装

    /**
     * Fills an existing instance in the same order as the Parcel constructor, so the two must be
     * edited together.
     */
    public void readFromParcel(final Parcel in) {
        this.packageName = in.readString();
        this.userId = in.readInt();
        this.apkPath = in.readString();
        this.installType = in.readString();
        // The Bitmap is read with its own class loader. A null icon written by writeParcelable
        // reads back as null.
        this.appIcon = in.readParcelable(Bitmap.class.getClassLoader());
        this.appIconArray = in.createByteArray();
        this.iconNetPath = in.readString();
        this.appName = in.readString();
        this.appBit = in.readString();
        this.fileDesc = in.readString();
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        this.enableCloud = in.readByte() != 0;
        this.applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        this.remoteUrl = in.readString();
        this.remoteVersion = in.readLong();
        this.isRemoteApk = in.readByte() != 0;
        this.isRemoteApkAndLocalNotInstall = in.readByte() != 0;
        this.installCount = in.readInt();
        this.isCloudAppInstalled = in.readByte() != 0;
        this.apkSize = in.readLong();
        this.enableInstall = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeInt(this.userId);
        dest.writeString(this.apkPath);
        dest.writeString(this.installType);
        // Icons travel twice, as a Bitmap parcelable and as raw bytes in appIconArray, and each
        // may be null on its own.
        dest.writeParcelable(this.appIcon, flags);
        dest.writeByteArray(this.appIconArray);
        dest.writeString(this.iconNetPath);
        dest.writeString(this.appName);
        dest.writeString(this.appBit);
        dest.writeString(this.fileDesc);
        dest.writeByte(this.enableCloud ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.applicationInfo, flags);
        dest.writeString(this.remoteUrl);
        dest.writeLong(this.remoteVersion);
        dest.writeByte(this.isRemoteApk ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRemoteApkAndLocalNotInstall ? (byte) 1 : (byte) 0);
        dest.writeInt(this.installCount);
        dest.writeByte(this.isCloudAppInstalled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.apkSize);
        dest.writeByte(this.enableInstall ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields not passed here keep their declared defaults, for example enableInstall true and
     * installCount 0.
     */
    public AppInfo(String pname, int userId, Bitmap icon, String appName, String appBit) {
        this.packageName = pname;
        this.userId = userId;
        this.appIcon = icon;
        this.appName = appName;
        this.appBit = appBit;
    }

    /**
     * CREATOR calls this constructor, so it must follow the exact order used in writeToParcel.
     */
    public AppInfo(Parcel in) {
        this.packageName = in.readString();
        this.userId = in.readInt();
        this.apkPath = in.readString();
        this.installType = in.readString();
        this.appIcon = in.readParcelable(Bitmap.class.getClassLoader());
        this.appIconArray = in.createByteArray();
        this.iconNetPath = in.readString();
        this.appName = in.readString();
        this.appBit = in.readString();
        this.fileDesc = in.readString();
        this.enableCloud = in.readByte() != 0;
        this.applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        this.remoteUrl = in.readString();
        this.remoteVersion = in.readLong();
        this.isRemoteApk = in.readByte() != 0;
        this.isRemoteApkAndLocalNotInstall = in.readByte() != 0;
        this.installCount = in.readInt();
        this.isCloudAppInstalled = in.readByte() != 0;
        this.apkSize = in.readLong();
        this.enableInstall = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    public AppInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public QhApp toInstallBean() {
        // Passes the icon bytes, not the Bitmap, so a record that has only appIcon set yields a
        // QhApp with a null icon array.
        return new QhApp(this.appName, this.userId, this.packageName, appIconArray);
    }

    @Override
    public String toString() {
        // Leaves out appIconArray and prints appIcon through Bitmap's own toString.
        return "AppInfo{" +
                "packageName='" + packageName + '\'' +
                ", userId=" + userId +
                ", apkPath='" + apkPath + '\'' +
                ", installType='" + installType + '\'' +
                ", appIcon=" + appIcon +
                ", iconNetPath='" + iconNetPath + '\'' +
                ", appName='" + appName + '\'' +
                ", appBit='" + appBit + '\'' +
                ", fileDesc='" + fileDesc + '\'' +
                ", enableCloud=" + enableCloud + '\'' +
                ", remoteUrl=" + remoteUrl + '\'' +
                ", remoteVersion=" + remoteVersion + '\'' +
                ", isRemoteApk=" + isRemoteApk + '\'' +
                ", installCount=" + installCount + '\'' +
                ", isCloudAppInstalled=" + isCloudAppInstalled + '\'' +
                ", isRemoteApkAndLocalNotInstall=" + isRemoteApkAndLocalNotInstall + '\'' +
                ", applicationInfo=" + applicationInfo +
                ", installState=" + installState +
                ", installProgress=" + installProgress +
                ", apkSize=" + apkSize +
                ", enableInstall=" + enableInstall +
                '}';
    }

}
