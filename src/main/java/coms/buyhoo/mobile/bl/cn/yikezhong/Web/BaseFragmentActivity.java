/*
 * Base activity for shared startup and helpers. Each create records itself in a static context,
 * initialises PreferenceUtil, applies the saved language through switchLanguage, caches the
 * resulting type code and starts App Center analytics and crash reporting. The rest are shortcuts:
 * launching activities by class or action with optional extras, resource-string lookups, toasts,
 * and alert dialogs with up to two buttons and an icon.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.Web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

import java.util.Locale;

/**
 * Base的fragment的activity
 *
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Last created instance of any subclass; getStrings reads it, so it is null until one activity
	 * has run onCreate.
	 */
	protected static Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		Log.i("openClass", "open===" + getClass().getName());
		Log.i("-----", "open===" + getClass().getName());
		// Must run before switchLanguage, which reads and writes preferences through
		// PreferenceUtil.
		PreferenceUtil.init(BaseFragmentActivity.this);
		// With no saved choice the language key defaults to jian, simplified Chinese.
		switchLanguage(PreferenceUtil.getString("language", "jian"));
		// Read after switchLanguage because that call writes type; for example a saved fan commits
		// 2, so language becomes 2.
		language=PreferenceUtil.getString("type", "1");
		AppCenter.start(getApplication(), "<APP_CENTER_SECRET>",
				Analytics.class, Crashes.class);
	}

	/**
	 * 显示Log调试信息
	 * 
	 * @param tag
	 * @param msg
	 */
	protected void showLogDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * 显示Log错误信息
	 * 
	 * @param tag
	 * @param msg
	 */
	protected void showLogError(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * 简略启动Activity
	 * 
	 * @param cls
	 */
	protected void startActivity(Class<?> cls) {
		startActivity(cls, null);
	}

	/**
	 * 简略启动Activity Bundle参数
	 * 
	 * @param cls
	 * @param bundle
	 */
	protected void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		// Explicit intent to cls; a null bundle adds no extras.
		intent.setClass(BaseFragmentActivity.this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 简略启动Action
	 * 
	 * @param action
	 */
	protected void startActivity(String action) {
		startActivity(action, null);
	}

	/**
	 * 简略启动Action Bundle参数
	 * 
	 * @param action
	 * @param bundle
	 */
	protected void startActivity(String action, Bundle bundle) {
		Intent intent = new Intent();
		// Implicit intent: the system picks the target by action, and startActivity throws if no
		// activity matches.
		intent.setAction(action);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public String getRstr(int id) {
		return this.getResources().getString(id);
	}

	public String getIDstr(int id) {
		String sTmp = "";
		// Maps small codes to common UI strings; 5 and any code outside 0 to 9 return an empty
		// string.
		switch (id) {
		case 0:
			sTmp = getRstr(R.string.dialog_please_wait);
			break;
		case 1:
			sTmp = getRstr(R.string.dialog_data_loading);
			break;
		case 2:
			sTmp = getRstr(R.string.error_load_fail_data);
			break;
		case 3:
			sTmp = getRstr(R.string.sure);
			break;
		case 4:
			sTmp = getRstr(R.string.cancel);
			break;
		case 6:
			sTmp = getRstr(R.string.error_networlk_not);
			break;
		case 7:
			sTmp = getRstr(R.string.chat_operation_failed);
			break;
		case 8:
			sTmp = getRstr(R.string.chat_operation_finish);
			break;
		case 9:
			sTmp = getRstr(R.string.data_submission);
			break;
		}
		return sTmp;

	}

	public void alert(String message) {
		Toast.makeText(BaseFragmentActivity.this, message, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * 显示短时间Toast
	 * 
	 * @param msg
	 */
	protected void showShortToast(String msg) {
		Toast.makeText(BaseFragmentActivity.this, msg, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 显示长时间Toast
	 * 
	 * @param msg
	 */
	protected void showLongToast(String msg) {
		Toast.makeText(BaseFragmentActivity.this, msg, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * 显示Alert对话框
	 *
	 * @param title
	 * @param message
	 */
	protected AlertDialog showAlertDialog(String title, String message) {
		// Shows the dialog at once and returns it so the caller can dismiss it later.
		return new AlertDialog.Builder(BaseFragmentActivity.this).setTitle(title).setMessage(message).show();
	}

	/**
	 * 显示Alert对话框
	 * 
	 * @param title
	 * @param message
	 * @param positiveText
	 * @param listener
	 */
	protected AlertDialog showAlertDialog(String title, String message,
			String positiveText, DialogInterface.OnClickListener listener,
			String negativeText, DialogInterface.OnClickListener listener2) {
		return new AlertDialog.Builder(BaseFragmentActivity.this).setTitle(title)
				.setMessage(message).setPositiveButton(positiveText, listener)
				.setNegativeButton(negativeText, listener2).show();
	}

	/**
	 * 显示Alert对话框
	 * 
	 * @param title
	 * @param message
	 * @param positiveText
	 * @param listener
	 */
	protected AlertDialog showAlertDialog(String title, String message, int icon,
			String positiveText, DialogInterface.OnClickListener listener, String negativeText,
			DialogInterface.OnClickListener listener2) {
		return new AlertDialog.Builder(BaseFragmentActivity.this).setTitle(title)
				.setMessage(message).setIcon(icon)
				.setPositiveButton(positiveText, listener)
				.setNegativeButton(negativeText, listener2).show();
	}

	/***
	 * 调用父类原来的方法 finish
	 */
	protected void defaultFinish() {
		// Calls FragmentActivity.finish directly, so any finish override in a subclass is
		// bypassed.
		super.finish();
	}

	/**
	 * Maps language to a locale and a type code: en gives English and 3, jian simplified Chinese
	 * and 1, fan traditional Chinese and 2. Any other value leaves locale and type as they were
	 * but is still saved. A null language throws on equals.
	 */
	protected void switchLanguage(String language) {
		// 设置应用语言类型
		Resources resources = getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		if (language.equals("en")) {
			configuration.locale = Locale.ENGLISH;// 英文
			PreferenceUtil.commitString("type", "3");
		} else if (language.equals("jian")) {
			configuration.locale = Locale.SIMPLIFIED_CHINESE;// 简体中文
			PreferenceUtil.commitString("type", "1");
		} else if (language.equals("fan")) {
			configuration.locale = Locale.TRADITIONAL_CHINESE;// 繁体中文
			PreferenceUtil.commitString("type", "2");
		}
		// Pushes the changed locale into the resources so later string lookups use it; views
		// already inflated keep their text.
		resources.updateConfiguration(configuration, dm);
		// 保存设置语言的类型
		PreferenceUtil.commitString("language", language);
	}
	/**
	 * Holds the type code read in onCreate, 1, 2 or 3 for the known languages, default 1.
	 */
	public static String language = "1";
	public static String getStrings(int id)
	{
		// Static lookup through mContext; throws NullPointerException if no BaseFragmentActivity
		// has been created yet.
		return  mContext.getResources().getString(id);
	}
}
