/*
 * Shows the rider's certification screen. It reads the rider code and login token from the system
 * shared preferences, requests the certification record over the network and fills the bound text
 * views from the reply. The success callback stores isAuth, and the click handler later reads it
 * to decide whether the certification button opens the face screen or only shows a toast. The
 * other buttons open further activities, and two text links open web pages whose URLs carry the
 * same rider code and token. A failure reply whose return code is LOGINERROE or TIMEOUT clears the
 * stored preferences and sends the user back to login.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.CertificationBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ZURL;

import java.util.List;

public class CertificationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Three header views kept in the declared order: onSuccess writes the rider name to index 0,
     * the credit score to index 1 and the auth status text to index 2.
     */
    @BindViews({R.id.text_center_name, R.id.text_center_fen, R.id.text_center_state})
    List<TextView> list_top;
    @BindViews({R.id.text_dengji_name, R.id.text_dengji_detail})
    List<TextView> list_dengji;
    /**
     * Four progress views, each set to "current/required" for the rider's level, in the id order
     * declared here.
     */
    @BindViews({R.id.complete_num, R.id.credit_points, R.id.ontime_num, R.id.pingjia_num})
    List<TextView> list_order;
    /**
     * Status texts indexed 0 to 3 in declared order, matching list_btn. onSuccess writes isShop to
     * index 0, isAuth to 1, isBond to 2 and isTest to 3, so reordering these ids changes which
     * text each value lands in.
     */
    @BindViews({R.id.text_guanlian_state, R.id.text_renzheng_state, R.id.text_chongzhi_state, R.id.text_test_state})
    List<TextView> list_state;
    @BindViews({R.id.btn_guanlian, R.id.btn_renzheng, R.id.btn_chongzhi, R.id.btn_test})
    List<Button> list_btn;
    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.image_header)
    ImageView image_header;
    @BindView(R.id.text_tequan)
    TextView text_tequan;
    private SharedPreferences sharedPreferences;
    private String riderCode;
    private String loginToken;
    /**
     * Last isAuth value from the server. It stays 0 until a successful load, so a tap on the
     * certification button before then takes the else branch and opens the face screen.
     */
    private int isAuth;
    private int isBond;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_certification);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("认证中心");
    }

    /**
     * Loading dialog created in getInformation and closed in both the success and the fault
     * callbacks.
     */
    private Dialog mLoadDialog;

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        // The fallback is the field's current value, which is still null on the first call, so a
        // missing key yields null here rather than an empty string.
        loginToken = sharedPreferences.getString("loginToken", loginToken);
        // Starts the load only after riderCode and loginToken are set, because the request and the
        // callbacks use both.
        getInformation();
    }

    @Override
    @OnClick({R.id.image_back, R.id.image_header, R.id.btn_guanlian, R.id.btn_renzheng, R.id.btn_chongzhi, R.id.btn_test, R.id.text_dengji_detail, R.id.text_tequan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_guanlian:
                GuanLianShopActivity.toGuanLianShopActivity(this);
                break;
            case R.id.btn_renzheng:
                // isAuth 1 and 2 only show a toast. Any other value, including the default 0 and
                // the value 3, opens the face screen.
                if (isAuth == 1) {
                    ToastUtil.show(getApplicationContext(), "认证中");
                } else if (isAuth == 2) {
                    ToastUtil.show(getApplicationContext(), "已认证");
                } else {
                    FaceRenLianActivity.toFaceRenLianActivity(this);
                }
                break;
            case R.id.btn_chongzhi:
                ChongZhiActivity.toChongZhiActivity(this);
                break;
            case R.id.btn_test:
                TestActivity.toTestActivity(this);
                break;

            case R.id.text_dengji_detail:
                // With riderCode "R1" and loginToken "T9", the URL is the base URL followed by
                // "static/h5/explain.html?riderCode=R1&loginToken=T9"; both values are appended
                // exactly as stored.
                String url = ZURL.getBaseUrl() + "static/h5/explain.html?riderCode=" + riderCode + "&loginToken=" + loginToken;
                WebActivity.toWebActivity(this, "等级说明", url);
                break;
            case R.id.text_tequan:
                String url2 = ZURL.getBaseUrl() + "static/h5/myLevel.html?riderCode=" + riderCode + "&loginToken=" + loginToken;
                WebActivity.toWebActivity(this, "已有权限", url2);
                break;
        }
    }

    private void getInformation() {
        // When Util.netCheck returns true, the method stops here: no dialog is shown, no request
        // is sent and the views keep their layout text.
        if (Util.netCheck(this)) {
            return;
        }
        // The dialog is created before the request so that either callback can close it.
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(this, "Information Loading...");
        CertificationSubscribe.getcertification(riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                Gson gson = new Gson();
                // The whole reply is parsed into CertificationBean before its return code is
                // checked.
                CertificationBean certificationBean = gson.fromJson(result, CertificationBean.class);
                // Any other return code leaves every view unchanged; the dialog has already been
                // closed above.
                if ("SUCCESS".equals(certificationBean.getReturnCode())) {
                    CertificationBean.ObjBean objBean = certificationBean.getObj();
                    list_top.get(0).setText(objBean.getRiderName());
                    list_top.get(1).setText("信用分:" + objBean.getCreditScore());
                    int authStatus = objBean.getAuthStatus();
                    // Only 0 and 1 are mapped. Any other authStatus leaves whatever text the view
                    // already had.
                    if (authStatus == 0) {
                        list_top.get(2).setText("未认证");
                    } else if (authStatus == 1) {
                        list_top.get(2).setText("已认证");
                    }
                    // Saved to the field so that a later onClick on the certification button sees
                    // the latest server value.
                    isAuth = objBean.getIsAuth();
                    if (isAuth == 0) {
                        list_state.get(1).setText("待认证");
                    } else if (isAuth == 1) {
                        list_state.get(1).setText("认证中");
                    } else if (isAuth == 2) {
                        list_state.get(1).setText("已认证");
                    } else if (isAuth == 3) {
                        list_state.get(1).setText("待认失败");
                    }
                    list_dengji.get(0).setText(objBean.getLevelName());
                    int isShop = objBean.getIsShop();
                    if (isShop == 0) {
                        list_state.get(0).setText("未关联");
                    } else if (isShop == 1) {
                        list_state.get(0).setText("已关联");
                    }
                    isBond = objBean.getIsBond();
                    if (isBond == 0) {
                        list_state.get(2).setText("待充值");
                    } else if (isBond == 1) {
                        list_state.get(2).setText("已充值");
                    }
                    int isTest = objBean.getIsTest();
                    if (isTest == 0) {
                        list_state.get(3).setText("待考试");
                    } else if (isTest == 1) {
                        list_state.get(3).setText("已通过");
                    } else if (isTest == 2) {
                        list_state.get(3).setText("未通过");
                    }
                    // For example, nowOrderNum 12 and levelOrderNum 50 display as "12/50". The
                    // next three lines follow the same current/required pattern.
                    list_order.get(0).setText(objBean.getNowOrderNum() + "/" + objBean.getLevelOrderNum());
                    list_order.get(1).setText(objBean.getCreditScore() + "/" + objBean.getLevelCreditScore());
                    list_order.get(2).setText(objBean.getDeliveryRate() + "/" + objBean.getLeveldeliveryRate()); //确认送达订单送达率
                    list_order.get(3).setText(objBean.getUserScore() + "/" + objBean.getLeveluserScore());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                Gson gson = new Gson();
                // The error text is parsed as JSON into SuccessBean, and its message is shown in a
                // toast whatever the return code.
                SuccessBean successBean = gson.fromJson(errorMsg, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                String msg = successBean.getMsg();
                ToastUtil.show(getApplicationContext(), msg);
                // On a login or timeout code, stored preferences are cleared before LoginActivity
                // starts, and this screen is finished so that going back does not return to it.
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(CertificationActivity.this);
                    finish();
                }
            }
        }));
    }

    /**
     * Static launcher that starts this screen with an explicit Intent from the given activity.
     */
    public final static void toCertificationActivity(AppCompatActivity appCompatActivity) {
        Intent intent = new Intent(appCompatActivity, CertificationActivity.class);
        appCompatActivity.startActivity(intent);
    }
}
