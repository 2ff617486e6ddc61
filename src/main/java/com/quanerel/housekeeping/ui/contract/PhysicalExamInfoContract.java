/*
 * Declares the view and presenter for this list screen. getPhysicalList sends JSON query
 * parameters, and the list comes back through getPhysicalListComplete.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.PhysicalExamInfoBean;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

import java.util.List;

/**
 * 体检登记
 */
public interface PhysicalExamInfoContract {
    interface View extends BaseView {
        void getPhysicalListComplete(List<PhysicalExamInfoBean> list);
    }

    abstract class Presenter extends BaseAppPresenter<View> {
        abstract public void getPhysicalList(JsonObject params);
    }

}
