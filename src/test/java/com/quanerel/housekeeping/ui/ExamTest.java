/*
 * Runs the exam flow under Robolectric against the backend started by AppTestBase. It covers the
 * gates that lead to the instructions or the result screen, the answer screen storing its
 * questions locally, scoring and submission, and the result screen's pass and retake rules. Tests
 * sign in as fixed accounts whose server data decides each outcome, reach screens through the
 * router or the home tiles, and start each navigation with followNavigation. The local ExamRecord
 * for P003 is the state the tests share with the screens: it holds the running score that is sent
 * to the server.
 */
package com.quanerel.housekeeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.mobile.api.manager.RouterManger;
import com.google.gson.Gson;
import com.quanerel.housekeeping.AppTestBase;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.ExamQuestions;
import com.quanerel.housekeeping.bean.ExamQuestionsDao;
import com.quanerel.housekeeping.bean.ExamRecord;
import com.quanerel.housekeeping.bean.ExamRecordDao;
import com.quanerel.housekeeping.bean.ExamStatus;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.db.AppDbManager;
import com.quanerel.housekeeping.widget.QuestionsRadioGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

/** Jobs 18, 20 and 21: the exam gate, the exam and its result, against the backend stand-in. */
public class ExamTest extends AppTestBase {

    /**
     * The JSON strings below leave their keys unquoted, which Gson's fromJson accepts.
     */
    private static final Gson GSON = new Gson();

