/*
 * Shows the exam result for the logged-in account. loaderData loads the account from preferences,
 * and it finishes the screen if there is none. It then reads a locally stored exam record for that
 * account id and asks the presenter for the exam status, which comes back through
 * getExamStatusComplete. A null status shows a retry or exit dialog. Otherwise it uses the local
 * score, or the status's highest score if there is no record, then compares it with the pass score
 * and deletes the local records.
 */
package com.quanerel.housekeeping.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mobile.component.base.BaseActivity;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.ExamRecord;
import com.quanerel.housekeeping.bean.ExamRecordDao;
import com.quanerel.housekeeping.bean.ExamStatus;
import com.quanerel.housekeeping.db.AppDbManager;
import com.quanerel.housekeeping.ui.contract.ExamResultContract;
import com.quanerel.housekeeping.ui.presenter.ExamResultPresenter;

import org.greenrobot.greendao.query.QueryBuilder;

import java.math.BigDecimal;

public class ExamResultActivity extends BaseActivity<ExamResultContract.View, ExamResultContract.Presenter>
        implements ExamResultContract.View {

    @BindView(R.id.activity_exam_result_img_answer)
    ImageView mImgAnswer;
    @BindView(R.id.activity_exam_result_tv_score)
    TextView mTvScore;
    @BindView(R.id.activity_exam_result_tv_tip)
    TextView mTvTip;
    @BindView(R.id.activity_exam_result_btn_reset)
    Button mBtnReset;
    @BindView(R.id.activity_exam_result_btn_back)
    Button mBtnBack;
    /**
     * Set in loaderData before the presenter call, so the retry lambda can read its id; when it is
     * null the screen finishes before any request is made.
     */
    private AccountInfo accountInfo;
    /**
     * Stays null when no local row matches the account id, and that makes the highest score the
     * one shown.
     */
    private ExamRecord examRecord;

    @Override
    protected ExamResultContract.Presenter createPresenter() {
        return new ExamResultPresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_exam_result;
    }

    @Override
    protected void loaderData() {
        accountInfo = AppPreference_.getInstance(this).getAccountInfo();
        if (accountInfo == null) {
            showToast("用户不存在，请重新登录");
            finish();
            return;
        }
        QueryBuilder<ExamRecord> builder = AppDbManager.getInstance().getDaoSession().getExamRecordDao().queryBuilder();
        // unique() gives null when there is no match, and limit(1) keeps the query to one row,
        // which unique() needs.
        examRecord = builder.where(ExamRecordDao.Properties.Id.eq(accountInfo.getId())).limit(1).unique();
        // The answer comes back asynchronously through getExamStatusComplete.
        mPresenter.getExamStatus(accountInfo.getId());
    }

    @Override
    protected void initViewContainer(View rootView) {
        ButterKnife.bind(this);
        setTitle("证书评定");
        setToolbarTitleGravity(Gravity.LEFT);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {

    }

    @OnClick({R.id.activity_exam_result_btn_back, R.id.activity_exam_result_btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_exam_result_btn_back:
                this.finish();
                break;
            case R.id.activity_exam_result_btn_reset:
                // Reset reopens the instructions screen and closes this one, so the face check and
                // exam run again.
                mARouter.navigation(this, "/activity/ExamInstructionsActivity");
                finish();
                break;
        }
    }

    @Override
    public void getExamStatusComplete(ExamStatus examStatus) {
        if (examStatus == null) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            // Turning off both cancel paths means the dialog only closes through Retry or Exit.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.setMessage("服务异常！请重试");
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "重试", (dialog, which) -> {
                dialog.dismiss();
                // Retrying makes the same request, so a second null status brings up a new dialog.
                mPresenter.getExamStatus(accountInfo.getId());
            });
            // Exit closes the screen and does not request the status again.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "退出", (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            alertDialog.show();
            return;
        }
        if (examRecord == null) {
            // 无本地成绩记录时使用最高分
            updateUi(examStatus, examStatus.getMaxScore());
        } else {
            // 有本地成绩记录
            BigDecimal decimal = new BigDecimal(examRecord.getScore());
            // intValue drops any fraction, so a stored 87.9 is shown and compared as 87.
            updateUi(examStatus, decimal.intValue());
        }
        // Removes every stored record, not only this account's, so a later visit with no new
        // record shows the highest score from the status.
        AppDbManager.getInstance().getDaoSession().getExamRecordDao().deleteAll();
    }

    private void updateUi(ExamStatus examStatus, int score) {
        mImgAnswer.setVisibility(View.VISIBLE);
        mTvScore.setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.VISIBLE);
        // Meeting the pass score counts as a pass: pass score 60 with score 60 passes, and the
        // reset button is hidden.
        if (examStatus.getPassScore() <= score) {//不低于及格分数，成绩合格
            mImgAnswer.setBackground(getResources().getDrawable(R.mipmap.icon_right));
            mTvScore.setText(getResources().getString(R.string.str_exam_score, score));
            mTvTip.setText("恭喜您，通过考核！");
            mBtnReset.setVisibility(View.GONE);
            mBtnBack.setVisibility(View.VISIBLE);
        } else {
            mImgAnswer.setBackground(getResources().getDrawable(R.mipmap.icon_error));
            mTvScore.setText(getResources().getString(R.string.str_exam_score, score));
            // A num of 0 takes the no-attempts-left branch; otherwise the tip shows 3 minus num,
            // so num 1 shows 2 remaining and the reset button stays visible.
            if (examStatus.getNum() == 0) {
                //考核次数用完
                mTvTip.setText("很遗憾，3次考核均不合格，请重新观看视频及完成问答");
                mBtnReset.setVisibility(View.GONE);
            } else {
                mTvTip.setText("本次考核成绩不合格，您还有" + (3 - examStatus.getNum()) + "次考核机会");
                mBtnReset.setVisibility(View.VISIBLE);
            }
            mBtnBack.setVisibility(View.VISIBLE);
        }
    }
}
