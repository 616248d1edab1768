// Stand-in for AndFix's PatchManager (not served; native hot patching): it keeps patch files in the app's
// apatch folder as the caller expects, and loading applies nothing. Called members only, written from the caller.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PatchManager {

    private static final String DIR = "apatch";

    private final File mPatchDir;
    private String mAppVersion;

    public PatchManager(Context context) {
        mPatchDir = new File(context.getFilesDir(), DIR);
    }

    public void init(String appVersion) {
        mAppVersion = appVersion;
        if (!mPatchDir.exists()) {
            mPatchDir.mkdirs();
        }
    }

    /** Copies the patch file into the apatch folder under its own name. */
    public void addPatch(String path) throws IOException {
        File src = new File(path);
        if (!mPatchDir.exists() && !mPatchDir.mkdirs()) {
            throw new IOException("cannot create " + mPatchDir);
        }
        File dest = new File(mPatchDir, src.getName());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Native method replacement can't be done here: the patches stay on disk and nothing is applied. */
    public void loadPatch() {
    }
}
