/*
 * Login screen. On first launch it asks for privacy consent before initializing the local
 * database; on later launches it initializes the database at once. The login button checks that
 * both fields are filled and passes them to LoginPresenter. appLoginComplete then stores the
 * returned account in AppPreference_, where the home and insurance screens read it, and opens the
 * main screen.
 */
package com.quanerel.housekeeping.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.mobile.basic.core.manager.ActivityLifecycleManager;
import com.app.mobile.component.base.BaseActivity;
import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.db.AppDbManager;
import com.quanerel.housekeeping.ui.contract.LoginContract;
import com.quanerel.housekeeping.ui.presenter.LoginPresenter;
import com.quanerel.housekeeping.widget.PrivacyDialog;

/**
 * @describe:登录
 */

public class LoginActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.activity_login_edit_username)
    EditText mEditUsername;
    @BindView(R.id.activity_login_edit_password)
    EditText mEditPassword;
    @BindView(R.id.activity_login_btn_login)
    Button   mBtnLogin;  //登录

    @Override
    protected String[] getPermissions() {
        return new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ActivityLifecycleManager.finishActivities runs before super.onCreate, so it happens
        // ahead of this activity's base setup.
        ActivityLifecycleManager.getInstance().finishActivities();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginContract.Presenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * AppDbManager.init happens on one of two paths: right away on later launches, or on first
     * launch only when the user agrees in the dialog.
     */
    @Override
    protected void loaderData() {
        AppPreference_ preference = AppPreference_.getInstance(this);
        boolean isFirstLaunch = preference.getIsFirstLaunch();
        // The flag is cleared only by onClickAgree, so a user who refuses sees the dialog again on
        // the next launch.
        if (isFirstLaunch) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setUnderlineClickListener(new PrivacyDialog.UnderlineClickListener() {
                @Override
                public void onAgreementsClick() {
                    // Both links open WebActivity and pass the page to show under the "url" key.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://portal.example/yhxy.html");
                    mARouter.navigation(LoginActivity.this, "/activity/WebActivity", bundle);
                }

                @Override
                public void onPrivacyClick() {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://portal.example/yszc.html");
                    mARouter.navigation(LoginActivity.this, "/activity/WebActivity", bundle);
                }

                @Override
                public void onClickAgree(View view) {
                    // The database is initialized before the flag is cleared, matching the path
                    // for later launches, where init runs every time.
                    AppDbManager.getInstance().init();
                    AppPreference_.getInstance(LoginActivity.this).putIsFirstLaunch(false);
                }

                @Override
                public void onClickRefuse(View view) {
                    // Refusing closes the login screen without initializing the database or
                    // clearing the first-launch flag.
                    LoginActivity.this.finish();
                }
            });
            dialog.show();
        } else {
            AppDbManager.getInstance().init();
        }
    }

    @Override
    protected void initViewContainer(View view) {
        ButterKnife.bind(this);
    }

    @Override
    public boolean isShowToolbar() {
        return false;
    }

    /**
     * Inputs are trimmed before the empty checks, so a username of only spaces counts as missing.
     * The username is checked first and stops with its own toast.
     */
    @OnClick(R.id.activity_login_btn_login)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_btn_login:
                String username = mEditUsername.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    showToast("请输入账号");
                    return;
                }
                String password = mEditPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                // Reached only when both fields are non-empty; the presenter reports success
                // through appLoginComplete.
                mPresenter.appLogin(username, password);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
    }

    /**
     * The account is stored before navigating, since other screens, such as HomeFragment and
     * InsuranceInfoActivity, read it from AppPreference_.
     */
    @Override
    public void appLoginComplete(AccountInfo mAccountInfo) {
        AppPreference_.getInstance(this).putAccountInfo(mAccountInfo);
        mARouter.navigation(this, "/activity/MainActivity");
    }
}
