/*
 * Shows a list of shops for the stored rider, fetched with list argument "1" under a loading
 * dialog, and lets each row change its state or be deleted. onCreateView reads riderCode and
 * loginToken from preferences, registers with EventBus and binds a new adapter; onResume calls
 * GuanLianList to load the rows. A row click sets riderShopCode (and status) and then calls
 * setshopstate or deleteshopstate, each of which reloads the list on success. A successful state
 * change posts "canclelahei" so GuanLianShopFragment reloads, and a "lahei" event from that
 * fragment reloads this list. Fault callbacks show the server message and send the user to login
 * on LOGINERROE or TIMEOUT.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.GuanLianAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.GuanLianShopBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus.FirstEvent;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LaHeiShopFragment extends Fragment {
    private View hei_view;
    private ListView listvie_hei;
    private GuanLianAdapter guanLianAdapter;
    /**
     * Shared with the adapter; cleared and refilled in place on each successful load.
     */
    private List<GuanLianShopBean.ObjBean> objBeans;
    /**
     * Set by the row click listener immediately before setshopstate or deleteshopstate reads them.
     */
    private String riderShopCode;
    private String status;
    private String riderCode;
    private String loginToken;
    private SharedPreferences sharedPreferences;
    private Activity activity;
    /**
     * One dialog field per request type, so each callback closes the dialog that its own request
     * opened.
     */
    private Dialog mLoadDialog;
    private Dialog mStateDialog;
    private Dialog mDeleteDialog;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier call is reused rather than inflated again; the adapter is
        // still rebuilt below.
        if (hei_view == null) {
            hei_view = inflater.inflate(R.layout.fragment_la_hei_shop, container, false);
        }
        activity = super.getActivity();
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(activity);
        // Read once per onCreateView; a missing key yields an empty string that is sent unchanged.
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        inintView(hei_view);
        return hei_view;
    }

    private void inintView(View hei_view) {
        // A fresh list and adapter are created on every call, so the adapter always wraps the list
        // that GuanLianList fills.
        objBeans = new ArrayList<>();
        listvie_hei = (ListView) hei_view.findViewById(R.id.listvie_hei);

        guanLianAdapter = new GuanLianAdapter(getActivity(), objBeans);
        listvie_hei.setAdapter(guanLianAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list, so changes made elsewhere show up on return.
        GuanLianList();
    }

    private void GuanLianList() {
        // If Util.netCheck returns true the load is skipped and no dialog is opened.
        if (Util.netCheck(activity)){
            return;
        }
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(activity, "黑名单加载中...");
        // "1" selects this list; GuanLianShopFragment requests the same endpoint with "0".
        CertificationSubscribe.getshoplist(riderCode, "1", loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The dialog is closed before parsing, so it disappears even when returnCode is
                // not SUCCESS.
                WeiboDialogUtils.closeDialog(mLoadDialog);
                GuanLianShopBean guanLianShopBean = new Gson().fromJson(result, GuanLianShopBean.class);
                String returnCode = guanLianShopBean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    List<GuanLianShopBean.ObjBean> objBean = guanLianShopBean.getObj();
                    // Clearing first means a reload replaces old rows; when the response list is
                    // null or empty the list stays empty and a toast is shown.
                    objBeans.clear();
                    if (objBean != null && objBean.size() > 0) {
                        for (int i = 0; i < objBean.size(); i++) {
                            objBeans.add(objBean.get(i));
                        }
                        // The listener reads codes from objBean, the response list, whose
                        // positions line up with objBeans after the copy; position 0 gives the
                        // first shop's code.
                        guanLianAdapter.setmItemOnClickListener(new GuanLianAdapter.ItemOnClickListener() {
                            @Override
                            public void itemOnClickListener(View view, int position, int flag) {
                                // Flag 1 or 0 becomes the status string for setshopstate, flag 2
                                // deletes, and other flags are ignored.
                                if (flag == 1) {
                                    riderShopCode = objBean.get(position).getCode();
                                    status = "1";
                                    setshopstate();
                                } else if (flag == 0) {
                                    riderShopCode = objBean.get(position).getCode();
                                    status = "0";
                                    setshopstate();
                                } else if (flag == 2) {
                                    riderShopCode = objBean.get(position).getCode();
                                    deleteshopstate();
                                }
                            }
                        });
                    } else {
                        ToastUtil.show(activity, R.string.list_not_data);
                    }
                    // Called for the empty case too, so cleared rows vanish from the screen.
                    guanLianAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                // The fault text is parsed as a SuccessBean; its message is shown before the
                // session check.
                SuccessBean success = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = success.getReturnCode();
                String msg = success.getMsg();
                    ToastUtil.show(activity, msg);
                // On these codes the preferences are wiped, LoginActivity is started and the host
                // activity is finished.
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(activity);
                    activity.finish();
                }
            }
        }));
    }


    /**
     * Uses the riderShopCode and status set by the click listener; the dialog stays until a
     * callback closes it.
     */
    private void setshopstate() {
        if (Util.netCheck(activity)){
            return;
        }
        mStateDialog = WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
        CertificationSubscribe.setshopstate(riderShopCode, status, riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mStateDialog);
                SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    // Posting "canclelahei" makes GuanLianShopFragment reload; this list is then
                    // reloaded too.
                    EventBus.getDefault().post(new FirstEvent("canclelahei"));
                    ToastUtil.show(activity, successBean.getMsg());
                    GuanLianList();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mStateDialog);
                SuccessBean success = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = success.getReturnCode();
                String msg = success.getMsg();
                    ToastUtil.show(activity, msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(activity);
                    activity.finish();
                }
            }
        }));
    }

    /**
     * Arguments go in the order riderCode, loginToken, riderShopCode, unlike setshopstate; no
     * event is posted after a delete.
     */
    private void deleteshopstate() {
        if (Util.netCheck(activity)){
            return;
        }
        mDeleteDialog = WeiboDialogUtils.createLoadingDialog(activity, "删除中...");
        CertificationSubscribe.deleteshop(riderCode, loginToken, riderShopCode, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Closing the dialog first ensures it goes away whatever returnCode says.
                WeiboDialogUtils.closeDialog(mDeleteDialog);
                SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    ToastUtil.show(activity, successBean.getMsg());
                    GuanLianList();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mDeleteDialog);
                SuccessBean success = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = success.getReturnCode();
                String msg = success.getMsg();
                    ToastUtil.show(activity, msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(activity);
                    activity.finish();
                }
            }
        }));
    }

    /**
     * Under EventBus's default thread mode this runs on the posting thread; only "lahei" triggers
     * a reload, so this fragment's own "canclelahei" posts are ignored here.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        if (event.getMsg().equals("lahei")) {
            GuanLianList();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in onCreateView, so events stop reloading
        // once the view is gone.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
