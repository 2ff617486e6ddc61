/*
 * Checks the service licence screen for an account that holds a licence and for one that does not,
 * against BackendStub. openLicence clicks the home-tab tile and follows the navigation; tap clicks
 * a tile and reports which activity it started. The first test decodes the rendered QR bitmap with
 * ZXing to confirm it carries the licence number. The second drives the failure dialogs, first by
 * calling getUserInfoComplete(null) directly, then by stopping the stub so the exam-status request
 * fails.
 */
package com.quanerel.housekeeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.mobile.component.base.UnrealizedActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quanerel.housekeeping.AppTestBase;
import com.quanerel.housekeeping.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendStub;

/** Job 22: the service licence screen against the backend stand-in. */
public class LicenceTest extends AppTestBase {

    private VisitingServiceActivity openLicence(Activity main) {
        // The tile sits on the main screen's home tab, so the activity passed in must be showing
        // it.
        main.findViewById(R.id.fragment_home_tab_service_certificate).performClick();
        return (VisitingServiceActivity) followNavigation();
    }

    private TextView view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps a tile (ButterKnife takes one click per main-looper turn) and names the screen it asked for. */
    private String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so each tap sees only the activity
        // it started itself; when nothing was started it returns null and getComponent throws.
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    private String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void licenceShowsHolderNumberDateAndQrCodeOfTheAccount() throws Exception {
        VisitingServiceActivity licence = openLicence(signIn("13800000001", "123456"));
        // The number view is shown only once the licence data has arrived, so waiting on it gates
        // every text check below.
        waitUntil(() -> view(licence, R.id.activity_visiting_service_tv_no).isShown());
        assertEquals("王秀英", view(licence, R.id.activity_visiting_service_tv_name).getText().toString());
        assertEquals("安心家政服务有限公司", view(licence, R.id.activity_visiting_service_tv_org).getText().toString());
        assertEquals("NO.JZ2023000128", view(licence, R.id.activity_visiting_service_tv_no).getText().toString());
        assertEquals("发证日期：2023-06-18", view(licence, R.id.activity_visiting_service_tv_time).getText().toString());
        assertTrue(licence.findViewById(R.id.activity_visiting_service_img_head).isShown());
        assertFalse(view(licence, R.id.activity_visiting_service_tv_without_license).isShown());
        assertFalse(licence.findViewById(R.id.activity_visiting_service_layout_study).isShown());

        // Opens the QR overlay; idle runs the posted work so the layout change becomes visible.
        licence.findViewById(R.id.activity_visiting_service_tab_show_core).performClick();
        idle();
        assertTrue(licence.findViewById(R.id.activity_visiting_service_layout_show_qr_code).isShown());
        Bitmap code = ((BitmapDrawable) ((ImageView) licence.findViewById(R.id.activity_visiting_service_img_qr_code)).getDrawable()).getBitmap();
        // The code is rendered 350 px wide.
        assertEquals(350, code.getWidth());
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // RGBLuminanceSource takes the ARGB ints from getPixels; HybridBinarizer turns them into
        // the black-and-white matrix QRCodeReader reads. decode throws if it finds no code, which
        // fails the test.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("JZ2023000128", new QRCodeReader().decode(binary).getText());
        // The back button only hides the overlay; the screen itself stays open.
        licence.findViewById(R.id.activity_visiting_service_btn_back).performClick();
        idle();
        assertFalse(licence.findViewById(R.id.activity_visiting_service_layout_show_qr_code).isShown());

        assertEquals(RecordInfoActivity.class.getName(), tap(licence, R.id.activity_visiting_service_tab_scan_record));
        // the service tiles open the placeholder (the screen keeps their row hidden in both layouts)
        assertEquals(UnrealizedActivity.class.getName(), tap(licence, R.id.activity_visiting_service_tab_my_level));
    }

    @Test
    public void withoutLicenceShowsStudyTilesAndServerErrorsOfferRetry() {
        BackendStub backend = startBackend();
        Activity main = signIn("13800000002", "123456");
        VisitingServiceActivity licence = openLicence(main);
        TextView name = view(licence, R.id.activity_visiting_service_tv_name);
        // Waits on the name text rather than on visibility: for this account the name view stays
        // hidden, so its text is the only sign the user info arrived.
        waitUntil(() -> name.getText().toString().equals("李春梅"));
        assertTrue(view(licence, R.id.activity_visiting_service_tv_without_license).isShown());
        assertFalse(name.isShown());
        assertFalse(licence.findViewById(R.id.activity_visiting_service_layout_info).isShown());
        assertEquals(CourseLearningActivity.class.getName(), tap(licence, R.id.activity_visiting_service_tab_train));
        assertEquals(ExercisesAnswerActivity.class.getName(), tap(licence, R.id.activity_visiting_service_tab_exercises_answer));

        // user info failed: retry asks for it again
        name.setText("");
        // Calling the completion method with null acts as a failed user-info request; the name was
        // cleared first, so the later wait proves that retry filled it in again.
        licence.getUserInfoComplete(null);
        AlertDialog userFailed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("服务异常！获取用户信息失败", message(userFailed));
        // In these dialogs the negative button retries and the positive one cancels.
        userFailed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 重试
        waitUntil(() -> name.getText().toString().equals("李春梅"));

        // server down: the exam status fails, retry fails again, cancel leaves the screen without licence
        backend.stop();
        // A second licence screen, opened while the stub is stopped, so its exam-status request
        // cannot connect.
        VisitingServiceActivity offline = openLicence(main);
        // getLatestAlertDialog keeps returning the old dialog until another is shown, so a changed
        // reference marks the new failure dialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != userFailed);
        AlertDialog statusFailed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("服务异常！获取考核信息失败", message(statusFailed));
        statusFailed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 重试
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != statusFailed);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("服务异常！获取考核信息失败", message(again));
        // Retry dismisses the first failure dialog before it repeats the request.
        assertFalse(statusFailed.isShowing());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 取消
        idle();
        assertFalse(again.isShowing());
        assertTrue(view(offline, R.id.activity_visiting_service_tv_without_license).isShown());
        // Cancel leaves the screen open in its no-licence state instead of finishing it.
        assertFalse(offline.isFinishing());
    }
}
