/*
 * Callback that receives the downloaded size as a file download runs.
 */
package com.ixrilia.electronic_module.download;

public interface DownloadProgressListener {
	public void onDownloadSize(int size);
}
