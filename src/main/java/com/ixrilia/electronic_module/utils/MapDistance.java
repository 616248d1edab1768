/*
 * Computes the great-circle distance between two latitude/longitude points with the haversine
 * formula and formats it as text in metres or kilometres.
 */
package com.ixrilia.electronic_module.utils;

import java.text.DecimalFormat;

public class MapDistance {
    /**
     * Equatorial radius in metres, so distances come out in metres.
     */
    private static final double EARTH_RADIUS = 6378137;


    public static String getDistance(double lat1, double lng1, double lat2,
                                     double lng2) {
        String result;
        double radLat1 = lat1 * Math.PI / 180.0;
        double radLat2 = lat2 * Math.PI / 180.0;
        double a = radLat1 - radLat2;
        double b = (lng1 - lng2) * Math.PI / 180.0;
        // Haversine central angle in radians: a is the latitude difference and b the longitude
        // difference, both converted from degrees.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000;
        result = trans(s);
        return result;
    }

    /**
     * Values of 1000 or more are divided by 1000 and shown in km, e.g. 1234 becomes "1.23km" and
     * 850 becomes "850.00m", always with two decimals.
     */
    private static String trans(double s) {
        String unit = "m";
        Boolean f = false;
        if (s >= 1000) {
            f = true;
        }
        DecimalFormat df = new DecimalFormat("0.00");
        if(f) {
            s = s/1000;
            unit = "km";
        }
        return df.format(s)+unit;
    }
}
