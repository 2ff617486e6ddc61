/*
 * Serves the record page by forwarding getUserInfo to a private MainPresenter attached to this
 * page's view.
 */
package com.quanerel.housekeeping.ui.presenter;

import com.quanerel.housekeeping.ui.contract.RecordInfoContract;

/**
 * 备案信息：用户信息的查询与主页相同，由 MainPresenter 完成并回调本页
 */
public class RecordInfoPresenter extends RecordInfoContract.Presenter {

    private final MainPresenter mUserPresenter = new MainPresenter();

    @Override
    public void attach(RecordInfoContract.View view) {
        super.attach(view);
        // The inner presenter needs the view too, or its callbacks would find none.
        mUserPresenter.attach(view);
    }

    @Override
    public void detach() {
        super.detach();
        // Both are detached together.
        mUserPresenter.detach();
    }

    @Override
    public void getUserInfo(String idCardNo) {
        mUserPresenter.getUserInfo(idCardNo);
    }
}
