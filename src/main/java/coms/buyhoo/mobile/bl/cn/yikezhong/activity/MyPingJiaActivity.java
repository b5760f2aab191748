/*
 * Shows the rider's ratings as two tabs, customer ratings and shop ratings, each a fragment in a
 * ViewPager, beneath an overall score. onCreate sets the layout, binds views with Butter Knife and
 * builds the tabs. getmypj then fetches the score, which fills both the star widget and its text
 * label. A fault with a login-error or timeout code clears the stored preferences and returns the
 * user to the login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ornolfr.ratingview.RatingView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.Web.BaseFragmentActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MyAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MyAllPingJiaBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.PersonPingJiaFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.ShopPingJiaFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.PersonalCenterSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MyPingJiaActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.image_back)
    ImageButton pingjia_back;
    @BindView(R.id.pingjia_tablayout)
    TabLayout pingjia_tablayout;
    @BindView(R.id.pingjia_viewPager)
    ViewPager pingjia_viewPager;
    @BindView(R.id.pj_ratingView)
    RatingView pj_ratingView;//评分控件
    @BindView(R.id.pingjia_fen)
    TextView pingjia_fen;//评分值
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    /**
     * Tab titles and fragments are parallel lists: index 0 is customer ratings and index 1 is shop
     * ratings, so a new tab must be added to both at the same position.
     */
    private List<String> mTitle;
    private List<Fragment> mFragment;
    private String riderCode;
    private String loginToken;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before inintViewPage and
        // the toolbar setup, because both use the bound views.
        setContentView(R.layout.activity_my_ping_jia);
        ButterKnife.bind(this);
        inintViewPage();

        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("我的评价");
    }

    /**
     * Builds the pager and tabs, then loads the credentials from shared preferences and requests
     * the score; the credentials default to empty strings when absent.
     */
    private void inintViewPage() {
        mTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        mTitle.add("客户评价");
        mTitle.add("商家评价");
        mFragment.add(new PersonPingJiaFragment());
        mFragment.add(new ShopPingJiaFragment());
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager(), mTitle, mFragment);
        pingjia_viewPager.setAdapter(myAdapter);
        // setupWithViewPager links tab selection to page swipes and takes the tab titles from the
        // adapter.
        pingjia_tablayout.setupWithViewPager(pingjia_viewPager);
        pingjia_tablayout.setTabsFromPagerAdapter(myAdapter);
        // The credentials are read here, so getmypj must not run before this point.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        getmypj();
    }

    @Override
    @OnClick({R.id.image_back})
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            this.finish();
        }
    }

    /**
     * Requests the overall score; the request is skipped when Util.netCheck returns true.
     */
    public void getmypj() {
        if (Util.netCheck(this)) {
            return;
        }

        PersonalCenterSubscribe.getmypingjia(riderCode, loginToken,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        MyAllPingJiaBean bean = gson.fromJson(result, MyAllPingJiaBean.class);
                        String returnCode = bean.getReturnCode();
                        if ("SUCCESS".equals(returnCode)) {
                            // The same value drives the star widget and, turned into text, the
                            // score label; any return code other than SUCCESS leaves both
                            // unchanged.
                            pj_ratingView.setRating(bean.getObj());
                            pingjia_fen.setText(bean.getObj()+"");
                        }

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Gson gson = new Gson();
                        SuccessBean bean = gson.fromJson(errorMsg, SuccessBean.class);
                        String returnCode = bean.getReturnCode();
                        String msg = bean.getMsg();
                        ToastUtil.show(MyPingJiaActivity.this, msg);
                        // Login-error and timeout codes clear the stored credentials, open the
                        // login screen and close this one; other faults only show the message.
                        if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                            SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                            LoginActivity.toLoginActivity(MyPingJiaActivity.this);
                            MyPingJiaActivity.this.finish();
                        }
                    }
                }));
    }

    /**
     * Opens this screen; no extras are passed because the credentials come from preferences.
     */
    public static final void toMyPingJiaActivity(AppCompatActivity activity){
        Intent intent=new Intent(activity, MyPingJiaActivity.class);
        activity.startActivity(intent);
    }
}
