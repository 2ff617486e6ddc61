/*
 * Login pair: appLogin sends an account and password, and the view receives the resulting
 * AccountInfo in appLoginComplete.
 */
package com.quanerel.housekeeping.ui.contract;

import com.app.mobile.basic.core.http.RetrofitHttpClient;
import com.app.mobile.component.base.presenter.BasePresenter;
import com.app.mobile.component.base.view.BaseView;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.config.Api;
import com.quanerel.housekeeping.config.AppConfig;

public interface LoginContract {

    interface View extends BaseView {
        void appLoginComplete(AccountInfo account);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Each presenter instance builds its Api client from the RetrofitHttpClient singleton with
         * the app's request parameters.
         */
        public Api mApi = RetrofitHttpClient.getInstance().getApi(Api.class, AppConfig.getAppRequestParams());

        public abstract void appLogin(String account, String password);
    }

}
