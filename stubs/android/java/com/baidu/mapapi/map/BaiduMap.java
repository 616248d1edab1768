// Stand-in for the Baidu map SDK (not served; a renderer): a plain view that keeps the map state set on it. Called members only, written from the callers.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** The map's state: overlays, status, my-location data and the status listener. */
public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final List<OverlayOptions> mOverlays = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private MapStatus mMapStatus = new MapStatus.Builder().build();
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private OnMapStatusChangeListener mListener;

    public void clear() {
        mOverlays.clear();
    }

    public void addOverlay(OverlayOptions options) {
        mOverlays.add(options);
    }

    public List<OverlayOptions> getOverlays() {
        return mOverlays;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mListener = listener;
    }

    /** Applies the update at once; like a real map, a programmatic move tells no listener. */
    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }
}
