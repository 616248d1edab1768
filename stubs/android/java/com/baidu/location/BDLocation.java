// Stand-in for the Baidu location SDK (not served; a device service): started, the client delivers one fix at the place the system property baidu.location names. Called members only, written from the callers.
package com.baidu.location;

/** A location fix (network type 161) at the place the system property baidu.location names. */
public class BDLocation {

    /** latitude,longitude,province,city,district,street,address (bd09ll). */
    public static final String SETTING = "baidu.location";
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    static final String DEFAULT_PLACE = "30.2786,120.1373,浙江省,杭州市,西湖区,文三路,浙江省杭州市西湖区文三路90号";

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

    /** The fix the setting names; the geocoder stand-in answers with its address too. */
    public static BDLocation fromSetting() {
        String[] f = System.getProperty(SETTING, DEFAULT_PLACE).split(",", 7);
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(f[0].trim());
        location.longitude = Double.parseDouble(f[1].trim());
        location.radius = 30;
        location.locType = TypeNetWorkLocation;
        location.province = f[2];
        location.city = f[3];
        location.district = f[4];
        location.street = f[5];
        location.addrStr = f[6];
        location.locationDescribe = "在" + f[6] + "附近";
        return location;
    }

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
