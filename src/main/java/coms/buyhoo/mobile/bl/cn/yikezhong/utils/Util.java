/*
 * App-wide helpers used by the screens: a network precheck that also shows a toast, a login-expiry
 * redirect, and version and time formatting. It also resolves an image Uri to a file path through
 * MediaStore and runs regex checks for phone numbers and passwords. netCheck builds on NetworkUtil
 * and ToastUtil, and every content-Uri branch of getPathByUri4kitkat ends in getDataColumn.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MapStatusAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 公共工具方法
 */
public class Util {

    /**
     * 网络检查：无网络时提示并返回 true，调用方据此不再请求
     */
    public static boolean netCheck(Context context) {
        // Note the sense: true means offline, so callers write if (netCheck(context)) return.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(context, R.string.promptcontent);
            return true;
        }
        return false;
    }

    /**
     * 登录失效（LOGINERROE / TIMEOUT）时清空配置、回到登录页并关闭当前页
     */
    public static void restartLogin(String returnCode, SharedPreferences sp, AppCompatActivity activity) {
        // Any other code, null included, leaves the screen alone; the constants are compared first
        // so a null returnCode cannot throw.
        if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
            SharedPrefManager.Companion.clearSharedPref(sp);
            LoginActivity.toLoginActivity(activity);
            activity.finish();
        }
    }

    /**
     * 本应用的版本名称
     */
    public static String getLocalVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package may have no version name; empty text is returned instead, as it is when
            // the lookup fails.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 距现在 seconds 秒后的时刻，格式 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getDate(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }

    /**
     * 秒转 "HH:mm:ss"（调用方传入的 surplus_time 以秒计）
     */
    public static String ms2HMS(int seconds) {
        // Converted to milliseconds for the adapter's helper, so 3661 becomes 3661000.
        return MapStatusAdapter.ms2HMS(seconds * 1000);
    }

    /**
     * 由 Uri 得到图片文件路径（file、媒体库及其文档 Uri）
     */
    public static String getPathByUri4kitkat(Context context, Uri uri) {
        if (uri == null) return null;
        // file Uris already carry the filesystem path.
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form prefix:id. The part after the colon is used as the
            // MediaStore image _ID, so this branch always queries external images whatever the
            // prefix is.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length < 2) return null;
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
        }
        // Plain content Uris are queried directly for their DATA column.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor, and a null cursor is allowed there.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            // Runtime failures, such as a missing column or a SecurityException from the provider,
            // give null just like an empty result.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否为手机号（1 开头的 11 位数字，第二位 3-9）
     */
    public static boolean isPhone(String phone) {
        // matches needs the whole string: 13800000001 passes, while 12800000001 and the ten-digit
        // 1380000000 fail.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 密码是否为字母和数字的组合
     */
    public static boolean ispsd(String password) {
        // The two lookaheads reject all-digit and all-letter strings. So abc123 passes, 123456 and
        // abcdef fail, and any other character, such as _, fails too.
        return password != null && password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+$");
    }
}
