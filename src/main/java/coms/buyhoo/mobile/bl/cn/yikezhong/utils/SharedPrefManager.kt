package coms.buyhoo.mobile.bl.cn.yikezhong.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

class SharedPrefManager {
    companion object {
        /**
         * 本应用的配置文件名称
         */
        val SHAREDPREF_SETTING: String? = "SHAREDPREF_SETTING"

        /**
         * 上一次进入前台的时间
         */
        val LAST_FOREGROUND_TIME: String = "last_foregound_time"

        /**
         * 用户是否登录的标记
         */
        val LOGIN_STATUS = "login_status"

        /**
         * 判断账号是否认证
         */
        const val IS_AUTH ="isAuth"

        /**
         * 骑手是否有订单正在配送
         */
        const val IS_ORDER ="isOrder"

        /**
         * 账号
         */
        const val ACCOUNT = "account"

        /**
         * 密码
         */
        const val PASSWORD = "password"

        /**
         * 账号登录token
         */
        const val LOGIN_TOKEN = "loginToken"

        /**
         * 骑手编码
         */
        const val RIDERCODE = "riderCode"

        /**
         * 骑手关系店铺
         */
        const val RELATION_SHOP_NUM = "relationShopNum"

        /**
         * 纬度值
         */
        const val LATITUDE = "latitude"
        /**
         * 经度值
         */
        const val LONGITUDE ="longitude"

        /**
         * 消息个数
         */
        const val NEWS_COUNT = "newsCount"

        /**
         * 我的收货地址
         */
        const val MY_ADDRESS = "my_address"

        /**
         * 是否启用测试域名
         */
        const val IS_TEST = "isTest"

        /**
         * 注册的id
         */
        const val REGISTGER_ID = "registerid"

        /**
         * 根据名称获取指定配置文件
         *
         * @param context         上下文
         * @param sharedPrefName 配置文件名称
         * @return 返回指定配置文件
         */
        private fun getSharedPreferences(
            context: Context?,
            sharedPrefName: String?
        ): SharedPreferences? {
            // Returns null for a null context or an empty name, so every caller must handle a null
            // result.
            return if (context != null && !TextUtils.isEmpty(sharedPrefName)) {
                context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)
            } else null
        }

        /**
         * 获取系统配置文件
         *
         * @param context 上下文
         * @return 返回系统配置文件
         */
        fun getSystemSharedPref(context: Context): SharedPreferences? {
            // Every key constant in this class is meant for this single file, opened with
            // MODE_PRIVATE so that only this app can read it.
            return getSharedPreferences(context, SHAREDPREF_SETTING)
        }

        /**
         * 将字符串数据保存到指定配置文件中
         *
         * @param preferences 配置文件
         * @param key         保存数据键
         * @param value       保存数据值
         */
        fun saveStringInSharePref(
            preferences: SharedPreferences?,
            key: String,
            value: String
        ) {
            // Only this saver accepts a null preferences object and returns silently; the other
            // savers require a non-null one.
            if (preferences == null || TextUtils.isEmpty(key)) return
            val editor = preferences.edit()
            editor.putString(key, value)
            // apply() writes to disk asynchronously and returns at once, unlike the commit() calls
            // in the other savers, which block until the write finishes.
            editor.apply()
        }


        /**
         * 将整型数据保存到指定配置文件中
         *
         * @param preferences 配置文件
         * @param key         保存数据键
         * @param value       保存数据值
         */
        fun saveIntInSharePref(
            preferences: SharedPreferences,
            key: String,
            value: Int
        ) {
            if (TextUtils.isEmpty(key)) return
            val editor = preferences.edit()
            editor.putInt(key, value)
            // commit() blocks the calling thread until the write to disk completes, so calling it
            // on the main thread can stall the UI.
            editor.commit()
        }