    private ExamRecordDao records() {
        return AppDbManager.getInstance().getDaoSession().getExamRecordDao();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Waits for the next navigation and starts it as Android would. */
    private Activity nextScreen() {
        // The next screen may start only after a backend reply, so this polls until a start is
        // queued before followNavigation takes it.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return followNavigation();
    }

    private Activity open(Activity from, String path) {
        RouterManger.getInstance().navigation(from, path);
        return followNavigation();
    }

    private ExamResultActivity openResult(Activity from) {
        ExamResultActivity result = (ExamResultActivity) open(from, "/activity/ExamResultActivity");
        // The tests treat the score view being shown as the sign that the status has loaded and
        // the texts are filled.
        waitUntil(() -> result.findViewById(R.id.activity_exam_result_tv_score).isShown());
        return result;
    }

    private ExamAnswerActivity openExam(Activity from) {
        ExamAnswerActivity exam = (ExamAnswerActivity) open(from, "/activity/ExamAnswerActivity");
        // The radio group has a question only once the bank has loaded.
        waitUntil(() -> options(exam).getExamQuestions() != null);
        return exam;
    }

    private QuestionsRadioGroup options(Activity exam) {
        return exam.findViewById(R.id.activity_exam_answer_rg_options);
    }

    /** ButterKnife takes one click per main-looper turn. */
    private void click(View view) {
        view.performClick();
        idle();
    }

    private void choose(Activity exam, String option) {
        ((RadioButton) options(exam).findViewWithTag(option)).setChecked(true);
    }

    @Test
    public void examGateOpensInstructionsOrSubmitsTheStoredRecordFirst() {
        // This account has not passed, so the exam tile leads to the instructions.
        Activity main = signIn("13800000003", "123456");
        main.findViewById(R.id.fragment_home_tab_exam_online).performClick();
        assertTrue(nextScreen() instanceof ExamInstructionsActivity);

        // An exam left unsubmitted is sent before anything else, here from the licence screen's tile.
        records().insert(new ExamRecord("P003", "2025-06-01 09:00:00", "2025-06-01 09:40:00", "40", ""));
        main.findViewById(R.id.fragment_home_tab_service_certificate).performClick();
        Activity licence = followNavigation();
        waitUntil(() -> !text(licence, R.id.activity_visiting_service_tv_name).isEmpty());
        licence.findViewById(R.id.activity_visiting_service_tab_exam).performClick();
        // With a stored record, the tile submits that record before anything else and then opens
        // the result.
        Activity result = nextScreen();
        assertTrue(result instanceof ExamResultActivity);
        waitUntil(() -> result.findViewById(R.id.activity_exam_result_tv_score).isShown());
        // the stored score, not the server's best (48); the server counted the attempt
        assertEquals("40分", text(result, R.id.activity_exam_result_tv_score));
        // Submitting used one attempt: one chance is left, where the result test for the same
        // account with no stored record shows two.
        assertEquals("本次考核成绩不合格，您还有1次考核机会", text(result, R.id.activity_exam_result_tv_tip));
        // The record is gone once its submission has succeeded.
        assertEquals(0, records().count());
    }

    @Test
    public void progressGateNeedsAllVideoWatchedAndHundredAnswers() {
        Activity main = signIn("13800000001", "123456");
        // HomeFragment is looked up in the main activity so that its progress callback can be
        // called directly, like the licence screen's.
        HomeFragment home = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        VisitingServiceActivity licence = (VisitingServiceActivity) open(main, "/activity/VisitingServiceActivity");
        waitUntil(() -> licence.findViewById(R.id.activity_visiting_service_tv_no).isShown());
        List<BiConsumer<LearnProgressInfo, String>> gates = Arrays.asList(
                home::getLearnProgressInfoComplete, licence::getLearnProgressInfoComplete);
        for (BiConsumer<LearnProgressInfo, String> gate : gates) {
            // Each pair misses the gate by one: 6359 of 6360 seconds watched with 100 answers, or
            // the whole video with 99 answers.
            for (int[] progress : new int[][]{{6359, 100}, {6360, 99}}) {
                ShadowToast.reset();
                gate.accept(GSON.fromJson("{videoPlayedDuration:" + progress[0] + ",videoTotalDuration:6360,"
                        + "questionAnsTimes:" + progress[1] + "}", LearnProgressInfo.class), null);
                assertEquals("请先完成视频观看和问答", ShadowToast.getTextOfLatestToast());
                // A shortfall on either count starts no screen.
                assertNull(shadowOf(app()).getNextStartedActivity());
            }
            // Exactly the full duration and 100 answers pass the gate.
            gate.accept(GSON.fromJson("{videoPlayedDuration:6360,videoTotalDuration:6360,questionAnsTimes:100}",
                    LearnProgressInfo.class), null);
            // this account has passed: the result, not the instructions
            assertTrue(nextScreen() instanceof ExamResultActivity);
            // A null info carries an error message, and that message is the toast.
            gate.accept(null, "网络异常");
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void examStoresQuestionsKeepsChoicesScoresAndSubmits() {
        Activity main = signIn("13800000003", "123456");
        ExamAnswerActivity exam = openExam(main);
        // Opening the exam stores its 50 questions, and P003's record starts at score 0.
        assertEquals(50, AppDbManager.getInstance().getDaoSession().getExamQuestionsDao().count());
        assertEquals("0", records().load("P003").getScore());
        TextView previous = exam.findViewById(R.id.activity_exam_answer_btn_pre_step);
        TextView next = exam.findViewById(R.id.activity_exam_answer_btn_next_step);
        assertFalse(previous.isShown());
        assertEquals("下一题", next.getText().toString());

        String first = options(exam).getExamQuestions().getAns();
        choose(exam, first);
        click(next);
        // Whichever of 1 and 2 is not the key, so this question is answered wrong.
        String wrong = "1".equals(options(exam).getExamQuestions().getAns()) ? "2" : "1";
        choose(exam, wrong);
        click(next);
        String third = options(exam).getExamQuestions().getAns();
        choose(exam, third); // left by the previous button, kept all the same
        click(previous);
        // Two steps back reach the first question, where the previous button is hidden again.
        click(previous);
        assertFalse(previous.isShown());
        assertEquals(first, options(exam).getSelectValue());
        click(next);
        assertEquals(wrong, options(exam).getSelectValue());
        click(next);
        assertEquals(third, options(exam).getSelectValue());
        // 29 more right answers (30 in all, questions 32 to 50 left open): 2 points each
        for (int i = 3; i <= 50; i++) {
            if (i <= 31) choose(exam, options(exam).getExamQuestions().getAns());
            if (i < 50) click(next);
        }
        assertEquals("提交", next.getText().toString());
        click(next);
        AlertDialog confirm = latestAlert();
        assertEquals("确认完成考核？", message(confirm));
        // On this dialog the positive button cancels and the negative one confirms.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 取消
        idle();
        assertFalse(exam.isFinishing());
        click(next);
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 确定
        waitUntil(exam::isFinishing);
        // Questions 1 and 3 to 31 are 30 right answers; at 2 points each that makes 60, which is
        // saved in the record.
        assertEquals("60", records().load("P003").getScore());

        ExamResultActivity result = (ExamResultActivity) followNavigation();
        waitUntil(() -> result.findViewById(R.id.activity_exam_result_tv_score).isShown());
        assertEquals("60分", text(result, R.id.activity_exam_result_tv_score));
        // 60 meets the pass mark, so the retake button stays hidden.
        assertEquals("恭喜您，通过考核！", text(result, R.id.activity_exam_result_tv_tip));
        assertFalse(result.findViewById(R.id.activity_exam_result_btn_reset).isShown());
    }

    @Test
    public void leavingOrTimeUpSubmitsAndAFailedSubmitShowsTheMessage() {
        // The backend is held here so it can be stopped below, which makes every submit fail.
        BackendStub backend = startBackend();
        ExamAnswerActivity exam = openExam(signIn("13800000003", "123456"));
        ExamQuestionsDao questions = AppDbManager.getInstance().getDaoSession().getExamQuestionsDao();
        List<ExamQuestions> all = questions.loadAll();
        // Questions at indexes 1 to 7 get stored choices: 1 to 6 are right, and 7 has both its key
        // and its choice blank.
        for (int i = 1; i < 8; i++) {
            ExamQuestions q = all.get(i);
            if (i == 7) q.setAns(""); // a question without a key never scores, even left open
            q.setAnswerChoice(i == 7 ? "" : q.getAns());
            questions.update(q);
        }
        choose(exam, all.get(0).getAns()); // the question on screen, answered right before leaving
        backend.stop();

        // Back asks first, and the negative button keeps the exam open.
        exam.onBackPressed();
        assertEquals("中途退出视为本次考核结束！", message(latestAlert()));
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 取消
        idle();
        assertFalse(exam.isFinishing());
        exam.onBackPressed();
        AlertDialog leave = latestAlert();
        // Leaving submits; with the backend down a failure alert replaces the dialog and the
        // screen stays open.
        leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 退出
        waitUntil(() -> latestAlert() != leave);
        assertTrue(message(latestAlert()), message(latestAlert()).startsWith("提交失败！"));
        // The screen's question plus the six stored right choices make 7 right answers, so 7 × 2 =
        // 14, which is written locally even though the submit failed.
        assertEquals("14", records().load("P003").getScore());
        assertFalse(exam.isFinishing());

        choose(exam, "1".equals(all.get(0).getAns()) ? "2" : "1"); // the question on screen, now wrong
        // 45 minutes from the start (a moment ago) the time is up
        AlertDialog failed = latestAlert();
        // At one second short of 45 minutes the failure alert is still the latest, so the timer
        // has not fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45 * 60 - 1));
        assertEquals(failed, latestAlert());
        // The last second brings the countdown to zero, and the time-up dialog follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("剩余时间 00:00", text(exam, R.id.activity_exam_answer_tv_countdown));
        AlertDialog timeUp = latestAlert();
        assertEquals("考核结束！", message(timeUp));
        timeUp.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 提交
        waitUntil(() -> latestAlert() != timeUp);
        assertTrue(message(latestAlert()).startsWith("提交失败！"));
        // With the first question now wrong, 6 right answers remain, 6 × 2 = 12.
        assertEquals("12", records().load("P003").getScore());
        assertFalse(exam.isFinishing());
    }

    @Test
    public void resultShowsServerBestScoreAndAttemptsLeftAndRetakeOpensInstructions() {
        // With no stored record the server's best score, 48, and two attempts left are shown.
        ExamResultActivity result = openResult(signIn("13800000003", "123456"));
        assertEquals("48分", text(result, R.id.activity_exam_result_tv_score));
        assertEquals("本次考核成绩不合格，您还有2次考核机会", text(result, R.id.activity_exam_result_tv_tip));
        // A retake opens the instructions and closes the result screen.
        result.findViewById(R.id.activity_exam_result_btn_reset).performClick();
        assertTrue(followNavigation() instanceof ExamInstructionsActivity);
        assertTrue(result.isFinishing());
    }

    @Test
    public void resultJudgesPassScoreCountsAttemptsAndRetries() {
        ExamResultActivity result = openResult(signIn("13800000001", "123456"));
        // A score equal to passScore passes; with a failing score, num 2 shows one chance left and
        // the retake, while num 0 shows that all three failed and hides the retake.
        String[][] cases = { // status, score, tip, retake shown
                {"{passScore:60,maxScore:60,num:1}", "60分", "恭喜您，通过考核！", "false"},
                {"{passScore:60,maxScore:59,num:2}", "59分", "本次考核成绩不合格，您还有1次考核机会", "true"},
                {"{passScore:60,maxScore:59,num:0}", "59分", "很遗憾，3次考核均不合格，请重新观看视频及完成问答", "false"}};
        for (String[] c : cases) {
            result.getExamStatusComplete(GSON.fromJson(c[0], ExamStatus.class));
            assertEquals(c[1], text(result, R.id.activity_exam_result_tv_score));
            assertEquals(c[2], text(result, R.id.activity_exam_result_tv_tip));
            // The status JSON is the assert message, so a failure names its case.
            assertEquals(c[0], Boolean.parseBoolean(c[3]), result.findViewById(R.id.activity_exam_result_btn_reset).isShown());
        }
        // A null status shows the service error alert instead.
        result.getExamStatusComplete(null);
        AlertDialog failed = latestAlert();
        assertEquals("服务异常！请重试", message(failed));
        // The retry button loads the status from the server again, and this account's stored best,
        // 86, passes.
        failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 重试
        waitUntil(() -> text(result, R.id.activity_exam_result_tv_score).equals("86分"));
        assertEquals("恭喜您，通过考核！", text(result, R.id.activity_exam_result_tv_tip));
    }
}
