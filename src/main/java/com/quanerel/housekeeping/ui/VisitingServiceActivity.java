/*
 * Shows the home-visit service certificate screen for the logged-in account and routes its tabs to
 * other screens. loaderData reads the stored account and asks the presenter for exam status.
 * getExamStatusComplete stores that status and then requests user info. getUserInfoComplete uses
 * both results to choose between the certificate layout (name, organisation, photo, number, issue
 * date) and the study layout. Clicks either navigate, open a QR code overlay built from the
 * account's sn, or run the exam entry check. That check looks at local exam records first, then
 * learning progress, then the stored exam status. The accountInfo and examStatus fields are shared
 * by all these callbacks, so exam status has to be set before user info is judged.
 */
package com.quanerel.housekeeping.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mobile.api.manager.RouterManger;
import com.app.mobile.basic.core.loader.ImageLoader;
import com.app.mobile.component.base.BaseActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.ExamStatus;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.bean.RecordInfo;
import com.quanerel.housekeeping.config.AppConfig;
import com.quanerel.housekeeping.db.AppDbManager;
import com.quanerel.housekeeping.ui.contract.VisitingServiceContract;
import com.quanerel.housekeeping.ui.presenter.VisitingServicePresenter;
import com.quanerel.housekeeping.widget.CategoryLabelView;

/**
 * 上门服务证
 */
public class VisitingServiceActivity extends BaseActivity<VisitingServiceContract.View, VisitingServiceContract.Presenter> implements VisitingServiceContract.View {

    /**
     * View fields are filled by ButterKnife.bind in initViewContainer and stay null before that
     * call, so no method here may touch them earlier.
     */
    @BindView(R.id.activity_visiting_service_tv_without_license)
    TextView mTvWithoutLicense;
    @BindView(R.id.activity_visiting_service_tv_name)
    TextView mTvName;
    @BindView(R.id.activity_visiting_service_tv_org)
    TextView mTvOrg;
    @BindView(R.id.activity_visiting_service_tv_no)
    TextView mTvNo;
    @BindView(R.id.activity_visiting_service_img_head)
    ImageView mImgHead;
    @BindView(R.id.activity_visiting_service_tab_show_core)
    ImageView mTabShowCore;
    @BindView(R.id.activity_visiting_service_tab_scan_record)
    ImageView mTabScanRecord;
    @BindView(R.id.activity_visiting_service_layout_info)
    LinearLayout mLayoutInfo;
    @BindView(R.id.activity_visiting_service_tab_service_record)
    TextView mTabServiceRecord;
    @BindView(R.id.activity_visiting_service_tab_feedback)
    TextView mTabFeedback;
    @BindView(R.id.activity_visiting_service_tab_my_info)
    TextView mTabMyInfo;
    @BindView(R.id.activity_visiting_service_tab_my_level)
    TextView mTabMyLevel;
    @BindView(R.id.activity_visiting_service_layout_service)
    LinearLayout mLayoutService;
    @BindView(R.id.activity_visiting_service_tab_train)
    TextView mTabTrain;
    @BindView(R.id.activity_visiting_service_tab_exercises_answer)
    TextView mTabExercisesAnswer;
    @BindView(R.id.activity_visiting_service_tab_exam)
    TextView mTabExam;
    @BindView(R.id.activity_visiting_service_tv_time)
    TextView mTvTime;
    @BindView(R.id.activity_visiting_service_layout_study)
    LinearLayout mLayoutStudy;
    /**
     * Overlay holding the QR code image; the show-core tab makes it visible and the back button
     * hides it again.
     */
    @BindView(R.id.activity_visiting_service_layout_show_qr_code)
    LinearLayout mLayoutShowQrCode;
    @BindView(R.id.activity_visiting_service_btn_back)
    Button mBtnBack;
    @BindView(R.id.activity_visiting_service_img_qr_code)
    ImageView mImgQrCode;
    @BindView(R.id.activity_visiting_service_clv_other)
    CategoryLabelView mClvOther;

    /**
     * 账号信息
     */
    private AccountInfo accountInfo;
    /**
     * 考核状态
     */
    private ExamStatus examStatus;

    /**
     * The presenter returned here is the mPresenter that every request below goes through, and its
     * results come back through the *Complete callbacks of this class.
     */
    @Override
    protected VisitingServiceContract.Presenter createPresenter() {
        return new VisitingServicePresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_visiting_service;
    }

    /**
     * Without a stored account the screen toasts and finishes, and the return stops getId from
     * being called on null. The later callbacks read accountInfo without checking it, relying on
     * this guard.
     */
    @Override
    protected void loaderData() {
        accountInfo = AppPreference_.getInstance(this).getAccountInfo();
        if (accountInfo == null) {
            showToast("用户不存在，请重新登录");
            finish();
            return;
        }

        // Starts the load chain: exam status, then user info, each answered by its own callback
        // below.
        mPresenter.getExamStatus(accountInfo.getId());
    }

