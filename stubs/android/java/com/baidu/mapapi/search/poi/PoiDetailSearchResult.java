// Stand-in for the Baidu search SDK (not served; a map service): a reverse geocode answers one place at the asked point (the location stand-in's setting names it); POI searches answer empty. Called members only, written from the callers.
package com.baidu.mapapi.search.poi;

/** A POI detail or indoor result (never asked for by the callers). */
public class PoiDetailSearchResult {
}
