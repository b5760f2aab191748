/*
 * Runs once per process, before any Activity starts. It stores the application Context in a static
 * field and sets up the global image loader with default settings. It also hooks the Activity
 * lifecycle so that ActivityManager records each created Activity and drops it only when the
 * Activity is finishing.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Application：全局Context、图片加载器初始化，以及把打开的Activity记入ActivityManager
 */
public class BigEyeApplication extends Application {

    /**
     * Set in onCreate and null until then, so code that runs before Application.onCreate must not
     * read it.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityManager.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // A destroy caused by a configuration change has isFinishing() false, so that
                // instance is not popped.
                if (activity.isFinishing()) ActivityManager.getInstance().popActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
    }
}
