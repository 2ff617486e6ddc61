/*
 * Shows the exam terms screen and starts the face check before the exam. The start button does
 * nothing until the agree checkbox is ticked. Once it is, it opens the face capture route with a
 * request code and a list of permissions. onActivityResult reads the returned bundle. On success
 * it stores a Base64 thumbnail in preferences, opens the answer screen and closes this one. On
 * failure it turns the reason code into a toast.
 */
package com.quanerel.housekeeping.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mobile.component.base.BaseActivity;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.ui.contract.ExamInstructionsContract;
import com.quanerel.housekeeping.ui.presenter.ExamInstructionsPresenter;

public class ExamInstructionsActivity extends BaseActivity<ExamInstructionsContract.View, ExamInstructionsContract.Presenter>
        implements ExamInstructionsContract.View {

    @BindView(R.id.activity_exam_instructions_cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.activity_exam_instructions_btn_start_exam)
    Button mBtnStartExam;

    /**
     * Request code that links the launch in onViewClicked to the matching case in
     * onActivityResult; both places must use this same value.
     */
    private static final int REQUEST_VALIDATE_CTID_CODE = 10001;

    @Override
    protected ExamInstructionsContract.Presenter createPresenter() {
        return new ExamInstructionsPresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_exam_instructions;
    }

    @Override
    protected void loaderData() {
        setTitle("证书评定");
        setToolbarTitleGravity(Gravity.LEFT);
    }

    @Override
    protected void initViewContainer(View rootView) {
        // Binds the @BindView fields and the @OnClick handler to views in this activity's window;
        // mCbAgree stays null until this runs, and onViewClicked reads it.
        ButterKnife.bind(this);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {

    }

    @OnClick({R.id.activity_exam_instructions_btn_start_exam})
    public void onViewClicked() {
        // Agreement gate: while the box is unchecked, the toast names the clause string and the
        // user stays on this screen.
        if (!mCbAgree.isChecked()) {
            showToast("请选择" + getResources().getString(R.string.str_read_and_agree_clause));
            return;
        }
        // Both extras are put as strings, not booleans, so the capture screen must read them as
        // strings under these exact keys.
        Bundle bundle = new Bundle();
        bundle.putString("mIsFornt", "0");
        bundle.putString("mIsUpDown", "1");
        // The request code makes the capture screen's result come back to onActivityResult; the
        // permission array is handed to the router with the route.
        mARouter.navigation(this, "/activity/FaceCapturedActivity", bundle, REQUEST_VALIDATE_CTID_CODE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code goes to default and gets only the super handling.
        switch (requestCode) {
            case REQUEST_VALIDATE_CTID_CODE:
                // A cancelled result or a null intent reaches the break below with no message.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bundle = data.getBundleExtra("result");
                    // A missing "result" bundle shows the same generic message as the last else
                    // branch.
                    if (bundle == null) {
                        showToast("抱歉！您的动作不符合");
                        return;
                    }
                    boolean checkPass = bundle.getBoolean("check_pass", false);
                    // Defaulting to "" sends an absent reason to the final else, never to a null
                    // dereference.
                    String mBadReason = bundle.getString("mBadReason", "");
                    if (checkPass) {
                        byte[] thumbnailBytes = bundle.getByteArray("pic_thumbnail");
                        byte[] encryption = bundle.getByteArray("encryption");
                        // Both arrays must be present, but only the thumbnail is kept; the
                        // encryption bytes are only checked for null.
                        if (null != thumbnailBytes && null != encryption) {
                            // NO_WRAP leaves out line breaks, so the thumbnail is stored as one
                            // unbroken string.
                            String pic_thumbnail = Base64.encodeToString(thumbnailBytes, Base64.NO_WRAP);
                            AppPreference_.getInstance(this).putBase64HeadImg(pic_thumbnail);
                            mARouter.navigation(this, "/activity/ExamAnswerActivity");
                            // Finishing here means Back on the answer screen does not return to
                            // these instructions.
                            this.finish();
                        } else {
                            showToast("抱歉！您的动作不符合");
                        }
                    } else {
                        // Each reason code is compared in turn, and any code not listed gets the
                        // generic message; these codes are digits only, so ignoring case changes
                        // nothing.
                        if (mBadReason.equalsIgnoreCase("001")) {
                            showToast("抱歉！请确保人脸始终在屏幕中");
                        } else if (mBadReason.equalsIgnoreCase("002")) {
                            showToast("抱歉！请确保屏幕中只有一张脸");
                        } else if (mBadReason.equalsIgnoreCase("003")) {
                            showToast("抱歉！您的动作不符合");
                        } else if (mBadReason.equalsIgnoreCase("004")) {
                            showToast("抱歉！您的照片损坏太大");
                        } else if (mBadReason.equalsIgnoreCase("005")) {
                            showToast("抱歉！您周围的环境光线过暗");
                        } else if (mBadReason.equalsIgnoreCase("006")) {
                            showToast("抱歉！您周围的环境光线过亮");
                        } else if (mBadReason.equalsIgnoreCase("007")) {
                            showToast("活检受到攻击");
                        } else if (mBadReason.equalsIgnoreCase("008")) {
                            showToast("抱歉！超时");
                        } else if (mBadReason.equalsIgnoreCase("009")) {
                            showToast("获取随机数失败");
                        } else if (mBadReason.equalsIgnoreCase("101")) {
                            showToast("抱歉！请您保持静止不动");
                        } else if (mBadReason.equalsIgnoreCase("010")) {
                            showToast("获取认证证书失败");
                        } else {
                            showToast("抱歉！您的动作不符合");
                        }
                    }
                    // Returning here skips the break, so every handled result ends inside this
                    // branch.
                    return;
                }
                break;
            default:
                break;
        }
    }
}
