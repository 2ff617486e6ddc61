// ARouter's generated route table (providers of module gplant), written by hand.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.app.mobile.basic.common.GPlantConstants;
import com.app.mobile.basic.core.log.LogProvider;

import java.util.Map;

/**
 * Maps a provider interface name to its route metadata, so the log provider can be looked up by
 * interface type as well as by path.
 */
public class ARouter$$Providers$$gplant implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The key is the fully qualified name of ILogProvider written as a plain string. The
        // compiler does not check it, so renaming or moving that interface needs this literal
        // updated too.
        providers.put("com.app.mobile.api.provider.ILogProvider", RouteMeta.build(RouteType.PROVIDER,
                LogProvider.class, GPlantConstants.Router.LOG_PATH, "log", null, -1, Integer.MIN_VALUE));
    }
}
