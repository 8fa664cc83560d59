/*
 * Holds the logged-in user and app settings in the "user_info" preferences file. The constructor
 * loads them once, and later reads are served from fields. Setters update the field and persist
 * with apply, which writes asynchronously. Like and collect flags are not cached: each is a
 * boolean read straight from preferences under a key built from a prefix, the user id and the
 * content id. getUserId also feeds the per-user keys used by DownloadManager.
 */
package com.pelvera.shangwuyb.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.data.UserBean;
import com.google.gson.Gson;

public class UserManager {
    private final String USER_INFO = "user_info";
    private final String DOWNLOAD_WIFI = "download_wifi";
    private final String PLAY_SPEED = "play_speed";
    private final String PLAY_TYPE = "play_type";
    private final String ZAN = "zan";
    private final String COLLECT = "collect";
    private final String PUSH = "push";
    private SharedPreferences sharedPreferences;
    private UserBean userBean;
    private boolean downloadByNotWifi;
    private int speed;
    private String player;
    private int avater;

    private boolean mZanState;
    private boolean push = true;

    private UserManager() {
        sharedPreferences = BaseApplication.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            // Defaults when nothing is stored: no user, non-Wi-Fi downloads off, speed 50, avatar
            // type 0, player "xiaoyan" and push on.
            String tmp = sharedPreferences.getString(USER_INFO, "");
            // saveUser(null) stores an empty string, which this check treats as no saved user, so
            // userBean stays null.
            if (!TextUtils.isEmpty(tmp)) {
                userBean = new Gson().fromJson(tmp, UserBean.class);
            }
            downloadByNotWifi = sharedPreferences.getBoolean(DOWNLOAD_WIFI, false);
            speed = sharedPreferences.getInt(PLAY_SPEED, 50);
            avater = sharedPreferences.getInt("login_avater", 0);
            player = sharedPreferences.getString(PLAY_TYPE, "xiaoyan");
            push = sharedPreferences.getBoolean(PUSH, true);
        }
    }

    private static class SingleHolder {
        private static UserManager instance = new UserManager();
    }

    public static UserManager getInstance() {
        return SingleHolder.instance;
    }

    /**
     * Logged-in flags use the key "zan" + userId + contentId and logged-out flags use "zan" +
     * contentId, so a like made before login is not found after it; user 7 and content 42 read the
     * key "zan742".
     */
    public boolean getZanState(String contentId) {
        if (isLogin()) {
            mZanState = sharedPreferences.getBoolean(ZAN + getUserId() + contentId, false);
        } else {
            mZanState = sharedPreferences.getBoolean(ZAN + contentId, false);
        }
        return mZanState;
    }

    public boolean getCollectState(String contentId) {
        // Unlike likes, the user id is always part of this key; while no user is held, getUserId
        // returns an empty string, so the key is "collect" + contentId.
        return sharedPreferences.getBoolean(COLLECT + getUserId() + contentId, false);
    }

    public boolean isLogin() {
        // A stored user with an empty id counts as logged out.
        return userBean != null && !TextUtils.isEmpty(userBean.getUserId());
    }

    public boolean isDownloadByNotWifi() {
        return downloadByNotWifi;
    }

    public void setDownloadByNotWifi(boolean downloadByNotWifi) {
        this.downloadByNotWifi = downloadByNotWifi;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(DOWNLOAD_WIFI, downloadByNotWifi);
            editor.apply();
        }
    }

    public void setPlaySpeed(int speed) {
        this.speed = speed;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(PLAY_SPEED, speed);
            editor.apply();
        }
    }

    public int getPlaySpeed() {
        return speed;
    }

    public void setLoginAvater(int type) {
        this.avater = type;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("login_avater", type);
            editor.apply();
        }
    }

    public int getLoginAvater() {
        return avater;
    }



    public void setPlayerGender(String player){
        this.player = player;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(PLAY_TYPE, player);
            editor.apply();
        }

    }

    public String getPlayerGender(){
        return player;
    }

    public UserBean getUserInfo() {
        return userBean;
    }

    public String getUserId() {
        // Returns an empty string instead of null when no user is held, and this value is built
        // directly into preference keys.
        return userBean == null ? "" : userBean.getUserId();
    }

    public String getUserName() {
        // Returns the stored phone number; UserBean has no separate name read here.
        return userBean == null ? "" : userBean.getPhoneNum();
    }

    /**
     * Passing null logs the user out: the field is cleared and the stored JSON is replaced by an
     * empty string.
     */
    public void saveUser(UserBean userBean) {
        this.userBean = userBean;
        if (userBean != null && sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_INFO, new Gson().toJson(userBean));
            editor.apply();
        } else if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_INFO, "");
            editor.apply();
        }
    }

    public void saveZanContent(boolean zan, String contentId) {
        // The key choice matches getZanState, so a flag saved in one login state is read back only
        // in that same state.
        if (isLogin()) {
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(ZAN + getUserId() + contentId, zan);
                editor.apply();
            }
        } else {
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(ZAN + contentId, zan);
                editor.apply();
            }
        }
    }

    public void saveCollectContent(boolean collect, String contentId) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(COLLECT + getUserId() + contentId, collect);
            editor.apply();
        }
    }

    public boolean isPush() {
        return push;
    }

    public void savePush(boolean push) {
        this.push = push;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(PUSH, push);
            editor.apply();
        }
    }
}
