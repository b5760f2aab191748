/*
 * Keeps one app-wide stack of open activities: pushActivity adds to the top, currentActivity reads
 * the top, and the pop methods finish activities and remove them from the top down.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.app;

import android.app.Activity;

import java.util.Stack;

public final class ActivityManager {
	private Stack<Activity> activityStack;
	private static ActivityManager instance = new ActivityManager();

	public static ActivityManager getInstance() {
		return instance;
	}

	private ActivityManager() {
	}

	public void popActivity(Activity activity) {
		try {
			if (activity != null) {
				activity.finish();
				activityStack.remove(activity);
			}
		} catch (Exception e) {
		}
	}

	public Activity currentActivity() {
		Activity activity = null;
		try {
			if (!activityStack.empty()) activity = activityStack.lastElement();
		} catch (Exception e) {
		}
		return activity;
	}

	public void pushActivity(Activity activity) {
		// The stack is only created on the first push, so before that currentActivity returns null
		// because its exception is caught.
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	public void popAllActivityExceptOne(Class<?> cls) {
		while (true) {
			Activity activity = currentActivity();
			if (activity == null) {
				break;
			}
			// The class must match exactly, so the first activity of cls found from the top, and
			// every activity below it, stays open.
			if (activity.getClass().equals(cls)) {
				break;
			}
			popActivity(activity);
		}
	}

	public void popAllActivity() {
		while (true) {
			Activity activity = currentActivity();
			if (activity == null) {
				break;
			}
			popActivity(activity);
		}
	}
}
