/*
 * Runs a real-person identity check and then moves on to ChongZhiActivity. initData reads the
 * rider code and login token from the system shared preferences and calls getInformation.
 * getInformation asks the server, through CertificationSubscribe.getcloudy, for a verification
 * token and a ticket id, then hands the token to RPVerify.start. On an AUDIT_PASS result,
 * getsuccess sends the ticket id back through setsuccess. ticketId is state shared by the two
 * requests, so getsuccess only makes sense after getInformation has succeeded. Server faults are
 * parsed as SuccessBean, shown as a toast and passed with their return code to Util.restartLogin.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.alibaba.security.realidentity.ErrorCode;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.google.gson.Gson;
import com.leaf.library.StatusBarUtil;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.TookenBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

/**
 * 功能：人脸识别
 */
public class FaceRenLianActivity extends BaseActivity {

    private Context appContext;
    private SharedPreferences sharedPreferences;
    /**
     * Read once in initData, empty string when absent, and sent with both server requests.
     */
    private String riderCode;

    private String tag = "FaceRenLianActivity";
    private String loginToken;
    /**
     * Loading dialog shown only while the setsuccess request is pending; both of its callbacks
     * close it.
     */
    private Dialog mSuccessDialog;
    /**
     * Written from the getcloudy response and read by getsuccess; it stays null until that first
     * request returns SUCCESS.
     */
    private String ticketId;
    /**
     * These three view fields are filled by FaceRenLianActivity_ViewBinding from the matching
     * layout ids.
     */
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.image_back)
    ImageButton image_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_face_ren_lian);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("实人认证");
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        // The preferences must be read before getInformation, because the request sends riderCode
        // and loginToken.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        getInformation();
    }

    private void getInformation() {
        // When Util.netCheck returns true, no request is made and the verification never starts on
        // this screen.
        if (Util.netCheck(this)) {
            return;
        }
        Log.e(tag, "取阿里云的token:riderCode = " + riderCode);
        CertificationSubscribe.getcloudy(riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                TookenBean tookenBean = new Gson().fromJson(result, TookenBean.class);
                // Only a return code of exactly SUCCESS continues; any other code ends here with
                // no toast, and ticketId keeps its old value.
                if ("SUCCESS".equals(tookenBean.getReturnCode())) {
                    String token = tookenBean.getObj().getToken();
                    ticketId = tookenBean.getObj().getTicketId();
                    // Posted to run 2000 ms later, after RPVerify.start has already been called
                    // below, and clears the translucent-navigation flag on this activity's window.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        }
                    }, 2000L);
                    Log.e(tag, "开始认证");
                    RPVerify.start(FaceRenLianActivity.this, token, new RPEventListener() {
                        @Override
                        public void onFinish(RPResult auditResult, ErrorCode errorCode) {
                            super.onFinish(auditResult, errorCode);
                            Log.e("111111", "实人认证 result = " + auditResult + " code = " + errorCode);
                            // AUDIT_PASS goes on to report success to the server, AUDIT_FAIL shows
                            // a toast, and AUDIT_NOT or any other result leaves the user on this
                            // screen with nothing done.
                            if (auditResult == RPResult.AUDIT_PASS) {
                                getsuccess();
                            } else if (auditResult == RPResult.AUDIT_FAIL) {
                                ToastUtil.show(FaceRenLianActivity.this, "认证失败");
                            } else if (auditResult == RPResult.AUDIT_NOT) {
                                // 未认证，不做处理
                            }
                        }
                    });

                }

            }

            @Override
            public void onFault(String errorMsg) {
                Log.e("111111", "实人认证失败 = " + errorMsg);
                // errorMsg is parsed as JSON in the SuccessBean shape, so its message and return
                // code can be shown and checked.
                SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String msg = successBean.getMsg();
                ToastUtil.show(FaceRenLianActivity.this, msg);
                String code = successBean.getReturnCode();
                Util.restartLogin(code, sharedPreferences, FaceRenLianActivity.this);
            }
        }));
    }

    private void getsuccess() {
        if (Util.netCheck(this)) {
            return;
        }
        // The dialog is created before the request so that either callback can close it.
        mSuccessDialog = WeiboDialogUtils.createLoadingDialog(FaceRenLianActivity.this, "认证中...");
        CertificationSubscribe.setsuccess(ticketId, riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mSuccessDialog);
                SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                // Only SUCCESS opens ChongZhiActivity and finishes this screen; any other code
                // just closes the dialog and stays here.
                if ("SUCCESS".equals(successBean.getReturnCode())) {
                    ChongZhiActivity.toChongZhiActivity(FaceRenLianActivity.this);
                    finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mSuccessDialog);
                SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String code = successBean.getReturnCode();
                String msg = successBean.getMsg();
                ToastUtil.show(FaceRenLianActivity.this, msg);
                Util.restartLogin(code, sharedPreferences, FaceRenLianActivity.this);
            }
        }));
    }

    /**
     * Launches this screen from any AppCompatActivity with no extras, since everything it needs
     * comes from the shared preferences.
     */
    public static final void toFaceRenLianActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, FaceRenLianActivity.class);
        activity.startActivity(intent);
    }
}
