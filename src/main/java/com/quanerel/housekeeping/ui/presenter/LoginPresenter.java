/*
 * Logs a user in with one API call and passes the returned account to the login view. appLogin
 * starts a loading state and posts the credentials as a JSON body. Its subscriber ends the loading
 * state and reports the result, but only while a view is attached. The subscriber is then added to
 * mResourceSubscriberQueue.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.ui.contract.LoginContract;

/**
 * 登录
 */
public class LoginPresenter extends LoginContract.Presenter {

    /**
     * Sends account and password. appLoginComplete is called only with an account; a refusal or a
     * transport failure shows its message and leaves the user on the login screen.
     */
    @Override
    public void appLogin(String account, String password) {
        if (isViewAttach()) {
            mView.showLoading("登录中...");
        }
        // The body is a flat JSON object with exactly two string properties, account and password.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("account", account);
        jsonObject.addProperty("password", password);
        ResponseSubscriber<BaseResponse<AccountInfo>> resourceSubscriber = mApi.appLogin(RequestBody.build(jsonObject))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<AccountInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<AccountInfo> response) {
                        // If the view has gone, the account is dropped and nothing is shown.
                        if (isViewAttach()) {
                            mView.hideLoading();
                            if (response.getData() != null) {
                                mView.appLoginComplete(response.getData());
                            } else {
                                showErrorToast("服务异常！未获取账号信息");
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        // The toast and the log run even with no view attached; only hideLoading
                        // needs the view.
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                        }
                    }
                });
        // subscribeWith returns the subscriber it was given, so the live request is what gets
        // queued.
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
