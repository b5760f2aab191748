/*
 * Registers a rider with a phone number, an SMS code and a password. ButterKnife fills the
 * annotated fields and calls onClick for five views. getCode requests a code and, on SUCCESS, sets
 * codeSent and starts the 60-second TimeCount that locks the code button. The register button runs
 * a fixed chain of checks before getRegister sends the phone, password and code. A SUCCESS reply
 * finishes the screen, other replies leave it open, and faults show the server's msg.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.CodeBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.RegisterBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.LoginSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ZURL;

/**
 * 骑手注册：手机号、验证码、密码，注册成功后回到登录页
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.image_back)
    ImageButton back_img;
    @BindView(R.id.register_phone)
    EditText register_phone;
    @BindView(R.id.register_password)
    EditText register_password;
    @BindView(R.id.register_agin_password)
    EditText register_agin_password;
    @BindView(R.id.register_code)
    EditText register_code;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.register_checked)
    CheckBox register_checked;
    @BindView(R.id.register_xieyi)
    TextView register_xieyi;
    @BindView(R.id.lin_getcode)
    LinearLayout lin_getcode;
    @BindView(R.id.text_registercode)
    TextView text_registercode;
    /**
     * Resend countdown built in initData and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Loading dialog created just before getRegister and closed in both of its callbacks.
     */
    private Dialog mWeiboDialog;
    //是否已发送验证码
    private boolean codeSent;

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("注册");
    }

    @Override
    protected void initData() {
        time = new TimeCount(60000, 1000);
    }

    @Override
    @OnClick({R.id.image_back, R.id.btn_register, R.id.register_xieyi, R.id.lin_getcode, R.id.register_privacy_Tv})
    public void onClick(View view) {
        // Read on every click, although only the code and register branches use it.
        String phone = register_phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.register_xieyi:
                WebActivity.toWebActivity(this, "注册协议", ZURL.getBaseUrl() + ZURL.REGISTER_AGREEMENT);
                break;
            case R.id.register_privacy_Tv:
                WebActivity.toWebActivity(this, "隐私政策", "https://yun.vendor.example/purchase-app/html/privacyAgreement_Hours.html ");
                break;
            case R.id.lin_getcode:
                // Stops without a request on an invalid phone number or when Util.netCheck returns
                // true.
                if (!checkPhone(phone) || Util.netCheck(this)) return;
                getCode(phone);
                break;
            case R.id.btn_register:
                String password = register_password.getText().toString().trim();
                String againpassword = register_agin_password.getText().toString().trim();
                String code = register_code.getText().toString().trim();
                // The checks run in a fixed order, and the first failure shows its toast and
                // returns, so each tap gives at most one message.
                if (!checkPhone(phone)) return;
                if (password.equals("")) {
                    ToastUtil.show(getApplicationContext(), "密码不能为空");
                    return;
                }
                // Length is counted after trim: "abc12" (5 chars) is rejected, "abc123" (6)
                // passes, and 17 or more is rejected.
                if (password.length() < 6) {
                    ToastUtil.show(getApplicationContext(), "密码长度不能低于6位");
                    return;
                }
                if (password.length() > 16) {
                    ToastUtil.show(getApplicationContext(), "密码长度不能高于16位");
                    return;
                }
                // Util.ispsd decides the letter-and-digit rule; by this point the length is
                // already within 6 to 16.
                if (!Util.ispsd(password)) {
                    ToastUtil.show(getApplicationContext(), "密码必须是字母和数字组合");
                    return;
                }
                if (againpassword.equals("")) {
                    ToastUtil.show(getApplicationContext(), "再次输入密码不能为空");
                    return;
                }
                // Both fields are compared after trim, so spaces at either end don't cause a
                // mismatch.
                if (!password.equals(againpassword)) {
                    ToastUtil.show(getApplicationContext(), "两次输入密码不一致");
                    return;
                }
                // A successful code request is required first, even if the user has typed a code.
                if (!codeSent) {
                    ToastUtil.show(getApplicationContext(), "还未发送验证码");
                    return;
                }
                if (code.equals("")) {
                    ToastUtil.show(getApplicationContext(), "验证码不能为空");
                    return;
                }
                if (!register_checked.isChecked()) {
                    ToastUtil.show(getApplicationContext(), "请先阅读协议");
                    return;
                }
                // The network is checked last, after every input check has passed.
                if (Util.netCheck(this)) return;
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "注册中...");
                getRegister(phone, password, code);
                break;
        }
    }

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
                // A non-SUCCESS returnCode leaves codeSent false and the timer stopped, and shows
                // no toast.
                if ("SUCCESS".equals(codeBean.getReturnCode())) {
                    codeSent = true;
                    time.start();
                    ToastUtil.show(RegisterActivity.this, "验证码已发送");
                }
            }

            @Override
            public void onFault(String error) {
                ToastUtil.show(RegisterActivity.this, new Gson().fromJson(error, SuccessBean.class).getMsg());
            }
        }));
    }

    private void getRegister(String phone, String password, String code) {
        LoginSubscribe.getRegister(phone, password, code, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The dialog closes before the reply is parsed, so it is gone whatever the
                // returnCode is.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                RegisterBean registerBean = new Gson().fromJson(result, RegisterBean.class);
                // Only SUCCESS shows the toast and finishes, returning to the screen below; other
                // codes give no feedback.
                if ("SUCCESS".equals(registerBean.getReturnCode())) {
                    ToastUtil.show(getApplicationContext(), "注册成功");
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

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * initData passes 60000 ms with a 1000 ms step.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores clickability and relabels the button for another request.
            text_registercode.setText("再次获取验证码");
            lin_getcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick locks the button again and shows the whole seconds left; for example,
            // 30500 ms shows "30秒".
            lin_getcode.setClickable(false);
            text_registercode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from updating views after the screen is destroyed.
        time.cancel();
    }
}
