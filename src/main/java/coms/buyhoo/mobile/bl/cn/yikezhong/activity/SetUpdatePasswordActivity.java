/*
 * Lets a logged-in rider change the password. initData loads the rider code and login token from
 * shared preferences. A click on the update button reads the three inputs, checks them in order
 * and stops with a toast at the first failure; only then does it call getResetPassword. That
 * method sends the old and new passwords with the stored credentials and closes the loading dialog
 * in either callback. It finishes on SUCCESS, and on a LOGINERROE or TIMEOUT fault it clears the
 * stored login data and opens the login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.RegisterBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.LoginSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

public class SetUpdatePasswordActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;

    @BindView(R.id.image_back)
    ImageButton image_back;

    @BindView(R.id.old_password)
    EditText old_password;//旧密码

    @BindView(R.id.new_password)
    EditText new_password;//新密码

    @BindView(R.id.agin_new_password)
    EditText agin_new_password;//再次输入新密码

    @BindView(R.id.btn_update)
    Button btn_update;//更新密码

    private Dialog mUpdatePasswordLoad;

    private SharedPreferences sharedPreferences;
    /**
     * onClick fills the three password strings just before getResetPassword reads them, so
     * getResetPassword depends on being called only from there.
     */
    private String oldPassword,newPassword,aginPassword,riderCode,loginToken;

    public static final void toSetUpdatePasswordActivity(AppCompatActivity appCompatActivity){
        appCompatActivity.startActivity(new Intent(appCompatActivity,SetUpdatePasswordActivity.class));
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_set_update_password);
    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
    }

    @Override
    protected void initView() {
        //设置Toolbar
        Tools.setToolBar(this,toolBar,getWindowManager());
        titleTV.setText("密码修改");
    }

    @OnClick({R.id.image_back,R.id.btn_update})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_update:
                //更新密码
                oldPassword = old_password.getText().toString().trim();
                if ("".equals(oldPassword)){
                    ToastUtil.show(this,"旧密码不能为空");
                    return;
                }
                newPassword = new_password.getText().toString().trim();
                if (newPassword.equals("")) {
                    ToastUtil.show(this,"新密码不能为空");
                    return;
                } else if (newPassword.length() < 6) {
                    ToastUtil.show(this,"密码长度不能低于6位数");
                    return;
                }
                else if (newPassword.length() > 16) {
                    ToastUtil.show(getApplicationContext(),"密码长度不能高于16位");
                    return;
                }
                else if (!Util.ispsd(newPassword)){
                    ToastUtil.show(getApplicationContext(),"密码必须是字母和数字组合");
                    return;
                }
                aginPassword = agin_new_password.getText().toString().trim();
                // The confirmation is compared last, so a mismatch is reported only after the new
                // password itself has passed.
                if (!newPassword.equals(aginPassword)){
                    ToastUtil.show(this,"两次输入的密码不一致");
                    return;
                }
                getResetPassword();
                break;
        }
    }

    private void getResetPassword(){
        // When Util.netCheck reports true the method returns before the dialog is created.
        if (Util.netCheck(SetUpdatePasswordActivity.this)) return;
        mUpdatePasswordLoad = WeiboDialogUtils.createLoadingDialog(this, "");

        LoginSubscribe.updatepassword(riderCode,oldPassword,newPassword,loginToken,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mUpdatePasswordLoad);
                Gson gson = new Gson();
                // Success replies are parsed as RegisterBean. Any code other than SUCCESS closes
                // the dialog and leaves the screen open with no message.
                RegisterBean registerBean = gson.fromJson(result,RegisterBean.class);
                String returnCode = registerBean.getReturnCode();
                if ("SUCCESS".equals(returnCode)){
                    ToastUtil.show(SetUpdatePasswordActivity.this,"修改成功");
                    finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mUpdatePasswordLoad);
                Gson gson = new Gson();
                // Fault text is parsed as SuccessBean, and its msg is shown for every fault code.
                SuccessBean bean = gson.fromJson(errorMsg,SuccessBean.class);
                String returnCode = bean.getReturnCode();
                String msg = bean.getMsg();
                ToastUtil.show(SetUpdatePasswordActivity.this,msg);
                // Only these two codes end the session, and they are compared exactly, including
                // the spelling LOGINERROE.
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)){
                    //清空用户的登录数据
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    //跳转到登录界面
                    LoginActivity.toLoginActivity(SetUpdatePasswordActivity.this);
                    // Finishing removes this screen, so leaving the login screen does not return
                    // to it.
                    finish();

                }
            }
        }));

    }

}
