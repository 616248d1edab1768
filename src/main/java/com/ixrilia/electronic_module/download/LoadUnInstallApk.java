/*
 * Locates a named APK in the download folder of external storage, reads the version code packaged
 * inside that file if it exists, and builds an intent that opens the file with the package
 * installer. The constructor fixes the full path once, so both public methods act on the same
 * file.
 */
package com.ixrilia.electronic_module.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class LoadUnInstallApk {

	private Context context;
	private String strFile; // apk文件名

	public LoadUnInstallApk(Context context, String strFile) {
		this.context = context;
		this.strFile = Environment.getExternalStorageDirectory().toString() + File.separator + "download" + File.separator + strFile;
	}

	/**
	 * 获取apk的之前版本的版本号
	 */
	public int ifDownloadNow() {
		// Returns -1 when the file is missing, the package manager is null or the archive cannot
		// be parsed; otherwise it returns the versionCode stored in the APK file itself.
		if (fileIsExists()) {
			PackageManager pm = context.getPackageManager();// 获得PackageManager对象
			if (pm != null) {
				PackageInfo info = pm.getPackageArchiveInfo(strFile,
						PackageManager.GET_ACTIVITIES);
				if (info != null) {
					return info.versionCode;
				}
			}
		}
		return -1;
	}


	/**
	 * 安装新的应用
	 */
	public Intent getFileIntent() {
		Uri uri = Uri.fromFile(new File(strFile));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		return intent;
	}


	/**
	 * 判断文件是否存在
	 */
	private boolean fileIsExists() {
		try {
			File f = new File(strFile);
			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
