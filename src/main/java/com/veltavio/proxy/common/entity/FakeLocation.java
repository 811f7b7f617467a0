/*
 * Holds one chosen location: three coordinate pairs (lat/lng, gpsLat/gpsLng, bdLat/bdLng), an
 * enabled flag and address parts. It is a Parcelable and also carries Gson serialized names.
 * Identity rests on lat and lng alone, because equals and hashCode ignore every other field, so
 * two entries at the same point with different addresses count as equal in sets and maps. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.veltavio.proxy.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FakeLocation implements Parcelable {

    @SerializedName("lat")
    public Double lat = Double.valueOf(0);
    @SerializedName("lng")
    public Double lng = Double.valueOf(0);
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("address")
    public String address;
    @SerializedName("building")
    public String building;
    @SerializedName("city")
    public String city;
    @SerializedName("cityCode")
    public String cityCode;
    @SerializedName("country")
    public String country;
    @SerializedName("district")
    public String district;
    @SerializedName("neighborhood")
    public String neighborhood;
    @SerializedName("province")
    public String province;
    @SerializedName("gpsLat")
    public Double gpsLat = Double.valueOf(0);
    /**
     * The JSON key is "gpslng", in lower case, which differs from the field name, so JSON must use
     * that exact spelling.
     */
    @SerializedName("gpslng")
    public Double gpsLng =  Double.valueOf(0);
    @SerializedName("aoi")
    public String aoi;
    @SerializedName("adCode")
    public String adCode;
    @SerializedName("street")
    public String street;
    /**
     * Unlike the boxed lat/lng pairs, bdLat and bdLng are primitives, so they default to 0.0 and
     * can never be null.
     */
    @SerializedName("bdLat")
    public double bdLat;
    @SerializedName("bdLng")
    public double bdLng;
    @SerializedName("addressAlias")
    public String addressAlias;

    /**
     * Needs nonzero lat and lng and a non-empty address. For example, lat 0.0 with any address
     * gives false. A null lat or lng throws NullPointerException when unboxed.
     */
    public boolean hasValidCoordinates() {
        return lng != 0 && lat != 0 && !TextUtils.isEmpty(address);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FakeLocation myAddress = (FakeLocation) o;
        // Objects.equals on Double uses Double.equals, which compares bit patterns: 0.0 and -0.0
        // are unequal, while NaN equals NaN. hashCode follows the same two fields, so the two stay
        // consistent.
        return Objects.equals(lat, myAddress.lat) &&
                Objects.equals(lng, myAddress.lng);
    }

    public FakeLocation() {
    }

    /**
     * Only lat, lng and enabled are set. The address strings stay null and gpsLat/gpsLng stay 0,
     * so hasValidCoordinates returns false until an address is filled in.
     */
    public FakeLocation(Double latitude, Double longitude, boolean isSelected) {
        this.lat = latitude;
        this.lng = longitude;
        this.enabled = isSelected;
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lng);
    }

    @Override
    public String toString() {
        return "FakeLocation{" +
                "lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", enabled=" + enabled +
                ", address='" + address + '\'' +
                ", building='" + building + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", country='" + country + '\'' +
                ", district='" + district + '\'' +
                ", neighborhood='" + neighborhood + '\'' +
                ", province='" + province + '\'' +
                ", street='" + street + '\'' +
                ", gpsLat='" + gpsLat + '\'' +
                ", gpslng='" + gpsLng + '\'' +
                ", aoi='" + aoi + '\'' +
                ", adCode='" + adCode + '\'' +
                ", bdLat=" + bdLat +
                ", bdLng=" + bdLng +
                ", addressAlias='" + addressAlias + '\'' +
                '}';
    }

    public static final Creator<FakeLocation> CREATOR = new Creator<FakeLocation>() {
        @Override
        public FakeLocation createFromParcel(Parcel in) {
            return new FakeLocation(in);
        }

        @Override
        public FakeLocation[] newArray(int size) {
            return new FakeLocation[size];
        }
    };

    public FakeLocation(Parcel p) {
        // readDouble autoboxes into the Double fields, so after unparcelling lat, lng, gpsLat and
        // gpsLng are never null.
        lat = p.readDouble();
        lng = p.readDouble();
        enabled = p.readByte() != 0;
        address = p.readString();
        building = p.readString();
        city = p.readString();
        cityCode = p.readString();
        country = p.readString();
        district = p.readString();
        neighborhood = p.readString();
        province = p.readString();
        gpsLat = p.readDouble();
        gpsLng = p.readDouble();
        aoi = p.readString();
        adCode = p.readString();
        street = p.readString();
        bdLat = p.readDouble();
        bdLng = p.readDouble();
        addressAlias = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeDouble unboxes each Double field, so a null lat, lng, gpsLat or gpsLng throws
        // NullPointerException here.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        dest.writeString(address);
        dest.writeString(building);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(country);
        dest.writeString(district);
        dest.writeString(neighborhood);
        dest.writeString(province);
        dest.writeDouble(gpsLat);
        dest.writeDouble(gpsLng);
        dest.writeString(aoi);
        dest.writeString(adCode);
        dest.writeString(street);
        dest.writeDouble(bdLat);
        dest.writeDouble(bdLng);
        dest.writeString(addressAlias);
    }
}
