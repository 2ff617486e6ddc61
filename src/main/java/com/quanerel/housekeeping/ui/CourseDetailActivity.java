/*
 * Plays one course video passed in the intent and shows its title, synopsis and the account's
 * overall viewing progress in minutes, with a paged list of courses below. loaderData validates
 * the course and account, wires the list, requests the first page and the progress, and prepares
 * the player at its resume point. A start click runs a one-minute timer that reports the watched
 * duration through the presenter. Pause, stop and completion cancel the timer, and completion also
 * sends a final report. Picking a course in the list closes this screen and opens a new one for
 * that course.
 */
package com.quanerel.housekeeping.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.app.mobile.basic.core.loader.ImageLoader;
import com.app.mobile.component.base.BaseActivity;
import com.app.mobile.component.widget.layout.GPlantLinearLayoutManager;
import com.app.mobile.component.widget.layout.GPlantSwipeRefreshLayout;
import com.app.mobile.component.widget.list.GPlantRecycleView;
import com.app.mobile.component.widget.listener.RefreshListener;
import com.google.gson.JsonObject;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.adapter.CourseAdapter;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.Course;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.config.AppConfig;
import com.quanerel.housekeeping.ui.contract.CoursedetailContract;
import com.quanerel.housekeeping.ui.presenter.CoursedetailPresenter;
import com.quanerel.housekeeping.widget.CategoryLabelView;
import com.quanerel.housekeeping.widget.PlayVideoView;
import com.quanerel.housekeeping.widget.TextProgressBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CourseDetailActivity extends BaseActivity<CoursedetailContract.View, CoursedetailContract.Presenter>
        implements CoursedetailContract.View, RefreshListener, CourseAdapter.CourseItemClick, PlayVideoView.PlayVideoListener {

    @BindView(R.id.activity_course_detail_video)
    PlayVideoView mVideo;

    @BindView(R.id.activity_course_detail_clv_title)
    CategoryLabelView mClvTitle;

    @BindView(R.id.activity_course_detail_tv_content)
    TextView mTvContent;

    @BindView(R.id.activity_course_detail_pb_duration)
    TextProgressBar mPbDuration;
    @BindView(R.id.activity_course_detail_tv_play_duration)
    TextView mTvPlayDuration;

    @BindView(R.id.layout_info_list_rv_list)
    GPlantRecycleView mRvList;

    @BindView(R.id.layout_info_list_spl_refresh)
    GPlantSwipeRefreshLayout mSplRefresh;


    private List<Course> mDatas;

    /**
     * The next page of the course list to request. It only moves forward after a non-empty page.
     */
    private int pageNo = 1;

    private int pageSize = 10;

    private AccountInfo mAccountInfo;

    private Course mCourse;

    private CourseAdapter mCourseAdapter;

    /**
     * True when the course was already fully watched on opening or playback reached its end.
     * saveDuration then reports the course's full duration instead of the current position.
     */
    private boolean isPlayComplete = false;
    /**
     * The running one-minute save timer, or null when none is active.
     */
    private Disposable mDisposable;

    @Override
    protected CoursedetailContract.Presenter createPresenter() {
        return new CoursedetailPresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void loaderData() {
        // Read from the "item" extra, the same key onItemClick uses when reopening this screen.
        mCourse = getIntent().getParcelableExtra("item");

        // There is nothing to play without a course, so the screen shows a toast and closes before
        // any request is made.
        if (mCourse == null) {
            showToast("未获取视频！请重新选择");
            finish();
            return;
        }

        mAccountInfo = AppPreference_.getInstance(this).getAccountInfo();
        if (mAccountInfo == null) {
            showToast("用户不存在，请重新登录");
            finish();
            return;
        }

        mCourseAdapter = new CourseAdapter(mDatas, this);
        mCourseAdapter.setIfShowEmptyView(true);
        mCourseAdapter.setCourseItemClick(this);
        mRvList.setAdapter(mCourseAdapter);
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new GPlantLinearLayoutManager(this));
        mRvList.setListerner(this);
        mSplRefresh.setRefreshCallback(this);


        // Both requests are only started here; their results arrive later through the presenter
        // callbacks.
        getCourseList();
        getLearnProgressInfo();

        JZDataSource jzDataSource = new JZDataSource(AppConfig.getVideoFileUrl(mCourse.getVideoFileId()));
        // Extra request headers passed to the player along with the video URL.
        jzDataSource.headerMap.put("Content-Type", "audio/mp4");
        jzDataSource.headerMap.put("Accept-Ranges", "bytes");
        jzDataSource.headerMap.put("Status", "206");
        jzDataSource.headerMap.put("Cache-control", "no-cache");
        // Clears any position the player library saved for this URL, so the start point comes only
        // from the seek set below.
        JZUtils.clearSavedProgress(this, jzDataSource.getCurrentUrl());
        mVideo.setUp(jzDataSource, 0);

        ImageLoader.get(getContext())
                .load(AppConfig.getImageFileUrl(mCourse.getCoverFileId()))
                .error(R.mipmap.icon_empty_cover_course)
                .into(mVideo.posterImageView);

        // A course already watched to its end restarts from 0. Otherwise playback resumes where it
        // stopped.
        if (mCourse.getPlayedDuration() >= mCourse.getDuration()) {
            mVideo.setSeekToInAdvance(0);
            isPlayComplete = true;

        } else {
            // Converts stored seconds to the milliseconds the seek expects; for example, 95 s
            // played gives 95000.
            int duration = new BigDecimal(mCourse.getPlayedDuration()).multiply(new BigDecimal(1000)).intValue();
            mVideo.setSeekToInAdvance(duration);
            isPlayComplete = false;
        }

        mTvContent.setText(mCourse.getSynopsis());
        mClvTitle.setTitle(mCourse.getTitle());
    }

    private void getLearnProgressInfo() {
        mPresenter.getLearnProgressInfo(mAccountInfo.getId());
    }

    private void getCourseList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", mAccountInfo.getId());
        jsonObject.addProperty("pageNo", pageNo);
        jsonObject.addProperty("pageSize", pageSize);

        mPresenter.getCourseListDone(jsonObject);
    }


    @Override
    protected void initViewContainer(View convertView) {
        ButterKnife.bind(this);

        setTitle("提质视频");
        setToolbarTitleGravity(Gravity.LEFT);

        mVideo.setPlayVideoListener(this);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback when the screen leaves the foreground, and
        // the periodic saves of its position with it; both start again on the next start click.
        Jzvd.releaseAllVideos();
        cancelInterval();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the back press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void getCourseListDoneComplete(List<Course> lists) {
        // Same paging rule as the contract list: pageNo only moves forward on a non-empty page.
        if (lists != null && lists.size() > 0) {
            pageNo += 1;
        }

        mSplRefresh.releaseRefresh();
        mCourseAdapter.setNotifyOnChange(true);
        mCourseAdapter.addAll(lists);
    }

    @Override
    public void getLearnProgressInfoComplete(LearnProgressInfo learnProgressInfo, String errorMsg) {
        // A server error message opens a dialog whose retry button repeats the progress request.
        if (!TextUtils.isEmpty(errorMsg)) {
            showTip(errorMsg, (DialogInterface dialog, int which) -> {
                dialog.dismiss();
                mPresenter.getLearnProgressInfo(mAccountInfo.getId());
            });
            return;

        }

        // A success with no data gets the same retry dialog, with a fixed message.
        if (learnProgressInfo == null) {
            showTip("服务异常！获取观看时长失败！", (DialogInterface dialog, int which) -> {
                dialog.dismiss();
                mPresenter.getLearnProgressInfo(mAccountInfo.getId());
            });
            return;
        }

        // Converts seconds to whole minutes, rounding half up: 90 s gives 2 and 89 s gives 1.
        int played = new BigDecimal(learnProgressInfo.getVideoPlayedDuration())
                .divide(new BigDecimal(60), 0, BigDecimal.ROUND_HALF_UP).intValue();
        int total = new BigDecimal(learnProgressInfo.getVideoTotalDuration())
                .divide(new BigDecimal(60), 0, BigDecimal.ROUND_HALF_UP).intValue();


        mPbDuration.setMax(total);
        mPbDuration.setProgress(played);
        // The string resource is filled with the total minutes first, then the played minutes.
        mTvPlayDuration.setText(getResources().getString(R.string.str_course_play_duration, total, played));
    }

    /**
     * The dialog cannot be cancelled by touching outside it or pressing back, so the user must
     * choose between retrying and leaving the screen.
     */
    private void showTip(String msg, DialogInterface.OnClickListener listener) {
        //用一个dialog的view来显示
        AlertDialog alt_bld = new AlertDialog.Builder(this).create();
        alt_bld.setCanceledOnTouchOutside(false);
        alt_bld.setCancelable(false);
        // A null or empty message shows as an empty string.
        alt_bld.setMessage(TextUtils.isEmpty(msg) ? "" : msg);
        alt_bld.setButton(DialogInterface.BUTTON_NEGATIVE, "重试", listener);
        alt_bld.setButton(DialogInterface.BUTTON_POSITIVE, "退出", (DialogInterface dialog, int which) ->
        {
            dialog.dismiss();
            finish();
        });
        alt_bld.show();
    }

    @Override
    public void LoadMore() {
        getCourseList();
    }

    @Override
    public void Refresh() {
        pageNo = 1;
        mCourseAdapter.setNotifyOnChange(false);
        mCourseAdapter.clear();
        getCourseList();
    }

    @Override
    public void onItemClick(Course item, int position) {
        // Closing this screen first means the chosen course opens in a fresh instance of this
        // activity that replaces the current one.
        finish();
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        mARouter.navigation(this, "/activity/CourseDetailActivity", bundle);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops periodic saves while the screen is not visible.
        cancelInterval();
    }

    @Override
    public void onClickStartVideo() {
        // Each start click restarts the save timer.
        executeInterval();
    }

    @Override
    public void onCompletion() {
        // The flag is set before saveDuration, so the final report carries the course's full
        // duration.
        isPlayComplete = true;
        cancelInterval();
        saveDuration();
    }

    private void cancelInterval() {
        if (mDisposable != null) {
            // Resetting to null makes repeated cancel calls harmless.
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void executeInterval() {
        // Cancelling first stops repeated start clicks from stacking several timers.
        cancelInterval();
        // The first save happens one minute after start, then one every minute, delivered on the
        // main thread where the player position is read.
        mDisposable = Observable.interval(1, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long time) -> {
                    saveDuration();
                });
    }

    private void saveDuration() {
        // Milliseconds to whole seconds by integer division; for example, 61999 gives 61.
        long currentSeconds = mVideo.getCurrentPositionWhenPlaying() / 1000;

        JsonObject jsonObject = new JsonObject();

        // The reported duration is picked in this order: a course already fully watched keeps its
        // stored played time; a course completed in this session reports its full length (for
        // example 300 when it is 300 s long); otherwise the current position is sent.
        if (mCourse.getPlayedDuration() >= mCourse.getDuration()) {
            jsonObject.addProperty("duration", mCourse.getPlayedDuration());
        } else if (isPlayComplete) {
            jsonObject.addProperty("duration", mCourse.getDuration());
        } else {
            jsonObject.addProperty("duration", currentSeconds);
        }
        jsonObject.addProperty("id", mAccountInfo.getId());
        jsonObject.addProperty("subjectId", mCourse.getId());
        jsonObject.addProperty("subjectType", "1");

        mPresenter.saveDuration(jsonObject);
    }
}
