package com.quanerel.housekeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.quanerel.housekeeping.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


public class AppStartTest extends AppTestBase {

    @Test
    public void startsApplicationThenLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.quanerel.housekeeping.ui.LoginActivity", launch.getComponent().getClassName());
    }
}
