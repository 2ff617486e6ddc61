/*
 * Runs a timed exam: the presenter fills a local question table, then the screen steps through its
 * rows one at a time, saving each choice back to the table, and finally scores the answers and
 * hands the result to the presenter. getQuestionRandomComplete is the entry point after loading:
 * it counts the questions, writes a fresh exam record for the account and starts a 45-minute
 * countdown. index selects the current row. submitExam is reached from the last-question
 * confirmation, from the countdown's end or from the back-exit dialog, and a successful save opens
 * the result screen and closes this one.
 */
package com.quanerel.housekeeping.ui;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mobile.basic.utils.DateUtils;
import com.app.mobile.component.base.BaseActivity;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.ExamQuestions;
import com.quanerel.housekeeping.bean.ExamQuestionsDao;
import com.quanerel.housekeeping.bean.ExamRecord;
import com.quanerel.housekeeping.bean.ExamRecordDao;
import com.quanerel.housekeeping.db.AppDbManager;
import com.quanerel.housekeeping.ui.contract.ExamAnswerContract;
import com.quanerel.housekeeping.ui.presenter.ExamAnswerPresenter;
import com.quanerel.housekeeping.widget.CategoryLabelView;
import com.quanerel.housekeeping.widget.QuestionsRadioGroup;
import com.quanerel.housekeeping.widget.TextProgressBar;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ExamAnswerActivity extends BaseActivity<ExamAnswerContract.View
                ,ExamAnswerContract.Presenter> implements ExamAnswerContract.View {

    @BindView(R.id.activity_exam_answer_pb_progress)
    TextProgressBar mPbProgress;
    @BindView(R.id.activity_exam_answer_tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.activity_exam_answer_clv_category)
    CategoryLabelView mClvCategory;
    @BindView(R.id.activity_exam_answer_tv_title)
    TextView mTvTitle;
    @BindView(R.id.activity_exam_answer_rg_options)
    QuestionsRadioGroup mRgOptions;
    @BindView(R.id.activity_exam_answer_btn_pre_step)
    Button mBtnPreStep;
    @BindView(R.id.activity_exam_answer_btn_next_step)
    Button mBtnNextStep;

    private int index = 1;          // 当前题索引值,从1开始

    private ExamQuestionsDao examQuestionsDao;
    private ExamRecordDao examRecordDao;
    private AccountInfo accountInfo;
    private CountDownTimer mCountDownTimer;

    /**
     * Row count of the question table, set once the questions are loaded; index runs from 1 up to
     * this value.
     */
    private long maxTotalQuestions = 0;





    @Override
    protected ExamAnswerContract.Presenter createPresenter() {
        return new ExamAnswerPresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_exam_answer;
    }

    @Override
    protected void loaderData() {
        accountInfo = AppPreference_.getInstance(this).getAccountInfo();
        if (accountInfo ==  null){
            showToast("用户不存在，请重新登录");
            finish();
            return;
        }
        // Both DAOs come from the shared session and must exist before the presenter's callback,
        // which reads and writes through them.
        examQuestionsDao = AppDbManager.getInstance().getDaoSession().getExamQuestionsDao();
        examRecordDao = AppDbManager.getInstance().getDaoSession().getExamRecordDao();
        mPresenter.getQuestionRandom();
        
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

    @OnClick({R.id.activity_exam_answer_btn_pre_step, R.id.activity_exam_answer_btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_exam_answer_btn_pre_step:
                // The current choice is stored before moving, so going back and forth keeps it.
                // The previous button is hidden on the first question, which keeps taps from
                // pushing index below 1.
                saveLocalQuestionChoice();
                index -= 1;
                getQuestionByIndex();
                break;
            case R.id.activity_exam_answer_btn_next_step:
                // 保存本地题目选择结果
                saveLocalQuestionChoice();
                // 非最后一题才能进行+1操作
                if (index + 1 <= maxTotalQuestions){
                    index += 1;
                    getQuestionByIndex();
                }else{
                    // On the last question the next button ends the exam, but only after a
                    // non-cancelable confirmation whose submitting button sits in the negative
                    // slot.
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("确认完成考核？");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "确定",
                            (dialog, which) -> {
                                dialog.dismiss();
                                submitExam();
                            });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "取消",
                            (dialog, which) -> {
                                dialog.dismiss();
                            });

                    alertDialog.show();
                }
                break;
            default:
        }
    }

    /**
     * 保存本地题目选择结果
     */
    private void saveLocalQuestionChoice(){
        // Takes the question object the radio group currently shows, records its selected value
        // and writes the row back, so later reads by index or by submitExam see the choice.
        ExamQuestions examQuestions = mRgOptions.getExamQuestions();
        examQuestions.setAnswerChoice(mRgOptions.getSelectValue());
        examQuestionsDao.update(examQuestions);
    }

    @Override
    public void getQuestionRandomComplete() {
        // This count drives both the progress bar maximum and the last-question test in
        // onViewClicked and getQuestionByIndex.
        maxTotalQuestions = examQuestionsDao.queryBuilder().count();
        mPbProgress.setMax(new BigDecimal(maxTotalQuestions).intValue());

        // 创建对应历史记录对象
        ExamRecord record = new ExamRecord();
        // The record is keyed by the account id, which submitExam later uses to fetch it with a
        // unique query; start and end times begin equal, and the score stays "0" until submission.
        record.setId(accountInfo.getId());
        record.setSceneImg(AppPreference_.getInstance(this).getBase64HeadImg());
        record.setStartTime(DateUtils.formatTime(new Date()));
        record.setEndTime(DateUtils.formatTime(new Date()));
        record.setScore("0");
        // 清空原有历史记录，创建新记录
        examRecordDao.deleteAll();
        examRecordDao.insert(record);

        getQuestionByIndex();

        // 开始考试倒计时
        mCountDownTimer = new CountDownTimer(45 * 60 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into minutes and seconds, padding each to two
                // digits; e.g. 125,500 ms gives min 2 and sec (125,500 - 120,000) / 1000 = 5,
                // shown as 02:05.
                long min = millisUntilFinished / (60 * 1000L);
                long sec = (millisUntilFinished - min * 60 * 1000L) / 1000L;
                mTvCountdown.setText("剩余时间 "+(min<10?"0"+min:min)+":"+(sec<10?"0"+sec:sec));
            }

            @Override
            public void onFinish() {
                mTvCountdown.setText("剩余时间 00:00");
                // When time runs out, submitting is the only way to dismiss the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(ExamAnswerActivity.this).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.setMessage("考核结束！");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "提交",
                        (dialog, which) -> {
                            submitExam();
                            dialog.dismiss();
                        });

                alertDialog.show();
            }
        }.start();
    }

    @Override
    public void saveExamResultComplete() {
        // Navigation comes before finish, and the cached head image used for the record is removed
        // once the result is saved.
        mARouter.navigation(this,"/activity/ExamResultActivity");
        AppPreference_.getInstance(this).removeBase64HeadImg();
        finish();
    }

    @Override
    public void saveExamResultFail(String msg) {
        // Failure only reports the message; the screen and the stored answers stay as they are.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage("提交失败！"+msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
                (dialog, which) -> {
                    dialog.dismiss();
                });

        alertDialog.show();
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops pending ticks and keeps the onFinish dialog from firing after the
        // activity is destroyed.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        AppPreference_.getInstance(this).removeBase64HeadImg();
    }

    @Override
    protected void back() {
        // Back asks for confirmation, and choosing to leave submits the exam as it stands rather
        // than discarding it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setMessage("中途退出视为本次考核结束！");
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
                (dialog, which) -> {
                    dialog.dismiss();
                });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "退出",
                (dialog, which) -> {
                    submitExam();
                    dialog.dismiss();
                });

        alertDialog.show();
    }

    /**
     * 提交本次考试
     */
    private void submitExam(){
        // The choice on screen counts too, whichever way the exam ends.
        saveLocalQuestionChoice();
        List<ExamQuestions> examQuestionsList = examQuestionsDao.queryBuilder().list();
        // The record fetched here is the one inserted in getQuestionRandomComplete under the
        // account id.
        ExamRecord examRecord = examRecordDao.queryBuilder()
                .where(ExamRecordDao.Properties.Id.eq(accountInfo.getId()))
                .limit(1).unique();
        // All stored questions are scored, answered or not: each row whose correct answer is
        // non-empty and equals the saved choice adds 2, so 3 correct rows out of 5 give a score of
        // "6".
        BigDecimal totalScore = new BigDecimal(0);
        for (ExamQuestions questions : examQuestionsList){
            if (TextUtils.isEmpty(questions.getAns()) || !questions.getAns().equals(questions.getAnswerChoice())){
                continue;
            }
            totalScore = totalScore.add(new BigDecimal(2));
        }
        examRecord.setScore(totalScore.toPlainString());
        examRecord.setEndTime(DateUtils.formatTime(new Date()));
        examRecordDao.update(examRecord);
        mPresenter.saveExamResult();
    }
    
    private void getQuestionByIndex(){
        // The previous button disappears on the first question, and the next button reads as
        // submit once index reaches the total.
        if (index == 1){
            mBtnPreStep.setVisibility(View.GONE);
        }else{
            mBtnPreStep.setVisibility(View.VISIBLE);
        }
        if (index >= maxTotalQuestions){
            mBtnNextStep.setText("提交");
        }else{
            mBtnNextStep.setText("下一题");
        }
        // Rows are addressed by position, so index 1 maps to offset 0. A missing row leaves the
        // title and category as they were, and the option group receives null.
        ExamQuestions questions = examQuestionsDao.queryBuilder().offset(index - 1).limit(1).unique();
        mRgOptions.setExamQuestions(questions,questions == null ? null : questions.getAnswerChoice());
        mPbProgress.setProgress(index);
        if (questions != null){
            mClvCategory.setTitle(questions.getTypeConvert());
            mTvTitle.setText(questions.getTitle());
            
        }
        
    }
}
