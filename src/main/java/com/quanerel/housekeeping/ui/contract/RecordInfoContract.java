/*
 * The view extends MainContract.View and redeclares getUserInfoComplete, so one implementation
 * also serves as a MainContract view.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.component.base.view.BaseView;
import com.quanerel.housekeeping.bean.RecordInfo;
import com.quanerel.housekeeping.ui.presenter.BaseAppPresenter;

/**
 * Description :档案登记
 */
public interface RecordInfoContract {

    interface View extends MainContract.View {
        void getUserInfoComplete(RecordInfo recordInfo);
    }

    abstract class Presenter extends BaseAppPresenter<View> {
        public abstract void getUserInfo(String idCardNo);
    }
}
