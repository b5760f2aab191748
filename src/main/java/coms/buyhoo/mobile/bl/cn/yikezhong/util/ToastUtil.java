package coms.buyhoo.mobile.bl.cn.yikezhong.util;

import android.content.Context;

/**
 * 地图页面的提示: the plain toasts are the app's utils.ToastUtil; showerror tells a failed route
 * search.
 */
public class ToastUtil {

    public static void show(Context context, String info) {
        coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil.show(context, info);
    }

    public static void show(Context context, int info) {
        coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil.show(context, info);
    }

    public static void showerror(Context context, int rCode) {
        show(context, "路线规划失败，错误码：" + rCode);
    }
}
