/*
 * Base activity that gives every screen the same frame of status bar spacer, toolbar and content
 * slot, and ties it to a presenter. onCreate styles the window, creates and attaches the
 * presenter, then initSurfaceView inflates the frame, fills the ViewStub slot from the subclass's
 * layout id or ViewBinding and calls initViewContainer. It then applies the toolbar and status bar
 * visibility hooks and ends in loaderData, after a permission check when getPermissions returns a
 * list. The BaseView methods cover toasts, one reusable loading dialog and router navigation, and
 * both the system back key and the toolbar arrow go through back().
 */
package com.app.mobile.component.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.app.mobile.api.manager.PermissionManager;
import com.app.mobile.api.manager.RouterManger;
import com.app.mobile.component.ComponentLib;
import com.app.mobile.component.R;
import com.app.mobile.component.base.presenter.BasePresenter;
import com.app.mobile.component.base.view.BaseView;
import com.app.mobile.component.utils.CommonUtils;
import com.app.mobile.component.utils.ScreensUtils;
import com.app.mobile.component.utils.ToastUtils;
import com.app.mobile.component.widget.dialog.TipDialog;

/**
 * V is the view type handed to the presenter; onCreate casts this activity to V, so a subclass is
 * expected to implement V itself.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity implements BaseView {

    /**
     * P
     */
    public P mPresenter;

    /**
     * router
     */
    public RouterManger mARouter;

    /**
     * 加载 Dialog
     */
    private TipDialog mTipDialog;

    /**
     * Toolbar 标题控件
     */
    private TextView mToolbarTitle;

    /**
     * 内容容器
     */
    private View mContainerView;

    /**
     * 权限列表
     */
    private String[] permissionList;

    /**
     * 根布局 LinearLayout
     */
    private LinearLayout mRootLayout;

    /**
     * Spacer at the top of the frame; its top padding equals the status bar height so the toolbar
     * is not drawn under the transparent status bar.
     */
    private LinearLayout mStatusBar;

    private int mStatusBarHeight;

    private Toolbar mToolbar;
    /**
     * ViewStub：延迟加载内容布局，
     * 传入布局 id 时展开该布局，传入 ViewBinding 时以其根视图替换
     */
    private ViewStub mViewStub;


    /**
     * Activity 生命周期创建
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initSurfaceView because it measures mStatusBarHeight, which initSurfaceView
        // then uses as the spacer padding.
        setSysStatus();
        mARouter = RouterManger.getInstance();
        mPresenter = createPresenter();
        // The presenter is attached before the content is built, so initViewContainer and
        // loaderData can already use it; a null presenter is simply skipped.
        if (null != mPresenter) mPresenter.attach((V) this);
        initSurfaceView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground closes the loading dialog and the soft keyboard.
        hideLoading();
        CommonUtils.hideKeyBoard(this);
    }

    /**
     * Activity 生命周期销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != mPresenter) mPresenter.detach();
        // hideLoading skips a finishing activity, so a dialog still shown is closed here.
        if (null != mTipDialog) mTipDialog.dismiss();
        permissionList = null;
        mContainerView = null;
    }

    @Override
    public void showToast(@StringRes int msgId) {
        ToastUtils.show(this, msgId);
    }

    @Override
    public void showToast(String toastMsg) {
        ToastUtils.show(this, toastMsg);
    }

    @Override
    public void showLoading(String tipWord) {
        // The dialog is built once, so the tip word passed on the first call stays; later calls
        // with other text show the same dialog unchanged.
        if (null == mTipDialog) {
            mTipDialog = new TipDialog.Builder(this)
                    .setIconType(TipDialog.ICON_TYPE_LOADING)
                    .setTipWord(tipWord)
                    .create();
        }
        // Dismissing before show restarts the dialog when it is already visible.
        if (mTipDialog.isShowing()) mTipDialog.dismiss();
        mTipDialog.show();
    }

    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void hideLoading() {
        if(this.isFinishing())
            return;
        if (null != mTipDialog) mTipDialog.dismiss();
    }

    @Override
    public void startActivity(String path, Bundle bundle, int requestCode, String[] mPermissions) {
        // A null or empty path only shows a toast; nothing is navigated.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(this, "Jump router path is empty, please check!");
            return;
        }
        RouterManger.getInstance().navigation(this, path, bundle, requestCode, mPermissions);
    }

    @Override
    public void onBackPressed() {
        // System back and the toolbar arrow both call back(), so overriding back() changes both.
        back();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Activity基类的初始化
     */
    private void initSurfaceView() {
        setContentView(R.layout.activity_gplant_base);
        mRootLayout = findViewById(R.id.activity_base_root);
        mToolbar = findViewById(R.id.inc_toolbar);
        mToolbarTitle = findViewById(R.id.inc_toolbar_tv_title);
        mStatusBar = findViewById(R.id.inc_status_bar);
        mViewStub = findViewById(R.id.activity_base_content);
        if (null != mStatusBar) {
            // Content is laid out fullscreen by setSysStatus, so this padding pushes the toolbar
            // below the status bar.
            mStatusBar.setPadding(0, mStatusBarHeight, 0, 0);
        }
        if (null != mToolbar) {
            final int resBackIcon = getToolbarBackIcon();
            // 0 means the subclass sets no icon, so the icon comes from the theme attribute
            // app_toolbar_back_icon.
            if (0 == resBackIcon) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.app_toolbar_back_icon, typedValue, true);
                mToolbar.setNavigationIcon(getResources().getDrawable(typedValue.resourceId));
            } else {
                mToolbar.setNavigationIcon(resBackIcon);
            }
            mToolbar.setNavigationOnClickListener(v -> back());
        }
        Object loaderLayoutResource = getLoaderLayoutResource();
        if (loaderLayoutResource instanceof Integer){
            final int layoutResId = (int) loaderLayoutResource;
            // A layout id of 0 ends setup here, so the visibility hooks, the permission check and
            // loaderData are all skipped.
            if (0 == layoutResId) return;
            mViewStub.setLayoutResource(layoutResId);
            mContainerView = mViewStub.inflate();
            initViewContainer(mContainerView);
        } else if (loaderLayoutResource instanceof ViewBinding){
            mContainerView = ((ViewBinding) loaderLayoutResource).getRoot();
            final ViewGroup.LayoutParams params = mViewStub.getLayoutParams();
            final int index = mRootLayout.indexOfChild(mViewStub);
            mRootLayout.removeViewInLayout(mViewStub);
            if(null != params){
                mRootLayout.addView(mContainerView, index, params);
            } else {
                mRootLayout.addView(mContainerView, index);
            }
            initViewContainer(mContainerView);
        }
        if (!isShowToolbar()) {
            if (null != mToolbar) mToolbar.setVisibility(View.GONE);
        }
        if(!isShowStatusBar()){
            if(null != mStatusBar) mStatusBar.setVisibility(View.GONE);
        }
        // The permission list is kept in the field until onDestroy. From Android M, runtime
        // permissions are checked through PermissionManager with loaderData as the callback; below
        // M, or with no list, loaderData runs at once.
        if (null != (permissionList = getPermissions())) {
            //检查权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionManager.checkPermission(this, permissionList, this::loaderData, ComponentLib.getInstance().getILogProvider());
            } else {
                loaderData();
            }
        } else {
            loaderData();
        }
    }

    /**
     * 设置状态栏样式
     */
    private void setSysStatus(){
        mStatusBarHeight = ScreensUtils.getStatusBarHeight(this);
        // From Lollipop the layout extends under a transparent status bar; older versions get the
        // translucent status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }
    }

    /**
     * 创建 P对象
     *
     * @return 返回 P
     */
    protected abstract P createPresenter();

    /**
     * 获取 container 根布局的 layout 资源 id 或 ViewBinding
     *
     * @return layout 资源 id 或 ViewBinding
     */
    protected abstract Object getLoaderLayoutResource();

    /**
     * 初始化完成后，与Container融合执行的事件
     *
     * @param view 容器布局对象（View）
     */
    protected abstract void initViewContainer(View view);

    /**
     * 初始化数据执行的事件
     */
    protected abstract void loaderData();

    /**
     * 是否显示 Toolbar
     *
     * @return boolean
     */
    public boolean isShowToolbar() {
        return true;
    }

    /**
     * 返回键动作（需要自定义的业务，重写在子类）
     */
    protected void back() {
        finish();
    }

    /**
     * 设置菜单项
     *
     * @param menuResId 菜单ID
     */
    public void setMenu(@MenuRes final int menuResId) {
        if (0 == menuResId) return;
        if (null != mToolbar) {
            // The menu is cleared before inflating, so repeated calls replace the items instead of
            // adding to them; a menuResId of 0 is ignored.
            mToolbar.getMenu().clear();
            mToolbar.inflateMenu(menuResId);
            mToolbar.setOnMenuItemClickListener(menuItemClickListener);
        }
    }

    /**
     * 获取 Toolbar 对象
     * @return Toolbar
     */
    public Toolbar getToolbar(){
        return mToolbar;
    }

    public void setToolbarTitleGravity(int gravity){
        // The title gets new params that wrap its width and fill the toolbar height, with the
        // requested gravity; it needs the title view found in initSurfaceView.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = gravity;
        mToolbarTitle.setLayoutParams(layoutParams);
    }

    /**
     * 是否显示状态栏
     * @return （default）true
     */
    public boolean isShowStatusBar(){
        return true;
    }

    /**
     * 设置状态栏背景颜色
     * @param color
     */
    public void setStatusBarColor(@ColorInt int color){
        // Needs the spacer view found in initSurfaceView, so it belongs after onCreate.
        mStatusBar.setBackgroundColor(color);
    }

    /**
     * Toolbar 返回键按钮
     *
     * @return Icon资源id
     */
    protected @DrawableRes
    int getToolbarBackIcon() {
        return 0;
    }

    /**
     * 菜单项点击回调事件
     *
     * @param menuItem 菜单项
     */
    public abstract void onMenuItemClick(MenuItem menuItem);

    /**
     * 根据 itemId 查询对应的 Menu项 View
     *
     * @param id itemId
     * @return MenuItem
     */
    public MenuItem findMenuItem(@IdRes int id) {
        if (null == mToolbar) return null;
        return mToolbar.getMenu().findItem(id);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        if (null != mToolbarTitle) mToolbarTitle.setText(title);
    }

    /**
     * 获取访问所需的权限
     *
     * @return array
     */
    protected String[] getPermissions(){
        return null;
    }

    /**
     * Every click is passed to onMenuItemClick and reported as handled by returning true.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener = menuItem -> {
        onMenuItemClick(menuItem);
        return true;
    };

}
