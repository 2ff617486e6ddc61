/*
 * Pairs a course-list request that takes JSON parameters with a view callback receiving the list
 * of Course objects.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.Course;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

import java.util.List;

public interface CourseLearningContract {

    interface View extends BaseView {
        void getCourseListComplete(List<Course> courses);

    }

    abstract class Presenter extends BaseAppPresenter<View> {
        public abstract void getCourseList(JsonObject params);
    }

}
