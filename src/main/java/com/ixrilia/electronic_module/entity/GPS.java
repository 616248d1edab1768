/*
 * Holds a latitude and longitude pair as doubles, set together by the constructor. No range check
 * is made, so any double, including NaN, is stored as given.
 */
package com.ixrilia.electronic_module.entity;

/**
 * WGS-84坐标
 */
public class GPS {
    private double lat;
    private double lon;

    public GPS(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
