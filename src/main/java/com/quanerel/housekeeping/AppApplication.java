/*
 * Application subclass that runs the base class setup first and then initializes ComponentLib with
 * this application.
 */
package com.quanerel.housekeeping;

import com.app.mobile.basic.GPlantApplication;
import com.app.mobile.component.ComponentLib;

public class AppApplication extends GPlantApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentLib.getInstance().initialize(this);
    }
}
