package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.AboutUsListAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.AboutListBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ZURL;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 关于列表页面
 */
public class AboutUsListActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.listview_about)
    ListView listview_about;

    @BindView(R.id.tv_about_version)
    TextView mVreison;
    @BindView(R.id.tv_about_copyright)
    TextView mCopyright;
    @BindView(R.id.about_privacy_policy_tv)
    TextView mPrivacyPolicy;

    /**
     * Loading dialog shown while the agreement request runs; both the success and the fault
     * callback close it.
     */
    private Dialog mAgreementDialog;
    /**
     * Last parsed agreement response; the item click handler reads codes from it, so it is null
     * until a response arrives.
     */
    private AboutListBean aboutListBean;
    /**
     * Backing list shared with the adapter; it is filled in place, which is why
     * notifyDataSetChanged is enough to refresh the list view.
     */
    private List<AboutListBean.ObjBean> objBeans;
    private AboutUsListAdapter aboutUsListAdapter;
    private String loginToken;
    private String riderCode;
    private SharedPreferences sharedPreferences;

    /**
     * 跳转
     */
    public static final void toAboutUsListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsListActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_about_us_list);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("关于一刻钟配送");
        objBeans = new ArrayList<>();
        aboutUsListAdapter = new AboutUsListAdapter(this, objBeans);
        listview_about.setAdapter(aboutUsListAdapter);
        listview_about.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with the list view because objBeans was filled from this same
                // getObj list, in the same order.
                String code = aboutListBean.getObj().get(position).getCode();
                // The agreement page receives the item code plus the stored rider code and login
                // token as query parameters.
                String url = ZURL.getBaseUrl() + "static/h5/agreement.html?code=" + code + "&riderCode="
                        + riderCode + "&loginToken=" + loginToken;
                WebActivity.toWebActivity(AboutUsListActivity.this, "协议详情", url);
            }
        });
    }

    @Override
    protected void initData() {

        // Only the part before the first semicolon is shown, so a version name of 1.0;x becomes
        // V1.0, and a name without a semicolon is shown whole.
        String[] versionName = Util.getLocalVersionName(this).split(";");
        mVreison.setText("一刻钟配送 V" + versionName[0]);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String copyright = String.format(getResources().getString(R.string.about_us_busness_copyright), currentYear);
        mCopyright.setText(copyright);


        // Credentials must be read before getagreement runs, because both the list request and the
        // agreement URLs built on click use them.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        loginToken = sharedPreferences.getString("loginToken", "");
        riderCode = sharedPreferences.getString("riderCode", "");

        getagreement();
    }

    @OnClick({R.id.image_back, R.id.about_privacy_policy_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            // 隐私政策
            case R.id.about_privacy_policy_tv:
                String privacy_policy_url = "https://privacy.example/purchase-app/html/privacyAgreement_Hours.html ";
                WebActivity.toWebActivity(this, "隐私政策", privacy_policy_url);
                break;
        }
    }

    //获得协议
    private void getagreement() {
        // When netCheck returns true the request is skipped, no dialog is created and the list
        // stays empty.
        if (Util.netCheck(this)) {
            return;
        }
        // Created before the request starts so that whichever callback fires has a dialog to
        // close.
        mAgreementDialog = WeiboDialogUtils.createLoadingDialog(this, "");
        PersonalCenterSubscribe.getagreementList(riderCode, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mAgreementDialog);
                aboutListBean = new Gson().fromJson(result, AboutListBean.class);
                // Any return code other than SUCCESS, or a null or empty obj list, leaves the list
                // empty with no message.
                if ("SUCCESS".equals(aboutListBean.getReturnCode())) {
                    List<AboutListBean.ObjBean> obj = aboutListBean.getObj();
                    if (obj != null && obj.size() > 0) {
                        for (int i = 0; i < obj.size(); i++) {
                            objBeans.add(obj.get(i));
                        }
                        aboutUsListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mAgreementDialog);
                // The fault text is parsed as a SuccessBean to get the server message and return
                // code, and the message is toasted in every case.
                SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                String msg = successBean.getMsg();
                String returnCode = successBean.getReturnCode();
                ToastUtil.show(AboutUsListActivity.this, msg);
                // For LOGINERROE or TIMEOUT the stored preferences are cleared, the login screen
                // opens and this screen closes; other codes only show the toast.
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(AboutUsListActivity.this);
                    finish();
                }
            }
        }));
    }
}
