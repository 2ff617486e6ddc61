/*
 * Checks that the preference wrapper reads and writes the app_preference file. Each getter falls
 * back to a default when its key is absent, and each remove call restores that default. The
 * account is stored as its JSON text.
 */
package com.norlelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quanerel.housekeeping.AppTestBase;
import com.quanerel.housekeeping.bean.AccountInfo;

import org.junit.Test;

public class AppPreferenceTest extends AppTestBase {

    @Test
    public void valuesAreKeptInTheAppPreferenceFile() {
        AppPreference_ pref = AppPreference_.getInstance(app());
        // The file is read directly to check the key names the wrapper writes under.
        SharedPreferences file = app().getSharedPreferences("app_preference", Context.MODE_PRIVATE);

        // With no key stored, the first-launch getter returns true and the string getters return
        // "".
        assertTrue(pref.getIsFirstLaunch());
        pref.putIsFirstLaunch(false);
        assertFalse(file.getBoolean("is_first_launch", true));
        pref.removeIsFirstLaunch();
        assertTrue(pref.getIsFirstLaunch());

        assertEquals("", pref.getToken());
        pref.putToken("token-1");
        // Putting a null token leaves the stored value unchanged instead of clearing it.
        pref.putToken(null);
        assertEquals("token-1", file.getString("token", null));
        assertEquals("token-1", pref.getToken());
        pref.removeToken();
        assertEquals("", pref.getToken());

        pref.putBase64HeadImg("aGVhZA==");
        assertEquals("aGVhZA==", file.getString("base64_head_img", null));
        pref.removeBase64HeadImg();
        assertEquals("", pref.getBase64HeadImg());

        assertNull(pref.getAccountInfo());
        pref.putAccountInfo(new Gson().fromJson("{\"id\":\"p-7\",\"sn\":\"SN-9\"}", AccountInfo.class));
        assertEquals("{\"id\":\"p-7\",\"sn\":\"SN-9\"}", file.getString("account_info", null));
        assertEquals("SN-9", pref.getAccountInfo().getSn());
        // A null account does clear the stored value, unlike putToken(null).
        pref.putAccountInfo(null);
        assertNull(pref.getAccountInfo());
    }
}
