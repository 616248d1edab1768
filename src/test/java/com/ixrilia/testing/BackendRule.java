package com.ixrilia.testing;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixrilia.base_lib.entity.LoginEntity;
import com.ixrilia.base_lib.method.Func;
import com.ixrilia.electronic_module.login.LoginPresenter;
import com.ixrilia.server.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared rule: starts the backend replacement on 127.0.0.1 (port 0), points Func.BaseUrl,
 * electronic.base_url and the JVM HTTP proxy at it, and logs the seeded user in through the app's
 * LoginPresenter (as LoginActivity does). `new BackendRule().as(null, null)` skips the login.
 */
public class BackendRule extends ExternalResource {

    public static final String USER = "admin";
    public static final String PASSWORD = "123456";

    public Backend server;
    private String user = USER;
    private String password = PASSWORD;

    /** Log in as another seeded user (null: don't log in). */
    public BackendRule as(String user, String password) {
        this.user = user;
        this.password = password;
        return this;
    }

    @Override
    protected void before() throws Throwable {
        server = Backend.start(0);
        Func.BaseUrl = server.baseUrl();
        System.setProperty("electronic.base_url", server.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Func.setsInfo(null);
        if (user != null) {
            assertEquals("true", login(user, password).getFlag());
        }
    }

    @Override
    protected void after() {
        Func.setsInfo(null);
        EventBus.getDefault().removeAllStickyEvents();                      // the next test starts as a new process
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("electronic.base_url");
        server.stop();
    }

    /** Logs in through LoginPresenter on a fresh host activity and returns the server's LoginEntity. */
    public LoginEntity login(String user, String password) {
        LoginHost host = host();
        host.usrname = user;
        host.password = password;
        LoginPresenter presenter = new LoginPresenter();
        presenter.onAttachMvpView(host);
        Map<String, String> map = new HashMap<>();
        map.put("usrname", user);
        map.put("password", password);
        presenter.onStart(map, 1);
        await(() -> host.login != null);
        return host.login;
    }

    /** A started test-only activity implementing the login view. */
    public LoginHost host() {
        return Robolectric.buildActivity(LoginHost.class).setup().get();
    }

    /** Idles the main looper until the condition holds (the answer came back), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("no answer from the backend replacement within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the app starts (permission requests, which have no component, are passed over). */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    /** The non-empty texts shown in a view tree, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Taps the date field, turns the picker's wheels to the day (yyyy-MM-dd) and taps 确定. */
    public static void pickDate(View field, String day) {
        field.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(picker, NumberPicker.class);
        String[] ymd = day.split("-");
        wheels.get(0).setValue(Integer.parseInt(ymd[0]));
        wheels.get(1).setValue(Integer.parseInt(ymd[1]));
        wheels.get(2).setMaxValue(31);
        wheels.get(2).setValue(Integer.parseInt(ymd[2]));
        for (TextView t : find(picker, TextView.class)) {
            if (t.getText().toString().equals("确定")) t.performClick();
        }
    }

    private static <T> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** The text of the latest toast (utilcode's ToastUtils puts it in a custom view), or null. */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View v = ShadowToast.getLatestToast().getView();
        TextView t = v == null ? null : findText(v);
        return t != null ? t.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static TextView findText(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
