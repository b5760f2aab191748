/*
 * Shows the details of one delivery order for the signed-in rider. initData reads the rider code
 * and login token from the system shared preferences and the order's delivery code from the
 * launching intent. getOrderDetail then requests the order while a loading dialog is shown. A
 * successful reply is parsed with Gson and spread over four lists of bound text views: pickup
 * shop, recipient, order figures and penalty details. Only after that fill does setIsRead call the
 * message-detail endpoint, and its success posts an EventBus event asking the message list to
 * refresh.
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
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MessageDetailBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.OrderDetailBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus.FirstEvent;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.image_back)
    ImageButton order_detail_back;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    /**
     * Created for each request; both callbacks of getOrderDetail close it before anything else, so
     * it does not stay up when parsing stops early.
     */
    private Dialog mLoadDialog;
    /**
     * The order of the ids fixes the list indexes used when filling: 0 is the status, 1 the shop
     * name, 2 the shop address and 3 the shop phone.
     */
    @BindViews({R.id.text_detail_state, R.id.qu_shop_detail, R.id.qu_address_detail, R.id.qu_phone_detail})
    List<TextView> list_qu;


    /**
     * Index 0 is the shipping address, 1 the contact phone and 2 the contact name.
     */
    @BindViews({R.id.text_song_address, R.id.text_song_phone, R.id.text_song_name})
    List<TextView> list_shou;


    /**
     * Index 0 is the order number, 1 the order time, 2 the paid price, 3 the rider delivery fee
     * and 4 the remark; both money fields are shown with a ￥ prefix.
     */
    @BindViews({R.id.text_order_num, R.id.text_order_time, R.id.text_order_money, R.id.text_shipping_fee, R.id.text_order_beizhu})
    List<TextView> list_order;

    /**
     * Index 0 is the penalty time, 1 the behavior, 2 the deducted score, 3 the deducted amount and
     * 4 the appeal window.
     */
    @BindViews({R.id.text_fa_time, R.id.text_fa_behavior, R.id.text_fa_fen, R.id.text_fa_balance, R.id.text_aging})
    List<TextView> list_fa;
    /**
     * riderCode and loginToken come from shared preferences and default to empty strings when
     * absent; deliveryRiderCode comes from the intent and is null if the extra was not set.
     */
    String riderCode,loginToken,deliveryRiderCode;

    private SharedPreferences sharedPreferences;
    /**
     * Intent extra key written by toMyOrderDetailActivity and read back in initData, so both sides
     * must use this same constant.
     */
    private  static final String DELIVERY_RIDER_CODE = "deliveryRiderCode";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_my_order_detail);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("订单详情");
    }

    @Override
    protected void initData() {
        //获取本地数据
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        // Identifies which order to load; toMyOrderDetailActivity is what supplies it.
        deliveryRiderCode=getIntent().getStringExtra(DELIVERY_RIDER_CODE);
        //获取数据
        getOrderDetail();
    }

    @Override
    @OnClick({R.id.image_back})
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            this.finish();
        }

    }

    /**
     * Passes the codes and token straight to the request, so initData must have set them before
     * this runs.
     */
    private void getOrderDetail() {
        // When Util.netCheck returns true, the request is skipped and no loading dialog is
        // created.
        if (Util.netCheck(this)) {
            return;
        }
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(this, "");
        PersonalCenterSubscribe.getorderdetail(riderCode, deliveryRiderCode,loginToken,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        WeiboDialogUtils.closeDialog(mLoadDialog);
                        Gson gson = new Gson();
                        OrderDetailBean bean = gson.fromJson(result, OrderDetailBean.class);
                        // A null parse, such as from an empty body, just returns because the
                        // dialog is already closed.
                        if (bean == null) {
                            return;
                        }
                        String returnCode = bean.getReturnCode();
                        // Any return code other than SUCCESS leaves the views unfilled and shows
                        // no message.
                        if ("SUCCESS".equals(returnCode)) {
                            OrderDetailBean.ObjBean objBean=bean.getObj();
                            if (objBean==null){
                                return;
                            }
                            // Codes 1 to 7 each map to a status label; any other value leaves the
                            // status view with whatever text it already had.
                            int deliver_order_status=objBean.getDelivery_order_status();
                            if (deliver_order_status==1){
                                list_qu.get(0).setText("已接单");
                            }else if (deliver_order_status==2){
                                list_qu.get(0).setText("已到店");
                            }else if (deliver_order_status==3){
                                list_qu.get(0).setText("配送中");
                            }else if (deliver_order_status==4){
                                list_qu.get(0).setText("已送达");
                            }else if (deliver_order_status==5){
                                list_qu.get(0).setText("已取消");
                            }else if (deliver_order_status==6){
                                list_qu.get(0).setText("异常");
                            }else if (deliver_order_status==7){
                                list_qu.get(0).setText("已评价");
                            }

                            list_qu.get(1).setText(objBean.getShop_name());
                            list_qu.get(2).setText(objBean.getShop_address());
                            list_qu.get(3).setText(objBean.getShop_phone());

                            list_shou.get(0).setText(objBean.getShipping_address());
                            list_shou.get(1).setText(objBean.getContact_phone());
                            list_shou.get(2).setText(objBean.getContact_name());

                            list_order.get(0).setText(objBean.getOrder_num());
                            list_order.get(1).setText(objBean.getOrder_time());
                            // Prices are concatenated as they are after the ￥ sign, with no
                            // decimal formatting.
                            list_order.get(2).setText("￥"+objBean.getPay_price());
                            list_order.get(3).setText("￥"+objBean.getRider_delivery_price());
                            list_order.get(4).setText(objBean.getRemark());

                            list_fa.get(0).setText(objBean.getPunish_time());
                            list_fa.get(1).setText(objBean.getBehavior());
                            // Concatenating with an empty string turns the score into a String
                            // before it is passed to setText.
                            list_fa.get(2).setText(""+objBean.getDeduct_score());
                            list_fa.get(3).setText("￥"+objBean.getDeduct_account());
                            // The appeal time is compared as text: exactly "0" shows that no
                            // appeal is possible, and any other value, such as 24, shows as "24"
                            // followed by the hours unit.
                            String appealTime=""+objBean.getAppeal_time();
                            if (appealTime.equals("0")){
                                list_fa.get(4).setText("不可申诉");
                            }else {
                                list_fa.get(4).setText(appealTime+"小时");
                            }
                            // The related message is marked read only after the detail has been
                            // shown with a SUCCESS code.
                            setIsRead();

                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // The dialog is closed before the error body is parsed, so a null parse
                        // cannot leave it open.
                        WeiboDialogUtils.closeDialog(mLoadDialog);
                        Gson gson = new Gson();
                        SuccessBean bean = gson.fromJson(errorMsg, SuccessBean.class);
                        if (bean == null) {
                            return;
                        }
                        String returnCode = bean.getReturnCode();
                        String msg = bean.getMsg();
                        ToastUtil.show(getApplicationContext(), msg);
                        // Login-error and timeout codes end the session: preferences are cleared,
                        // the login screen opens and this screen finishes; other codes only show
                        // the toast.
                        if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                            SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                            LoginActivity.toLoginActivity(MyOrderDetailActivity.this);
                            MyOrderDetailActivity.this.finish();
                        }
                    }
                }));
    }

    /**
     * Starts this screen for one order; the code passed here is the only source of
     * deliveryRiderCode.
     */
    public static final void toMyOrderDetailActivity(final Activity activity,final String deliveryRiderCode){
        Intent detailIntent = new Intent(activity, MyOrderDetailActivity.class);
        detailIntent.putExtra(DELIVERY_RIDER_CODE,deliveryRiderCode);
        activity.startActivity(detailIntent);

    }
    /**
     * Sends the message identified by MessageCenterActivity.code to the message-detail endpoint
     * with the rider's credentials. On SUCCESS it posts a FirstEvent carrying the refresh
     * constant, so a subscriber can reload the message list.
     */
    private void setIsRead(){
        IndexSubscribe.getmessagedetail(MessageCenterActivity.code,riderCode,loginToken,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        MessageDetailBean bean = gson.fromJson(result, MessageDetailBean.class);
                        String returnCode = bean.getReturnCode();
                        if ("SUCCESS".equals(returnCode)){

                            EventBus.getDefault().post(new FirstEvent(MessageCenterActivity.REFERSH_MESSAGE_LIST));

                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                    }
                }));

    }
}
