/*
 * Points at an APK file by name in the external storage's download folder, reads the version code
 * stored in that archive, and builds an intent that asks the system to open the file as a package.
 * The constructor fixes the path, and both public methods use it.
 */
package com.ixrilia.electronic.base.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class LoadUnInstallApk {

    private Context context;
    private String strFile;

    public LoadUnInstallApk(Context context, String apkName) {
        this.context = context;
        strFile = Environment.getExternalStorageDirectory().toString()
                + File.separator + "download" + File.separator + apkName;
    }

    /**
     * Returns -1 if the file is missing, the package manager is null, or the archive can't be
     * parsed as a package; otherwise it returns the archive's versionCode.
     */
    public int ifDownloadNow() {
        if (fileIsExists()) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo info = pm.getPackageArchiveInfo(strFile,
                        PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    int versionCode = info.versionCode;
                    return versionCode;
                }
            }

        }
        return -1;


    }

    public Intent getFileIntent() {
        File file = new File(strFile);
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(uri, type);
        return intent;
    }

    private boolean fileIsExists() {
        File f = null;
        try {
            f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
