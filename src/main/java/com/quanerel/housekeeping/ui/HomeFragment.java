/*
 * Home screen fragment whose eight tiles either open other screens directly or, for the online
 * exam tile, run a multi-step eligibility check through HomeFragmentPresenter. onCreateView binds
 * the views, attaches the presenter and reads the stored account once. Clicks then go through
 * onViewClicked. The exam check continues in the presenter callbacks saveExamResultComplete,
 * getLearnProgressInfoComplete and getExamStatusComplete. Every exam step after the first depends
 * on the presenter and account fields, so both must be set before any click is handled.
 */
package com.quanerel.housekeeping.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mobile.api.manager.RouterManger;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.ExamStatus;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.db.AppDbManager;
import com.quanerel.housekeeping.ui.contract.MainContract;
import com.quanerel.housekeeping.ui.presenter.HomeFragmentPresenter;

public class HomeFragment extends BaseFragment implements MainContract.HomeView {

    @BindView(R.id.fragment_home_tab_service_certificate)
    ImageView mTabServiceCertificate;
    @BindView(R.id.fragment_home_tab_service_housekeeping)
    ImageView mTabServiceHousekeeping;
    @BindView(R.id.fragment_home_tab_course_learn)
    TextView  mTabCourseLearn;
    @BindView(R.id.fragment_home_tab_exercises_answer)
    TextView  mTabExercisesAnswer;
    @BindView(R.id.fragment_home_tab_exam_online)
    TextView  mTabExamOnline;
    @BindView(R.id.fragment_home_tab_service_record)
    TextView  mTabServiceRecord;
    @BindView(R.id.fragment_home_tab_feedback)
    TextView  mTabFeedback;
    @BindView(R.id.fragment_home_tab_industry_info)
    TextView  mTabIndustryInfo;

    /**
     * Created and attached in onCreateView; every exam call goes through it, and its results come
     * back to this fragment's HomeView callbacks.
     */
    private HomeFragmentPresenter homeFragmentPresenter;
    /**
     * Read once from AppPreference_ when the view is created. Its id is the key sent for learn
     * progress and exam status, so a later change to the stored account is not seen until the view
     * is created again.
     */
    private AccountInfo accountInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        homeFragmentPresenter = new HomeFragmentPresenter();
        // Attached before the view is returned, so the presenter already has a view to call back
        // into by the time any tile can be clicked.
        homeFragmentPresenter.attach(this);
        this.accountInfo = AppPreference_.getInstance(getActivity()).getAccountInfo();
        return view;
    }

    /**
     * One handler serves all eight tiles and dispatches on the clicked view's id. Three tiles call
     * navigationUnrealized instead of a route.
     */
    @OnClick({R.id.fragment_home_tab_exam_online, R.id.fragment_home_tab_course_learn
            , R.id.fragment_home_tab_exercises_answer, R.id.fragment_home_tab_service_record
            , R.id.fragment_home_tab_feedback, R.id.fragment_home_tab_industry_info
            , R.id.fragment_home_tab_service_certificate, R.id.fragment_home_tab_service_housekeeping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_home_tab_exam_online:
                checkExamRecord();
                break;
            case R.id.fragment_home_tab_course_learn:
                //课程学习
                RouterManger.getInstance().navigation(getActivity(), "/activity/CourseLearningActivity");
                break;
            case R.id.fragment_home_tab_exercises_answer:
                //习题问答
                RouterManger.getInstance().navigation(getActivity(), "/activity/ExercisesAnswerActivity");
                break;
            case R.id.fragment_home_tab_service_record:
                //服务记录
                RouterManger.getInstance().navigationUnrealized();
                break;
            case R.id.fragment_home_tab_feedback:
                //意见反馈
                RouterManger.getInstance().navigationUnrealized();
                break;
            case R.id.fragment_home_tab_industry_info:
                //行业资讯
                RouterManger.getInstance().navigationUnrealized();
                break;
            case R.id.fragment_home_tab_service_certificate:
                //家政服务证
                RouterManger.getInstance().navigation(getActivity(), "/activity/VisitingServiceActivity");
                break;
            case R.id.fragment_home_tab_service_housekeeping:
                //社区家政
                RouterManger.getInstance().navigation(getActivity(), "/activity/RecordInfoActivity");
                break;
        }
    }

    /**
     * Chooses the exam path from local data. Any row in the exam record table sends the flow to
     * saveExamResult and the result screen. An empty table means eligibility must first be checked
     * against learn progress fetched by the presenter.
     */
    private void checkExamRecord() {
        if (AppDbManager.getInstance().getDaoSession().getExamRecordDao().count() > 0) {
            //当前有考核记录
            homeFragmentPresenter.saveExamResult();
        } else {
            //当前没有考核记录
            //根据视频播放时长和问题回答情况判断是否开启考核
            homeFragmentPresenter.getLearnProgressInfo(accountInfo.getId());
        }
    }

    /**
     * Last step of the path where a record exists: once saveExamResult finishes, the result screen
     * opens.
     */
    @Override
    public void saveExamResultComplete() {
        //跳转成绩页面
        RouterManger.getInstance().navigation(getActivity(), "/activity/ExamResultActivity");
    }

    /**
     * Last step of the eligibility path. A null status ends with an error toast. A passStatus of 0
     * leads to the exam instructions, and any other value, such as 1 or -1, leads to the result
     * screen.
     */
    @Override
    public void getExamStatusComplete(ExamStatus examStatus) {
        if (examStatus == null) {
            showToast("服务异常！获取考核信息失败");
            return;
        }
        if (examStatus.getPassStatus() != 0) {
            //跳转成绩页面
            RouterManger.getInstance().navigation(getActivity(), "/activity/ExamResultActivity");
        } else {
            //跳转考核说明页面
            RouterManger.getInstance().navigation(getActivity(), "/activity/ExamInstructionsActivity");
        }
    }

    /**
     * An error message wins over the data: a non-empty mErrorMsg is shown and nothing else
     * happens. After that, a null result gets its own toast.
     */
    @Override
    public void getLearnProgressInfoComplete(LearnProgressInfo mLearnProgressInfo, String mErrorMsg) {
        if (!TextUtils.isEmpty(mErrorMsg)) {
            showToast(mErrorMsg);
            return;
        } else {
            if (mLearnProgressInfo == null) {
                showToast("服务异常！获取问答信息失败");
                return;
            } else {
                // Both conditions are needed. Played 300 of total 300 with 100 answers can start
                // the exam; 99 answers, or played 299, cannot. A total of 0 passes the duration
                // check at once.
                boolean canStartExam = mLearnProgressInfo.getVideoPlayedDuration() >= mLearnProgressInfo.getVideoTotalDuration() && mLearnProgressInfo.getQuestionAnsTimes() >= 100;
                if (canStartExam) {
                    // Only an eligible learner reaches the status query, whose answer picks
                    // instructions or results in getExamStatusComplete.
                    homeFragmentPresenter.getExamStatus(accountInfo.getId());
                } else {
                    showToast("请先完成视频观看和问答");
                }
            }
        }
    }
}
