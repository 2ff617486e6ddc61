/*
 * Declares the view and presenter pair for this screen. getContractList takes JSON query
 * parameters, and the resulting contracts come back through getContractListComplete.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.ContractInfoBean;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

import java.util.List;

/**
 * 合同登记
 */
public interface ContractInfoContract {
    interface View extends BaseView {
        void getContractListComplete(List<ContractInfoBean> contracts);
    }

    abstract class Presenter extends BaseAppPresenter<View> {
        abstract public void getContractList(JsonObject param);
    }
}
