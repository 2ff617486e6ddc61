/*
 * Shows the quiz result screen with a single back button and loads no data. Both paths in
 * ExercisesAnswerActivity finish that screen before opening this one, so the button opens the main
 * activity route and then finishes here instead of returning to the quiz.
 */
package com.quanerel.housekeeping.ui;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mobile.api.manager.RouterManger;
import com.app.mobile.component.base.BaseActivity;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.ui.contract.ExercisesAnswerResultContract;
import com.quanerel.housekeeping.ui.presenter.ExercisesAnswerResultPresenter;

public class ExercisesAnswerResultActivity extends BaseActivity<ExercisesAnswerResultContract.View, ExercisesAnswerResultContract.Presenter> implements ExercisesAnswerResultContract.View {
    @BindView(R.id.activity_exercises_answer_result_btn_back)
    Button activityExercisesAnswerResultBtnBack;

    @Override
    protected ExercisesAnswerResultContract.Presenter createPresenter() {
        return new ExercisesAnswerResultPresenter();
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_exercises_answer_result;
    }

    @Override
    protected void loaderData() {

    }

    @Override
    protected void initViewContainer(View container) {
        ButterKnife.bind(this);
        setTitle("提质问答");
        setToolbarTitleGravity(Gravity.LEFT);
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {

    }

    @OnClick(R.id.activity_exercises_answer_result_btn_back)
    public void onClick() {
        RouterManger.getInstance().navigation(this, "/activity/MainActivity");
        finish();
    }
}
