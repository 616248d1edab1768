// Stand-in for the Baidu map SDK (not served; a renderer): a plain view that keeps the map state set on it. Called members only, written from the callers.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/** Keeps the point and its source system (the callers never convert). */
public class CoordinateConverter {

    public enum CoordType {
        GPS, COMMON
    }

    private LatLng coord;
    private CoordType from;

    public CoordinateConverter coord(LatLng latLng) {
        coord = latLng;
        return this;
    }

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }
}
