/*
 * getJobList takes JSON paging and id parameters, and the view receives the resulting page of
 * work-experience entries in getJobListComplete.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.WorkExperienceBean;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

import java.util.List;

public interface WorkExperienceContract {

    interface View extends BaseView {
        void getJobListComplete(List<WorkExperienceBean> jobs);
    }

    abstract class Presenter extends BaseAppPresenter<View> {
        public abstract void getJobList(JsonObject param);
    }

}
