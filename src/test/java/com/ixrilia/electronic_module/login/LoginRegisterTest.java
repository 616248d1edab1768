/*
 * Checks login and registration against the server held by BackendRule, comparing what the app
 * stores with the server's db rows read through find, table and Db.s. backend.login returns the
 * LoginEntity answer and leaves the session in Func, which later assertions read. Registration
 * goes through the screens: LoginActivity's register link starts RegisterActivity, which is then
 * built from that intent. The last test expires the server's tokens and calls an API directly
 * through RetrofitManager, to see that the call still succeeds and that Func.token has changed.
 */
package com.ixrilia.electronic_module.login;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.base_lib.retrofit.BaseInfoNewEntity;
import com.ixrilia.base_lib.retrofit.RetrofitManager;
import com.ixrilia.base_lib.retrofit.Transformer;
import com.ixrilia.electronic_module.mvpcontact.HttpService;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.register.RegisterActivity;
import com.ixrilia.server.Db;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrilia.testing.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in through LoginPresenter and RetrofitManager, register on the register screen opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    @Rule
    public BackendRule backend = new BackendRule().as(null, null);

    @Test
    public void seededUserLogsIn() {
        // Every check below compares the session Func keeps after this login with the seeded admin
        // row.
        backend.login("admin", "123456");

        JsonObject seeded = backend.server.db.find("users", "usrname", "admin");
        LoginEntity.InfoBean info = Func.getsInfo().getInfo();
        assertEquals(Db.s(seeded, "staff_nm"), info.getStaff_nm());
        assertEquals(Db.s(seeded, "z_org_id"), info.getZ_org_id());
        // Each store becomes its id followed directly by its name. The expected list follows the
        // order of the admin row's stores array, so a wrong order or a wrong id or name fails the
        // comparison.
        List<String> stores = new ArrayList<>();
        for (LoginEntity.InfoBean.LStoreBean s : Func.getLstore()) {
            stores.add(s.getZ_store_id() + s.getZ_store_nm());
        }
        List<String> expected = new ArrayList<>();
        for (JsonElement id : seeded.getAsJsonArray("stores")) {
            expected.add(id.getAsString() + Db.s(backend.server.db.find("stores", "z_store_id", id.getAsString()), "z_store_nm"));
        }
        assertEquals(expected, stores);
        // Only the number of menus is compared: the user must get as many menus as the menus table
        // holds.
        assertEquals(backend.server.db.table("menus").size(), Func.getUserLmenu().size());
        // The token of the login answer must also be stored in the static Func.token that later
        // requests use.
        assertEquals(info.getToken(), Func.token);
    }

    @Test
    public void wrongPasswordBringsTheServersMessage() {
        LoginEntity answer = backend.login("admin", "654321");

        // The flag is the string "false", not a boolean, and a rejected login leaves the session
        // null.
        assertEquals("false", answer.getFlag());
        assertEquals("用户名或密码错误", answer.getMessage());
        assertNull(Func.getsInfo());
    }

    @Test
    public void registeredNameLogsInAndCannotRegisterAgain() {
        RegisterActivity first = register("xiaoming", "pw2024");
        // The register screen finishes itself on success, so waiting for isFinishing waits for the
        // server's answer.
        await(first::isFinishing);
        assertEquals("注册成功", BackendRule.toast());
        // The new name must then log in with the password it was registered with.
        assertEquals("true", backend.login("xiaoming", "pw2024").getFlag());
        assertEquals("xiaoming", Func.getInfo().getUsrname());

        // Clears the 注册成功 toast, so the toast check below waits for the answer to the second
        // registration instead of matching at once.
        ShadowToast.reset();
        RegisterActivity again = register("xiaoming", "other");
        await(() -> BackendRule.toast() != null);
        assertEquals("用户名已存在", BackendRule.toast());
        // A refused registration keeps the screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void expiredTokenLogsInAgainAndRetries() {
        backend.login("admin", "123456");
        String oldToken = Func.token;
        // Expired on the server only; the client still holds oldToken and sends it with the next
        // call.
        backend.server.expireTokens();

        Map<String, String> map = new HashMap<>();
        // The request carries the session's org id and its dept id, sent as z_store_id.
        map.put("z_org_id", Func.getInfo().getZ_org_id());
        map.put("z_store_id", Func.getInfo().getDeptid());
        List<BaseInfoNewEntity<?>> answers = new ArrayList<>();
        RetrofitManager.getInstance().getProxy(HttpService.class).getUpdateInfo(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(answers::add, e -> { throw new AssertionError(e); });
        await(() -> !answers.isEmpty());

        assertTrue(answers.get(0).getFlag());
        // A true flag together with a changed token means the call was answered after the client
        // logged in again.
        assertNotEquals(oldToken, Func.token);
    }

    /** Opens register from the login screen's 注册账号 (privacy already agreed), fills it in and taps 注册. */
    private RegisterActivity register(String name, String password) {
        // The same flags agreedLogin sets, so the login screen opens without the privacy dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstRun", false).putBoolean("agreen_privacy", true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // Built from the intent the register link started, so the screen receives whatever extras
        // the login screen put in it.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, BackendRule.nextStarted()).setup().get();
        ((EditText) activity.findViewById(R.id.ev_usernm)).setText(name);
        ((EditText) activity.findViewById(R.id.ev_password)).setText(password);
        activity.findViewById(R.id.btn_register).performClick();
        return activity;
    }
}
