/*
 * Declares the screen's view and presenter. getTrainList takes JSON query parameters, and the view
 * receives the list through getTrainListComplete.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.TrainInfoBean;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

import java.util.List;

/**
 * 培训登记
 */
public interface TrainInfoContract {
    interface View extends BaseView {
        void getTrainListComplete(List<TrainInfoBean> list);
    }

    abstract class Presenter extends BaseAppPresenter<View> {
        abstract public void getTrainList(JsonObject params);
    }

}
