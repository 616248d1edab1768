/*
 * Starts WelcomeActivity against the test backend without logging in, and checks where start-up
 * leads. When the version matches it opens login. A higher patch number fetches the patch files
 * and starts welcome again. A higher version downloads the apk and hands it to the installer. With
 * both connection types down it shows a no-network dialog. Each test edits the backend's version
 * table or file map before setup, because the checks run while the activity starts.
 */
package com.ixrilia.electronic_module.welcome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.ixrilia.electronic.base.download.PreferencesService;
import com.ixrilia.electronic_module.login.LoginActivity;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Random;

import static com.ixrilia.testing.BackendRule.await;
import static com.ixrilia.testing.BackendRule.texts;
import static com.ixrilia.testing.BackendRule.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up: the welcome screen's network and version.xml checks against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * as(null, null) only starts the server and points the URLs and proxy at it.
     */
    @Rule
    public BackendRule backend = new BackendRule().as(null, null);

    @Test
    public void upToDateOpensLogin() {
        // setup runs the lifecycle through resume, and the start-up checks run during it.
        Robolectric.buildActivity(WelcomeActivity.class).setup();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerPatchesAreHandedToAndFixAndWelcomeStartsAgain() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Patch number 2 on the first version row: both the first and the second patch file are
        // then expected on disk.
        backend.server.db.table("version").get(0).addProperty("apatch", "2");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // The next screen is the welcome screen again, not login.
        Intent again = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), again.getComponent().getClassName());
        // Each patch saved in the apatch folder under the files directory must match the bytes
        // served under /app/DZC/.
        for (String patch : new String[]{"dzcmanager1.apatch", "dzcmanager2.apatch"}) {
            assertArrayEquals(backend.server.db.files().get("/app/DZC/" + patch),
                    Files.readAllBytes(new File(welcome.getFilesDir(), "apatch/" + patch).toPath()));
        }
        // The stored patch number becomes 2, so the second start below finds nothing newer.
        assertEquals("2", new PreferencesService(welcome).getApatch());

        Robolectric.buildActivity(WelcomeActivity.class, again).setup();   // nothing newer now: login
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void fullUpdateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend.server.db.table("version").get(0).addProperty("version", "40");
        // Fifty thousand random bytes from seed 7 give the same content on every run, so the byte
        // comparison is repeatable.
        byte[] apk = new byte[50_000];
        new Random(7).nextBytes(apk);
        backend.server.db.files().put("/app/DZC/PigManagerDZC.apk", apk);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);   // not on WiFi: 发现新版本 asks first
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("当前未连接WiFi，是否更新？"));

        SecurityManager before = System.getSecurityManager();
        // checkExit throws, so System.exit unwinds into the catch block instead of ending the JVM.
        // checkPermission is empty, so every other check passes, including restoring the earlier
        // manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            await(() -> false);   // the download ends in installApk's System.exit, or await fails
        } catch (SecurityException exit) {
            // The app exits with status 0 after starting the installer.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The apk is saved under download/ on external storage and must equal the served bytes.
        File saved = new File(Environment.getExternalStorageDirectory(), "download/PigManagerDZC.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // Intents that name a component are skipped to reach the implicit install intent.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (install.getComponent() != null) install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent points at the saved file and carries the apk MIME type.
        assertEquals(saved, new File(install.getData().getPath()));
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void offlineShowsTheNoNetworkDialog() {
        ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        // Mobile and WiFi are both reported disconnected.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Idles the looper once so the dialog is showing before it is checked.
        await(() -> true);

        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("监测到您没有网络"));
    }

}
