/*
 * Shows one delivery order to a rider and lets them move it through its delivery steps. initView
 * reads the order's delivery code and punish flag from the starting Intent. initData loads rider
 * code, location and login token from shared preferences and then requests the order detail, whose
 * success handler fills the views and records the order number and contact phone. Button clicks
 * set riderDeliveryStatus and call setorderstatus, which posts it with the stored fields and
 * closes the screen on success. Both requests treat a LOGINERROE or TIMEOUT fault as a lost login:
 * preferences are cleared and the login screen opens.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.OrderDetailBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.DialogUtils;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_back)
    ImageButton iamge_back;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;//标题
    /**
     * Index order matters: element 0 shows the status label, and elements 1 to 3 show the shop
     * name, address and phone, as filled in getOrderDetail.
     */
    @BindViews({R.id.text_detail_state, R.id.qu_shop_detail, R.id.qu_address_detail, R.id.qu_phone_detail})
    List<TextView> list_qu;
    @BindViews({R.id.text_song_address, R.id.text_song_phone, R.id.text_song_name})
    List<TextView> list_shou;
    @BindViews({R.id.text_order_num, R.id.text_order_time, R.id.text_order_money, R.id.text_shipping_fee, R.id.text_order_beizhu})
    List<TextView> list_order;
    /**
     * There is one row for each of the active statuses 1, 2 and 3, and for those statuses
     * getOrderDetail shows exactly one of them.
     */
    @BindViews({R.id.lin_order1, R.id.lin_order2, R.id.lin_order3})
    List<LinearLayout> list_order_status;
    @BindViews({R.id.btn_daoshop, R.id.btn_cancle_peisong})
    List<Button> list_yijie;
    @BindViews({R.id.btn_quhuo, R.id.btn_cancle_song})
    List<Button> list_zaishop;
    @BindView(R.id.group_punish)
    LinearLayout mgrop_punish;
    /**
     * These are filled from the detail response whether or not group_punish is visible.
     */
    @BindViews({R.id.tv_detail_punish_date, R.id.tv_detail_punish_rude, R.id.tv_detail_punish_DeductionCredit, R.id.tv_detail_punish_DeductionBalance, R.id.tv_detail_punish_Prescription})
    List<TextView> list_punish;
    @BindView(R.id.text_call_phone)
    TextView text_call_phone;

    @BindView(R.id.btn_songda)
    Button btn_songda;

    private SharedPreferences sharedPreferences;//sharedpreferences对象
    private String riderCode;//骑手账号
    private String longitude;//经度
    private String latitude;//纬度
    private String riderDeliveryStatus;//骑手接单状态 2:已到店 3:取货配送中 4:已送达 5:骑手取消配送
    /**
     * Set only when the detail request succeeds; setorderstatus passes it, so a status change made
     * before the detail arrives passes null.
     */
    private String orderNum;//订单编号
    private String deliveryRiderCode;//手机端配送系统配送单号
    private String isShowPunish;//在订单详情中是否显示双1规定  yes or no
    /**
     * Intent extra keys shared by toOrderDetailActivity, which writes them, and initView, which
     * reads them.
     */
    private static final String DELIVERY_RIDER_CODE = "deliveryRiderCode";
    private static final String DELIVERY_ISSHOW_PUNISH = "deliveryIsShowPunish";
    private Dialog mdetailsDialog;//加载对话框
    private Dialog mPickupDialog;
    private String loginToken;
    /**
     * Contact phone from the order detail; the call dialog dials it, and it stays null until the
     * detail request succeeds.
     */
    private String phone_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("订单详情");
        Intent intent = getIntent();
        deliveryRiderCode = intent.getStringExtra(DELIVERY_RIDER_CODE);
        isShowPunish = intent.getStringExtra(DELIVERY_ISSHOW_PUNISH);
        // Only the exact string yes shows the punish group; a missing extra, null or any other
        // value hides it.
        if("yes".equals(isShowPunish)){
            mgrop_punish.setVisibility(View.VISIBLE);
        }else{
            mgrop_punish.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Missing keys come back as empty strings, which are then passed unchanged to both
        // requests.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        longitude = sharedPreferences.getString("longitude", "");
        latitude = sharedPreferences.getString("latitude", "");
        loginToken = sharedPreferences.getString("loginToken","");
        getOrderDetail();//获取订单详情
    }

    @OnClick({R.id.btn_daoshop, R.id.btn_songda, R.id.btn_quhuo, R.id.btn_cancle_song, R.id.image_back, R.id.text_call_phone,R.id.btn_cancle_peisong})
    @Override
    public void onClick(View v) {
        // Every status button only sets riderDeliveryStatus and then calls setorderstatus, which
        // reads that field, so the assignment must come first.
        switch (v.getId()) {
            case R.id.btn_songda:
                //确定订单送达
                riderDeliveryStatus = "4";
                setorderstatus();
                break;
            case R.id.btn_daoshop:
                //到达商户
                riderDeliveryStatus = "2";
                setorderstatus();
                break;
            case R.id.btn_quhuo:
                //取货配送
                riderDeliveryStatus = "3";
                setorderstatus();
                break;
            case R.id.btn_cancle_song:
                //取消配送
                final DialogUtils utils = new DialogUtils();
                utils.DialogUtils(OrderDetailActivity.this, "确定申请取消配送?", "继续配送", "取消配送");
                utils.setOnClickFinish(new DialogUtils.OnClickFinish() {
                    @Override
                    public void onClickOk() {
                    }

                    @Override
                    public void onClickNo() {
                        riderDeliveryStatus = "5";
                        setorderstatus();
                    }
                });
                break;
            case R.id.btn_cancle_peisong:
                //骑手取消配送
                riderDeliveryStatus = "5";
                setorderstatus();
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.text_call_phone:
                // Asks for confirmation before dialing; the number is phone_num from the last
                // successful detail load.
                new AlertDialog.Builder(this)
                        .setTitle("确认拨打电话吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                call("tel:" + phone_num);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }
    /**
     * Loads the order through PersonalCenterSubscribe and renders it; both callbacks close the
     * loading dialog first, so it does not stay open after a reply.
     */
    private void getOrderDetail(){
        // If Util.netCheck returns true, no request is sent and no loading dialog is created.
        if(Util.netCheck(this)){
            return;
        }
        mdetailsDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中。。。");
        PersonalCenterSubscribe.getorderdetail(riderCode, deliveryRiderCode,loginToken,new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mdetailsDialog);
                Gson gson = new Gson();
                OrderDetailBean orderDetailBean = gson.fromJson(result, OrderDetailBean.class);
                // Any return code other than SUCCESS leaves the views unchanged and shows no
                // message.
                if ("SUCCESS".equals(orderDetailBean.getReturnCode())) {
                    final OrderDetailBean.ObjBean obj = orderDetailBean.getObj();
                    final int delivery_order_status = obj.getDelivery_order_status();
                    orderNum = obj.getOrder_num();
                    phone_num = obj.getContact_phone();
                    // Statuses 1 to 3 each show one action row. For example, 2 labels the order
                    // 已到店 and shows only the second row. Statuses 4 to 7 only change the label and
                    // leave row visibility untouched, and any other value leaves the label as it
                    // was.
                    if (delivery_order_status == 1) {
                        list_qu.get(0).setText("已接单");
                        list_order_status.get(0).setVisibility(View.VISIBLE);
                        list_order_status.get(1).setVisibility(View.GONE);
                        list_order_status.get(2).setVisibility(View.GONE);
                    } else if (delivery_order_status == 2) {
                        list_qu.get(0).setText("已到店");
                        list_order_status.get(0).setVisibility(View.GONE);
                        list_order_status.get(1).setVisibility(View.VISIBLE);
                        list_order_status.get(2).setVisibility(View.GONE);
                    } else if (delivery_order_status == 3) {
                        list_qu.get(0).setText("配送中");
                        list_order_status.get(0).setVisibility(View.GONE);
                        list_order_status.get(1).setVisibility(View.GONE);
                        list_order_status.get(2).setVisibility(View.VISIBLE);
                    } else if (delivery_order_status == 4) {
                        list_qu.get(0).setText("已送达");
                    } else if (delivery_order_status == 5) {
                        list_qu.get(0).setText("已取消");
                    } else if (delivery_order_status == 6) {
                        list_qu.get(0).setText("异常");
                    }else if(delivery_order_status == 7){
                        list_qu.get(0).setText("已评价");
                    }
                    list_qu.get(1).setText(obj.getShop_name());
                    list_qu.get(2).setText(obj.getShop_address());
                    list_qu.get(3).setText(obj.getShop_phone());
                    list_shou.get(0).setText(obj.getShipping_address());
                    list_shou.get(1).setText(obj.getContact_phone());
                    String contact_name = obj.getContact_name();
                    // Only the first character of the name is shown, followed by two stars, so a
                    // name Abc shows as A**; an empty name leaves the field unchanged.
                    if(!contact_name.isEmpty()){
                        String surname = contact_name.substring(0,1);
                        list_shou.get(2).setText(surname+"**");
                    }
                    list_order.get(0).setText(obj.getOrder_num());
                    list_order.get(1).setText(obj.getOrder_time());
                    list_order.get(2).setText("￥"+obj.getPay_price());
                    list_order.get(3).setText("￥"+obj.getRider_delivery_price());
                    list_order.get(4).setText(obj.getRemark());
                    //双1规定
                    list_punish.get(0).setText(obj.getPunish_time());
                    list_punish.get(1).setText(obj.getBehavior());
                    // Concatenating with an empty string turns the value into text before it
                    // reaches setText.
                    list_punish.get(2).setText(obj.getDeduct_score()+"");
                    list_punish.get(3).setText("¥"+obj.getDeduct_account());
                    list_punish.get(4).setText(obj.getAppeal_time()+"小时");
                    text_call_phone.setText(phone_num);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mdetailsDialog);
                Gson gson = new Gson();
                SuccessBean successBean = gson.fromJson(errorMsg, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                String msg = successBean.getMsg();
                if("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)){
                    ToastUtil.show(OrderDetailActivity.this,msg);
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(OrderDetailActivity.this);
                    finish();
                } else {
                    ToastUtil.show(OrderDetailActivity.this, msg);
                }
            }
        }));
    }
    /**
     * Posts riderDeliveryStatus for the current order together with the rider code, stored
     * location and token. Callers must set riderDeliveryStatus first, and orderNum is only present
     * once getOrderDetail has succeeded.
     */
    public void setorderstatus(){
        if(Util.netCheck(this)){
            return;
        }
        mPickupDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中。。。");
        IndexSubscribe.setorderstatus(orderNum, deliveryRiderCode, riderCode, riderDeliveryStatus,
                longitude, latitude,loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        WeiboDialogUtils.closeDialog(mPickupDialog);
                        Gson gson = new Gson();
                        SuccessBean successBean = gson.fromJson(result, SuccessBean.class);
                        // On SUCCESS the message is shown and the screen closes, so the updated
                        // status is never rendered here; other codes only close the loading
                        // dialog.
                        if ("SUCCESS".equals(successBean.getReturnCode())) {
                            ToastUtil.show(OrderDetailActivity.this, successBean.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        WeiboDialogUtils.closeDialog(mPickupDialog);
                        Gson gson = new Gson();
                        SuccessBean successBean = gson.fromJson(errorMsg, SuccessBean.class);
                        String returnCode = successBean.getReturnCode();
                        String msg = successBean.getMsg();
                        // Same lost-login handling as the detail request: preferences are cleared,
                        // login opens and this screen finishes.
                        if("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)){
                            ToastUtil.show(OrderDetailActivity.this, msg);
                            SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                            LoginActivity.toLoginActivity(OrderDetailActivity.this);
                            finish();
                        }else{
                            ToastUtil.show(OrderDetailActivity.this,msg);
                        }
                    }
                }));
    }
    /**
     * Builds an ACTION_CALL intent for the given number and starts it only when CALL_PHONE is
     * already granted; it never requests the permission itself.
     */
    public void callPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        // without the call permission, do nothing
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.startActivity(intent);
    }
    /**
     * Starts this screen for one delivery: DeliveryRiderCode becomes the deliveryRiderCode sent by
     * both requests, and isShowPunish must be exactly yes for the punish group to appear.
     */
    public static final void toOrderDetailActivity(Activity activity, String DeliveryRiderCode, String isShowPunish) {
        Intent toOrderDetail = new Intent(activity, OrderDetailActivity.class);
        toOrderDetail.putExtra(DELIVERY_RIDER_CODE,DeliveryRiderCode);
        toOrderDetail.putExtra(DELIVERY_ISSHOW_PUNISH,isShowPunish); //yes or no
        activity.startActivity(toOrderDetail);
    }
}
