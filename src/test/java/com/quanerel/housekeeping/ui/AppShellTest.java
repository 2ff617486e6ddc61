/*
 * Boots the app in the Robolectric host and checks the shell around it. The launcher opens
 * LoginActivity with crash handling and routing in place, and a privacy dialog appears on first
 * launch. The tests also cover the main screen's tabs and back handling, home tiles that lead to
 * the placeholder screen, and WebActivity's loading, empty and offline states. Screens are reached
 * the way Android reaches them: launch starts the launcher activity, RouterManger.navigation
 * records an intent, and followNavigation starts the activity that intent names.
 */
package com.quanerel.housekeeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.mobile.api.manager.RouterManger;
import com.app.mobile.api.provider.ILogProvider;
import com.app.mobile.basic.core.crash.CrashHandler;
import com.app.mobile.component.ComponentLib;
import com.app.mobile.component.base.UnrealizedActivity;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.AppApplication;
import com.quanerel.housekeeping.AppTestBase;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.db.AppDbManager;
import com.quanerel.housekeeping.widget.EmptyView;
import com.quanerel.housekeeping.widget.RefitWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 4, 5 and 6: start, privacy dialog, main screen, placeholder and web screens. */
public class AppShellTest extends AppTestBase {

    /**
     * Relies on launch having just shown the dialog, and fails the test if no dialog was shown.
     */
    private Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog shown", dialog);
        return dialog;
    }

    /**
     * Finds the ClickableSpan covering the first character of the link text inside the dialog
     * message and calls it the way a tap would.
     */
    private void clickLink(Dialog dialog, String link) {
        TextView message = dialog.findViewById(R.id.dialog_privacy_view_tv_message);
        Spanned text = (Spanned) message.getText();
        int start = text.toString().indexOf(link);
        ClickableSpan[] spans = text.getSpans(start, start + 1, ClickableSpan.class);
        spans[0].onClick(message);
    }

    @Test
    public void startInitialisesTheAppAndShowsLogin() {
        // Robolectric created the application class named in the manifest before the test started.
        assertTrue(app() instanceof AppApplication);
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.activity_login_btn_login).isShown());
        // A default uncaught-exception handler is checked as the sign that crash handling was
        // installed at start-up.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() != null);
        assertNotNull(RouterManger.getInstance().getProvider(ILogProvider.class));
        assertNotNull(ComponentLib.getInstance().getILogProvider());
        assertNotNull(CrashHandler.getInstance());

        // low memory leaves the router working
        app().onLowMemory();
        // navigation only records the intent; followNavigation then starts MainActivity from it.
        RouterManger.getInstance().navigation(login, "/activity/MainActivity");
        assertTrue(followNavigation() instanceof MainActivity);
    }

    @Test
    public void privacyDialogAgreeOpensDatabaseAndLinksOpenWebScreen() {
        Activity login = launch();
        Dialog dialog = privacyDialog();
        assertTrue(dialog.isShowing());

        clickLink(dialog, login.getString(R.string.user_agreements_link));
        // getNextStartedActivity also removes the intent it returns, so the second link's intent
        // is the next one read.
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The url extra carries the page behind each link.
        assertEquals("http://portal.example/yhxy.html", web.getStringExtra("url"));
        clickLink(dialog, login.getString(R.string.privacy_policies_link));
        assertEquals("http://portal.example/yszc.html", shadowOf(app()).getNextStartedActivity().getStringExtra("url"));

        // No DAO session exists before consent; clicking agree is what opens the database.
        assertNull(AppDbManager.getInstance().getDaoSession());
        dialog.findViewById(R.id.dialog_privacy_view_btn_agree).performClick();
        // idle runs the work the click posted before the dialog and database are checked.
        idle();
        assertFalse(dialog.isShowing());
        assertNotNull(AppDbManager.getInstance().getDaoSession());
        assertFalse(AppPreference_.getInstance(login).getIsFirstLaunch());
        // Agreeing keeps the login screen open, unlike refusing.
        assertFalse(login.isFinishing());
    }

    @Test
    public void privacyDialogRefuseClosesTheScreenAndShowsAgainNextTime() {
        Activity login = launch();
        privacyDialog().findViewById(R.id.dialog_privacy_view_btn_refuse).performClick();
        idle();
        // Refusing finishes the login screen and leaves the first-launch flag true, so the dialog
        // is shown on the next start.
        assertTrue(login.isFinishing());
        assertTrue(AppPreference_.getInstance(login).getIsFirstLaunch());
    }

    @Test
    public void mainScreenKeepsTabsAndPagerInStepAndLeavesOnSecondBack() {
        Activity login = launch();
        RouterManger.getInstance().navigation(login, "/activity/MainActivity");
        Activity main = followNavigation();
        ViewPager pager = main.findViewById(R.id.vpager);
        // The home tab starts checked with the pager on page 0. Checking the mine tab moves the
        // pager to page 1.
        assertTrue(((RadioButton) main.findViewById(R.id.main_home)).isChecked());
        assertEquals(0, pager.getCurrentItem());

        ((RadioButton) main.findViewById(R.id.main_mine)).setChecked(true);
        assertEquals(1, pager.getCurrentItem());
        // A swipe back to the first page: the pager settles there and reports it.
        pager.setCurrentItem(0, false);
        ((ViewPager.OnPageChangeListener) main).onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        // MainActivity listens to its own pager. The settling callback is made by hand after the
        // non-animated setCurrentItem, and the tabs then follow the pager back to home.
        assertTrue(((RadioButton) main.findViewById(R.id.main_home)).isChecked());

        // The first back press only shows the exit prompt toast and keeps the screen; the second
        // press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unrealizedTilesOpenThePlaceholderScreen() {
        Activity login = launch();
        RouterManger.getInstance().navigation(login, "/activity/MainActivity");
        Activity main = followNavigation();
        // Each of the three home tiles routes to the placeholder screen. followNavigation consumes
        // each intent, so every pass of the loop sees a fresh one.
        for (int tile : new int[]{R.id.fragment_home_tab_feedback, R.id.fragment_home_tab_industry_info,
                R.id.fragment_home_tab_service_record}) {
            main.findViewById(tile).performClick();
            Activity placeholder = followNavigation();
            assertTrue(placeholder instanceof UnrealizedActivity);
        }
    }

    @Test
    public void webScreenLoadsUrlShowsEmptyOrNetworkErrorAndWalksBack() {
        Activity login = launch();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("url", "http://portal.example/a.html");
        // The bundle's url extra is the address WebActivity loads.
        RouterManger.getInstance().navigation(login, "/activity/WebActivity", bundle);
        Activity web = followNavigation();
        RefitWebView webView = web.findViewById(R.id.activity_web_rwb);
        assertEquals("http://portal.example/a.html", shadowOf(webView).getLastLoadedUrl());
        // The empty view stays hidden while a URL is loaded.
        assertEquals(View.GONE, web.findViewById(R.id.activity_web_ev).getVisibility());
        // Two history entries let the page go back. The back key then goes back once inside the
        // page, and onKeyDown returns true without finishing the screen.
        shadowOf(webView).pushEntryToHistory("http://portal.example/a.html");
        shadowOf(webView).pushEntryToHistory("http://portal.example/b.html");
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());

        // Without a bundle there is no URL, so the empty view shows its no-content text instead.
        RouterManger.getInstance().navigation(login, "/activity/WebActivity");
        Activity empty = followNavigation();
        EmptyView emptyView = empty.findViewById(R.id.activity_web_ev);
        assertTrue(emptyView.isShown());
        assertTrue(texts(emptyView).contains("暂无内容"));

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored before the retry.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the screen shows the network-error text and loads nothing, so
        // getLastLoadedUrl stays null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RouterManger.getInstance().navigation(login, "/activity/WebActivity", bundle);
        Activity offline = followNavigation();
        EmptyView errorView = offline.findViewById(R.id.activity_web_ev);
        RefitWebView offlineWeb = offline.findViewById(R.id.activity_web_rwb);
        assertTrue(texts(errorView).contains("网络异常，请检查网络后重试"));
        assertNull(shadowOf(offlineWeb).getLastLoadedUrl());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The retry control is found as a Button child of the empty view; the loop keeps the last
        // match.
        Button retry = null;
        for (int i = 0; i < errorView.getChildCount(); i++) {
            if (errorView.getChildAt(i) instanceof Button) retry = (Button) errorView.getChildAt(i);
        }
        // With the network back, retry loads the same URL and shows the web view.
        retry.performClick();
        assertEquals("http://portal.example/a.html", shadowOf(offlineWeb).getLastLoadedUrl());
        assertTrue(offlineWeb.isShown());
    }
}
