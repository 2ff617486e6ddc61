// ARouter's generated route table (group "component"), written by hand.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.mobile.api.RouterPath;
import com.app.mobile.component.base.UnrealizedActivity;

import java.util.Map;

/**
 * Fills group "component", which ARouter$$Root$$gplant registers under that key, with one activity
 * route.
 */
public class ARouter$$Group$$component implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The path comes from the shared RouterPath constant and is used as both key and path
        // argument. Its first segment needs to match "component" for the route to resolve through
        // this group.
        atlas.put(RouterPath.ACTIVITY_UNREALIZED, RouteMeta.build(RouteType.ACTIVITY, UnrealizedActivity.class,
                RouterPath.ACTIVITY_UNREALIZED, "component", null, -1, Integer.MIN_VALUE));
    }
}
