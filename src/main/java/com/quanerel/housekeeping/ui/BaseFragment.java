/*
 * Base fragment that implements the shared BaseView by showing toasts and one reusable loading
 * dialog in the host activity. The loading calls do nothing while the fragment has no activity or
 * its activity is finishing.
 */
package com.quanerel.housekeeping.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.app.mobile.component.base.view.BaseView;
import com.app.mobile.component.utils.ToastUtils;
import com.app.mobile.component.widget.dialog.TipDialog;

public class BaseFragment extends Fragment implements BaseView {

    /**
     * Built on the first showLoading call and reused after that. Its text is set only at creation,
     * so calling showLoading("A") and then showLoading("B") still shows "A".
     */
    private TipDialog mTipDialog;

    @Override
    public void startActivity(String pageName, Bundle extra, int screenOrientation, String[] permissInterceptors) {

    }

    @Override
    public void showToast(int strId) {
        ToastUtils.show(getActivity(), strId);
    }

    @Override
    public void showToast(String Message) {
        // A null or empty message shows no toast.
        if (TextUtils.isEmpty(Message)) {
            return;
        }
        ToastUtils.show(getActivity(), Message);

    }

    @Override
    public void showLoading(String msg) {

        // The dialog needs a live host window, so it is neither created nor shown without an
        // activity or while that activity is finishing.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        if (mTipDialog == null) {
            mTipDialog = new TipDialog.Builder(getActivity())
                    .setIconType(TipDialog.ICON_TYPE_LOADING)
                    .setTipWord(msg)
                    .create();
        }

        // Dismissing a dialog that is already visible before showing it again leaves only one on
        // screen.
        if (mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }

        mTipDialog.show();

    }

    @Override
    public void showLoading() {
        showLoading("加载中...");

    }

    @Override
    public void hideLoading() {

        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }
}
