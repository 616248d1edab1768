// Stand-in for the Baidu location SDK (not served; a device service): started, the client delivers one fix at the place the system property baidu.location names. Called members only, written from the callers.
package com.baidu.location;

/** Receives location fixes. */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
