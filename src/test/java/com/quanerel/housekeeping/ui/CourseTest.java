/*
 * Signs in against the backend started by the test base and exercises the course list and course
 * detail with that backend's data. openCourses opens the list through the home tile and waits for
 * the first page. refreshUntil pulls the list again until a saved change appears, because the save
 * may land after the first pull. The playback test replaces RxJava's computation scheduler with a
 * TestScheduler and uses Robolectric's MediaPlayer shadow, so minutes of playing and the periodic
 * save happen only when the test advances them; releasePlayer undoes both. The last test binds
 * CourseAdapter rows directly to check how total and played seconds become a status, a colour and
 * a number of minutes.
 */
package com.quanerel.housekeeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mobile.component.widget.listener.RefreshListener;
import com.google.gson.Gson;
import com.quanerel.housekeeping.AppTestBase;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.adapter.CourseAdapter;
import com.quanerel.housekeeping.bean.Course;
import com.quanerel.housekeeping.widget.PlayVideoView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.backend.BackendStub;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Jobs 14 and 15: course list and course detail against the backend stand-in. */
public class CourseTest extends AppTestBase {

    @After
    public void releasePlayer() {
        // Releases every video player the test left behind and removes the scheduler hook, so
        // neither carries into the next test.
        Jzvd.releaseAllVideos();
        RxJavaPlugins.reset();
    }

