/*
 * Holds app-wide constants: storage paths under the external storage root, a size limit, a router
 * path, and the preference keys that request settings are read under.
 */
package com.app.mobile.basic.common;

import android.os.Environment;

public class GPlantConstants {
    /**
     * This is computed once when the class loads; the crash and log paths append to it, so each
     * path ends in a slash.
     */
    public static final String PATH_BASE = Environment.getExternalStorageDirectory() + "/gplant/";
    public static final String PATH_CRASH = PATH_BASE + "crash/";
    public static final String PATH_LOG = PATH_BASE + "log/";

    /**
     * 10 * 1024 * 1000 evaluates to 10,240,000.
     */
    public static final int MAX_FILE_SIZE = 10 * 1024 * 1000;

    public static final class Router {
        public static final String LOG_PATH = "/log/path";
    }

    public static final class SpKey {

        public static final String SP_HTTP_KEY_TIME_OUT = "SP_HTTP_KEY_TIME_OUT";
        public static final String SP_HTTP_KEY_ENCODING = "SP_HTTP_KEY_ENCODING";
        public static final String SP_HTTP_KEY_URL = "SP_HTTP_KEY_URL";
        public static final String SP_HTTP_KEY_IS_HTTPS = "SP_HTTP_KEY_IS_HTTPS";

        public static final String SP_DB_KEY_DB_MASTER = "SP_DB_KEY_DB_MASTER";
    }
}
