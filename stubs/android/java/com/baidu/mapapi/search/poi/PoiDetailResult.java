// Stand-in for the Baidu search SDK (not served; a map service): every search answers an empty result to its listener. Called members only, written from the callers.
package com.baidu.mapapi.search.poi;

/** A POI detail or indoor result (never asked for by the callers). */
public class PoiDetailResult {
}
