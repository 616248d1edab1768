// Stand-in for the Baidu search SDK (not served; a map service): a reverse geocode answers one place at the asked point (the location stand-in's setting names it); POI searches answer empty. Called members only, written from the callers.
package com.baidu.mapapi.search.poi;

/** Receives POI search results. */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiDetailResult(PoiDetailSearchResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
