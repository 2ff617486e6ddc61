/*
 * Drives the exam instructions screen under Robolectric. It opens the screen through the router,
 * clicks the start button, and checks that the agreement checkbox, the camera permission and a
 * face capture each gate the way to the exam answer screen. The capture screen is built for real
 * from the intent the exam screen started. Its picture path is written to the capture screen's
 * preferences first, and its result is handed back through receiveResult. lastStarted drains the
 * shadow's queue of started activities, so each call sees only starts made since the previous
 * call.
 */
package com.quanerel.housekeeping.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.widget.CheckBox;

import com.app.mobile.api.manager.RouterManger;
import com.dravelin.CTID.capture.FaceCapturedActivity;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.AppTestBase;
import com.quanerel.housekeeping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Job 19: exam instructions, face capture through the capture stand-in. */
public class ExamInstructionsTest extends AppTestBase {

    /** A camera picture: a skin-coloured oval on a dark background, or a blank grey frame. */
    private File picture(boolean face) throws Exception {
        // RGB with no alpha channel, 120 wide by 160 high.
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // The face picture gets a dark background so the oval stands out; the blank one stays
        // plain grey with no oval.
        g.setColor(face ? new Color(30, 30, 30) : Color.GRAY);
        g.fillRect(0, 0, 120, 160);
        if (face) {
            g.setColor(new Color(220, 180, 150));
            // The oval spans x 25 to 95 and y 35 to 125, so it is centred on (60, 80), the middle
            // of the frame.
            g.fillOval(25, 35, 70, 90);
        }
        g.dispose();
        // Separate names let one test write both pictures without one overwriting the other.
        File file = new File(app().getCacheDir(), face ? "face.png" : "blank.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The last activity started since the previous call, or null. */
    private ShadowActivity.IntentForResult lastStarted(Activity activity) {
        ShadowActivity.IntentForResult next, last = null;
        // Each call removes the entry it returns, so the loop empties the queue and keeps the
        // newest; null means nothing was started since the last drain.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            last = next;
        }
        return last;
    }

    /** Runs the capture screen the exam screen asked for and hands its answer back. */
    private void capture(ExamInstructionsActivity exam, File picture) {
        // The path is stored before the capture screen is built below, and commit writes it at
        // once so it is in place when that screen is set up.
        app().getSharedPreferences(FaceCapturedActivity.PREFS, 0).edit()
                .putString(FaceCapturedActivity.KEY_PICTURE, picture.getPath()).commit();
        ShadowActivity.IntentForResult request = lastStarted(exam);
        // The capture request code; the failure-code test replays its results with this same code.
        assertEquals(10001, request.requestCode);
        assertEquals(FaceCapturedActivity.class.getName(), request.intent.getComponent().getClassName());
        // The extra key is spelled as the exam screen sends it, and "0" is the value it must
        // carry.
        assertEquals("0", request.intent.getStringExtra("mIsFornt"));
        Activity capture = Robolectric.buildActivity(FaceCapturedActivity.class, request.intent).setup().get();
        // The capture screen finishes during setup, so its result code and result intent are
        // already set and can be handed back.
        assertTrue(capture.isFinishing());
        shadowOf(exam).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Lets the exam screen's handling of the result, a toast or a navigation, run on the main
        // looper before the asserts.
        idle();
    }

    /**
     * Opens the instructions through the router from the launch activity, then drains what was
     * started so later lastStarted calls see only what the test causes.
     */
    private ExamInstructionsActivity open() {
        RouterManger.getInstance().navigation(launch(), "/activity/ExamInstructionsActivity");
        ExamInstructionsActivity exam = (ExamInstructionsActivity) followNavigation();
        lastStarted(exam);
        return exam;
    }

    @Test
    public void agreementPermissionAndCaptureGateTheExam() throws Exception {
        ExamInstructionsActivity exam = open();

        exam.findViewById(R.id.activity_exam_instructions_btn_start_exam).performClick();
        idle();
        // Without the agreement ticked, the click shows a toast naming the clause and starts
        // nothing.
        assertEquals("请选择" + exam.getString(R.string.str_read_and_agree_clause), ShadowToast.getTextOfLatestToast());
        assertNull(lastStarted(exam));

        // The camera is not yet allowed: the capture opens only once the user grants it.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        ((CheckBox) exam.findViewById(R.id.activity_exam_instructions_cb_agree)).setChecked(true);
        exam.findViewById(R.id.activity_exam_instructions_btn_start_exam).performClick();
        idle();
        // With the camera denied, the click asks for exactly the CAMERA permission; the shadow
        // also records the system permission activity, which the action check sees.
        ShadowActivity.PermissionsRequest asked = shadowOf(exam).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", lastStarted(exam).intent.getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is delivered by hand with the request's own code; granting in the shadow first
        // keeps later permission checks in line with it.
        exam.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        // A grey frame with no face fails the capture with the face-not-in-view message and stores
        // no head image.
        capture(exam, picture(false));
        assertEquals("抱歉！请确保人脸始终在屏幕中", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppPreference_.getInstance(exam).getBase64HeadImg());

        exam.findViewById(R.id.activity_exam_instructions_btn_start_exam).performClick();
        idle();
        capture(exam, picture(true));
        // The head image is stored as Base64; 0xFF 0xD8 are the JPEG start bytes, so the PNG
        // picture has been re-encoded as JPEG.
        byte[] head = Base64.decode(AppPreference_.getInstance(exam).getBase64HeadImg(), Base64.NO_WRAP);
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        // A passing capture starts the answer screen and finishes the instructions.
        assertEquals(ExamAnswerActivity.class.getName(), lastStarted(exam).intent.getComponent().getClassName());
        assertTrue(exam.isFinishing());
    }

    @Test
    public void eachFailureCodeShowsItsMessage() {
        ExamInstructionsActivity exam = open();
        // Each pair is a failure code and its toast; 999 is not in the list of known codes and
        // falls back to the same text as 003.
        String[][] messages = {{"001", "抱歉！请确保人脸始终在屏幕中"}, {"002", "抱歉！请确保屏幕中只有一张脸"},
                {"003", "抱歉！您的动作不符合"}, {"004", "抱歉！您的照片损坏太大"}, {"005", "抱歉！您周围的环境光线过暗"},
                {"006", "抱歉！您周围的环境光线过亮"}, {"007", "活检受到攻击"}, {"008", "抱歉！超时"},
                {"009", "获取随机数失败"}, {"101", "抱歉！请您保持静止不动"}, {"010", "获取认证证书失败"},
                {"999", "抱歉！您的动作不符合"}};
        for (String[] m : messages) {
            Bundle result = new Bundle();
            result.putString("mBadReason", m[0]);
            // Each result is a Bundle under "result" with "mBadReason"; RESULT_OK alone does not
            // count as a pass.
            shadowOf(exam).callOnActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("result", result));
            idle();
            // The code is the assert message, so a failure names the code that broke.
            assertEquals(m[0], m[1], ShadowToast.getTextOfLatestToast());
        }
        // a pass without its encrypted data, or no result bundle, is refused; a cancel shows nothing
        Bundle pass = new Bundle();
        // check_pass with only a thumbnail and nothing else is refused with the fallback text.
        pass.putBoolean("check_pass", true);
        pass.putByteArray("pic_thumbnail", new byte[]{1});
        // Resetting before each case means the check sees only the toast from that one result.
        ShadowToast.reset();
        shadowOf(exam).callOnActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("result", pass));
        idle();
        assertEquals("抱歉！您的动作不符合", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        shadowOf(exam).callOnActivityResult(10001, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("抱歉！您的动作不符合", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A cancel arrives with no intent at all and must show no toast.
        shadowOf(exam).callOnActivityResult(10001, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", AppPreference_.getInstance(exam).getBase64HeadImg());
        // None of these results stored a head image or started a screen.
        assertNull(lastStarted(exam));
    }
}
