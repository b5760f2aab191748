/*
 * Lets a user reset a password by phone number: tapping the get-code area requests an SMS code,
 * and tapping the reset button validates the form and submits phone, new password and code. Both
 * requests go through LoginSubscribe with callbacks that parse the JSON reply with Gson and report
 * the outcome as a toast. The reset step depends on state left by the code step, because codeSent
 * must have been set by a successful code reply. A 60-second TimeCount locks the get-code area
 * after each successful send and is cancelled when the activity is destroyed.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.image_back)
    ImageButton back_img;
    @BindView(R.id.reset_phone)
    EditText reset_phone;
    @BindView(R.id.reset_password)
    EditText reset_password;
    @BindView(R.id.reset_agin_password)
    EditText reset_agin_password;
    @BindView(R.id.reset_code)
    EditText reset_code;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.lin_getcode)
    LinearLayout lin_getcode;
    @BindView(R.id.text_resetcode)
    TextView text_resetcode;
    /**
     * Built in initData with a 60000 ms total and 1000 ms ticks; started only after a successful
     * code reply.
     */
    private TimeCount time;
    /**
     * Loading dialog shown while the reset request runs; both reset callbacks close it.
     */
    private Dialog mWeiboDialog;
    /**
     * False until a code request replies SUCCESS; nothing in this class sets it back to false.
     */
    private boolean codeSent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void initView() {
        // Binding needs the content view that provideLayout sets, so that must have happened
        // before this runs.
        ButterKnife.bind(this);
        Tools.setToolBar(this,toolBar,getWindowManager());
        titleTV.setText("重置密码");
    }

    @Override
    protected void initData() {
        time = new TimeCount(60000, 1000);
    }

    @Override
    @OnClick({R.id.btn_reset, R.id.image_back, R.id.lin_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // Inputs are trimmed, so a field holding only spaces counts as empty.
                String phone = reset_phone.getText().toString().trim();
                String password = reset_password.getText().toString().trim();
                String againpassword = reset_agin_password.getText().toString().trim();
                String code = reset_code.getText().toString().trim();
                // Checks run in a fixed order and the first failure shows its toast and returns;
                // for example "abc12" has five characters, so it stops at the length check before
                // the letter-and-digit check.
                if (phone.equals("")) {
                    ToastUtil.show(getApplicationContext(),"手机号不能为空");
                    return;
                }
                if (!Util.isPhone(phone)){
                    ToastUtil.show(getApplicationContext(),"请输入正确的手机号码");
                    return;
                }
                if (password.equals("")) {
                    ToastUtil.show(getApplicationContext(),"密码不能为空");
                    return;
                }
                // Together with the next check, only lengths 6 to 16 inclusive pass.
                if (password.length()<6){
                    ToastUtil.show(getApplicationContext(),"密码长度不能低于6位");
                    return;
                }
                if (password.length()>16){
                    ToastUtil.show(getApplicationContext(),"密码长度不能高于16位");
                    return;
                }
                if (!Util.ispsd(password)){
                    ToastUtil.show(getApplicationContext(),"密码必须是字母和数字组合");
                    return;
                }
                if (againpassword.equals("")) {
                    ToastUtil.show(getApplicationContext(),"再次输入密码不能为空");
                    return;
                }
                if (!password.equals(againpassword)){
                    ToastUtil.show(getApplicationContext(),"两次输入密码不一致");
                    return;
                }
                // Checked before the code field, so a user who typed a code without requesting one
                // sees the not-sent message.
                if (!codeSent){
                    ToastUtil.show(getApplicationContext(),"还未发送验证码");
                    return;
                }
                if (code.equals("")) {
                    ToastUtil.show(getApplicationContext(),"验证码不能为空");
                    return;
                }
                // When Util.netCheck returns true the method returns before the dialog is created,
                // so no dialog is left open.
                if (Util.netCheck(this)) {
                    return;
                }
                mWeiboDialog= WeiboDialogUtils.createLoadingDialog(this,"重置中。。。");
                // The confirmation field is sent; the checks above guarantee it equals password.
                getResetPassword(phone,againpassword,code);
                break;

            case R.id.image_back:
                finish();
                break;
            case R.id.lin_getcode:
                // Only the phone number is validated before requesting a code.
                String phone2 = reset_phone.getText().toString().trim();
                if (phone2.equals("")) {
                    ToastUtil.show(getApplicationContext(),"手机号不能为空");
                    return;
                }
                if (!Util.isPhone(phone2)){
                    ToastUtil.show(getApplicationContext(),"请输入正确的手机号码");
                    return;
                }
                if (Util.netCheck(this)) {
                    return;
                }
                getCode(phone2);
                break;

        }
    }

    /**
     * On a reply whose returnCode is "SUCCESS", marks the code as sent, starts the countdown and
     * confirms with a toast; any other code in a success reply shows nothing. A fault reply is
     * parsed as SuccessBean and its msg is shown.
     */
    private void getCode(String phone2) {
        LoginSubscribe.getphonecode(phone2
                , new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson=new Gson();
                        CodeBean registerBean = gson.fromJson(result, CodeBean.class);
                        String returnCode = registerBean.getReturnCode();
                        if ("SUCCESS".equals(returnCode)){
                            // Set before the timer starts, so the reset button is usable as soon
                            // as the code is on its way.
                            codeSent=true;
                            time.start();
                            ToastUtil.show(ResetPasswordActivity.this,"验证码已发送");
                        }
                    }

                    @Override
                    public void onFault(String error) {
                        Gson gson=new Gson();
                        // The error text is parsed as JSON; Gson throws JsonSyntaxException if it
                        // is not.
                        SuccessBean successBean = gson.fromJson(error, SuccessBean.class);
                        String returnCode = successBean.getReturnCode();
                        String msg = successBean.getMsg();
                        ToastUtil.show(ResetPasswordActivity.this,msg);
                    }
                }));
    }

    /**
     * Both callbacks close the loading dialog first. A SUCCESS reply shows a toast and finishes
     * the activity; a fault reply shows the server's msg; another returnCode in a success reply
     * closes the dialog and leaves the form as it was.
     */
    private void getResetPassword(String phone, String again, String code) {
        LoginSubscribe.getresetpassword(phone,again,code
                , new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson=new Gson();
                        RegisterBean registerBean = gson.fromJson(result, RegisterBean.class);
                        String returnCode = registerBean.getReturnCode();
                        if ("SUCCESS".equals(returnCode)){
                            ToastUtil.show(getApplicationContext(),"重置成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFault(String error) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson=new Gson();
                        SuccessBean successBean = gson.fromJson(error, SuccessBean.class);
                        String returnCode = successBean.getReturnCode();
                        String msg = successBean.getMsg();
                        ToastUtil.show(getApplicationContext(),msg);
                    }
                }));
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * Called with 60000 and 1000 from initData, giving about sixty ticks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label and lets the user request another code.
            text_resetcode.setText("再次获取验证码");
            lin_getcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disabled on every tick, so the area stays unclickable for the whole countdown.
            lin_getcode.setClickable(false);
            // Integer division drops the fraction, e.g. 42800 ms left shows "42秒".
            text_resetcode.setText(millisUntilFinished / 1000 +"秒");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish so the timer does not keep updating this
        // activity's views after it is destroyed.
        time.cancel();
    }
}
