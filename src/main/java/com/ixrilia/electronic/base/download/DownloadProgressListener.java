/*
 * Callback that receives the running downloaded size as an int on each report.
 */
package com.ixrilia.electronic.base.download;

public interface DownloadProgressListener {
 public void onDownloadSize(int size);
}