    /**
     * Returns null while the row is not laid out yet, and callers treat that as not ready.
     */
    private static List<String> row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : texts(holder.itemView);
    }

    private Activity openCourses(String account) {
        // The test accounts sign in with the same password. The course tile routes to the list
        // screen.
        signIn(account, "123456").findViewById(R.id.fragment_home_tab_course_learn).performClick();
        Activity courses = followNavigation();
        RecyclerView list = courses.findViewById(R.id.layout_info_list_rv_list);
        // A page holds 10 courses. Waiting for row 0 as well makes sure rows are bound to views,
        // not only loaded.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && row(list, 0) != null);
        return courses;
    }

    /** Pulls the list down (again, the save may come later) until the first row reads as given. */
    private void refreshUntil(Activity courses, List<String> first) {
        RecyclerView list = courses.findViewById(R.id.layout_info_list_rv_list);
        // Makes at most 20 pulls, each waiting for a full page, a finished layout and a bound
        // first row. The assert after the loop then fails with the last row read.
        for (int pull = 0; pull < 20 && !first.equals(row(list, 0)); pull++) {
            ((RefreshListener) courses).Refresh();
            waitUntil(() -> list.getAdapter().getItemCount() == 10 && !list.isLayoutRequested() && row(list, 0) != null);
        }
        assertEquals(first, row(list, 0));
    }

    @Test
    public void courseListShowsStatusAndMinutesAndTheDetailPlaysAndSavesTheDuration() {
        TestScheduler minutes = new TestScheduler();
        // Every computation-scheduler lookup now returns this scheduler, so time-based Rx work
        // runs only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(s -> minutes);
        // Every media source reports a duration of 420000 ms, which is 420 s or 7 minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(420000, 0));
        // 李春梅 watched 120 s of C01 (420 s) and all of C02.
        Activity courses = openCourses("13800000002");
        RecyclerView list = courses.findViewById(R.id.layout_info_list_rv_list);
        // 120 watched seconds show as 2 minutes with the in-progress status.
        assertEquals(Arrays.asList("家政服务职业道德", "已观看2分钟", "进行中"), row(list, 0));
        assertEquals(Arrays.asList("家庭安全常识", "已观看10分钟", "已完成"), row(list, 1));
        // A course never played shows 0 minutes and the not-watched status.
        assertEquals(Arrays.asList("居家保洁基础", "已观看0分钟", "未观看"), row(list, 2));
        ((RefreshListener) courses).LoadMore();
        // LoadMore fetches the second page, bringing the list to 12 courses.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = followNavigation();
        // Under the video: the finished courses only.
        CourseAdapter done = (CourseAdapter) ((RecyclerView) detail.findViewById(R.id.layout_info_list_rv_list)).getAdapter();
        // The list under the player holds finished courses only, and this account has one.
        waitUntil(() -> done.getCount() == 1);
        assertEquals("家庭安全常识", done.getItem(0).getTitle());
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("家政服务职业道德", "家政服务员的职业守则、服务礼仪与雇主沟通要点。",
                "总时长106分钟，已观看12分钟")));
        ProgressBar progress = detail.findViewById(R.id.activity_course_detail_pb_duration);
        // The bar counts minutes, matching the summary text: a max of 106 and a progress of 12.
        assertEquals(106, progress.getMax());
        assertEquals(12, progress.getProgress());
        PlayVideoView video = detail.findViewById(R.id.activity_course_detail_video);
        // The video URL ends in the backend's file path for the course's video.
        assertTrue(video.jzDataSource.getCurrentUrl().toString().endsWith("/file/video/video-1"));
        // The cover from the stand-in (64 px wide; the placeholder is 48).
        waitUntil(() -> video.posterImageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) video.posterImageView.getDrawable()).getBitmap().getWidth() == 64);

        // Play on Wi-Fi: the surface comes up, the player prepares and renders its first frame.
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        video.startButton.performClick();
        // The surface callback is invoked directly here so that the player can attach its output.
        video.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        waitUntil(() -> ((JZMediaSystem) video.mediaInterface).mediaPlayer != null && video.state == Jzvd.STATE_PREPARED);
        // The rendering-start info event sent here is followed by the wait for the playing state.
        shadowOf(((JZMediaSystem) video.mediaInterface).mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // A position of at least 120000 ms shows that playback resumed from the 120 s already
        // saved.
        waitUntil(() -> video.state == Jzvd.STATE_PLAYING && video.getCurrentPositionWhenPlaying() >= 120000);

        // A minute later the position (180 s) is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Advancing the TestScheduler by one minute fires the save with the position 120 + 60 =
        // 180 s, which shows as 3 minutes.
        minutes.advanceTimeBy(1, TimeUnit.MINUTES);
        refreshUntil(courses, Arrays.asList("家政服务职业道德", "已观看3分钟", "进行中"));

        // Played to the end: the whole course is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(240));
        // 180 + 240 = 420 s reaches the full duration. The player completes and the whole length
        // is saved, which shows as 7 minutes with the finished status.
        waitUntil(() -> video.state == Jzvd.STATE_AUTO_COMPLETE);
        refreshUntil(courses, Arrays.asList("家政服务职业道德", "已观看7分钟", "已完成"));
    }

    @Test
    public void finishedCoursesArePagedByTheServer() {
        // 张桂兰 finished all 12 courses; a page holds 10.
        Activity courses = openCourses("13800000003");
        ((RecyclerView) courses.findViewById(R.id.layout_info_list_rv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = followNavigation();
        CourseAdapter done = (CourseAdapter) ((RecyclerView) detail.findViewById(R.id.layout_info_list_rv_list)).getAdapter();
        // The first page of finished courses holds 10 of this account's 12. LoadMore on the detail
        // screen fetches the other 2, and index 11 is the last of them.
        waitUntil(() -> done.getCount() == 10);
        ((RefreshListener) detail).LoadMore();
        waitUntil(() -> done.getCount() == 12);
        assertEquals("家政服务相关法律常识", done.getItem(11).getTitle());
    }

    @Test
    public void finishedCourseStartsFromTheBeginningAndAProgressErrorOffersRetry() {
        // The backend is started here to keep a handle for stopping it once the list has loaded.
        BackendStub backend = startBackend();
        Activity courses = openCourses("13800000002");
        RecyclerView list = courses.findViewById(R.id.layout_info_list_rv_list);
        // Stopping the backend makes the detail screen's later request fail, which brings up the
        // error dialog awaited below.
        backend.stop();
        // Row 1 is a finished course, and opening it sets no resume position, so seekToInAdvance
        // stays 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = followNavigation();
        assertEquals(0, ((PlayVideoView) detail.findViewById(R.id.activity_course_detail_video)).seekToInAdvance);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        // The negative button closes this dialog and another alert replaces it. The positive
        // button on that second alert finishes the detail screen.
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != error);
        assertFalse(error.isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void courseStatusAndMinutesFollowThePlayedDuration() {
        CourseAdapter adapter = new CourseAdapter(null, app());
        FrameLayout parent = new FrameLayout(app());
        Gson gson = new Gson();
        // Each case is {total seconds, played seconds, status text, status colour, minutes shown}.
        // Minutes are played seconds over 60 rounded half up: 89 s gives 1, 90 s gives 2 and 330 s
        // gives 6. Played time at or above the total counts as finished, even 330 over 300, and 0
        // played counts as not watched.
        Object[][] cases = {
                {0, 0, "未观看", R.color.color_course_status_undo, 0},
                {600, 89, "进行中", R.color.color_course_status_doing, 1},
                {600, 90, "进行中", R.color.color_course_status_doing, 2},
                {600, 600, "已完成", R.color.color_course_status_done, 10},
                {300, 330, "已完成", R.color.color_course_status_done, 6},
        };
        for (Object[] c : cases) {
            adapter.clear();
            // Only the two duration fields are set in the JSON.
            adapter.add(gson.fromJson("{\"duration\":" + c[0] + ",\"playedDuration\":" + c[1] + "}", Course.class));
            // Binds a row directly, without a RecyclerView, to read its status label, background
            // colour and minutes text.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
            adapter.onBindViewHolder(holder, 0);
            TextView status = holder.itemView.findViewById(R.id.item_course_tv_status);
            assertEquals(c[2], status.getText().toString());
            assertEquals(app().getColor((Integer) c[3]), ((ColorDrawable) status.getBackground()).getColor());
            assertEquals("已观看" + c[4] + "分钟", ((TextView) holder.itemView.findViewById(R.id.item_course_tv_duration)).getText().toString());
        }
    }
}
