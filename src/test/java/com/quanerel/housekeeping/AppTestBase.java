package com.quanerel.housekeeping;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.app.mobile.basic.api.GPlantLib;
import com.app.mobile.basic.common.GPlantConstants;
import com.app.mobile.basic.core.http.RetrofitHttpClient;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.db.AppDbManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStub;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Robolectric is the Android host: it creates the application from the manifest before each test.
 * Process-wide singletons of the app outlive a test here (one JVM), so they are reset after each,
 * as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private BackendStub backend;

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the launcher activity as Android does on a tap of the app icon, with the manifest's
     * permissions granted as the installer and the user would.
     */
    protected Activity launch() {
        try {
            String[] permissions = app().getPackageManager().getPackageInfo(app().getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            Shadows.shadowOf(app()).grantPermissions(permissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts the activity that the last navigation asked Android for. */
    protected Activity followNavigation() {
        Intent intent = Shadows.shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on other threads posts back here). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Every text shown under the view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Starts the backend stand-in and points the app's URL setting at it, as the start command does. */
    protected BackendStub startBackend() {
        return startBackend(0, new File("stubs/server/data.json"));
    }

    /** The same on the port (0: any free one) with the data file, in place of one already started. */
    protected BackendStub startBackend(int port, File data) {
        if (backend != null) {
            backend.stop();
        }
        try {
            backend = BackendStub.start(port, data);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString(GPlantConstants.SpKey.SP_HTTP_KEY_URL, backend.getUrl()).commit();
        return backend;
    }

    /**
     * Launches the app, agrees to the privacy dialog and signs in through the login screen against
     * the backend stand-in (started here if not yet); returns the main screen.
     */
    protected Activity signIn(String account, String password) {
        if (backend == null) {
            startBackend();
        }
        Activity login = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.dialog_privacy_view_btn_agree).performClick();
        }
        ((EditText) login.findViewById(R.id.activity_login_edit_username)).setText(account);
        ((EditText) login.findViewById(R.id.activity_login_edit_password)).setText(password);
        login.findViewById(R.id.activity_login_btn_login).performClick();
        waitUntil(() -> Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        return followNavigation();
    }

    /** Robolectric then ends the application (onTerminate destroys the router). */
    @After
    public void resetProcess() throws Exception {
        // Runs what is still posted, e.g. ButterKnife's re-enabling of clicks (a static flag).
        idle();
        if (backend != null) {
            backend.stop();
            backend = null;
        }
        setStatic(GPlantLib.class, "isInit", false);
        setStatic(AppPreference_.class, "instance", null);
        setStatic(AppDbManager.class, "mAppDbManager", null);
        RetrofitHttpClient.getInstance().clear();
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
