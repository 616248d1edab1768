// Stand-in for the Baidu search SDK (not served; a map service): a reverse geocode answers one place at the asked point (the location stand-in's setting names it); POI searches answer empty. Called members only, written from the callers.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** A place found by a search. */
public class PoiInfo {

    private String name;
    private String address;
    private String city;
    private String province;
    private String area;
    private LatLng location;

    public PoiInfo(String name, String address, String province, String city, String area, LatLng location) {
        this.name = name;
        this.address = address;
        this.province = province;
        this.city = city;
        this.area = area;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getArea() {
        return area;
    }

    public LatLng getLocation() {
        return location;
    }
}
