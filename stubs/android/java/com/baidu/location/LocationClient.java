// Stand-in for the Baidu location SDK (not served; a device service): the client starts but no fix ever arrives. Called members only, written from the callers.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps its listeners and option; start() starts nothing that could deliver a fix. */
public class LocationClient {

    private final Context mContext;
    private final List<Object> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }
}
