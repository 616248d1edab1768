/*
 * Drives LoginActivity under Robolectric against the BackendRule backend, using the screen's own
 * views. On a first run the privacy dialog must be accepted before the login button is enabled.
 * Credentials are typed into the two LoginEditViews and sent with the button, and the outcome is
 * read from the next started intent, Func's session, toasts or the view tree. Saved login state
 * sits in two stores: the "user" SPUtils preferences, cleared before every test, and the "sp"
 * shared preferences, which agreedLogin fills in to skip the first-run dialog.
 */
package com.ixrilia.electronic_module.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.main.MainActivity;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.ixrilia.testing.BackendRule.await;
import static com.ixrilia.testing.BackendRule.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on the login screen as WelcomeActivity opens it: privacy agreement, seeded user, wrong and empty password, remember and auto-login, guest. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public BackendRule backend = new BackendRule().as(null, null);

    /**
     * Runs before every test, so a name and password saved by the remember test cannot fill in the
     * screens of another test.
     */
    @Before
    public void forgetSavedLogin() {
        SPUtils.getInstance("user").clear();   // utilcode keeps the preferences object across tests
    }

    @Test
    public void firstRunAgreesToPrivacyThenSeededUserOpensMain() {
        // No "sp" flags are set here, so the activity takes the first-run path and its login
        // button starts out disabled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The dialog is answered by tapping bt_1 and then bt_argeen, and only then must the button
        // become enabled.
        privacy.findViewById(R.id.bt_1).performClick();
        privacy.findViewById(R.id.bt_argeen).performClick();
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        type(login, "admin", "123456");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The session Func now holds must carry the staff name of the seeded admin row, read from
        // the server's users table.
        assertEquals(Db.s(backend.server.db.find("users", "usrname", "admin"), "staff_nm"), Func.getInfo().getStaff_nm());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyOneIsRefused() {
        LoginActivity login = agreedLogin();
        type(login, "admin", "654321");
        // The server rejects the password, and its message arrives later as a toast, so the test
        // waits for any toast before comparing its text.
        await(() -> BackendRule.toast() != null);
        assertEquals("用户名或密码错误", BackendRule.toast());

        // An empty password never reaches a toast check: the message is searched for in the
        // window's view tree by shows, and the screen must stay open.
        type(login, "admin", "");
        await(() -> true);
        assertTrue(shows(login.getWindow().getDecorView(), "用户名密码不能为空"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void rememberedPasswordFillsInAndAutoLoginLogsIn() {
        LoginActivity first = agreedLogin();
        ((CheckBox) first.findViewById(R.id.cb_rem_pwd)).setChecked(true);
        ((CheckBox) first.findViewById(R.id.cb_auto_login)).setChecked(true);
        type(first, "admin", "123456");
        // Consumes the MainActivity start of the first login, so the later nextStarted call reads
        // the start made by the second screen.
        nextStarted();
        // Dropping the in-memory session means the second screen's login can only come from the
        // saved name, password and auto-login choice.
        Func.setsInfo(null);

        // The new screen fills in the saved values and, with auto-login checked, starts
        // MainActivity without any button tap.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("admin", ((LoginEditView) again.findViewById(R.id.le_name)).getText());
        assertEquals("123456", ((LoginEditView) again.findViewById(R.id.le_pwd)).getText());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("admin", Func.getInfo().getUsrname());
    }

    @Test
    public void guestButtonLogsInAsTheGuest() {
        LoginActivity login = agreedLogin();
        // The guest link logs in as the user fangke with no typed credentials.
        login.findViewById(R.id.tv_guide).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("fangke", Func.getInfo().getUsrname());
    }

    /** A returning user: permissions and privacy already agreed. */
    private LoginActivity agreedLogin() {
        // commit() writes synchronously, unlike apply(), so both flags are stored before setup()
        // runs the activity's onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstRun", false).putBoolean("agreen_privacy", true).commit();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Only fills the fields and taps the button; waiting for the outcome is left to the caller.
     */
    private static void type(LoginActivity login, String name, String password) {
        ((LoginEditView) login.findViewById(R.id.le_name)).setText(name);
        ((LoginEditView) login.findViewById(R.id.le_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Depth-first search from v. It returns true at the first TextView whose whole text equals
     * text, and EditText and Button count because they are TextView subclasses. It returns false
     * only after every descendant has failed.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
