// Stand-in for the Baidu location SDK (not served; a device service): the client starts but no fix ever arrives. Called members only, written from the callers.
package com.baidu.location;

/** Receives location fixes. */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
