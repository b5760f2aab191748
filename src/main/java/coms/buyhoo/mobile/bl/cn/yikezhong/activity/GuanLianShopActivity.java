/*
 * Shows the rider's shops in two tabs, linked and blacklisted, each backed by its own fragment in
 * a ViewPagerSlide. initView creates the title and fragment lists and then calls inintViewPage,
 * which wires the pager and the TabLayout together. A back button finishes the screen and an add
 * button opens ShopAddMapActivity, both through onClick. initData does nothing.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MyAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.GuanLianShopFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.LaHeiShopFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：已关联商家
 */
public class GuanLianShopActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.guanlian_back)
    ImageButton guanlian_back;
    @BindView(R.id.gl_tablayout)
    TabLayout gl_tablayout;
    @BindView(R.id.gl_viewPager)
    ViewPagerSlide gl_viewPager;
    @BindView(R.id.text_add_shop)
    TextView text_add_shop;
    /**
     * mFragment and mTitle are parallel lists: index 0 is the linked tab and index 1 the
     * blacklisted tab, so their orders must match.
     */
    private List<Fragment> mFragment;
    private List<String> mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_guan_lian_shop);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());

        mTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        inintViewPage();
    }

    @Override
    protected void initData() {

    }

    private void inintViewPage() {
        mTitle.add("已关联");
        mTitle.add("已拉黑");
        mFragment.add(new GuanLianShopFragment());
        mFragment.add(new LaHeiShopFragment());
        // ViewPager raises any limit below 1 to 1, so with two pages both fragments stay alive.
        gl_viewPager.setOffscreenPageLimit(0);

        // This adapter is used only to supply tab titles; it is given mTitle and mFragment but is
        // never set on the pager.
        final MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), mTitle, mFragment);

        // The pager's own adapter serves fragments straight from mFragment by position and does
        // not override getPageTitle.
        PagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        };

        gl_viewPager.setAdapter(mAdapter);
        gl_viewPager.setSlide(false);
        gl_tablayout.setupWithViewPager(gl_viewPager);
        // Runs after setupWithViewPager, which builds tabs from the pager adapter's titles; this
        // call rebuilds the tabs from adapter, the one holding mTitle, so the order of the two
        // calls matters.
        gl_tablayout.setTabsFromPagerAdapter(adapter);  //设置tab上的标题
    }

    /**
     * Bound by GuanLianShopActivity_ViewBinding through debouncing listeners, so both buttons
     * reach this method.
     */
    @OnClick({R.id.guanlian_back, R.id.text_add_shop})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanlian_back:
                finish();
                break;
            case R.id.text_add_shop:
                ShopAddMapActivity.toShopAddMapActivity(this);
                break;
        }
    }

    /**
     * Starts the screen with a plain intent and no extras.
     */
    public static final void toGuanLianShopActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, GuanLianShopActivity.class);
        activity.startActivity(intent);
    }
}
