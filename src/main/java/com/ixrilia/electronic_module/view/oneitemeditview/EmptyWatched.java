/*
 * Declares adding, removing and notifying EmptyWatcher objects, returning a boolean.
 */
package com.ixrilia.electronic_module.view.oneitemeditview;

public interface EmptyWatched {
    void addWatcher(EmptyWatcher e);
    void removeWatcher(EmptyWatcher e);
    boolean notifyEmptyWatchers();
}
