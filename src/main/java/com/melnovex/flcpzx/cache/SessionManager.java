/*
 * Keeps the login token, mobile number and splash flag as strings in one private SharedPreferences
 * file, shared through a single lazily created instance. Each save method writes its own key and
 * commits before returning. Each load method reads that key back, falls back to an empty default
 * when nothing was saved, and also stores the result in the matching field.
 */
package com.melnovex.flcpzx.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    public String PREFS_NAME = "flcpzx.info";
    private Context mContext;
    public SharedPreferences settings;
    private static SessionManager instance;

    private String mobile;
    private String token;
    private String isSplish;

    private SessionManager(Context context) {
        this.mContext = context;
        settings = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The context passed on the first call is the one kept; later calls return the same instance
     * and ignore their argument.
     */
    public static SessionManager getInstance(Context context) {
        if (instance == null)
            instance = new SessionManager(context);
        return instance;
    }

    public void saveToken(String token){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("TOKEN", token);
        editor.commit();
    }
    public String loadToken(){
        token = settings.getString("TOKEN", "");
        return token;
    }

    public void saveMobile(String user_phone){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("MOBILE", user_phone);
        editor.commit();
    }
    public String loadMobile(){
        mobile = settings.getString("MOBILE", "");
        return mobile;
    }

    public void saveIsSplish(String isSplish){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("ISSPLISH", isSplish);
        editor.commit();
    }
    public String loadIsSplish(){
        isSplish = settings.getString("ISSPLISH", "");
        return isSplish;
    }
}
