// Stand-in for the Baidu map SDK (not served; a renderer): a plain view that keeps the map state set on it. Called members only, written from the callers.
package com.baidu.mapapi.map;

/** Makes marker icons. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
