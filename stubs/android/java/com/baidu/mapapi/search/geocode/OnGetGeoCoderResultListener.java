// Stand-in for the Baidu search SDK (not served; a map service): every search answers an empty result to its listener. Called members only, written from the callers.
package com.baidu.mapapi.search.geocode;

/** Receives geocoding results. */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
