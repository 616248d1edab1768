// Stand-in for the Baidu map SDK (not served; a renderer): a plain view that keeps the map state set on it. Called members only, written from the callers.
package com.baidu.mapapi.map;

/** Something drawn on the map. */
public abstract class OverlayOptions {
}
