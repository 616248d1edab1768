// Stand-in for the Baidu search SDK (not served; a map service): every search answers an empty result to its listener. Called members only, written from the callers.
package com.baidu.mapapi.search.geocode;

/** A geocoding result (never asked for by the callers). */
public class GeoCodeResult {
}
