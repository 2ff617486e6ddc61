/*
 * Tracks live activities once the single instance is registered as lifecycle callbacks.
 * onActivityCreated adds each activity and onActivityDestroyed removes it, so the list holds the
 * activities that have been created and not yet destroyed. finishActivities asks each tracked
 * activity to finish; the list shrinks later, as their destroy callbacks arrive.
 */
package com.app.mobile.basic.core.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity生命周期管理：记录已创建且未销毁的Activity
 */
public final class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityLifecycleManager() {
    }

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * 关闭所有记录中的Activity；它们在onDestroy时移出记录
     */
    public void finishActivities() {
        // The loop iterates over a copy so that a removal from mActivities during the loop cannot
        // throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
