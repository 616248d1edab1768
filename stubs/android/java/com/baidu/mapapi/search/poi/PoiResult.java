// Stand-in for the Baidu search SDK (not served; a map service): a reverse geocode answers one place at the asked point (the location stand-in's setting names it); POI searches answer empty. Called members only, written from the callers.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/** The places a search found. */
public class PoiResult {

    private final List<PoiInfo> allPoi = new ArrayList<>();

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
