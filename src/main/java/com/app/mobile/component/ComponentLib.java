/*
 * Keeps one lazily created instance that stores the Application context and a log provider taken
 * from the router. initialize must run first: until it does, both getters throw GlobalException,
 * and after it they return the values saved then.
 */
package com.app.mobile.component;

import android.app.Application;
import android.content.Context;

import com.app.mobile.api.domain.GlobalException;
import com.app.mobile.api.manager.RouterManger;
import com.app.mobile.api.provider.ILogProvider;

public final class ComponentLib {

    private static ComponentLib componentLib;
    private Context mContext;
    private boolean isInit = false;
    private ILogProvider iLogProvider;

    private ComponentLib() {
    }

    public static ComponentLib getInstance(){
        if(componentLib == null){
            componentLib = new ComponentLib();
        }
        return componentLib;
    }

    public void initialize(Application application){
        isInit = true;
        mContext = application;
        // The provider is fetched once here and cached, so getILogProvider returns this same
        // reference on every later call.
        iLogProvider = RouterManger.getInstance().getProvider(ILogProvider.class);
    }

    public Context getContext() {
        if(!isInit){
            throw new GlobalException("Application context is null. Maybe you neither configured your xxxLib.initialize(Context) method.");
        }
        return mContext;
    }

    public ILogProvider getILogProvider() {
        if(!isInit){
            throw new GlobalException("Application context is null. Maybe you neither configured your xxxLib.initialize(Context) method.");
        }
        return iLogProvider;
    }
}
