// Stand-in for the Baidu search SDK (not served; a map service): a reverse geocode answers one place at the asked point, named by the location stand-in's setting. Called members only, written from the callers.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;

/** Reverse geocoding with no map service: each request answers, on the main thread, one place at the asked point with the address of the baidu.location setting. */
public class GeoCoder {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (mDestroyed || option == null || option.getLocation() == null) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    BDLocation place = BDLocation.fromSetting();
                    ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                    result.getPoiList().add(new PoiInfo(place.getAddrStr(), place.getAddrStr(), place.getProvince(),
                            place.getCity(), place.getDistrict(), option.getLocation()));
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
