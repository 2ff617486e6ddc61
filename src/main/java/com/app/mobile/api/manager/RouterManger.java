/*
 * Wraps ARouter in a lazily created singleton that builds a Postcard per path, attaches an
 * optional Bundle, and then either starts the target for a result or navigates plainly. When
 * permissions are passed on Android 6.0 and above, navigation waits until PermissionManager
 * reports them granted. The shorter overloads all feed into the five-argument method, and
 * getProvider resolves ARouter services such as the logger.
 */
package com.app.mobile.api.manager;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.mobile.api.R;
import com.app.mobile.api.RouterPath;
import com.app.mobile.api.domain.GlobalException;
import com.app.mobile.api.provider.ILogProvider;
import com.app.mobile.api.provider.IRouterProvider;

public class RouterManger implements IRouterProvider {
    /**
     * Created on the first getInstance call, so the constructor's ARouter and logger lookups
     * happen once.
     */
    private static RouterManger routerManger;

    public static RouterManger getInstance() {
        if (null == routerManger) {
            routerManger = new RouterManger();
        }
        return routerManger;
    }

    /**
     * getARouter must run before getProvider, because getProvider uses mARouter; in the reverse
     * order the logger lookup would hit a null router.
     */
    private RouterManger() {
        // 获取ARouter实例
        getARouter();
        // 初始化日志打印器
        logProvider = getProvider(ILogProvider.class);
    }

    public ARouter getARouter() {
        if (null == mARouter) {
            mARouter = ARouter.getInstance();
        }
        return mARouter;
    }

    private ARouter mARouter;
    private ILogProvider logProvider;


    @Override
    public void navigation(Activity activity, String path,
                           Bundle bundle, int requestCode, String[] permissions) {
        // A null or empty path fails fast with GlobalException, so ARouter never builds a blank
        // route.
        if (TextUtils.isEmpty(path)) {
            throw new GlobalException(activity.getResources().getString(R.string.g_plant_router_path_empty));
        }

        Postcard postcard = mARouter.build(path);

        if (bundle != null) {
            postcard.with(bundle);
        }

        // Runtime permission prompts exist only from API 23, so older devices navigate at once
        // even if permissions were passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Android 6.0及以上
            if (permissions != null && permissions.length > 0) { // 传入了权限时，先请求权限再跳转
                // On denial PermissionManager only shows a toast and this lambda never runs, so
                // the jump does not happen.
                PermissionManager.checkPermission(activity, permissions, () -> {
                    // Only a positive requestCode uses the result-returning form; the shorter
                    // overloads pass 0 and get plain navigation.
                    if (requestCode > 0) {
                        postcard.navigation(activity, requestCode);
                    } else {
                        postcard.navigation();
                    }
                }, logProvider);
            } else {
                if (requestCode > 0) {
                    postcard.navigation(activity, requestCode);
                } else {
                    postcard.navigation();
                }
            }
        } else { // Android 6.0以下直接跳转
            if (requestCode > 0) {
                postcard.navigation(activity, requestCode);
            } else {
                postcard.navigation();
            }
        }
    }
    @Override
    public void navigation(Activity activity, String path, Bundle bundle, int requestCode) {
        navigation(activity, path, bundle, requestCode, null);
    }

    @Override
    public void navigation(Activity activity, String path, Bundle bundle) {
        navigation(activity, path, bundle, 0, null);
    }

    @Override
    public void navigation(Activity activity, String path) {
        navigation(activity, path, null, 0, null);
    }

    /**
     * Skips the empty-path check and returns ARouter's navigation result unchanged.
     */
    @Override
    public Object navigation(String path) {
        return mARouter.build(path).navigation();
    }

    @Override
    public void navigationUnrealized() {
        mARouter.build(RouterPath.ACTIVITY_UNREALIZED).navigation();
    }

    @Override
    public <T extends IProvider> T getProvider(Class<T> clazz) {
        return mARouter.navigation(clazz);
    }

}
