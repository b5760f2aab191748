/*
 * Changes the rider's bound phone number in two steps: a verification code is requested for the
 * entered number, then the number and code are sent together with riderCode and loginToken from
 * shared preferences. Requesting a code starts a 60-second countdown that disables the request
 * link and shows the seconds left. Both requests handle a LOGINERROE or TIMEOUT fault by clearing
 * stored login data, opening the login screen and closing this one. A successful change shows a
 * toast and finishes.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.CodeBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.LoginSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

/**
 * Implements OnClickListener so the ButterKnife-bound clicks on back, the update button and the
 * code link share one switch.
 */
public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    //返回
    @BindView(R.id.image_back)
    ImageButton update_phone_back;
    //手机号码
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    //获取验证码
    @BindView(R.id.lin_getcode)
    LinearLayout lin_getcode;
    @BindView(R.id.text_code_agin)
    TextView text_code_agin;
    //验证码
    @BindView(R.id.edit_code)
    EditText edit_code;
    //点击修改
    @BindView(R.id.btn_update_phone)
    Button btn_update_phone;

    //倒计时
    private TimeCount time;

    private SharedPreferences sharedPreferences;

    private Dialog mUpdatePhoneDialog;
    //登录令牌
    private String loginToken;
    /**
     * Read from shared preferences in initData; an empty string when nothing is stored.
     */
    private String riderCode;
    //手机号
    private String riderPhone;
    //验证码
    private String mobileCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_update_phone);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(UpdatePhoneActivity.this,toolBar,getWindowManager());
        titleTV.setText("换绑手机号");
    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");

        //重新定义一个倒计时器（参数一：时长；参数二：间隔）
        time = new TimeCount(60000,1000);
    }


    @Override
    @OnClick({R.id.image_back, R.id.btn_update_phone, R.id.lin_getcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_update_phone:
                // The trimmed values are kept in fields because UpdatePhone reads riderPhone and
                // mobileCode from there rather than from parameters.
                riderPhone = edit_phone.getText().toString().trim();
                mobileCode = edit_code.getText().toString().trim();
                // Only emptiness is checked here; the 11-character check applies only to the code
                // request.
                if (riderPhone.isEmpty()) {
                    ToastUtil.show(UpdatePhoneActivity.this, "手机号不能为空");
                    return;
                }

                if (mobileCode.isEmpty()) {
                    ToastUtil.show(UpdatePhoneActivity.this, "验证码不能为空");
                    return;

                }
                UpdatePhone();
                break;

            case R.id.lin_getcode:
                String phone_code = edit_phone.getText().toString().trim();
                // A number is accepted once it has at least 11 characters after trimming, so 12 or
                // more also passes and 10 is rejected.
                if ("".equals(phone_code)){
                    ToastUtil.show(UpdatePhoneActivity.this,"手机号不能为空");
                }else if (phone_code.length()<11) {
                    ToastUtil.show(UpdatePhoneActivity.this,"请输入完整的手机号");
                }else {
                    //点击获取验证码
                    getCode(phone_code);
                }
                break;
        }

    }


    //获取验证码
    private void getCode(String phone_code) {
        //网络连接判断
        if (Util.netCheck(this)) {
            // Returns before starting the countdown when Util.netCheck returns true, so the link
            // stays usable.
            return;
        }
        //开启倒计时
        time.start();
        // The countdown has already started before the request is sent, so the link stays disabled
        // for the full 60 seconds whether the request succeeds or fails.
        LoginSubscribe.getphonecode(phone_code, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                // Parsed as CodeBean; only its returnCode is used here.
                CodeBean codeBean = gson.fromJson(result, CodeBean.class);
                String returnCode = codeBean.getReturnCode();
                // Other return codes on the success path show nothing.
                if ("SUCCESS".equals(returnCode)) {
                    ToastUtil.show(UpdatePhoneActivity.this, "验证码已发送");
                }


            }

            @Override
            public void onFault(String errorMsg) {
                Gson gson = new Gson();
                // The fault text is expected to be the same returnCode and msg JSON as a normal
                // reply.
                SuccessBean successBean = gson.fromJson(errorMsg, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                String msg = successBean.getMsg();

                ToastUtil.show(UpdatePhoneActivity.this,msg);

                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {// 退出当前登录
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(UpdatePhoneActivity.this);
                    finish();
                }


            }
        }));
    }

    /**
     * Drives the resend link: each tick disables it and shows the whole seconds left, and
     * finishing re-enables it with the resend label.
     */
    class TimeCount extends CountDownTimer
    {
        public TimeCount(long millisInFuture, long countDownInterval)
        {

            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔

        }

        @Override
        public void onFinish() {//计时完毕时触发

            text_code_agin.setText("再次获取");

            lin_getcode.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished){//计时过程显示

            // start() calls onTick right away, so the link is locked from the moment the countdown
            // begins.
            lin_getcode.setClickable(false);

            // Integer division truncates: 59400 ms left shows 59, and 999 ms left shows 0.
            text_code_agin.setText(millisUntilFinished /1000+"秒");

        }

    }

    //修改手机号
    private void UpdatePhone() {

        //网络连接判断
        if (Util.netCheck(this)) {
            return;
        }

        //转圈
        mUpdatePhoneDialog = WeiboDialogUtils.createLoadingDialog(UpdatePhoneActivity.this, "");
        // Sends the four values in one request; both callbacks close the spinner created above
        // first.
        PersonalCenterSubscribe.setupdatephone(riderCode, riderPhone, mobileCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mUpdatePhoneDialog);
                Gson gson = new Gson();
                SuccessBean successBean = gson.fromJson(result, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                // Only SUCCESS finishes the screen; any other code closes the spinner and keeps
                // the entered values.
                if ("SUCCESS".equals(returnCode)) {
                    ToastUtil.show(UpdatePhoneActivity.this,"修改成功");
                    finish();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mUpdatePhoneDialog);
                Gson gson = new Gson();
                SuccessBean successBean = gson.fromJson(errorMsg, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                String msg = successBean.getMsg();

                ToastUtil.show(UpdatePhoneActivity.this,msg);

                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {// 退出当前登录
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(UpdatePhoneActivity.this);
                    finish();
                }

            }
        }));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the views after the activity is destroyed.
        time.cancel();
    }

    /**
     * Started with startActivity, so the caller gets no result back.
     */
    public static final void toUpdatePhoneActivity(Activity activity) {
        Intent intent = new Intent(activity, UpdatePhoneActivity.class);
        activity.startActivity(intent);
    }

}
