/*
 * Persists app settings in the private SharedPreferences file "app_preference" behind a lazily
 * created singleton. It keeps four values: a token string, a base64 head image string, a
 * first-launch flag, and an AccountInfo object turned into JSON with Gson. Each accessor locks on
 * the class object, checks the static preference or editor, then reads or writes one key. Writes
 * use apply(), so later reads see the new value at once while the disk write finishes in the
 * background. getInstance must run before any accessor is used.
 */
package com.norlelin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.config.AppPreference;

public final class AppPreference_ extends AppPreference {
    private AppPreference_(Context context) {
        // Only the SharedPreferences and one editor are kept, not the context, and that same
        // editor is reused for every write.
        preference = context.getSharedPreferences("app_preference",Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    private static SharedPreferences preference;

    private static SharedPreferences.Editor editor;

    private static AppPreference_ instance;

    /**
     * The first caller's context decides which file is opened; later calls return the same
     * instance and ignore their context.
     */
    public static AppPreference_ getInstance(Context context){
        if(instance == null){
            instance = new AppPreference_(context);
        }
        return instance;
    }


    public void removeToken() {
        synchronized (AppPreference_.class){
            if(editor != null){
                editor.remove("token").apply();
            }
        }
    }

    public String getToken() {
        synchronized (AppPreference_.class){
            if(preference != null){
                return preference.getString("token","");
            }
        }
        return "";
    }

    public void putToken(String value) {
        synchronized (AppPreference_.class){
            // A null value is dropped, so the token stored before stays in place.
            if(editor != null && value != null){
                editor.putString("token",value).apply();
            }
        }
    }

    public void removeBase64HeadImg() {
        synchronized (AppPreference_.class){
            if(editor != null){
                editor.remove("base64_head_img").apply();
            }
        }
    }

    public String getBase64HeadImg() {
        synchronized (AppPreference_.class){
            if(preference != null){
                return preference.getString("base64_head_img","");
            }
        }
        return "";
    }

    public void putBase64HeadImg(String value) {
        synchronized (AppPreference_.class){
            // Same rule as putToken: a null image leaves the stored one untouched.
            if(editor != null && value != null){
                editor.putString("base64_head_img",value).apply();
            }
        }
    }

    public void removeIsFirstLaunch() {
        synchronized (AppPreference_.class){
            if(editor != null){
                editor.remove("is_first_launch").apply();
            }
        }
    }

    public boolean getIsFirstLaunch() {
        synchronized (AppPreference_.class){
            if(preference != null){
                // Reads true until putIsFirstLaunch(false) stores otherwise; removeIsFirstLaunch
                // makes it read true again.
                return preference.getBoolean("is_first_launch",true);
            }
        }
        return true;
    }

    public void putIsFirstLaunch(boolean value) {
        synchronized (AppPreference_.class){
            if(editor != null){
                editor.putBoolean("is_first_launch",value).apply();
            }
        }
    }

    public void removeAccountInfo() {
        synchronized (AppPreference_.class){
            if(editor != null){
                editor.remove("account_info").apply();
            }
        }
    }

    public AccountInfo getAccountInfo() {
        synchronized (AppPreference_.class){
           if(preference != null){
               String saveData = preference.getString("account_info","");
               // An empty string means no account, which is also what putAccountInfo(null) stores,
               // so a put of null followed by a get returns null.
               if(saveData.isEmpty()){
                   return null;
               }else {
                   Gson gson = new Gson();
                   // Stored JSON that Gson cannot parse makes fromJson throw rather than return
                   // null.
                   AccountInfo accountInfo = gson.fromJson(saveData,AccountInfo.class);
                   return accountInfo;
               }
           }
        }
        return null;
    }

    public void putAccountInfo(AccountInfo obj) {
        synchronized (AppPreference_.class){
            if(editor != null){
                String data = "";
                if(obj != null){
                    Gson gson = new Gson();
                    data = gson.toJson(obj);
                }
                editor.putString("account_info", data).apply();
            }
        }
    }
}
