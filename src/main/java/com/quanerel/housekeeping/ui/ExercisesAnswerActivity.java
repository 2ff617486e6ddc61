/*
 * Runs a timed quiz screen. It loads the question bank through the presenter, resumes at the saved
 * record index and shows one question at a time, saving each submitted answer both in the local
 * database and through the presenter. Loading is a chain of callbacks. loaderData asks for the
 * exercise list. getExercisesListComplete checks that the local question table has a row, then
 * asks for the user's records. getExercisesRecordComplete sets the count and index, then requests
 * the current question and the progress info that starts the countdown. mIndex is 1-based and is
 * shared by the buttons, the progress bar and the presenter queries. The option group's listener
 * callbacks decide which buttons and whether the answer explanation are visible.
 */
package com.quanerel.housekeeping.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mobile.component.base.BaseActivity;
import com.google.gson.JsonObject;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.ExamQuestions;
import com.quanerel.housekeeping.bean.ExamQuestionsDao;
import com.quanerel.housekeeping.bean.ExercisesRecord;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.db.AppDbManager;
import com.quanerel.housekeeping.ui.contract.ExercisesAnswerContract;
import com.quanerel.housekeeping.ui.presenter.ExercisesAnswerPresenter;
import com.quanerel.housekeeping.widget.CategoryLabelView;
import com.quanerel.housekeeping.widget.QuestionsRadioGroup;
import com.quanerel.housekeeping.widget.TextProgressBar;

public class ExercisesAnswerActivity extends BaseActivity<ExercisesAnswerContract.View, ExercisesAnswerContract.Presenter> implements ExercisesAnswerContract.View, QuestionsRadioGroup.OnChangeQuestionsOptionsListener {

    @BindView(R.id.activity_exercises_answer_pb_progress)
    TextProgressBar mPbProgress;
    @BindView(R.id.activity_exercises_answer_tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.activity_exercises_answer_clv_category)
    CategoryLabelView mClvCategory;
    @BindView(R.id.activity_exercises_answer_tv_title)
    TextView mTvTitle;
    @BindView(R.id.activity_exercises_answer_rg_options)
    QuestionsRadioGroup mRgOptions;
    @BindView(R.id.activity_exercises_answer_btn_commit)
    Button mBtnCommit;
    @BindView(R.id.activity_exercises_answer_btn_pre_step)
    Button mBtnPreStep;
    @BindView(R.id.activity_exercises_answer_btn_next_step)
    Button mBtnNextStep;
    @BindView(R.id.activity_exercises_answer_layout_answer_explain)
    ConstraintLayout mLayoutAnswerExplain;
    @BindView(R.id.activity_exercises_answer_tv_right_answer)
    TextView mTvRightAnswer;

    private ExamQuestionsDao mExamQuestionsDao;
    /**
     * 账户信息
     */
    private AccountInfo mAccountInfo;
    /**
     * 1-based position of the current question; it is compared against mMaxQuestionCount and
     * passed to the presenter to fetch the question and its record.
     */
    private int mIndex = 1;
    private int mMaxQuestionCount = 0;
    /**
     * True when the saved record index already reached the question count, so the user is
     * reviewing a finished quiz. In that case no countdown runs, back leaves without confirmation
     * and the last button returns instead of completing.
     */
    private boolean isOverAnswer = false;
    /**
     * Set when the remaining time was already zero or the timer finished; it is sent to the result
     * screen by saveExercisesRecordComplete.
     */
    private boolean isCountDownTimeOver = false;
    /**
     * Seconds used against the 2700-second target, uploaded as "duration" with each answer; it is
     * set to the full target once time is over or in review mode.
     */
    private long mCurrentDuration = 0;

