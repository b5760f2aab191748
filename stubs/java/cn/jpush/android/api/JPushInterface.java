// Stand-in for JPush's JPushInterface (push service, not rebuilt): registers no device, gives a stable registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean initialized;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Empty until init, then an id derived from the package name. */
    public static String getRegistrationID(Context context) {
        return initialized ? Integer.toHexString(context.getPackageName().hashCode()) : "";
    }
}
