/*
 * Lets a rider pay a top-up amount, passed in the launching Intent, through either Alipay or
 * WeChat Pay. initData reads the rider code, login token and test flag from shared preferences and
 * resolves the device IP. It then requests payment parameters for the default method, and every
 * switch of the radio group requests them again for the newly chosen method. getbzjList stores
 * each response in orderString (Alipay) or pay_param (WeChat), and the pay button hands whichever
 * one matches type_pay to the payment SDK. A successful payment opens the next screen and closes
 * this one, and an expired login on the parameter request sends the user to login.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.WeiXinBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.ZhiFuBaoBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.NetworkUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiFuActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key written by toZhiFuActivity; initData reads the same key through the literal
     * "need_money", so the two strings must stay equal.
     */
    private static final String NEED_MONEY = "need_money";

    @BindView(R.id.image_back)
    ImageButton pay_back;

    @BindView(R.id.btn_pay)
    Button btn_pay;

    @BindView(R.id.text_topup_money)
    TextView text_topup_money;

    @BindView(R.id.radio_weixin)
    RadioButton radio_weixin;

    @BindView(R.id.radio_zhifubao)
    RadioButton radio_zhifubao;

    @BindView(R.id.pay_radiogroup)
    RadioGroup pay_radiogroup;

    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;

    private double need_money;//充值金额
    /**
     * Decides which parameters getbzjList requests and parses, and which SDK onClick launches; any
     * value other than "0" or "1" makes both do nothing.
     */
    private String type_pay = "0";//0表示支付宝，1表示微信

    private SharedPreferences sharedPreferences;
    private String riderCode;
    private String loginToken;
    private String ip;
    private String TAG = "Zhifu";
    /**
     * Alipay order string from the latest Alipay parameter response, passed unchanged to Alipay in
     * onClick.
     */
    private String orderString;
    /**
     * JSON built from the latest WeChat parameter response, with keys appid, partnerid, prepayid,
     * package, noncestr, timestamp and sign; it stays null until such a response arrives, and
     * onClick skips WeChat Pay while it is null.
     */
    private String pay_param;
    /**
     * Read from preferences with default 0; only the Alipay success path consults it, opening
     * SuccessPayActivity when it is 1 and TestActivity otherwise.
     */
    private int isTest;
    /**
     * Loading dialog shown on the pay button for either payment method; each SDK callback closes
     * it.
     */
    private Dialog mAlipayLoad;
    private Dialog mWeChatLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_zhi_fu);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this,toolBar, getWindowManager());
        titleTV.setText("在线支付");
        // Each change of method triggers a new parameter request, so the orderString or pay_param
        // for the chosen method is fetched before the user pays with it.
        pay_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radio_weixin.getId() == checkedId){
                    type_pay = "1";
                    getbzjList();
                }else if(radio_zhifubao.getId() == checkedId){
                    type_pay = "0";
                    getbzjList();
                }
            }
        });
    }

    @Override
    protected void initData() {

        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        isTest = sharedPreferences.getInt("isTest", 0);
        // Fallback address; getmyip replaces it below before the first request is sent.
        ip = "203.0.113.10";

        Intent intent = getIntent();
        // A missing extra gives 0, and the double is concatenated directly, so 25 is shown as
        // "25.0" and a missing amount as "0.0".
        need_money = intent.getDoubleExtra("need_money",0);
        text_topup_money.setText(""+need_money);
        btn_pay.setText("确认支付￥"+need_money);

        getmyip(); //获取本机ip
        // Set to Alipay regardless of the radio group's state, so the first request fetches an
        // Alipay order string.
        type_pay = "0"; //type_pay 0表示支付宝，1表示微信
        getbzjList();//获取支付参数

    }


    /**
     * The generated ZhiFuActivity_ViewBinding attaches this handler to the back and pay buttons
     * and forwards their clicks here.
     */
    @OnClick({R.id.image_back,R.id.btn_pay,})
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.image_back:
                finish();
                break;
            case R.id.btn_pay:

                // A single dialog serves both branches; the SDK callbacks close it.
                mAlipayLoad = WeiboDialogUtils.createLoadingDialog(ZhiFuActivity.this, "");
                if (type_pay.equals("0")){
                    // Uses the orderString most recently stored by getbzjList; the callbacks
                    // report the outcome on this screen.
                    Alipay alipay = new Alipay(this, orderString, new Alipay.AlipayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            WeiboDialogUtils.closeDialog(mAlipayLoad);
                            Toast.makeText(ZhiFuActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            if (isTest == 1) {
                                SuccessPayActivity.toSuccessPayActivity(ZhiFuActivity.this, need_money);
                                finish();
                            } else {
                                TestActivity.toTestActivity(ZhiFuActivity.this);
                                finish();
                            }
                        }

                        @Override
                        public void onDealing() {
                            WeiboDialogUtils.closeDialog(mAlipayLoad);
                            Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(int error_code) {
                            WeiboDialogUtils.closeDialog(mAlipayLoad);
                            // Codes 1, 2 and 3 get their own messages, and any other code gets a
                            // generic error message.
                            switch (error_code) {
                                case 1:
                                    Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                                    break;
                                case 2:
                                    Toast.makeText(getApplication(), "支付错误:支付码支付失败", Toast.LENGTH_SHORT).show();
                                    break;
                                case 3:
                                    Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        @Override
                        public void onCancel() {
                            WeiboDialogUtils.closeDialog(mAlipayLoad);
                            Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
                        }
                    });
                    alipay.doPay();
                }
                else if (type_pay.equals("1")){
                    // WeChat Pay starts only after a parameter response has filled pay_param.
                    if (pay_param != null){
                        // The SDK is initialised here, before getInstance is called.
                        WXPay.init(getApplicationContext(), "YOUR_WECHAT_APP_ID");  //初始化微信api
                        WXPay.getInstance().doPay(pay_param, new WXPay.WXPayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                WeiboDialogUtils.closeDialog(mAlipayLoad);
                                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();

                                // Unlike the Alipay path, a WeChat success ignores isTest and
                                // always opens SuccessPayActivity.
                                SuccessPayActivity.toSuccessPayActivity(ZhiFuActivity.this, need_money);
                                finish();
                            }

                            @Override
                            public void onError(int error_code) {
                                WeiboDialogUtils.closeDialog(mAlipayLoad);
                                // Codes other than 1, 2 or 3 show no message, but the dialog has
                                // already been closed above.
                                switch (error_code) {
                                    case 1:
                                        Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                                        break;

                                    case 2:
                                        Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                                        break;

                                    case 3:
                                        Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }

                            @Override
                            public void onCancel() {
                                WeiboDialogUtils.closeDialog(mAlipayLoad);
                                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // No parameters yet: nothing to pay with, and no callback would close it.
                        WeiboDialogUtils.closeDialog(mAlipayLoad);
                    }
                }

                break;

        }
    }

    /**
     * Calls CertificationSubscribe.getbzjchongzhi with the rider code, the current type_pay, the
     * IP and the login token. It stores the result in orderString or pay_param for onClick to use.
     */
    private void getbzjList() {
        // When Util.netCheck returns true, no request is sent and the stored parameters keep their
        // earlier values.
        if (Util.netCheck(this)) {
            return;
        }

        final String type = type_pay;
        CertificationSubscribe.getbzjchongzhi(riderCode, type, ip, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String result) {
                // The response is read as the method it was requested for, even if the user has
                // switched since.
                if (type.equals("0")){
                    Gson gson = new Gson();
                    ZhiFuBaoBean bean = gson.fromJson(result, ZhiFuBaoBean.class);
                    orderString = bean.getObj().getOrderString();
                }
                else if (type.equals("1")){
                    Gson gson = new Gson();
                    WeiXinBean bean = gson.fromJson(result, WeiXinBean.class);
                    String appid = bean.getObj().getAppid();
                    String partnerid = bean.getObj().getPartnerid();
                    String prepayid = bean.getObj().getPrepayid();
                    String packageX = bean.getObj().getPackageX();
                    String noncestr = bean.getObj().getNoncestr();
                    String timestamp = bean.getObj().getTimestamp();
                    String sign = bean.getObj().getSign();
                    // Rebuilds the fields as the JSON string that WXPay.doPay takes, with the
                    // bean's packageX value written under the key "package".
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("appid", appid);
                        jsonObject.put("partnerid", partnerid);
                        jsonObject.put("prepayid", prepayid);
                        jsonObject.put("package", packageX);
                        jsonObject.put("noncestr", noncestr);
                        jsonObject.put("timestamp", timestamp);
                        jsonObject.put("sign", sign);
                        pay_param = jsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFault(String errormsg) {

                // The fault message is parsed as JSON holding msg and returnCode, and msg is
                // always shown.
                Gson gson = new Gson();
                SuccessBean fromJson = gson.fromJson(errormsg, SuccessBean.class);
                String msg = fromJson.getMsg();
                String returnCode = fromJson.getReturnCode();
                ToastUtil.show(ZhiFuActivity.this,msg);
                // On these return codes all stored preferences are cleared, the user is sent to
                // LoginActivity, and this screen closes.
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)){
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(ZhiFuActivity.this);
                    finish();
                }
            }
        }));
    }


    //获取当前访问ip
    public void getmyip(){
        // Replaces the fallback address set in initData.
        ip = NetworkUtil.getIpAddress(this);
    }

    /**
     * Describe:当前activity的跳转动作
     *
     * @param activity    现在的activity
     * @param need_money  需要支付的金额
     */
    public static final void toZhiFuActivity(AppCompatActivity activity, double need_money) {
        // The amount travels under NEED_MONEY and is read back in initData.
        Intent intent = new Intent(activity, ZhiFuActivity.class);
        intent.putExtra(NEED_MONEY, need_money);
        activity.startActivity(intent);
    }

}