    /**
     * Binding has to come first because the title and every later visibility change use the bound
     * views.
     */
    @Override
    protected void initViewContainer(View layoutView) {
        ButterKnife.bind(this);
        setTitle("上门服务证");
        setToolbarTitleGravity(Gravity.LEFT);
    }

    /**
     * One handler serves all ten listed ids; an id added to the annotation needs a matching case
     * or it falls into default and does nothing.
     */
    @OnClick({R.id.activity_visiting_service_tab_show_core, R.id.activity_visiting_service_tab_scan_record, R.id.activity_visiting_service_tab_service_record, R.id.activity_visiting_service_tab_feedback, R.id.activity_visiting_service_tab_my_info, R.id.activity_visiting_service_tab_my_level, R.id.activity_visiting_service_tab_train, R.id.activity_visiting_service_tab_exercises_answer, R.id.activity_visiting_service_tab_exam, R.id.activity_visiting_service_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // These four tabs share one fall-through branch and all go to the router's
            // navigationUnrealized.
            case R.id.activity_visiting_service_tab_service_record:
            case R.id.activity_visiting_service_tab_feedback:
            case R.id.activity_visiting_service_tab_my_info:
            case R.id.activity_visiting_service_tab_my_level:
                mARouter.navigationUnrealized();
                break;
            case R.id.activity_visiting_service_tab_train:
                mARouter.navigation(this, "/activity/CourseLearningActivity");
                break;
            case R.id.activity_visiting_service_tab_exercises_answer:
                mARouter.navigation(this, "/activity/ExercisesAnswerActivity");
                break;
            case R.id.activity_visiting_service_tab_exam:
                checkExamRecord();
                break;
            // The overlay is shown before sn is checked. With an empty sn it stays open, only a
            // toast appears and no new bitmap is set.
            case R.id.activity_visiting_service_tab_show_core:
                mLayoutShowQrCode.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(accountInfo.getSn())) {
                    showToast("生成码失败！无效码");
                    return;
                }

                try {
                    // One-unit margin, black modules on a white background.
                    HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                            .setBitmapMargin(1)
                            .setBitmapColor(Color.BLACK)
                            .setBitmapBackgroundColor(Color.WHITE)
                            .create();
                    // Encodes sn as a 350 by 350 pixel QR code. If the scan kit throws
                    // WriterException, the toast is shown and the image view keeps its previous
                    // content.
                    Bitmap myQRCodeBitmap = ScanUtil.buildBitmap(accountInfo.getSn(), HmsScan.QRCODE_SCAN_TYPE, 350, 350, options);
                    mImgQrCode.setImageBitmap(myQRCodeBitmap);
                } catch (WriterException writeException) {
                    showToast("Parameter Error!");
                }
                break;
            case R.id.activity_visiting_service_tab_scan_record:
                //跳转服务记录
                mARouter.navigation(this, "/activity/RecordInfoActivity");
                break;
            // Only hides the overlay; the bitmap stays set on mImgQrCode.
            case R.id.activity_visiting_service_btn_back:
                mLayoutShowQrCode.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 检查是否有答题记录
     */
    private void checkExamRecord() {
        // Any row in the local exam record table sends the user down the save path: the presenter
        // saves the result and saveExamResultComplete opens the result screen. With zero rows the
        // learning progress is fetched instead, and getLearnProgressInfoComplete decides where to
        // go.
        if (AppDbManager.getInstance().getDaoSession().getExamRecordDao().count() > 0) {
            mPresenter.saveExamResult();
            return;
        }

        mPresenter.getLearnProgressInfo(accountInfo.getId());
    }

    /**
     * Intentionally empty; this screen handles no menu items.
     */
    @Override
    public void onMenuItemClick(MenuItem item) {
    }

    /**
     * On null it shows a dialog that cannot be dismissed by back or an outside touch, and it does
     * not request user info. Retry asks for exam status again, which calls this method once more.
     * On success it lays out the no-certificate view first and then requests user info.
     */
    @Override
    public void getExamStatusComplete(ExamStatus response) {
        examStatus = response;

        if (examStatus == null) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.setMessage("服务异常！获取考核信息失败");
            // Retry calls getExamStatus again, so this callback runs again with the new response.
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "重试", (dialog, which) -> {
                dialog.dismiss();
                mPresenter.getExamStatus(accountInfo.getId());
            });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "取消", (dialog, which) -> {
                dialog.dismiss();
            });
            alertDialog.show();

