/*
 * Shows the rider's deposit balance, the amount still required and an HTML description from the
 * server, and lets the rider top up the deposit or ask for the balance back. initData reads
 * riderCode and loginToken from shared preferences and then starts two independent requests: one
 * sets isBond, and the other fills yu_money, need_money and the balance views. The recharge button
 * reads isBond and need_money, and the refund button reads yu_money, so both act on whatever the
 * latest responses left, which is zero until then. A successful refund fetches the balance and
 * deposit status again and refreshes the stored isAuth flag. A fault whose code is LOGINERROE or
 * TIMEOUT clears the preferences and sends the rider back to login.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.BalanceBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.CertificationBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MyStatusBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.List;

/**
 * Every network callback writes to the same fields, so the order in which responses arrive decides
 * what the buttons see.
 */
public class ChongZhiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.text_cz_detail)
    TextView text_cz_detail;
    private String riderCode, loginToken;
    private SharedPreferences sharedPreferences;
    @BindView(R.id.cz_back)
    ImageButton cz_back;
    @BindView(R.id.text_balance)
    TextView text_balance;
    @BindView(R.id.text_need_money)
    TextView text_need_money;
    @BindView(R.id.toptop)
    LinearLayout toolBar;

    /**
     * Deposit-paid flag from the certification response; a value of 1 makes the recharge button
     * show a toast instead of opening payment. It stays 0 until that response arrives.
     */
    private int isBond;

    /**
     * Deposit balance from the balance response; the refund request is only sent while this is
     * above zero.
     */
    private double yu_money;
    /**
     * Amount passed to ZhiFuActivity; it stays 0.0 until the balance response arrives, so a
     * recharge tap before then passes zero.
     */
    private double need_money;

    @BindView(R.id.text_describes)
    TextView text_describes;

    @BindViews({R.id.btn_cz, R.id.btn_tui})
    List<Button> list_btn;

    /**
     * Loading dialog used only by the refund request; each refund tap replaces it with a new one.
     */
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_chong_zhi);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());

    }

    @Override
    protected void initData() {
        // Credentials are read once here, and every later request on this screen reuses them; they
        // are empty strings if nothing was stored.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");

        getInformation();//获取是否缴纳保证金状态

        // Runs alongside getInformation; neither request waits for the other.
        getbalance();
    }

    /**
     * Called for the four views named in the annotation, each through a debouncing listener set up
     * by the binding class.
     */
    @OnClick({R.id.btn_cz, R.id.btn_tui, R.id.cz_back, R.id.text_cz_detail})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_cz:
                // Any value other than 1, including the default 0 before the status arrives, opens
                // payment for need_money.
                if (isBond == 1) {
                    ToastUtil.show(this, "已充值");
                } else {
                    ZhiFuActivity.toZhiFuActivity(this, need_money);
                }
                break;
            case R.id.btn_tui:
                // Example: a balance of 0.0 shows the insufficient-balance toast and sends
                // nothing, while 50.0 starts the refund request.
                if (yu_money > 0) {
                    // The dialog is created before the request and closed in both callbacks, or
                    // at once if netCheck aborts the request.
                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "申请中...");
                    getrefundbalance();
                } else {
                    ToastUtil.show(this, "保证金余额不足");
                }

                break;
            case R.id.cz_back:
                finish();
                break;
            case R.id.text_cz_detail:
                ChongZhiDetailActivity.toChongZhiDetailActivity(this);
                break;
        }
    }

    /**
     * Fetches the deposit balance and the required amount and shows them. Nothing is sent when
     * Util.netCheck returns true. Fields and views change only for a SUCCESS return code; any
     * other code in a success response is ignored.
     */
    private void getbalance() {
        if (Util.netCheck(this)) return;

        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                BalanceBean bean = gson.fromJson(result, BalanceBean.class);
                String returnCode = bean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    BalanceBean.ObjBean obj = bean.getObj();
                    yu_money = obj.getBondBalance();
                    // Concatenating with an empty string prints the double the way Java does, so
                    // 50 is shown as 50.0.
                    text_balance.setText(yu_money + "");
                    need_money = obj.getBondAmount();
                    // Example: a balance of 0.0 with a bondAmount of 100.0 shows the prompt with
                    // 100.0. Any positive balance hides the prompt, whatever the required amount
                    // is.
                    if (yu_money > 0) {
                        text_need_money.setVisibility(View.GONE);
                    } else {
                        text_need_money.setVisibility(View.VISIBLE);
                        text_need_money.setText("您还需要充值保证金￥" + need_money);
                    }
                    String describes = obj.getDescribes();
                    // The description is rendered as HTML, and URLImageParser supplies the
                    // drawables for its img tags, tied to this TextView.
                    text_describes.setText(Html.fromHtml(describes, new URLImageParser(text_describes), null));
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The fault text is parsed as SuccessBean JSON, so both the toast message and the
                // return code come from the server body.
                SuccessBean bean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = bean.getReturnCode();
                String msg = bean.getMsg();
                ToastUtil.show(ChongZhiActivity.this, msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {//账号在其他地方登录 || 当前账号登录信息已过期，请重新登录
                    // Clearing the preferences removes the stored credentials before the login
                    // screen opens, and finish takes this screen off the back stack; the other
                    // callbacks do the same.
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(ChongZhiActivity.this);
                    finish();
                }
            }
        };
        CertificationSubscribe.getbzjbalance(riderCode, loginToken, new OnSuccessAndFaultSub(listener));
    }

    /**
     * Sends the refund request for the deposit balance. The dialog created in onClick has to be
     * closed on every exit path, which is why the netCheck branch closes it before returning.
     */
    private void getrefundbalance() {
        if (Util.netCheck(this)) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            return;
        }

        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Gson gson = new Gson();
                SuccessBean successBean = gson.fromJson(result, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    String msg = successBean.getMsg();
                    ToastUtil.show(ChongZhiActivity.this, msg);
                    // A refund changes the balance, the paid flag and the auth state, so all three
                    // are fetched again as independent requests.
                    getbalance();
                    getstatus();
                    getInformation();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                SuccessBean bean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = bean.getReturnCode();
                String msg = bean.getMsg();
                ToastUtil.show(ChongZhiActivity.this, msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {//账号在其他地方登录 || 当前账号登录信息已过期，请重新登录
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(ChongZhiActivity.this);
                    finish();
                }
            }
        };
        CertificationSubscribe.setrefundbalance(riderCode, loginToken, new OnSuccessAndFaultSub(listener));
    }

    /**
     * Reads the certification record only to set isBond; no other field of the response is used
     * here.
     */
    private void getInformation() {
        if (Util.netCheck(this)) return;

        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CertificationBean certificationBean = gson.fromJson(result, CertificationBean.class);
                String returnCode = certificationBean.getReturnCode();

                if ("SUCCESS".equals(returnCode)) {
                    CertificationBean.ObjBean obj = certificationBean.getObj();
                    isBond = obj.getIsBond();

                }
            }

            @Override
            public void onFault(String errorMsg) {
                SuccessBean bean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = bean.getReturnCode();
                String msg = bean.getMsg();
                ToastUtil.show(ChongZhiActivity.this, msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {//账号在其他地方登录 || 当前账号登录信息已过期，请重新登录
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(ChongZhiActivity.this);
                    finish();
                }
            }
        };
        CertificationSubscribe.getcertification(riderCode, loginToken, new OnSuccessAndFaultSub(listener));
    }

    /**
     * Stores the rider's isAuth value in shared preferences with commit, which writes
     * synchronously. It is called only after a successful refund.
     */
    private void getstatus() {
        if (Util.netCheck(this)) return;

        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyStatusBean myStatusBean = gson.fromJson(result, MyStatusBean.class);
                String returnCode = myStatusBean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    MyStatusBean.ObjBean obj = myStatusBean.getObj();
                    int isAuth = obj.getIsAuth();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("isAuth", isAuth);
                    editor.commit();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                SuccessBean bean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = bean.getReturnCode();
                String msg = bean.getMsg();
                ToastUtil.show(ChongZhiActivity.this, msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {//账号在其他地方登录 || 当前账号登录信息已过期，请重新登录
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(ChongZhiActivity.this);
                    finish();
                }
            }
        };
        IndexSubscribe.getindexstatus(riderCode, loginToken, new OnSuccessAndFaultSub(listener));
    }

    /**
     * Starts the screen with a plain intent and no extras, since the credentials come from shared
     * preferences.
     */
    public static final void toChongZhiActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, ChongZhiActivity.class);
        activity.startActivity(intent);
    }
}
