/*
 * Shows a list of shops for the stored rider, fetched with list argument "0", and lets each row
 * change its state or be deleted. onCreateView reads riderCode and loginToken from shared
 * preferences, registers with EventBus and binds a new adapter to objBeans; onResume then calls
 * GuanLianList to load the rows. A row click stores the shop code in riderShopCode (and the
 * status) before calling setshopstate or deleteshopstate, and each reloads the list on success. A
 * successful state change posts "lahei" for LaHeiShopFragment, and a "canclelahei" event reloads
 * this list. Every fault path shows the server message and, on LOGINERROE or TIMEOUT, clears
 * preferences and opens the login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

public class GuanLianShopFragment extends Fragment {
    /**
     * Used only to log the raw list response in GuanLianList.
     */
    private final String TAG = this.getClass().getSimpleName();
    private View gl_view;
    private ListView listvie_yi;
    private GuanLianAdapter guanLianAdapter;
    /**
     * Backing list handed to the adapter; GuanLianList clears and refills this same instance so
     * the adapter keeps seeing it.
     */
    private List<GuanLianShopBean.ObjBean> objBeans;
    /**
     * riderShopCode and status work as parameters passed through fields: the row click listener
     * sets them just before setshopstate or deleteshopstate reads them.
     */
    private String riderShopCode;
    private String status;
    private String riderCode;
    private String loginToken;
    private SharedPreferences sharedPreferences;
    private Activity activity;
    private Dialog mShopstateLoad;
    private Dialog mDeleteLoad;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused if the fragment's view is created again, but
        // inintView still runs on every call.
        if (gl_view == null) {
            gl_view = inflater.inflate(R.layout.fragment_guan_lian_shop, container, false);
        }
        activity = super.getActivity();
        // The credentials are read once per onCreateView; if a key is missing the value is an
        // empty string and is sent as is.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(super.getActivity());
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        inintView(gl_view);
        return gl_view;
    }

    private void inintView(View gl_view) {
        // Each call builds a new list and adapter, so the adapter on screen always wraps the
        // objBeans that GuanLianList fills.
        objBeans = new ArrayList<>();
        listvie_yi = (ListView) gl_view.findViewById(R.id.listvie_yi);
        guanLianAdapter = new GuanLianAdapter(getActivity(), objBeans);
        listvie_yi.setAdapter(guanLianAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rows whenever the user comes back to this
        // screen.
        GuanLianList();
    }

    private void GuanLianList() {
        // When Util.netCheck returns true no request is made and the rows on screen stay as they
        // were.
        if (Util.netCheck(super.getActivity())){
            return;
        }
        // The second argument "0" picks this list; LaHeiShopFragment makes the same call with "1".
        CertificationSubscribe.getshoplist(riderCode, "0", loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "----------------" + result);
                GuanLianShopBean guanLianShopBean = new Gson().fromJson(result, GuanLianShopBean.class);
                String returnCode = guanLianShopBean.getReturnCode();
                // Any returnCode other than SUCCESS leaves the list, the adapter and its listener
                // untouched.
                if ("SUCCESS".equals(returnCode)) {
                    List<GuanLianShopBean.ObjBean> objBean = guanLianShopBean.getObj();
                    // Clearing before the copy makes a reload replace the rows instead of
                    // appending; a null or empty response leaves the list empty and shows a toast.
                    objBeans.clear();
                    if (objBean != null && objBean.size() > 0) {
                        for (int i = 0; i < objBean.size(); i++) {
                            objBeans.add(objBean.get(i));
                        }
                        // The listener indexes objBean, the response list, whose positions match
                        // objBeans right after the copy; for example position 2 reads the third
                        // shop's code.
                        guanLianAdapter.setmItemOnClickListener(new GuanLianAdapter.ItemOnClickListener() {
                            @Override
                            public void itemOnClickListener(View view, int position, int flag) {
                                // Flags 1 and 0 both call setshopstate with status set to the same
                                // digit; flag 2 deletes the shop; any other flag does nothing.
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
                    // Runs for both the filled and the empty case so an emptied list is also
                    // redrawn.
                    guanLianAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The error text is parsed as a SuccessBean, and its message is shown for every
                // fault before the session check.
                SuccessBean success = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = success.getReturnCode();
                String msg = success.getMsg();
                    ToastUtil.show(getActivity(), msg);
                // For these two codes the stored preferences are cleared, LoginActivity is opened
                // and the host activity is finished.
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(activity);
                    activity.finish();
                }
            }
        }));
    }


    /**
     * Sends riderShopCode and status; the loading dialog stays until either callback closes it.
     */
    private void setshopstate() {
        if (Util.netCheck(activity)){
            return;
        }
        mShopstateLoad = WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
        CertificationSubscribe.setshopstate(riderShopCode, status, riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mShopstateLoad);
                SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    // Posting "lahei" makes LaHeiShopFragment reload its list; this list is then
                    // reloaded as well.
                    EventBus.getDefault().post(new FirstEvent("lahei"));
                    ToastUtil.show(getActivity(), successBean.getMsg());
                    GuanLianList();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mShopstateLoad);
                SuccessBean success = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = success.getReturnCode();
                String msg = success.getMsg();
                    ToastUtil.show(getActivity(), msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(activity);
                    activity.finish();
                }
            }
        }));
    }

    /**
     * Note the argument order here, riderCode, loginToken, riderShopCode, differs from
     * setshopstate; no event is posted after a delete.
     */
    private void deleteshopstate() {
        if (Util.netCheck(activity)){
            return;
        }
        mDeleteLoad = WeiboDialogUtils.createLoadingDialog(activity, "删除中...");
        CertificationSubscribe.deleteshop(riderCode, loginToken, riderShopCode, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The dialog is closed before the returnCode check, so it goes away even when the
                // server does not report SUCCESS.
                WeiboDialogUtils.closeDialog(mDeleteLoad);
                SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                if ("SUCCESS".equals(returnCode)) {
                    ToastUtil.show(getActivity(), successBean.getMsg());
                    GuanLianList();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mDeleteLoad);
                SuccessBean success = new Gson().fromJson(errorMsg, SuccessBean.class);
                String returnCode = success.getReturnCode();
                String msg = success.getMsg();
                    ToastUtil.show(getActivity(), msg);
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(activity);
                    activity.finish();
                }
            }
        }));
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread, whatever the method
     * name says; only "canclelahei" reloads, so this fragment's own "lahei" posts are ignored
     * here.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        if (event.getMsg().equals("canclelahei")) {
            GuanLianList();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering pairs with the registration in onCreateView, so no event triggers a reload
        // while the fragment has no view.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
