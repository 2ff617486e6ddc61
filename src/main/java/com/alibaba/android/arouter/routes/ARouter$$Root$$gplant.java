// ARouter's generated route table (root of module gplant), written by hand.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$gplant implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("log", ARouter$$Group$$log.class);
        routes.put("component", ARouter$$Group$$component.class);
    }
}
