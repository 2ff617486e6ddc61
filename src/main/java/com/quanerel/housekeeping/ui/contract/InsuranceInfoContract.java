/*
 * The presenter's getInsureList sends JSON parameters. The view's method of the same name is the
 * callback that receives the resulting insurance list.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.InsuranceInfoBean;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

import java.util.List;

public interface InsuranceInfoContract {
    interface View extends BaseView {
        void getInsureList(List<InsuranceInfoBean> mList);
    }

    abstract class Presenter extends BaseAppPresenter<View> {
        abstract public void getInsureList(JsonObject params);
    }

}
