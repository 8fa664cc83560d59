/*
 * Persists subscription data as Gson JSON in a private preferences file named from the package
 * name plus "SubscribeUtil". When nothing has been saved, it falls back to a JSON resource bundled
 * in res/raw.
 */
package com.pelvera.shangwuyb.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.SubscribeBean;
import com.google.gson.Gson;

/**
 * 订阅相关 SharedPrefrences 工具类
 */

public class SubscribeUtil {
    private static String PREFERENCE_NAME = "SubscribeUtil";
    private static String IS_NEED_SUBMIT = "is_need_submit";
    private static String NEED_SUBMIT_DATA = "need_submit_data";
    private static String SUBCRIBE_DATA = "subscribe_data";
    private static String UPDATEVERSION = "updateVersion";

    public static void saveIsNeedSubsmit(Context mContext, boolean isNeed) {
    }

    public static boolean isNeedSubmit(Context mContext) {
        return false;

    }

    public static void saveSubscribeData(Context mContext, SubscribeBean data) {

        // The file name is built the same way as in getSubscribeData, so both methods use one
        // file; apply writes asynchronously.
        SharedPreferences preferences = mContext.getSharedPreferences(AppUtil.getPackageName(mContext) + PREFERENCE_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(SUBCRIBE_DATA, new Gson().toJson(data)).apply();


    }

    public static SubscribeBean getSubscribeData(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(AppUtil.getPackageName(mContext) + PREFERENCE_NAME, Context.MODE_PRIVATE);
        String data = preferences.getString(SUBCRIBE_DATA, "");
        // An empty string means nothing was saved, for example on first run, so the bundled
        // default subscription JSON is parsed instead.
        if (TextUtils.isEmpty(data)) {
            data = ResourceUtil.getInstance(mContext).readTextFileFromRawResourceId(mContext, R.raw.defaultsubjson);
        }
        // Gson maps the JSON onto SubscribeBean; malformed JSON makes Gson throw
        // JsonSyntaxException.
        return new Gson().fromJson(data, SubscribeBean.class);
    }
}
