/*
 * A thin static wrapper that reads and writes string settings through SharedPrefManager on one
 * shared preferences object. init must run before getString or commitString, because until then sp
 * is null and is passed on as it is.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.Web;

import android.content.Context;
import android.content.SharedPreferences;

import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;

/**
 * 语言设置（"language"、"type"）的存取，保存在应用的配置文件中
 */
public class PreferenceUtil {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = SharedPrefManager.Companion.getSystemSharedPref(context);
    }

    public static String getString(String key, String defValue) {
        return SharedPrefManager.Companion.getStringInSharePref(sp, key, defValue);
    }

    public static void commitString(String key, String value) {
        SharedPrefManager.Companion.saveStringInSharePref(sp, key, value);
    }
}