    /**
     * Created only in getLearnProgressInfoComplete and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected ExercisesAnswerContract.Presenter createPresenter() {
        return new ExercisesAnswerPresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_exercises_answer;
    }

    @Override
    protected void loaderData() {
        // The DAO is needed by getExercisesListComplete. Without an account the screen finishes
        // before any presenter request, because every later request uses mAccountInfo.getId().
        mExamQuestionsDao = AppDbManager.getInstance().getDaoSession().getExamQuestionsDao();
        mAccountInfo = AppPreference_.getInstance(this).getAccountInfo();
        if (mAccountInfo == null) {
            showToast("用户不存在，请重新登录");
            finish();
            return;
        }
        mPresenter.getExercisesList();

    }

    @Override
    protected void initViewContainer(View container) {
        // Binding must come first, since mRgOptions is null until then.
        ButterKnife.bind(this);
        mRgOptions.setOnChangeQuestionsOptionsListener(this);
        setTitle("提质问答");
        setToolbarTitleGravity(Gravity.LEFT);
    }

    @OnClick({R.id.activity_exercises_answer_btn_commit, R.id.activity_exercises_answer_btn_pre_step, R.id.activity_exercises_answer_btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_exercises_answer_btn_commit:
                save();
                break;
            case R.id.activity_exercises_answer_btn_pre_step:
                // There is no lower bound here; the previous button is only made visible when
                // mIndex is above 1, in updateSelectStatusUiForBtn.
                mIndex--;
                getExamQuestionByIndex();
                break;
            case R.id.activity_exercises_answer_btn_next_step:
                // On the last question this button leaves the quiz. In review mode it goes through
                // back(), which reaches super.back() because isOverAnswer is true. Otherwise it
                // opens the result screen without the isCountDownTimeOver extra that
                // saveExercisesRecordComplete adds.
                if (mIndex >= mMaxQuestionCount) {
                    if (isOverAnswer) {
                        back();
                    } else {
                        finish();
                        mARouter.navigation(this, "/activity/ExercisesAnswerResultActivity");
                    }
                    return;
                }
                mIndex++;
                getExamQuestionByIndex();
                break;
            default:
                break;
        }
    }

    @Override
    protected void back() {
        // Before the quiz is finished, exit needs confirmation in a dialog that touches and the
        // back key cannot dismiss; the negative button only closes it and the positive one
        // finishes the activity.
        if (!isOverAnswer) {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.setMessage("问答未完成！是否退出？");
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog, which) -> dialog.dismiss());
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "退出", (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            alertDialog.show();
        } else {
            super.back();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the countdown view after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void getExercisesListComplete() {
        // At most one row is fetched, only to check that the local question table is not empty; an
        // empty table shows a retry dialog that repeats the list request.
        ExamQuestions questions = mExamQuestionsDao.queryBuilder().limit(1).unique();

        if (questions == null) {
            showTip("题库无效！请重试", (dialog, which) -> {
                dialog.dismiss();
                mPresenter.getExercisesList();
            });
            return;
        }

        mPresenter.getExercisesRecord(mAccountInfo.getId());
    }

    @Override
    public void getExercisesRecordComplete() {
        // If the saved index is at or past the count, for example index 20 of 20, the quiz counts
        // as done and review restarts from question 1.
        mMaxQuestionCount = mPresenter.getExamQuestionsCount();
        mIndex = mPresenter.getExerciserRecordIndex();

        if (mIndex >= mMaxQuestionCount) {
            isOverAnswer = true;
            mIndex = 1;
        }

        mPbProgress.setMax(mMaxQuestionCount);
        mPbProgress.setProgress(mIndex);
        // Both requests go out together; the countdown starts later, in
        // getLearnProgressInfoComplete.
        mPresenter.getExamQuestionByIndex(mIndex, mAccountInfo.getId());
        mPresenter.getLearnProgressInfo(mAccountInfo.getId());
    }

    @Override
    public void getExamQuestionByIndexComplete(ExamQuestions questions, ExercisesRecord record) {
        mClvCategory.setTitle(questions.getTypeConvert());
        mTvTitle.setText(questions.getTitle());
        // The record's earlier selection, or null when there is none, lets an answered question
        // show its previous choice.
        mRgOptions.setQuestions(questions, record == null ? null : record.getSelected());
        mPbProgress.setProgress(mIndex);
    }

    @Override
    public void saveExercisesRecordComplete() {
        // A wrong answer keeps the question on screen, shows the correct answer and disables the
        // options. A right answer advances automatically, and passing the last question finishes
        // this screen and opens the result screen with isCountDownTimeOver.
        if (mRgOptions.isSelectError()) {
            updateSelectStatusUiForBtn(true);
            mRgOptions.setEnable(false);
        } else {
            mIndex++;
            if (mIndex > mMaxQuestionCount) {
                finish();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCountDownTimeOver", isCountDownTimeOver);
                mARouter.navigation(this, "/activity/ExercisesAnswerResultActivity", bundle);
                return;
            }
            getExamQuestionByIndex();
        }
    }

    @Override
    public void getLearnProgressInfoComplete(LearnProgressInfo info, String resultMsg) {
        // A non-empty message or a null info both show a retry dialog that repeats the progress
        // request, and no timer is started.
        if (!TextUtils.isEmpty(resultMsg)) {
            showTip(resultMsg, (dialog, which) -> {
                dialog.dismiss();
                mPresenter.getLearnProgressInfo(mAccountInfo.getId());
            });
            return;
        }

        if (info == null) {
            showTip("服务异常！获取观看时长失败！",
                    (dialog, which) -> {
                dialog.dismiss();
                mPresenter.getLearnProgressInfo(mAccountInfo.getId());
            });
            return;
        }

        // The target is in seconds and remaining time is the target minus the time already used.
        // For example, 600 used gives 2100, so the countdown shows about 35:00 first.
        long target = 2700;
        long duration = target - info.getQuestionAnsDuration();

        // Review mode starts no timer and reports the full target as the duration.
        if (isOverAnswer) {
            mCurrentDuration = target;
            mTvCountdown.setText("剩余时间 00:00");
            return;
        }

        if (duration <= 0) {
            isCountDownTimeOver = true;
            mCurrentDuration = target;
            mTvCountdown.setText("剩余时间 00:00");
            return;
        }

        // Counts down in milliseconds with one tick per second.
        mCountDownTimer = new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are split into minutes and seconds, each zero-padded
                // below 10; for example, 125000 ms gives 2 and 5, shown as 02:05.
                long min = millisUntilFinished / (1000 * 60);
                long sec = (millisUntilFinished - min * 1000 * 60) / 1000;
                mTvCountdown.setText("剩余时间 " + (min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec));
                // Seconds used is the target minus the seconds left, for example 2700 - 2100 = 600
                // at the first tick.
                mCurrentDuration = target - millisUntilFinished / 1000;
            }

            @Override
            public void onFinish() {
                mTvCountdown.setText("剩余时间 00:00");
                isCountDownTimeOver = true;
                mCurrentDuration = target;
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onCheckChange() {
        // Picking an option shows only the commit button and hides navigation and the explanation
        // until the answer is submitted.
        mBtnCommit.setVisibility(View.VISIBLE);
        mBtnNextStep.setVisibility(View.GONE);
        mBtnPreStep.setVisibility(View.GONE);
        mLayoutAnswerExplain.setVisibility(View.GONE);
    }

    @Override
    public void onSelected() {
        updateSelectStatusUiForBtn(false);
    }

    @Override
    public void onSelectedError() {
        // Uses the same button layout as onSelected, plus the correct-answer panel.
        updateSelectStatusUiForBtn(true);
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        
    }

    /**
     * Shows a dialog that touches and the back key cannot dismiss. The negative button runs the
     * caller's retry listener, the positive one finishes the activity, and a null or empty message
     * is shown as empty text.
     */
    private void showTip(String message, DialogInterface.OnClickListener onClickListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(TextUtils.isEmpty(message) ? "" : message);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "重试", onClickListener);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "退出", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        alertDialog.show();
    }

    private void save() {
        // Builds the upload payload from the current seconds used and the selection, then writes
        // the same selection to the local record table with insertOrReplace before the presenter
        // request is made.
        String answer = mRgOptions.getSelectValue();
        String questionId = mRgOptions.getQuestionId();

        JsonObject postData = new JsonObject();
        postData.addProperty("duration", mCurrentDuration);
        postData.addProperty("personId", mAccountInfo.getId());
        postData.addProperty("questionId", questionId);
        postData.addProperty("selected", answer);

        ExercisesRecord exercisesRecord = new ExercisesRecord();
        exercisesRecord.setPersonId(mAccountInfo.getId());
        exercisesRecord.setQuestionId(mRgOptions.getQuestionId());
        exercisesRecord.setSelected(mRgOptions.getSelectValue());
        AppDbManager.getInstance().getDaoSession().getExercisesRecordDao().insertOrReplace(exercisesRecord);
        mPresenter.saveExercisesRecord(postData);
    }

    private void getExamQuestionByIndex() {
        // Hides every action button and the explanation while the question loads.
        // getExamQuestionByIndexComplete then shows it, and the option group's callbacks bring the
        // buttons back.
        mBtnCommit.setVisibility(View.GONE);
        mBtnNextStep.setVisibility(View.GONE);
        mBtnPreStep.setVisibility(View.GONE);
        mLayoutAnswerExplain.setVisibility(View.GONE);
        mPresenter.getExamQuestionByIndex(mIndex, mAccountInfo.getId());
    }

    /**
     * After an answer, shows the previous button only past question 1. The next button reads as a
     * return in review mode or a finish on the last question, and as next otherwise. On error it
     * shows the correct answer from the option group's current question in coloured HTML, or only
     * the label when there is no question.
     */
    private void updateSelectStatusUiForBtn(boolean isError) {
        mBtnCommit.setVisibility(View.GONE);
        if (mIndex == 1) {
            mBtnPreStep.setVisibility(View.GONE);
        } else {
            mBtnPreStep.setVisibility(View.VISIBLE);
        }

        mBtnNextStep.setVisibility(View.VISIBLE);
        if (mIndex >= mMaxQuestionCount) {
            if (isOverAnswer) {
                mBtnNextStep.setText("返回");
            } else {
                mBtnNextStep.setText("完成");
            }
        } else {
            mBtnNextStep.setText("下一题");
        }

        if (isError) {
            mLayoutAnswerExplain.setVisibility(View.VISIBLE);
            ExamQuestions examQuestions = mRgOptions.getExamQuestions();
            if (examQuestions == null) {
                mTvRightAnswer.setText(Html.fromHtml("<font color='#333333'>正确答案：</font>"));
            } else {
                mTvRightAnswer.setText(Html.fromHtml("<font color='#333333'>正确答案：</font><font color='#5BBBFF'>" + examQuestions.getAnsConvert() + "</font>"));
            }
        } else {
            mLayoutAnswerExplain.setVisibility(View.GONE);
        }
    }
}
