// ARouter's generated route table (group "log"), written by hand.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.app.mobile.basic.common.GPlantConstants;
import com.app.mobile.basic.core.log.LogProvider;

import java.util.Map;

/**
 * Fills group "log", which ARouter$$Root$$gplant registers, with a single route.
 */
public class ARouter$$Group$$log implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // This route is registered as a PROVIDER, not an activity. The same LOG_PATH and
        // LogProvider class also appear in ARouter$$Providers$$gplant, so both entries must change
        // together.
        atlas.put(GPlantConstants.Router.LOG_PATH, RouteMeta.build(RouteType.PROVIDER, LogProvider.class,
                GPlantConstants.Router.LOG_PATH, "log", null, -1, Integer.MIN_VALUE));
    }
}
