/*
 * Tests the practice-question screen under Robolectric against the backend started by AppTestBase.
 * It covers resuming a run at the saved question with the time left, committing answers to the
 * local ExercisesRecord table and to the server, the 45-minute countdown, leaving mid-run, the
 * result screen and review, and retrying when the bank is empty or cannot be reached. Helpers read
 * the screen's state back from its views: the progress bar gives the question number and the
 * countdown text gives the seconds left. answer picks an option, commits it and waits for the
 * server's reply, so the assertions that follow see the updated screen.
 */
package com.quanerel.housekeeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanerel.housekeeping.AppTestBase;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.ExercisesRecord;
import com.quanerel.housekeeping.bean.ExercisesRecordDao;
import com.quanerel.housekeeping.db.AppDbManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendStub;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** Jobs 16 and 17: exercises against the backend stand-in, and the result screen. */
public class ExercisesTest extends AppTestBase {

    /**
     * The alert shown when leaving before every question is answered.
     */
    private static final String NOT_DONE = "问答未完成！是否退出？";

    /** Opens the exercises from the Home tile and waits until a question and the time are shown. */
    private Activity open(Activity main) {
        main.findViewById(R.id.fragment_home_tab_exercises_answer).performClick();
        return shown(followNavigation());
    }

    /** Waits until the screen shows a question and the time. */
    private Activity shown(Activity answer) {
        // A title and a countdown no longer at 45:00 mean the bank has loaded and the timer has
        // ticked once; a countdown at 00:00 also passes this check.
        waitUntil(() -> !text(answer, R.id.activity_exercises_answer_tv_title).isEmpty()
                && !text(answer, R.id.activity_exercises_answer_tv_countdown).endsWith("45:00"));
        return answer;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The 1-based question number on the progress bar. */
    private static int index(Activity a) {
        return ((ProgressBar) a.findViewById(R.id.activity_exercises_answer_pb_progress)).getProgress();
    }

    /** The time left on the screen, in seconds. */
    private static int secondsLeft(Activity a) {
        // For example "剩余时间 04:59" splits into 4 and 59, giving 4 × 60 + 59 = 299.
        String[] t = text(a, R.id.activity_exercises_answer_tv_countdown).replace("剩余时间 ", "").split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    private static RadioGroup options(Activity a) {
        return a.findViewById(R.id.activity_exercises_answer_rg_options);
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Picks the option (1-based) and commits it; waits for the server's answer. */
    private void answer(Activity a, int option) {
        // Children are the option buttons in order, so option 2 is child 1; the commit button
        // appears only once an option is picked.
        options(a).getChildAt(option - 1).performClick();
        assertTrue(shown(a, R.id.activity_exercises_answer_btn_commit));
        click(a, R.id.activity_exercises_answer_btn_commit);
        // The commit button hides once the reply arrives, or the screen finishes after the last
        // question.
        waitUntil(() -> a.isFinishing() || !shown(a, R.id.activity_exercises_answer_btn_commit));
    }

    private static AlertDialog alert(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails unless the newest alert is showing with exactly this message.
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void answersResumeWithTimeLeftAndAreCommittedLocallyAndToTheServer() {
        // 李春梅 answered Q001-Q005 in 180 s.
        Activity main = signIn("13800000002", "123456");
        // This account has five answered questions and 180 seconds used.
        Activity a = open(main);
        // All 106 questions of the bank are stored in the same local table the exam uses.
        assertEquals(106, AppDbManager.getInstance().getDaoSession().getExamQuestionsDao().count());
        assertEquals(5, index(a));
        assertEquals("家中燃气泄漏时，首先应当（　）。", text(a, R.id.activity_exercises_answer_tv_title));
        // Question 5's saved choice, option 3, is ticked, and the options are locked because it is
        // already answered.
        assertTrue(((RadioButton) options(a).getChildAt(2)).isChecked());
        assertFalse(options(a).getChildAt(0).isEnabled());
        // 2700 seconds is 45 minutes, and 180 used leaves 2520; the one-second slack allows for a
        // tick.
        assertEquals(2700 - 180, secondsLeft(a), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // One minute of main-looper time brings it to 2460, so the countdown runs on that looper.
        assertEquals(2700 - 240, secondsLeft(a), 1);

        click(a, R.id.activity_exercises_answer_btn_pre_step);
        assertEquals(4, index(a));
        click(a, R.id.activity_exercises_answer_btn_next_step);
        click(a, R.id.activity_exercises_answer_btn_next_step);
        assertEquals(6, index(a));
        // Question 6 is unanswered: its options are enabled and next stays hidden until it is
        // answered.
        assertTrue(options(a).getChildAt(0).isEnabled());
        assertFalse(shown(a, R.id.activity_exercises_answer_btn_next_step));

        // A wrong answer: the right one is shown and the options locked.
        answer(a, 2);
        assertEquals("正确答案：正确", text(a, R.id.activity_exercises_answer_tv_right_answer));
        assertTrue(shown(a, R.id.activity_exercises_answer_layout_answer_explain));
        assertFalse(options(a).getChildAt(0).isEnabled());
        ExercisesRecord record = AppDbManager.getInstance().getDaoSession().getExercisesRecordDao().queryBuilder()
                .where(ExercisesRecordDao.Properties.QuestionId.eq("Q006"), ExercisesRecordDao.Properties.PersonId.eq("P002")).unique();
        // The local record keeps the chosen option for Q006 and P002 as "2".
        assertEquals("2", record.getSelected());
        click(a, R.id.activity_exercises_answer_btn_next_step);
        // A right answer moves on by itself.
        answer(a, 2);
        // From question 7, a right answer moves to 8 without a next click.
        assertEquals(8, index(a));
        assertFalse(shown(a, R.id.activity_exercises_answer_layout_answer_explain));

        // Back on the screen: the server's records and time restore the run.
        Activity again = open(main);
        // Reopening resumes at 7 with the time the server holds, 2460 seconds left.
        assertEquals(7, index(again));
        assertEquals(2700 - 240, secondsLeft(again), 2);
        click(again, R.id.activity_exercises_answer_btn_pre_step);
        // Question 6's wrong choice, option 2, is restored together with its right-answer text.
        assertTrue(((RadioButton) options(again).getChildAt(1)).isChecked());
        assertEquals("正确答案：正确", text(again, R.id.activity_exercises_answer_tv_right_answer));
    }

    @Test
    public void timeRunsOutLeavingAsksAndTheLastAnswerOpensTheResultThenReview() {
        // 张桂兰 answered Q001-Q100 in 2400 s: 300 s left.
        Activity main = signIn("13800000003", "123456");
        Activity a = open(main);
        assertEquals(100, index(a));
        // 2400 of the 2700 seconds used leaves 300, and 301 seconds of idling run it down to zero.
        assertEquals(300, secondsLeft(a), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        assertEquals("剩余时间 00:00", text(a, R.id.activity_exercises_answer_tv_countdown));
        // At zero, moving on and answering still work.
        click(a, R.id.activity_exercises_answer_btn_next_step);
        answer(a, 2);
        // Option 2 is right for question 101, so the screen moves on to 102.
        assertEquals(102, index(a));

        a.onBackPressed();
        AlertDialog leave = alert(NOT_DONE);
        // The negative button keeps the screen and the positive one leaves.
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(leave.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        alert(NOT_DONE).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());

        // The time used up was sent with the answer: no time left, no timer.
        a = open(main);
        // The screen opens on 101, the last answered question, and next moves on to 102, the first
        // open one.
        assertEquals(101, index(a));
        assertEquals("剩余时间 00:00", text(a, R.id.activity_exercises_answer_tv_countdown));
        click(a, R.id.activity_exercises_answer_btn_next_step);
        // The right options for questions 102 to 106; the last answer finishes the run.
        for (int right : new int[]{1, 1, 3, 2, 1}) {
            answer(a, right);
        }
        assertTrue(a.isFinishing());
        Intent result = shadowOf(app()).peekNextStartedActivity();
        // The result screen is told the time ran out.
        assertTrue(result.getExtras().getBoolean("isCountDownTimeOver"));
        Activity done = followNavigation();
        assertTrue(done instanceof ExercisesAnswerResultActivity);
        // Back on the result screen opens the main screen and finishes the result.
        done.findViewById(R.id.activity_exercises_answer_result_btn_back).performClick();
        assertTrue(followNavigation() instanceof MainActivity);
        assertTrue(done.isFinishing());

        // All answered: review from the first question, no timer, leaving without asking.
        Activity review = open(main);
        assertEquals(1, index(review));
        assertEquals("剩余时间 00:00", text(review, R.id.activity_exercises_answer_tv_countdown));
        assertFalse(options(review).getChildAt(0).isEnabled());
        review.onBackPressed();
        assertTrue(review.isFinishing());
    }

    @Test
    public void emptyBankOffersRetryAndANewRunStartsAtTheFirstQuestionWithFullTime() throws Exception {
        // Reads the server's seed data and derives two files: fresh clears P002's answers and
        // time, and empty also clears the questions.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject progress = data.getAsJsonObject("progress").getAsJsonObject("P002");
        progress.add("answers", new JsonObject());
        progress.addProperty("answerDuration", 0);
        File fresh = new File(app().getCacheDir(), "fresh.json");
        Files.write(fresh.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        data.add("questions", new JsonArray());
        File empty = new File(app().getCacheDir(), "empty.json");
        Files.write(empty.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));

        // Starts on the empty bank.
        BackendStub backend = startBackend(0, empty);
        Activity main = signIn("13800000002", "123456");
        main.findViewById(R.id.fragment_home_tab_exercises_answer).performClick();
        Activity a = followNavigation();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog first = alert("题库无效！请重试");
        // The negative button, 重试, loads again and shows a new alert while the bank is still
        // empty; the positive one leaves the screen.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        alert("题库无效！请重试").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());

        // The server down and nothing stored: the same retry. 重试 once the server is back (at the
        // address the screen holds) with the bank filled: a run with no answers yet starts at the
        // first question with the whole 45 minutes, only the options shown until one is picked.
        backend.stop();
        main.findViewById(R.id.fragment_home_tab_exercises_answer).performClick();
        Activity run = followNavigation();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog retry = alert("题库无效！请重试");
        // Restarting on the old port lets the address the screen holds reach the fresh data before
        // the retry.
        startBackend(URI.create(backend.getUrl()).getPort(), fresh);
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shown(run);
        assertEquals(1, index(run));
        assertEquals("婴儿洗澡时，应先放冷水再放热水，水温以38～40℃为宜。", text(run, R.id.activity_exercises_answer_tv_title));
        // A run with no time used shows the whole 2700 seconds.
        assertEquals(2700, secondsLeft(run), 1);
        // The commit button stays hidden until an option is picked.
        assertFalse(shown(run, R.id.activity_exercises_answer_btn_commit));
    }
}
