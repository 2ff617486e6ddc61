/*
 * Fetches the user record for an ID card number and hands it to the view. getUserInfo starts a
 * loading state, and its subscriber ends it and passes the record on only while a view is
 * attached. RecordInfoPresenter delegates to an instance of this class, so its page gets these
 * same callbacks.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.quanerel.housekeeping.bean.RecordInfo;
import com.quanerel.housekeeping.ui.contract.MainContract;

/**
 * 主页 / 我的：用户信息
 */
public class MainPresenter extends MainContract.Presenter {

    /**
     * The views read the record without a null check, so getUserInfoComplete is called only with
     * a record; a failure or an empty answer only shows a toast.
     */
    @Override
    public void getUserInfo(String idCardNo) {
        if (isViewAttach()) {
            // Unlike login, this loading state carries no message.
            mView.showLoading();
        }
        ResponseSubscriber<BaseResponse<RecordInfo>> resourceSubscriber = mApi.getUserInfo(idCardNo)
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<RecordInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<RecordInfo> response) {
                        // An answer that arrives after the view is detached is dropped without a
                        // toast.
                        if (isViewAttach()) {
                            mView.hideLoading();
                            if (response.getData() != null) {
                                mView.getUserInfoComplete(response.getData());
                            } else {
                                showErrorToast("服务异常！获取用户信息失败");
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        // The toast and the log do not depend on a view being attached.
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                        }
                    }
                });
        // The subscriber returned by subscribeWith is the one queued here.
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
