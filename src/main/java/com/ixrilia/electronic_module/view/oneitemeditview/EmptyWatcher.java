/*
 * Declares one check that reports whether a watched value counts as empty.
 */
package com.ixrilia.electronic_module.view.oneitemeditview;

public interface EmptyWatcher {
    boolean isEmpty();
}
