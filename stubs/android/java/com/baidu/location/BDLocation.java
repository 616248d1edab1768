// Stand-in for the Baidu location SDK (not served; a device service): the client starts but no fix ever arrives. Called members only, written from the callers.
package com.baidu.location;

/** A location fix; the stand-in never makes one, so every field keeps its empty value. */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private int locType;
    private String city;
    private String province;
    private String district;
    private String street;
    private String addrStr;
    private String locationDescribe;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
