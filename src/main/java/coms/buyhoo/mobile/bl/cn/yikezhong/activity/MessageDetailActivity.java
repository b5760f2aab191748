/*
 * Shows one message, loaded by the code passed in the launching Intent. initData reads the login
 * token and the rider code from preferences, reads the message code, then requests the detail. For
 * a message of news type 0, the system-message panel is shown and the order panel is hidden.
 * Clicks on the back button and on the order panel reach onClick through the generated binding. A
 * login or timeout error clears the preferences and opens the login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MessageDetailBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.image_back)
    ImageButton message_detail_back;
    @BindView(R.id.lin_xitong_message)
    LinearLayout lin_xitong_message;
    @BindView(R.id.xt_detail)
    TextView xt_detail;
    @BindView(R.id.lin_order_message)
    LinearLayout lin_order_message;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.order_content)
    TextView order_content;
    private SharedPreferences sharedPreferences;
    private Dialog mLoadDialog;
    String loginToken;
    String riderCode;
    String code;
    String relationCode;
    /**
     * The Intent extra key that toMessageDetailActivity writes and initData reads.
     */
    private static final String CODE = "code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("消息详情");

    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(MessageDetailActivity.this);
        loginToken = sharedPreferences.getString("loginToken", "");
        riderCode = sharedPreferences.getString("riderCode", "");
        // This is null when the Intent has no extra, and it is then passed to the request as is.
        code = getIntent().getStringExtra(CODE);
        getOrderdetail();
    }

    @Override
    @OnClick({R.id.image_back, R.id.lin_order_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.lin_order_message:

                // Opens the order detail with the current value of relationCode.
                MyOrderDetailActivity.toMyOrderDetailActivity(this, relationCode);

                break;


        }

    }

    /**
     * Fetches the message detail for code and fills the system-message panel when the type is 0.
     */
    private void getOrderdetail() {
        // When netCheck returns true, nothing is requested and no dialog is shown, so the screen
        // keeps its layout defaults.
        if (Util.netCheck(this)) {
            return;
        }
        // The loading dialog has empty text, and both callbacks close it.
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(MessageDetailActivity.this, "");
        IndexSubscribe.getmessagedetail(code, riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mLoadDialog);

                MessageDetailBean messageDetailBean = new Gson().fromJson(result, MessageDetailBean.class);
                String returnCode = messageDetailBean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    // Only news type 0 changes the screen; other types, and other return codes,
                    // leave every panel as the layout sets it.
                    if (messageDetailBean.getObj().getNewsType() == 0) {
                        lin_xitong_message.setVisibility(View.VISIBLE);
                        lin_order_message.setVisibility(View.GONE);
                        xt_detail.setText(messageDetailBean.getObj().getNewsContent());

                    }

                }

            }

            @Override
            public void onFault(String result) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                String msg = successBean.getMsg();
                String returnCode = successBean.getReturnCode();

                // The toast uses the application context, so it can still show after finish below.
                ToastUtil.show(getApplicationContext(), msg);
                // These two codes end the session: the stored preferences are cleared, the login
                // screen opens and this screen closes.
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(MessageDetailActivity.this);
                    finish();
                }
            }
        }));
    }

    /**
     * Puts the message code under CODE so that initData can read it back.
     */
    public static final void toMessageDetailActivity(Activity activity, String code) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra(CODE, code);
        activity.startActivity(intent);
    }


}
