// Stands in for AMap's location SDK: a fix, or an error code and text when there is none.
package com.amap.api.location;

import android.location.Location;

import java.util.Locale;

/** There is no geocoding service: the address is the coordinates, the other address parts are empty. */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String address;

    AMapLocation(Location fix, boolean needAddress) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
        address = needAddress ? String.format(Locale.US, "%.6f,%.6f", getLatitude(), getLongitude()) : "";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        address = "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }
}
