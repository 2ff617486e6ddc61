/*
 * Shows a paged, pull-to-refresh list of courses for the logged-in account and opens a course's
 * detail screen on tap. loaderData checks the stored account, wires up the adapter and listeners,
 * and fetches the first page. getCourseList builds the request from the account id and the shared
 * pageNo and pageSize, and the presenter answers through getCourseListComplete, which appends rows
 * and advances pageNo. Refresh resets pageNo to 1 and empties the adapter before fetching again,
 * while LoadMore simply fetches the current pageNo. Every resume after the first triggers a
 * refresh.
 */
package com.quanerel.housekeeping.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.quanerel.housekeeping.ui.contract.CourseLearningContract;
import com.quanerel.housekeeping.ui.presenter.CourseLearningPresenter;
import com.quanerel.housekeeping.widget.CategoryLabelView;

import java.util.List;

// 提质视频
public class CourseLearningActivity extends BaseActivity<CourseLearningContract.View
                ,CourseLearningContract.Presenter> implements CourseLearningContract.View
                                                ,RefreshListener, CourseAdapter.CourseItemClick {

    @BindView(R.id.activity_course_learning_clv_course_list)
    CategoryLabelView mClvCourseList;
    @BindView(R.id.layout_info_list_rv_list)
    GPlantRecycleView mRvList;
    @BindView(R.id.layout_info_list_spl_refresh)
    GPlantSwipeRefreshLayout mSplRefresh;

    private CourseAdapter mCourseAdapter;
    private AccountInfo mAccountInfo;
    private List<Course> mDatas;
    /**
     * Next page to request: it starts at 1, Refresh resets it to 1, and it only advances when a
     * non-empty page comes back.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Lets onResume skip the resume that follows the first load, since loaderData has already
     * fetched page one.
     */
    private boolean isFirst = true;

    @Override
    protected CourseLearningContract.Presenter createPresenter() {
        return new CourseLearningPresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_course_learning;
    }

    @Override
    protected void loaderData() {
        mAccountInfo = AppPreference_.getInstance(this).getAccountInfo();
        // Without an account there is no id for the request, so the screen closes before any view
        // or adapter setup.
        if (mAccountInfo ==  null){
            showToast("用户不存在，请重新登录");
            finish();
            return;
        }
        mCourseAdapter = new CourseAdapter(mDatas,this);
        mCourseAdapter.setIfShowEmptyView(true);
        mCourseAdapter.setCourseItemClick(this);
        mRvList.setAdapter(mCourseAdapter);
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new GPlantLinearLayoutManager(this));
        mRvList.setListerner(this);
        mSplRefresh.setRefreshCallback(this);
        getCourseList();
    }

    /**
     * Sends id, pageNo and pageSize as a JSON body; after two non-empty pages have loaded, for
     * example, the request carries pageNo 3 with pageSize 10.
     */
    private void getCourseList(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id",mAccountInfo.getId());
        jsonObject.addProperty("pageNo",pageNo);
        jsonObject.addProperty("pageSize",pageSize);
        mPresenter.getCourseList(jsonObject);
    }

    @Override
    protected void initViewContainer(View rootView) {
        ButterKnife.bind(this);
        setTitle("提质视频");
        setToolbarTitleGravity(Gravity.LEFT);

    }

    @Override
    public void onMenuItemClick(MenuItem item) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst){
            isFirst = false;
            return;
        }
        // Later resumes, such as coming back from the detail screen, reload from page one.
        Refresh();
    }

    @Override
    public void LoadMore() {
        getCourseList();
    }

    @Override
    public void Refresh() {
        pageNo = 1 ;
        // The clear happens with change notification off, and getCourseListComplete turns it back
        // on before appending, so the list updates when the new rows arrive.
        mCourseAdapter.setNotifyOnChange(false);
        mCourseAdapter.clear();
        getCourseList();
    }

    @Override
    public void getCourseListComplete(List<Course> list) {
        // An empty or null page leaves pageNo unchanged, so the next LoadMore asks for the same
        // page again.
        if (list != null && list.size() > 0) {
            pageNo += 1;
        }
        mSplRefresh.releaseRefresh();
        mCourseAdapter.setNotifyOnChange(true);
        mCourseAdapter.addAll(list);
    }

    @Override
    public void onItemClick(Course item, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("item",item);
        mARouter.navigation(this,"/activity/CourseDetailActivity",bundle);
    }
}
