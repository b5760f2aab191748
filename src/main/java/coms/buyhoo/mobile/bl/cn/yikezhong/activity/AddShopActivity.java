/*
 * Adds a shop from an entered number and name, sending both with the stored rider code and login
 * token to the server. Credentials are loaded in initData, and a click on the add button validates
 * the two fields and stores them in shopUnique and shopName. getaddshop then reads those fields to
 * build the request. A SUCCESS reply shows a toast and closes the screen, while faults either
 * toast the server message or, for login and timeout codes, send the user to the login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;

public class AddShopActivity extends BaseActivity implements View.OnClickListener{




    @BindView(R.id.toptop) LinearLayout toolBar;
    @BindView(R.id.tv_title) TextView titleTV;
    @BindView(R.id.image_back) ImageButton image_back;
    @BindView(R.id.edit_shopunique) EditText edit_shopunique;
    @BindView(R.id.edit_shopname) EditText edit_shopname;
    @BindView(R.id.btn_add) Button btn_add;
    /**
     * Preference store, assigned in initData and read there for the credentials.
     */
    SharedPreferences sp = null;//记住登录信息
    String riderCode;
    String loginToken;

    /**
     * Set from the form in onClick just before getaddshop runs, which reads them for the request.
     */
    String shopUnique;
    String shopName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_add_shop);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("新增商家");
    }

    @Override
    protected void initData() {
        // Reads the preferences written at login.
        sp = SharedPrefManager.Companion.getSystemSharedPref(this);
        ButterKnife.bind(this);
        // Missing keys default to empty strings, which are then sent as they are.
        riderCode = sp.getString("riderCode", "");
        loginToken = sp.getString("loginToken","");
    }

    @OnClick({R.id.image_back,R.id.btn_add})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_add:
                shopUnique = edit_shopunique.getText().toString();
                // Only exactly empty text is rejected; a value made of spaces passes and is sent.
                if(shopUnique.equals("")){
                    ToastUtil.show(getApplicationContext(),"编号不能为空");
                    return;
                }
                shopName = edit_shopname.getText().toString();
                if (shopName.equals("")){
                    ToastUtil.show(getApplicationContext(),"名称不能为空");
                    return;
                }
                //添加商家
                getaddshop();
                break;
                default:
                    break;
        }
    }


    //添加商家
    private void getaddshop(){
        // The outcome comes back through OnSuccessAndFaultSub, which calls one of the two listener
        // methods below.
        CertificationSubscribe.addshop(riderCode, shopUnique, shopName,loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                SuccessBean successBean = new Gson().fromJson(result,SuccessBean.class);
                // A reply that is not SUCCESS shows nothing and leaves the form open for another
                // try.
                if(successBean.getReturnCode().equals("SUCCESS")){
                    ToastUtil.show(getApplicationContext(),"成功");
                    finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The error text is parsed as a SuccessBean to read its return code and message.
                SuccessBean successBean = new Gson().fromJson(errorMsg,SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                String msg = successBean.getMsg();
                // LOGINERROE and TIMEOUT both toast the message, open LoginActivity and close this
                // screen; stored preferences are left unchanged.
                if(returnCode.equals("LOGINERROE")){
                    ToastUtil.show(getApplicationContext(),msg);
                    Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else if(returnCode.equals("TIMEOUT")){
                    ToastUtil.show(getApplicationContext(),msg);
                    Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    // Any other code only shows the message and keeps the form open.
                    ToastUtil.show(getApplicationContext(),msg);
                }
            }
        }));
    }
}
