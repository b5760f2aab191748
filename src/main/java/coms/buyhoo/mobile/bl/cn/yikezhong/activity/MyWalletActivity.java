/*
 * Shows the rider's wallet: today's income, today's spending, the balance and a list of detail
 * entries, with buttons that open the withdrawal, top-up, detail and rule screens. The layout,
 * view setup and stored credentials come from the provideLayout, initView and initData overrides.
 * onResume then sends the wallet request with the riderCode and loginToken read in initData. A
 * successful reply refills, in place, the list that the adapter holds and notifies the adapter. A
 * login error or timeout clears the stored preferences and sends the user to the login screen.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MyWalletAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MyWalletBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mywallet_back)
    ImageButton mywallet_back;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.btn_withdrawal)
    Button btn_withdrawal;
    @BindView(R.id.text_guize)
    TextView text_guize;
    @BindView(R.id.lin_topup)
    LinearLayout lin_topup;
    @BindView(R.id.look_thedetail)
    TextView look_thedetail;
    @BindView(R.id.list_mingxi)
    ListView list_mingxi;


    /**
     * getMyWalletInfo reads these by index: 0 is today's income, 1 today's spending and 2 the
     * balance, so this id order must be kept.
     */
    @BindViews({R.id.today_income,R.id.today_spend,R.id.my_balance})
    List<TextView> list_money;

    private String riderCode;
    private String loginToken;
    /**
     * This list object is handed to MyWalletAdapter in initView. It is cleared and refilled in
     * place and never replaced, so the adapter sees each refresh after notifyDataSetChanged.
     */
    private List<MyWalletBean.ObjBean.DetailsListBean> detailsListBeans;
    private MyWalletAdapter myWalletAdapter;
    /**
     * Loading dialog for the current request; it is reassigned on each call and closed in both
     * callbacks.
     */
    private Dialog mWallLoad;

    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, MyWalletActivity.this.getWindowManager());
        detailsListBeans = new ArrayList<>();
        myWalletAdapter = new MyWalletAdapter(getApplicationContext(), detailsListBeans);
        list_mingxi.setAdapter(myWalletAdapter);
    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        // Missing keys give empty strings, which are passed as they are to the wallet request.
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
    }

    /**
     * The binding routes clicks on all five listed views here, so each id needs its own case
     * below.
     */
    @OnClick({R.id.mywallet_back, R.id.btn_withdrawal, R.id.lin_topup, R.id.look_thedetail, R.id.text_guize})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mywallet_back:
                finish();
                break;
            case R.id.btn_withdrawal:
                //提现页面
                WithDrawalActivity.toWithDrawalActivity(this);
                break;
            case R.id.lin_topup:
                //充值
                ChongZhiActivity.toChongZhiActivity(this);
                break;
            case R.id.look_thedetail:
                //查看明细
                TheDetailActivity.toTheDetailActivity(this);
                break;
            case R.id.text_guize:
                //查看我的钱包规则
                MyWalletRuleActivity.toMyWalletRuleActivity(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMyWalletInfo();
    }

    private void getMyWalletInfo() {
        // When Util.netCheck returns true, the method returns without showing a dialog or sending
        // a request.
        if (Util.netCheck(this)) {
            return;
        }

        mWallLoad = WeiboDialogUtils.createLoadingDialog(this, "");
        PersonalCenterSubscribe.getmywallet(riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mWallLoad);

                MyWalletBean myWalletBean = new Gson().fromJson(result, MyWalletBean.class);
                // Any return code other than SUCCESS leaves the figures and list unchanged; the
                // dialog is already closed above.
                if ("SUCCESS".equals(myWalletBean.getReturnCode())) {
                    MyWalletBean.ObjBean obj = myWalletBean.getObj();
                    // A null obj also leaves the previous figures and list on screen.
                    if (obj == null) {
                        return;
                    }

                    list_money.get(0).setText(""+obj.getTodayIncome());
                    list_money.get(1).setText(""+obj.getTodaySpending());
                    list_money.get(2).setText(""+obj.getBalance());
                    List<MyWalletBean.ObjBean.DetailsListBean> detailsList = myWalletBean.getObj().getDetailsList();
                    // Clearing before refilling removes old entries even when the reply has no
                    // details. In that case the list shows empty and a toast reports that there is
                    // no data.
                    detailsListBeans.clear();
                    if (detailsList != null && detailsList.size() > 0) {
                        for (int i = 0; i < detailsList.size(); i++) {
                            detailsListBeans.add(detailsList.get(i));
                        }
                    } else {
                        ToastUtil.show(MyWalletActivity.this, R.string.list_not_data);
                    }
                    // Runs in both branches, so the adapter redraws after the clear, including in
                    // the empty case.
                    myWalletAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mWallLoad);
                // The error text is parsed as JSON that carries a return code and a message, and
                // the message is toasted whatever the code.
                SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String errorCode = successBean.getReturnCode();
                String msg = successBean.getMsg();
                ToastUtil.show(getApplicationContext(), msg);
                // Only these two codes end the session: the system preferences are cleared, the
                // login screen opens and this activity finishes.
                if ("LOGINERROE".equals(errorCode) || "TIMEOUT".equals(errorCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(MyWalletActivity.this);
                    finish();
                }
            }
        }));
    }

    public static final void toMyWalletActivity(AppCompatActivity appCompatActivity) {
        Intent intent = new Intent(appCompatActivity, MyWalletActivity.class);
        appCompatActivity.startActivity(intent);
    }
}
