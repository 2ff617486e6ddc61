/*
 * Placeholder screen that shows the activity_unrealized layout with no presenter, no toolbar and
 * no data loading; the other hooks do nothing.
 */
package com.app.mobile.component.base;

import android.view.MenuItem;
import android.view.View;

import com.app.mobile.component.R;
import com.app.mobile.component.base.presenter.BasePresenter;

public class UnrealizedActivity extends BaseActivity {

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_unrealized;
    }

    @Override
    protected BasePresenter createPresenter() {
        // A null presenter is allowed: BaseActivity skips attach and detach when it is null.
        return null;
    }

    @Override
    protected void initViewContainer(View view) {

    }

    @Override
    public boolean isShowToolbar() {
        return false;
    }

    @Override
    protected void loaderData() {

    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {

    }
}
