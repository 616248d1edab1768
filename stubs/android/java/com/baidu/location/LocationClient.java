// Stand-in for the Baidu location SDK (not served; a device service): started, the client delivers one fix at the place the system property baidu.location names. Called members only, written from the callers.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Keeps its listeners and option; start() delivers one fix to them on the main thread, unless stop() comes first. */
public class LocationClient {

    private final Context mContext;
    private final List<Object> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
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

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void start() {
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation fix = BDLocation.fromSetting();
                for (Object listener : new ArrayList<>(mListeners)) {
                    if (!mStarted) {
                        return;
                    }
                    if (listener instanceof BDLocationListener) {
                        ((BDLocationListener) listener).onReceiveLocation(fix);
                    } else {
                        ((BDAbstractLocationListener) listener).onReceiveLocation(fix);
                    }
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return mStarted;
    }
}
