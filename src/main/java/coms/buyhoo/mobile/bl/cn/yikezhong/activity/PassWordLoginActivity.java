/*
 * Screen for logging in with a phone number and password. initData pre-fills both fields from the
 * system shared preferences and loads a stored registration id; onClick routes link taps to other
 * screens, and the login button validates input, shows a loading dialog and calls
 * LoginSubscribe.getpasslogin. Its callbacks close the dialog and parse the JSON reply with Gson;
 * on a SUCCESS return code they rewrite the preferences with the account and session values, then
 * open MainActivity and finish. sharedPreferences and registrationId are set in initData and used
 * by the click handler and callbacks, so initData must have run before a login tap.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.Loginbean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.LoginSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.NetworkUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

public class PassWordLoginActivity extends BaseActivity implements View.OnClickListener {

    public final String TAG = getClass().getSimpleName();

    @BindView(R.id.edit_phone)
    EditText edit_ph;

    @BindView(R.id.edit_password)
    EditText edit_password;

    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.text_phone_login)
    TextView text_phone_login;

    @BindView(R.id.text_register)
    TextView text_register;

    @BindView(R.id.forget_password)
    TextView forget_password;

    @BindView(R.id.check_isagree)
    CheckBox check_isagree;

    @BindView(R.id.text_xieyi)
    TextView text_xieyi;

    /**
     * Loading dialog created on each login attempt and closed in both callbacks.
     */
    private Dialog mWeiboDialog;

    /**
     * Assigned in initData; the login step and its success callback both write through it.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Loaded from the "registerid" key in initData and sent with each login request; an empty
     * string when nothing is stored.
     */
    private String registrationId;

    /**
     * Platform label sent with the registration id in every login request.
     */
    String registrationPhoneType = "android";

    @BindView(R.id.register_privacy_Tv)
    TextView privacyTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_pass_word_login);
    }
    @Override
    protected void initView() {}

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);

        // Missing keys yield empty strings, so when nothing is stored both fields start blank.
        String spHp = sharedPreferences.getString("account", "");
        registrationId = sharedPreferences.getString("registerid", "");

        edit_ph.setText(spHp);

        String password = sharedPreferences.getString("password", "");

        edit_password.setText(password);
    }

    /**
     * ButterKnife wires these seven ids to this method. The switch has no case for check_isagree,
     * so tapping the checkbox only toggles its state, which the login step reads.
     */
    @OnClick({R.id.btn_login, R.id.text_register, R.id.text_phone_login,R.id.register_privacy_Tv,R.id.text_xieyi,R.id.check_isagree,R.id.forget_password})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.register_privacy_Tv:

                // WebActivity receives the page title and address in the "title" and "content_url"
                // extras; the agreement case below uses the same keys.
                Intent intent0 = new Intent();
                intent0.setClass(getApplicationContext(), WebActivity.class);
                intent0.putExtra("title", "隐私政策");
                intent0.putExtra("content_url", "https://yun.vendor.example/purchase-app/html/privacyAgreement_Hours.html ");
                startActivity(intent0);
                break;

            case R.id.text_register:
                startActivity(new Intent(PassWordLoginActivity.this, RegisterActivity.class));
                break;

            case R.id.forget_password:
                startActivity(new Intent(PassWordLoginActivity.this, ResetPasswordActivity.class));
                break;
            case R.id.text_phone_login:
                // Finishes after switching to LoginActivity so back does not return here; the
                // register and reset screens keep this activity on the stack.
                startActivity(new Intent(PassWordLoginActivity.this, LoginActivity.class));
                finish();
                break;

            case R.id.text_xieyi:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), WebActivity.class);
                intent.putExtra("title", "注册协议");
                intent.putExtra("content_url", "https://vendor.example/shopmanager/app_ys.html");
                startActivity(intent);
                break;

            case R.id.btn_login:

                // Writes the current registrationId back under "registerid" and rereads it, so the
                // value sent is the one loaded in initData.
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("registerid", registrationId);

                // commit writes synchronously, so the reread below sees the value just stored.
                editor.commit();

                registrationId = sharedPreferences.getString("registerid", "");

                // Both inputs are trimmed first, so input made only of spaces counts as empty.
                String riderPhone = edit_ph.getText().toString().trim();
                String riderPassword = edit_password.getText().toString().trim();

                // Checks run in order and stop at the first failure with a toast: empty phone,
                // fewer than 11 characters, empty password, no network, agreement unchecked. For
                // example " 1234567 " trims to 7 characters and stops at the length check; 11 or
                // more characters pass it.
                if(riderPhone.equals("")){
                    ToastUtil.show(getApplicationContext(),"手机号不能为空");
                    return;
                }

                if(riderPhone.length()<11){
                    ToastUtil.show(getApplicationContext(),"手机号不完整");
                    return;
                }

                if(riderPassword.equals("")){
                    ToastUtil.show(getApplicationContext(),"密码不能为空");
                    return;
                }

                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.show(this, R.string.promptcontent);
                    return;
                }

                if(!check_isagree.isChecked()){
                    ToastUtil.show(getApplicationContext(),"请先阅读协议");
                    return;
                }

                // Shown before the request starts; each callback closes it before doing anything
                // else.
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "登录中...");

                getPassWordLogin(riderPhone, riderPassword);

                break;
        }
    }

    private void getPassWordLogin(final String riderPhone, final String riderPassword) {

        // OnSuccessAndFaultSub hands the raw response text to the listener: onSuccess parses it as
        // Loginbean, onFault as SuccessBean.
        LoginSubscribe.getpasslogin(riderPhone,riderPassword,registrationId,registrationPhoneType,new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                Loginbean loginbean = gson.fromJson(result, Loginbean.class);
                String msg = loginbean.getMsg();
                ToastUtil.show(getApplicationContext(), msg);
                // The server message is toasted for every reply, but only a return code of
                // "SUCCESS" stores the session and leaves this screen.
                if (loginbean.getReturnCode().equals("SUCCESS")) {
                    Loginbean.ObjBean objBean = loginbean.getObj();
                    String riderCode = objBean.getRiderCode();
                    String newsCount = objBean.getNewsCount();
                    String isOrder = objBean.getIsOrder();
                    String loginToken = objBean.getLoginToken();
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // clear drops every stored key, including the password and registration id
                    // read in initData, so afterwards only the values written below remain.
                    editor.clear();

                    editor.putString("account", riderPhone);

                    //骑士编号
                    editor.putString("riderCode", riderCode);
                    editor.putString("newsCount", newsCount);
                    editor.putString("isOrder", isOrder);

                    editor.putString("loginToken", loginToken);

                    editor.commit();

                    // Finishing after starting MainActivity removes the login screen from the back
                    // stack.
                    Intent intent = new Intent(PassWordLoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            @Override
            public void onFault(String error) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                // The fault text is parsed as JSON with a msg field, and that message is shown
                // as-is.
                SuccessBean successBean = gson.fromJson(error, SuccessBean.class);
                String fail_msg = successBean.getMsg();

                ToastUtil.show(getApplicationContext(), fail_msg);
            }
        }));

    }

    /**
     * Reports every key as unhandled by returning false without calling the superclass; the
     * back-key branch takes no action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {

            }
        }
        return false;
    }

    /**
     * Clears every key in the private preference file named "name" and commits synchronously.
     */
    public static void clear(Context context) {

        SharedPreferences.Editor editor = context.getSharedPreferences("name", MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

}
