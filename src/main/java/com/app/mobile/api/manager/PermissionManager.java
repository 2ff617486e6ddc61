/*
 * Requests runtime permissions through RxPermissions and runs the callback only when every
 * requested permission is granted; any denial shows a long toast with the denial message instead.
 */
package com.app.mobile.api.manager;

import android.app.Activity;
import android.widget.Toast;

import com.app.mobile.api.R;
import com.app.mobile.api.provider.ILogProvider;
import com.tbruyelle.rxpermissions.RxPermissions;

public class PermissionManager {

    // 请求权限
    public static void checkPermission(Activity activity,
                                       String[] permission,
                                       PermissionCallback callback,
                                       ILogProvider logProvider) {
        // RxPermissions emits a single boolean that is true only if all requested permissions were
        // granted; a null callback means a grant has no effect.
        new RxPermissions(activity).request(permission).subscribe(granted -> {
            if (granted) {
                if (callback != null) {
                    callback.isGranted();
                }
            } else {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.g_plant_permission_denied),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    public interface PermissionCallback {
        void isGranted();
    }

}
