/*
 * Checks the Person tab of the main screen and the record info screen for accounts served by
 * BackendStub. The first test reads the personal fields, checks that every tile starts its
 * activity, then takes the logout dialog through cancel and then confirm. The second opens the
 * record screen and reads each form row's label and value in order. headColour waits until Glide
 * has set a bitmap and samples its centre pixel, which tells the per-account head images apart
 * from each other and from the error icon.
 */
package com.quanerel.housekeeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.mobile.component.base.UnrealizedActivity;
import com.quanerel.housekeeping.AppTestBase;
import com.quanerel.housekeeping.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 7 and 8: the Person tab and the record info screen, against the backend stand-in. */
public class PersonTest extends AppTestBase {

    /**
     * The colour of the head image Glide put into the view: the stand-in's head-p00N.png files are
     * plain 64 x 64 squares of one colour each; the error icon would be grey-blue (0xFF90A4AE).
     */
    private int headColour(ImageView head) {
        // Glide sets the drawable asynchronously, so the wait is on the drawable becoming a
        // bitmap.
        waitUntil(() -> head.getDrawable() instanceof BitmapDrawable);
        // On a one-colour square the centre pixel is the square's colour.
        return ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(32, 32);
    }

    @Test
    public void personTabShowsThePersonTilesOpenTheRecordScreensAndLogoutAsksFirst() {
        Activity main = signIn("13800000001", "123456");
        ((RadioButton) main.findViewById(R.id.main_mine)).setChecked(true);
        TextView name = main.findViewById(R.id.fragment_personnel_tv_name);
        // The name starts empty, so non-empty text marks the arrival of the account data.
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("王秀英", name.getText().toString());
        assertEquals("安心家政服务有限公司", ((TextView) main.findViewById(R.id.fragment_personnel_tv_org)).getText().toString());
        // Whole years between the birth date and today, so the expected age stays right on any run
        // date.
        int age = Period.between(LocalDate.of(1985, 3, 12), LocalDate.now()).getYears();
        assertEquals(age + "岁", ((TextView) main.findViewById(R.id.fragment_personnel_tv_year)).getText().toString());
        assertEquals("河南省郑州市", ((TextView) main.findViewById(R.id.fragment_personnel_tv_household_registration)).getText().toString());
        assertEquals(0xFFE77878, headColour(main.findViewById(R.id.fragment_personnel_img_head)));

        Object[][] tiles = {
                {R.id.fragment_personnel_tab_contract_info, ContractInfoActivity.class},
                {R.id.fragment_personnel_tab_insurance_info, InsuranceInfoActivity.class},
                {R.id.fragment_personnel_tab_physical_exam_info, PhysicalExamInfoActivity.class},
                {R.id.fragment_personnel_tab_record_info, RecordInfoActivity.class},
                {R.id.fragment_personnel_tab_train_info, TrainInfoActivity.class},
                {R.id.fragment_personnel_tab_work_experience, WorkExperienceActivity.class},
                {R.id.fragment_personnel_tab_service_evaluation, UnrealizedActivity.class},
                {R.id.fragment_personnel_tv_agreements, WebActivity.class},
        };
        // getNextStartedActivity removes the intent it returns, so each tile's check sees only the
        // activity that tile started.
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
        }

        main.findViewById(R.id.fragment_personnel_btn_exit).performClick();
        idle();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出登录?", shadowOf(ask).getMessage().toString());
        // In this dialog the positive button cancels and the negative one confirms.
        Button cancel = ask.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        idle();
        assertFalse(ask.isShowing());
        // Cancel starts no screen.
        assertNull(shadowOf(app()).getNextStartedActivity());

        main.findViewById(R.id.fragment_personnel_btn_exit).performClick();
        idle();
        ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Button confirm = ask.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        idle();
        // Confirming leads to the login screen, which finishes the main screen.
        assertTrue(followNavigation() instanceof LoginActivity);
        assertTrue("the login screen closes the main screen", main.isFinishing());
    }

    @Test
    public void recordInfoShowsTheFilingRecordInFormRowsWithTheHeadImage() {
        // The third account supplies the filing record checked below.
        Activity main = signIn("13800000003", "123456");
        main.findViewById(R.id.fragment_personnel_tab_record_info).performClick();
        idle();
        Activity record = followNavigation();
        assertTrue(record instanceof RecordInfoActivity);
        int[] rows = {R.id.activity_record_info_flv_name, R.id.activity_record_info_flv_sex,
                R.id.activity_record_info_flv_nation, R.id.activity_record_info_flv_birthday,
                R.id.activity_record_info_flv_id_card, R.id.activity_record_info_flv_address,
                R.id.activity_record_info_flv_server_type, R.id.activity_record_info_flv_org};
        // Each form row holds a label and a value; two texts in the first row show that the record
        // has arrived.
        waitUntil(() -> texts(record.findViewById(rows[0])).size() == 2);
        List<String> shown = new ArrayList<>();
        // Rows are read in on-screen order, so labels and values alternate in the expected list.
        for (int row : rows) {
            shown.addAll(texts(record.findViewById(row)));
        }
        assertEquals(Arrays.asList("姓名", "张桂兰", "性别", "女", "民族", "回族", "出生日期", "1978-07-21",
                "身份证号", "410103197807210021", "家庭住址", "河南省郑州市金水区花园路9号",
                "服务类型", "家政服务员", "所属机构", "康乐家政服务中心"), shown);
        assertEquals(0xFF82C882, headColour(record.findViewById(R.id.activity_record_info_img_head)));
    }
}
