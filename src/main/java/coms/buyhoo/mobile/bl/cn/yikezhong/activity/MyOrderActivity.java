/*
 * Hosts the order history screen: two tab pages, each a fragment, under a styled toolbar. onCreate
 * inflates the layout, binds views with ButterKnife, and builds the pager before setting the
 * toolbar and title. The title list and the fragment list are built in parallel and passed
 * together to MyAdapter, which the ViewPager uses and the TabLayout follows.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.Web.BaseFragmentActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MyAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.CancleFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.CompleteFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseFragmentActivity implements View.OnClickListener{
    @BindView(R.id.tab_order)
    TabLayout tab_order;
    @BindView(R.id.viewPager_order)
    ViewPager viewPager_order;

    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;

    private List<String> mTitle;
    private List<Fragment> mFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must follow setContentView, because it looks up views in the inflated layout;
        // every bound field used below is null until then.
        ButterKnife.bind(this);
        inintViewPage();
        Tools.setToolBar(this,toolBar,getWindowManager());
        titleTV.setText("我的订单");
    }
    private void inintViewPage() {
        mTitle = new ArrayList<>();
        mFragment = new ArrayList<>();

        // Titles and fragments are paired by index, so a title added here needs a fragment added
        // at the same position below.
        mTitle.add("已完成");
        mTitle.add("取消单");

        mFragment.add(new CompleteFragment());
        mFragment.add(new CancleFragment());
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(),mTitle,mFragment);
        viewPager_order.setAdapter(adapter);
        // Links tab selection and page swipes in both directions and labels the tabs with the
        // adapter's page titles.
        tab_order.setupWithViewPager(viewPager_order);
        tab_order.setTabsFromPagerAdapter(adapter);
    }

    @OnClick({R.id.image_back})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }
    /**
     * Static launcher with no extras.
     */
    public static final void toMyOrderActivity(AppCompatActivity activity){
        activity.startActivity(new Intent(activity,MyOrderActivity.class));
    }
}
