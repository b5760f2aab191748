/*
 * Logs a rider in with a phone number and an SMS code. initView routes three clicks to onClick,
 * and initData prefills the last saved account and builds a 60-second resend timer. getCode asks
 * the server to send a code and starts that timer on SUCCESS. getCodeLogin sends the phone, the
 * code and the saved "registerid" value, and on SUCCESS rewrites the saved login fields and moves
 * to MainActivity. On fault, both requests show the server's msg, parsed from the error JSON.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.CodeBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.Loginbean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.LoginSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

/**
 * 手机号+验证码登录，也是登录失效后回到的页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText edit_phone;
    private EditText edit_code;
    private View lin_getcode;
    private TextView text_logincode;
    /**
     * The system preference file from SharedPrefManager; it is read for the saved account and
     * "registerid" and rewritten after a successful login.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Loading dialog opened just before the login request and closed in both of its callbacks.
     */
    private Dialog mWeiboDialog;
    /**
     * Resend countdown; it is created in initData, started only after the server confirms that a
     * code was sent, and cancelled in onDestroy.
     */
    private CountDownTimer time;

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        edit_phone = findViewById(R.id.edit_phone);
        edit_code = findViewById(R.id.edit_code);
        lin_getcode = findViewById(R.id.lin_getcode);
        text_logincode = findViewById(R.id.text_logincode);
        lin_getcode.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.text_password_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        // Prefills the phone box with the account saved by the last successful login, or leaves it
        // empty if there is none.
        edit_phone.setText(sharedPreferences.getString("account", ""));
        // Counts 60 s in 1 s steps. Each tick shows the whole seconds left (45300 ms left shows
        // "45秒") and keeps the code button unclickable until onFinish restores it.
        time = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                lin_getcode.setClickable(false);
                text_logincode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                text_logincode.setText("再次获取验证码");
                lin_getcode.setClickable(true);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Read on every click, although only the code and login branches use it.
        String phone = edit_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.text_password_login:
                startActivity(new Intent(this, PassWordLoginActivity.class));
                // Finishing here lets the password screen replace this one instead of stacking on
                // top of it.
                finish();
                break;
            case R.id.lin_getcode:
                // Stops without a request on a bad phone number or when Util.netCheck returns
                // true.
                if (!checkPhone(phone) || Util.netCheck(this)) return;
                getCode(phone);
                break;
            case R.id.btn_login:
                String code = edit_code.getText().toString().trim();
                if (!checkPhone(phone)) return;
                if (code.equals("")) {
                    ToastUtil.show(getApplicationContext(), "验证码不能为空");
                    return;
                }
                if (Util.netCheck(this)) return;
                // The dialog is created before the request so that both callbacks have one to
                // close.
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "登录中...");
                getCodeLogin(phone, code);
                break;
        }
    }

    /**
     * Shows a toast and returns false for an empty number or one that Util.isPhone rejects; the
     * empty test runs first.
     */
    private boolean checkPhone(String phone) {
        if (phone.equals("")) {
            ToastUtil.show(getApplicationContext(), "手机号不能为空");
            return false;
        }
        if (!Util.isPhone(phone)) {
            ToastUtil.show(getApplicationContext(), "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private void getCode(String phone) {
        LoginSubscribe.getphonecode(phone, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                // Any returnCode other than SUCCESS does nothing here: no toast and no timer, so
                // the button stays clickable.
                if ("SUCCESS".equals(codeBean.getReturnCode())) {
                    time.start();
                    ToastUtil.show(LoginActivity.this, "验证码已发送");
                }
            }

            @Override
            public void onFault(String error) {
                // The error text is parsed as JSON with a msg field; text that is not JSON makes
                // Gson throw here.
                ToastUtil.show(LoginActivity.this, new Gson().fromJson(error, SuccessBean.class).getMsg());
            }
        }));
    }

    private void getCodeLogin(final String phone, String code) {
        // Read before the editor below clears the file.
        String registrationId = sharedPreferences.getString("registerid", "");
        LoginSubscribe.getCodeLogin(phone, code, registrationId, "android", new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Loginbean loginbean = new Gson().fromJson(result, Loginbean.class);
                // The server message is shown whatever the returnCode is; only SUCCESS goes on.
                ToastUtil.show(getApplicationContext(), loginbean.getMsg());
                if ("SUCCESS".equals(loginbean.getReturnCode())) {
                    Loginbean.ObjBean objBean = loginbean.getObj();
                    // 与密码登录保存相同的登录信息（验证码登录没有密码）
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // clear drops every key in this preference file, so after the commit only the
                    // five fields written below remain.
                    editor.clear();
                    editor.putString("account", phone);
                    editor.putString("riderCode", objBean.getRiderCode());
                    editor.putString("newsCount", objBean.getNewsCount());
                    editor.putString("isOrder", objBean.getIsOrder());
                    editor.putString("loginToken", objBean.getLoginToken());
                    // commit writes synchronously, so MainActivity, which is started next, finds
                    // the new token already stored.
                    editor.commit();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onFault(String error) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                ToastUtil.show(getApplicationContext(), new Gson().fromJson(error, SuccessBean.class).getMsg());
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update this screen's views after it is
        // destroyed.
        time.cancel();
    }

    /**
     * 跳转到登录页面
     */
    public static final void toLoginActivity(Activity activity) {
        // Starts the login screen without finishing the caller or clearing the task.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
