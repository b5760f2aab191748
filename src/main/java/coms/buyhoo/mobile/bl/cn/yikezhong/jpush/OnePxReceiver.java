/*
 * Keeps a one-pixel activity up while the screen is off: screen-off starts OnePxActivity, and
 * screen-on finishes the recorded instance. The activity stores itself in the static instance
 * field in onCreate and clears it in onDestroy, which is how the receiver finds it.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.jpush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 锁屏时打开一个1像素的Activity，亮屏时关闭它，让进程在锁屏期间保持前台优先级
 */
public class OnePxReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // NEW_TASK is needed because a receiver's context is not an Activity.
            context.startActivity(new Intent(context, OnePxActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && OnePxActivity.instance != null) {
            OnePxActivity.instance.finish();
        }
    }

    /** 1像素的透明页面 */
    public static class OnePxActivity extends Activity {
        static OnePxActivity instance;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            instance = this;
            Window window = getWindow();
            // Pins the window to the top-left corner; the lines below shrink it to 1x1 pixel.
            window.setGravity(Gravity.START | Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            params.width = 1;
            params.height = 1;
            window.setAttributes(params);
        }

        @Override
        protected void onDestroy() {
            // Clears the field only if this is still the recorded activity, so a newer instance
            // isn't forgotten when an older one is destroyed later.
            if (instance == this) instance = null;
            super.onDestroy();
        }
    }
}
