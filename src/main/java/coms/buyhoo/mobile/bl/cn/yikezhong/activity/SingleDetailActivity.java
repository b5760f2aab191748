/*
 * Shows the details of one order and lets the rider take it. toSingleDetailActivity starts the
 * screen with the order number and locations as extras, and initData reads them. initData also
 * reads the rider code, coordinates and login token from the system shared preferences, then calls
 * getOrderList. A successful detail load fills three groups of text views and stores the time
 * prediction and the out-of-distance flag and message for the take-order request. The take-order
 * button calls getsingle, behind a confirm popup when the order is flagged out of distance; on
 * success it plays a sound, posts two refresh events and closes. If either request fails with a
 * login-error or timeout code, stored preferences are cleared and the login screen opens.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SingleOrderDetailBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus.FirstEvent;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.DistribuFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.ToSingleFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SingleDetailActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.image_back)
    ImageButton iamge_back;
    @BindView(R.id.btn_single_order)
    Button btn_single_order;
    /**
     * Index 0 (state) is never written here; indexes 1 to 3 receive the shop name, address and
     * phone, so the order of ids must match those get calls.
     */
    @BindViews({R.id.single_detail_state, R.id.single_shop_detail, R.id.single_address_detail, R.id.single_phone_detail})
    List<TextView> list_single_qu;
    /**
     * Indexes 0 to 2 receive the shipping address, contact phone and masked contact name.
     */
    @BindViews({R.id.single_song_address, R.id.single_song_phone, R.id.single_song_name})
    List<TextView> list_single_song;
    /**
     * Indexes 0 to 4 receive the order number, order time, pay price, rider delivery price and
     * remark.
     */
    @BindViews({R.id.single_order_num, R.id.single_order_time, R.id.single_order_money, R.id.single_shipping_fee, R.id.single_order_beizhu})
    List<TextView> list_single_order;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_single_detail);
    }

    String loginToken;
    String orderNum;
    String riderCode;
    String locations;
    /**
     * Set only by a successful detail load, so it is still null if the take-order request runs
     * before that load succeeds.
     */
    String timePrediction;
    String longitude;
    String latitude;
    private Dialog mOrederlistDialog;
    private Dialog mSingleDialog;
    private SharedPreferences sharedPreferences;
    private PopWindow popWindow;
    /**
     * Stays 0 until a detail load succeeds; the value 1 together with a non-empty outDistanceMsg
     * routes the take-order button through the confirm popup.
     */
    private int outDistanceOrder;
    private String outDistanceMsg;//超距离提示信息

    /**
     * The same keys are used to put the extras in toSingleDetailActivity and to read them in
     * initData, so the two must change together.
     */
    private static final String ORDER_NUM = "ordernum";
    private static final String LOCATIONS = "locations";

    public static final void toSingleDetailActivity(Activity activity, String orderNum, String locations) {
        Intent intent = new Intent(activity, SingleDetailActivity.class);
        intent.putExtra(ORDER_NUM, orderNum);
        intent.putExtra(LOCATIONS, locations);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("订单详情");
    }

    @Override
    protected void initData() {
        // Any missing preference is read as an empty string rather than null.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        Intent intent = getIntent();
        orderNum = intent.getStringExtra(ORDER_NUM);
        locations = intent.getStringExtra(LOCATIONS);
        riderCode = sharedPreferences.getString("riderCode", "");
        longitude = sharedPreferences.getString("longitude", "");
        latitude = sharedPreferences.getString("latitude", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        // The detail request needs orderNum, locations, riderCode and loginToken, so it runs only
        // after they are all read above.
        getOrderList();
    }

    @OnClick({R.id.image_back, R.id.btn_single_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_single_order:
                // For example, an outDistanceOrder of 1 with an empty message skips the popup and
                // sends the take-order request at once.
                if (outDistanceOrder == 1 && outDistanceMsg != null && !"".equals(outDistanceMsg)) {
                    popWindow = new PopWindow.Builder(this)
                            .setStyle(PopWindow.PopWindowStyle.PopAlert)
                            .setTitle("温馨提示")
                            .setMessage(outDistanceMsg)
                            .addItemAction(new PopItemAction("确定", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                                @Override
                                public void onClick() {
                                    // Only the confirm item takes the order; the cancel item below
                                    // is given no listener here.
                                    getsingle();
                                }
                            }))
                            .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                            .create();
                    popWindow.show();
                } else {
                    getsingle();
                }
                break;
        }
    }

    /**
     * 拿单之前请求下数据
     */
    private void getOrderList() {
        // When Util.netCheck returns true, the method returns before any dialog is shown or
        // request is sent.
        if (Util.netCheck(this)) return;
        // The dialog is kept in a field so that both callbacks can close it.
        mOrederlistDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        IndexSubscribe.getsingledetail(orderNum, locations, riderCode,loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mOrederlistDialog);
                SingleOrderDetailBean bean = new Gson().fromJson(result, SingleOrderDetailBean.class);
                String returncode = bean.getReturnCode();
                SingleOrderDetailBean.ObjBean objBean = bean.getObj();
                // Only a SUCCESS code with a non-null obj updates the views and flags; otherwise
                // they keep their defaults, and the button then takes the order without a popup.
                if ("SUCCESS".equals(returncode) && objBean != null) {
                    list_single_qu.get(1).setText(objBean.getShop_name());
                    list_single_qu.get(2).setText(objBean.getShop_address());
                    list_single_qu.get(3).setText(objBean.getShop_phone());
                    list_single_song.get(0).setText(objBean.getShipping_address());
                    list_single_song.get(1).setText(objBean.getContact_phone());
                    String contactName = bean.getObj().getContact_name();
                    // The name is masked to its first character plus "**", so "Alice" shows as
                    // "A**"; an empty name leaves the view unchanged.
                    if(!contactName.isEmpty()){
                        contactName = contactName.substring(0, 1);
                        list_single_song.get(2).setText(contactName+"**");
                    }
                    list_single_order.get(0).setText(objBean.getOrder_num());
                    list_single_order.get(1).setText(objBean.getOrder_time());

                    // The price is concatenated after the yuan sign as returned, so 12.5 shows as
                    // "￥12.5".
                    list_single_order.get(2).setText("￥" + objBean.getPay_price());
                    list_single_order.get(3).setText("￥" + objBean.getRider_delivery_price());
                    list_single_order.get(4).setText(objBean.getRemark());
                    timePrediction = objBean.getTime_prediction();
                    // These two values are read by onClick to decide whether to confirm before
                    // taking the order.
                    outDistanceOrder = objBean.getOutDistanceOrder();
                    outDistanceMsg = objBean.getOutDistanceMsg();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mOrederlistDialog);
                // The error text is parsed as the same JSON shape used for the take-order reply,
                // and its message is always shown.
                SuccessBean bean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returncode = bean.getReturnCode();
                String msg = bean.getMsg();
                ToastUtil.show(SingleDetailActivity.this, msg);
                // The codes are compared exactly as spelled; either one ends the session and
                // replaces this screen with the login screen.
                if ("LOGINERROE".equals(returncode) || "TIMEOUT".equals(returncode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(SingleDetailActivity.this);
                    finish();
                }
            }
        }));
    }


    /**
     * 抢单的网络请求
     */
    private void getsingle() {
        if (Util.netCheck(this)) return;
        mSingleDialog = WeiboDialogUtils.createLoadingDialog(this, "抢单中...");
        // Sends the values read in initData plus the time prediction from the detail load.
        IndexSubscribe.getsingleorder(orderNum, riderCode, timePrediction, longitude, latitude, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mSingleDialog);
                SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                String returncode = bean.getReturnCode();
                // Any other code in a successful reply only closes the dialog, and the screen
                // stays open without a message.
                if ("SUCCESS".equals(returncode)) {
                    ToastUtil.show(SingleDetailActivity.this, bean.getMsg());
                    MediaPlayer mplayer = MediaPlayer.create(SingleDetailActivity.this, R.raw.qiangdan);//读取资源目录下的音乐文件
                    // The sound outlives this screen, so the player releases itself once it is done.
                    mplayer.setOnCompletionListener(MediaPlayer::release);
                    mplayer.start(); //开始播放
                    // Both list fragments are told to refresh before this screen closes.
                    EventBus.getDefault().post(new FirstEvent(ToSingleFragment.CONSTANT_EVENTBUS_REFRESH_SINGFRAGEMNT));
                    EventBus.getDefault().post(new FirstEvent(DistribuFragment.CONSTANT_EVENTBUS_REFRESH_DISTRIBUFRAGMENT));
                    finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mSingleDialog);
                SuccessBean bean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returncode = bean.getReturnCode();
                String msg = bean.getMsg();
                ToastUtil.show(SingleDetailActivity.this, msg);
                if ("LOGINERROE".equals(returncode) || "TIMEOUT".equals(returncode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(SingleDetailActivity.this);
                    finish();
                }
            }
        }));
    }
}