        /**
         * 将浮点型数据保存到指定配置文件中
         *
         * @param preferences 配置文件
         * @param key         保存数据键
         * @param value       保存数据值
         */
        fun saveFloatInSharePref(
            preferences: SharedPreferences,
            key: String,
            value: Float
        ) {
            if (TextUtils.isEmpty(key)) return
            val editor = preferences.edit()
            editor.putFloat(key, value)
            editor.commit()
        }

        /**
         * 将布尔型数据保存到指定配置文件中
         *
         * @param preferences 配置文件
         * @param key         保存数据键
         * @param value       保存数据值
         */
        fun saveBooleanInSharePref(
            preferences: SharedPreferences,
            key: String,
            value: Boolean
        ) {
            if (TextUtils.isEmpty(key)) return
            val editor = preferences.edit()
            editor.putBoolean(key, value)
            editor.commit()
        }

        /**
         * 将长整形数据保存到指定配置文件中
         *
         * @param preferences 配置文件
         * @param key         保存数据键
         * @param value       保存数据值
         */
        fun saveLongInSharePref(
            preferences: SharedPreferences,
            key: String,
            value: Long
        ) {
            if (TextUtils.isEmpty(key)) return
            val editor = preferences.edit()
            editor.putLong(key, value)
            editor.commit()
        }


        /**
         * 获取配置文件中字符串数据
         *
         * @param preferences 配置文件
         * @param key         保存数据键
         * @param defValue    默认值
         * @return 配置文件中字符串数据
         */
        fun getStringInSharePref(
            preferences: SharedPreferences,
            key: String,
            defValue: String
        ): String? {
            // An empty key never reaches SharedPreferences; the default value is returned instead.
            // getString can still return null if null was stored under the key.
            return if (TextUtils.isEmpty(key)) defValue else preferences.getString(key, defValue)
        }

        /**
         * 获取配置文件中保存在特定键的整型值
         *
         * @param sharedPref 配置文件
         * @param key        保存数据键
         * @param defValue   默认值
         * @return 配置文件中保存在特定键的整型值
         */
        fun getInt(sharedPref: SharedPreferences, key: String, defValue: Int): Int {
            // If the key holds a value of a different type, SharedPreferences throws
            // ClassCastException; the default value only covers a missing key.
            return if (TextUtils.isEmpty(key)) defValue else sharedPref.getInt(key, defValue)
        }

        /**
         * 获取配置文件中保存在特定键的浮点型值
         *
         * @param sharedPref 配置文件
         * @param key        保存数据键
         * @param defValue   默认值
         * @return 配置文件中保存在特定键的浮点值
         */
        fun getFloat(sharedPref: SharedPreferences, key: String, defValue: Float): Float {
            return if (TextUtils.isEmpty(key)) defValue else sharedPref.getFloat(key, defValue)
        }

        /**
         * 获取配置文件中保存在特定键的布尔型值
         *
         * @param sharedPref 配置文件
         * @param key        保存数据键
         * @param defValue   默认值
         * @return 配置文件中保存在特定键的布尔型值
         */
        fun getBoolean(sharedPref: SharedPreferences, key: String, defValue: Boolean): Boolean {
            return if (TextUtils.isEmpty(key)) defValue else sharedPref.getBoolean(key, defValue)
        }

        /**
         * 获取配置文件中保存在特定键的长整型值
         *
         * @param sharedPref 配置文件
         * @param key        保存数据键
         * @param defValue   默认值
         * @return 配置文件中保存在特定键的长整型值
         */
        fun getLong(sharedPref: SharedPreferences, key: String, defValue: Long): Long {
            return if (TextUtils.isEmpty(key)) defValue else sharedPref.getLong(key, defValue)
        }

        /**
         * 清空指定配置文件
         *
         * @param preferences 配置文件
         */
        fun clearSharedPref(preferences: SharedPreferences) {
            val editor = preferences.edit()
            // clear() removes every key in the file, including the login token and account values,
            // not just one entry.
            editor.clear()
            editor.commit()
        }
    }
}
