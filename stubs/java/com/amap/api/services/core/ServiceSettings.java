// Stands in for AMap's search SDK (services): records the user's privacy consent.
package com.amap.api.services.core;

import android.content.Context;

/** The search classes require it. */
public class ServiceSettings {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Not in AMap's API: whether the search classes may run. */
    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}
