/*
 * Lets the rider pick a withdrawal method and hands it back to the calling screen as the
 * "typename" extra with RESULT_OK. The fixed option returns its literal at once; the card option
 * slides up a bottom popup listing bank names. initData reads riderCode and loginToken from shared
 * preferences and calls getbankname, which fetches the bank list and refills list_state_name in
 * place, the same list the popup's adapter shows. Picking a row returns that name and finishes;
 * the back button finishes without a result. A fault code of LOGINERROE or TIMEOUT clears stored
 * login data and opens the login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hmy.popwindow.PopWindow;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.FanKuiStateAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.BankListBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;
import coms.buyhoo.mobile.bl.cn.yikezhong.view.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class TiXianTypeChooseActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toptop)
    LinearLayout toolBar;

    @BindView(R.id.tv_title)
    TextView titleTV;

    @BindView(R.id.image_back)
    ImageButton image_back;

    @BindView(R.id.lin_zhifubao)
    LinearLayout lin_zhifubao;

    @BindView(R.id.lin_card)
    LinearLayout lin_card;

    /**
     * Loading spinner shown while getbankname waits for the server; both callbacks close it first.
     */
    private Dialog mLoadDialog;
    private String loginToken;// 登录令牌标识
    private SharedPreferences sharedPreferences;

    /**
     * Rider identifier sent with the bank-list request; an empty string when nothing is stored.
     */
    private String riderCode;

    /**
     * Set by the popup's initView and again by choosecard; getbankname reads its adapter when the
     * bank list arrives.
     */
    ListView list_fankui_state;
    FanKuiStateAdapter fanKuiStateAdapter;

    /**
     * Bank names in server order, shared by both item-click handlers to map a clicked position to
     * a name.
     */
    private List<String> list_state_name;

    /**
     * Bottom popup for the card option; built once in initPopupWindow and reused on every tap.
     */
    private CommonPopupWindow window;
    /**
     * Anchor view the popup is shown against in onClick.
     */
    private View activityPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_ti_xian_type_choose);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(TiXianTypeChooseActivity.this,toolBar,getWindowManager());
        titleTV.setText("提现方式");

        list_state_name = new ArrayList<>();

        // Must follow the list creation above, because the popup's adapter captures
        // list_state_name.
        initPopupWindow();
    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        loginToken = sharedPreferences.getString("loginToken", "");
        riderCode = sharedPreferences.getString("riderCode", "");

        getbankname();
    }

    /**
     * Builds the card popup at full width and 30% of the screen height, truncated to int, so a
     * 1920 px tall display gives a 576 px popup.
     */
    private void initPopupWindow(){
        activityPopup = findViewById(R.id.activity_choose_popup);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;   // 屏幕高度
        window = new CommonPopupWindow(this,R.layout.layout_test,WindowManager.LayoutParams.MATCH_PARENT,(int)(screenHeight * .3)){
            @Override
            protected void initView() {
                View view = getContentView();

                list_fankui_state  = (ListView)view.findViewById(R.id.list_fankui_state);
                // The adapter holds the same list_state_name instance that getbankname refills in
                // place and then notifies, so that list must be cleared and appended to, never
                // replaced.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(TiXianTypeChooseActivity.this, R.layout.item_popup_list, list_state_name);
                list_fankui_state.setAdapter(adapter);
            }

            @Override
            protected void initEvent() {

                list_fankui_state.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes list_state_name directly, which holds because the
                        // adapter shows that list unfiltered and in order.
                        String bankname = list_state_name.get(position);

                        Intent intent = new Intent();
                        intent.putExtra("typename", bankname);
                        TiXianTypeChooseActivity.this.setResult(RESULT_OK, intent);

                        // The popup is dismissed before finish so its window is closed before the
                        // activity goes away.
                        TiXianTypeChooseActivity.this.window.getPopupWindow().dismiss();
                        TiXianTypeChooseActivity.this.finish();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();

                PopupWindow pop = getPopupWindow();
                // Any dismissal undoes the dimming that onClick applies when it shows the popup.
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = TiXianTypeChooseActivity.this.getWindow().getAttributes();
                        params.alpha = 1.0f;    // 设置屏幕透明度
                        TiXianTypeChooseActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        TiXianTypeChooseActivity.this.getWindow().setAttributes(params);
                    }
                });
            }
        };
    }

    @Override
    @OnClick({R.id.image_back, R.id.lin_zhifubao, R.id.lin_card})
    public void onClick(View v) {
        // Fetched for every click but only used by the card case.
        PopupWindow popupWindow = window.getPopupWindow();
        switch (v.getId()) {
            case R.id.image_back:
                // No setResult here, so the caller receives RESULT_CANCELED and no extra.
                finish();
                break;
            case R.id.lin_zhifubao:
                // Returns the fixed label without showing the popup.
                Intent intent = new Intent();
                intent.putExtra("typename", "支付宝");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.lin_card:
                popupWindow.setAnimationStyle(R.style.animScale);
                // Shown at the bottom of the anchor's window; if getbankname has not finished yet
                // the list is empty and fills in when the reply arrives.
                window.showAtLocation(activityPopup, Gravity.BOTTOM, 0, 0);

                // Dims the activity to 30% alpha behind the popup; the dismiss listener restores
                // 1.0 and clears the flag.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.3f;    // 设置屏幕透明度
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
                break;
        }
    }

    /**
     * Shows the same names in a centered alert-style PopWindow with 30 dp side margins; it wires
     * its own FanKuiStateAdapter and item handler and reassigns list_fankui_state to this dialog's
     * list.
     */
    public void  choosecard(View view){

        View rootView = View.inflate(this,R.layout.layout_test, null);

        PopWindow popWindow = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopAlert)
                .setMessage("银行卡类型")
                .setIsShowCircleBackground(false)
                .addContentView(rootView)//添加布局内容
                .setPopWindowMargins(dip2px(30),dip2px(0),dip2px(30),dip2px(0))//设置popwindow边距(左，上，右，下)
                .show();

        list_fankui_state  = (ListView)rootView.findViewById(R.id.list_fankui_state);
        fanKuiStateAdapter = new FanKuiStateAdapter(getApplicationContext(), list_state_name);
        list_fankui_state.setAdapter(fanKuiStateAdapter);
        fanKuiStateAdapter.notifyDataSetChanged();

        list_fankui_state.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String bankname = list_state_name.get(position);

                Intent intent = new Intent();
                intent.putExtra("typename", bankname);
                setResult(RESULT_OK, intent);

                popWindow.dismiss();
                TiXianTypeChooseActivity.this.finish();
            }
        });
    }


    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before the int cast: at density
     * 3.0, 30 dp gives 90.5 and returns 90; at 2.75, 30 dp gives 83.0 and returns 83.
     */
    private int dip2px( float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void getbankname() {
        // Stops before showing the spinner or calling the server when Util.netCheck returns true.
        if (Util.netCheck(this)) {
            return;
        }

        //转圈
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(TiXianTypeChooseActivity.this, "");

        // The reply and any fault arrive through OnSuccessAndFaultSub; each path closes
        // mLoadDialog before anything else.
        CertificationSubscribe.getbanklist(riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mLoadDialog);

                Gson gson = new Gson();
                BankListBean bankListBean = gson.fromJson(result, BankListBean.class);
                String returnCode = bankListBean.getReturnCode();
                // Any other return code only closes the spinner and leaves the list as it was.
                if ("SUCCESS".equals(returnCode)){
                    List<BankListBean.ObjBean> objBeanList =  bankListBean.getObj();

                    // A null or empty list keeps the previous names and shows the no-data toast
                    // instead.
                    if (objBeanList != null && objBeanList.size() >0){
                        // With two banks in the reply, the list ends up holding exactly their two
                        // names in server order.
                        list_state_name.clear();
                        for (int i = 0 ; i<objBeanList.size();i++){
                            BankListBean.ObjBean objBean = objBeanList.get(i);
                            list_state_name.add(objBean.getBankName());
                        }
                        ((ArrayAdapter<?>) list_fankui_state.getAdapter()).notifyDataSetChanged();


                    }else {
                        ToastUtil.show(TiXianTypeChooseActivity.this,R.string.list_not_data);
                    }
                }

            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mLoadDialog);

                Gson gson = new Gson();
                // The fault text is parsed as the same returnCode and msg JSON as a normal reply,
                // so its msg can be shown.
                SuccessBean successBean = gson.fromJson(errorMsg, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                String msg = successBean.getMsg();

                ToastUtil.show(getApplicationContext(),msg);

                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {// 退出当前登录
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(TiXianTypeChooseActivity.this);
                    finish();
                }
            }
        }));

    }

    /**
     * Starts the chooser with request code 1; the caller gets the choice in onActivityResult as
     * the "typename" extra.
     */
    public static final void toTiXianTypeChooseActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, TiXianTypeChooseActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