            //没有上门服务证的布局
            mLayoutInfo.setVisibility(View.GONE);
            mLayoutService.setVisibility(View.GONE);
            mLayoutStudy.setVisibility(View.VISIBLE);
            mClvOther.setVisibility(View.VISIBLE);
            mTvWithoutLicense.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.GONE);
            mTvOrg.setVisibility(View.GONE);
            mImgHead.setVisibility(View.GONE);
            return;
        }

        //没有上门服务证的布局
        mLayoutInfo.setVisibility(View.GONE);
        mLayoutService.setVisibility(View.GONE);
        mLayoutStudy.setVisibility(View.VISIBLE);
        mClvOther.setVisibility(View.VISIBLE);
        mTvWithoutLicense.setVisibility(View.VISIBLE);
        mTvName.setVisibility(View.GONE);
        mTvOrg.setVisibility(View.GONE);
        mImgHead.setVisibility(View.GONE);

        // Requested only after examStatus is assigned, because getUserInfoComplete reads that
        // field.
        mPresenter.getUserInfo(accountInfo.getId());
    }

    @Override
    public void getUserInfoComplete(RecordInfo response) {
        // On null the layout set in getExamStatusComplete is left as is. Retry calls getUserInfo
        // again, which brings the result back to this method.
        if (response == null) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.setMessage("服务异常！获取用户信息失败");
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "重试", (dialog, which) -> {
                dialog.dismiss();
                mPresenter.getUserInfo(accountInfo.getId());
            });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "取消", (dialog, which) -> {
                dialog.dismiss();
            });
            alertDialog.show();
            return;
        }

        // The certificate layout needs three things: a known exam status, a non-zero passStatus
        // and a non-empty service number. For example, passStatus 1 with servNbr "A1" shows it,
        // while passStatus 0 keeps the study layout.
        if (examStatus != null && examStatus.getPassStatus() != 0 && !TextUtils.isEmpty(response.getServNbr())) {
            //有上门服务证的布局
            mLayoutInfo.setVisibility(View.VISIBLE);
            mLayoutService.setVisibility(View.GONE);
            mClvOther.setVisibility(View.GONE);
            mLayoutStudy.setVisibility(View.GONE);
            mTvWithoutLicense.setVisibility(View.GONE);
            mTvName.setVisibility(View.VISIBLE);
            mTvOrg.setVisibility(View.VISIBLE);
            mImgHead.setVisibility(View.VISIBLE);
        }

        // Name, organisation and photo are filled whichever layout was chosen. If the image at the
        // configured URL fails to load, the empty-cover icon is shown instead.
        mTvName.setText(response.getName());
        mTvOrg.setText(response.getCompanyName());
        ImageLoader.get(getContext()).load((AppConfig.getImageFileUrl(response.getImgId()))).error(R.mipmap.icon_empty_cover_course).into(mImgHead);

        // The number and date lines show only with a service number; for example servNbr "123"
        // shows "NO.123". An empty issueTime hides the date line even then, and with no number
        // both lines are hidden and cleared.
        if (!TextUtils.isEmpty(response.getServNbr())) {
            mTvNo.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
            mTvNo.setText("NO." + response.getServNbr());

            if (TextUtils.isEmpty(response.getIssueTime())) {
                mTvTime.setVisibility(View.GONE);
                mTvTime.setText("");
            } else {
                mTvTime.setText("发证日期：" + response.getIssueTime());
            }

        } else {
            mTvNo.setVisibility(View.GONE);
            mTvNo.setText("");
            mTvTime.setVisibility(View.GONE);
            mTvTime.setText("");
        }
    }

    /**
     * Called after the presenter has saved the locally stored exam result; opens the exam result
     * screen.
     */
    @Override
    public void saveExamResultComplete() {
        //答题结果
        RouterManger.getInstance().navigation(this, "/activity/ExamResultActivity");
    }

    @Override
    public void getLearnProgressInfoComplete(LearnProgressInfo result, String errorMsg) {
        // A non-empty errorMsg takes priority and returns before result is looked at, even when
        // result is non-null.
        if (!TextUtils.isEmpty(errorMsg)) {
            showToast(errorMsg);
            return;
        }

        if (result == null) {
            showToast("服务异常！获取问答信息失败");
            return;
        }

        //视频未看完或问答次数不足
        if (result.getVideoPlayedDuration() < result.getVideoTotalDuration() || result.getQuestionAnsTimes() < 100) {
            showToast("请先完成视频观看和问答");
            return;
        }

        // examStatus stays null when its load failed and the user picked cancel in the dialog.
        if (examStatus == null) {
            showToast("服务异常！获取考核信息失败");
            return;
        }

        //考核通过
        if (examStatus.getPassStatus() != 0) {
            RouterManger.getInstance().navigation(this, "/activity/ExamResultActivity");
            return;
        }

        //跳转考核须知
        RouterManger.getInstance().navigation(this, "/activity/ExamInstructionsActivity");
    }
}
