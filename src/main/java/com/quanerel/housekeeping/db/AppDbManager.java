/*
 * Holds one lazily created instance that opens the app's greenDAO database through DBOpenHelper
 * and keeps the DaoSession it produces. Callers must run init() before getDaoSession() or
 * getAppDbHelper(); until then both return null.
 */
package com.quanerel.housekeeping.db;

import com.app.mobile.basic.db.DBOpenHelper;
import com.quanerel.housekeeping.AppApplication;
import com.quanerel.housekeeping.bean.DaoMaster;
import com.quanerel.housekeeping.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class AppDbManager {

    private static AppDbManager mAppDbManager;

    private DBOpenHelper mAppDbHelper;

    private DaoSession mDaoSession;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppDbManager getInstance() {

        if (mAppDbManager == null) {
            mAppDbManager = new AppDbManager();
        }

        return mAppDbManager;
    }

    private AppDbManager() {

    }

    public void init() {

        // Opens the database file "app_housekeeping_db" at schema version 1.
        mAppDbHelper = new DBOpenHelper(AppApplication.getContext(), "app_housekeeping_db", 1);

        mAppDbHelper.setOpenDatabaseCallback(new DBOpenHelper.OpenDatabaseCallback() {
            @Override
            public Class<? extends AbstractDao<?, ?>>[] getUpgradeDaoClasses(int oldVersion, int newVersion) {
                // An empty array means no DAO classes are named for upgrade when the version
                // changes.
                return new Class[0];
            }

            @Override
            public void createDb(Database db) {

            }
        }).build(DaoMaster.class);

        // The session is a DaoSession because build(DaoMaster.class) produced it from that generated
        // master.
        mDaoSession = mAppDbHelper.getDaoSession();
    }

    public DBOpenHelper getAppDbHelper() {
        return mAppDbHelper;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
