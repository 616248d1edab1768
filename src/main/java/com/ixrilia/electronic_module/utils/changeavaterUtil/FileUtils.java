/*
 * Resolves names against one fixed "formats" folder under external storage: one helper tests
 * whether a path exists there, the other creates a directory there with its missing parents.
 */
package com.ixrilia.electronic_module.utils.changeavaterUtil;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 裁剪头像的存放目录
 */
public class FileUtils {
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

    public static boolean isFileExist(String fileName) {
        return new File(SDPATH + fileName).exists();
    }

    public static File createSDDir(String dirName) throws IOException {
        File dir = new File(SDPATH + dirName);
        // The exists check comes first because mkdirs returns false for a folder that is already
        // there, so only a real creation failure throws.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        return dir;
    }
}
