import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.login.LoginEditView;
import com.ixrilia.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.ixrilia.testing.BackendRule.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README, "## Start"): `mvn -q test -Dtest=StartApp`. Starts the backend replacement, launches the
 * manifest's launcher activity and does a person's part only: lets the update check run, accepts the first-run
 * privacy dialog, types the seeded user admin/123456, taps 登录 and lands on the main screen. Each screen's visible
 * texts are printed and a PNG of it is saved under target/screens/. The app's own classes do the rest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Rule
    public BackendRule backend = new BackendRule().as(null, null);

    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = launch(launch);
        show("welcome", welcome);

        Intent next = awaitNext();                          // the update check answers, then the login screen
        System.out.println("toast: " + BackendRule.toast());
        Activity login = launch(next);
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("login-privacy", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.bt_1).performClick();    // 同意
        privacy.findViewById(R.id.bt_argeen).performClick();

        ((LoginEditView) login.findViewById(R.id.le_name)).setText(BackendRule.USER);
        ((LoginEditView) login.findViewById(R.id.le_pwd)).setText(BackendRule.PASSWORD);
        show("login", login);
        login.findViewById(R.id.btn_login).performClick();

        Activity main = launch(awaitNext());
        await(() -> true);
        show("main", main);
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The next screen the app starts (permission requests, which have no component, are passed over). */
    private Intent awaitNext() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    private void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView());
    }

    /** Prints the screen's visible texts and saves it as target/screens/NN-name.png. */
    private void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {  // on screen, not on a pager's other page
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() == 0 && t instanceof EditText ? t.getHint()
                    : t.getTransformationMethod() == null ? t.getText() : t.getTransformationMethod().getTransformation(t.getText(), t);
            if (s != null && s.toString().trim().length() > 0) {
                texts.add(s.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
