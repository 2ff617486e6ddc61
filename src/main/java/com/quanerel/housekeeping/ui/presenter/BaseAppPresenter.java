/*
 * Base class for the app's presenters. Its constructor asks RetrofitHttpClient for an Api, passing
 * AppConfig.getAppRequestParams(), and subclasses then call the server through the public mApi
 * field.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.RetrofitHttpClient;
import com.app.mobile.component.base.presenter.BasePresenter;
import com.app.mobile.component.base.view.BaseView;
import com.quanerel.housekeeping.config.Api;
import com.quanerel.housekeeping.config.AppConfig;

/**
 * 集成{@link AppConfig#getAppRequestParams()}的公共参数到此Api
 */
public abstract class BaseAppPresenter<V extends BaseView> extends BasePresenter<V> {

    public Api mApi;

    public BaseAppPresenter() {
        mApi = RetrofitHttpClient.getInstance().getApi(Api.class, AppConfig.getAppRequestParams());
    }

}
