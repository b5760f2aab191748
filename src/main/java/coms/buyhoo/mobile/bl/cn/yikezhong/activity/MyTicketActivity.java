/*
 * Shows a two-tab screen in which each tab is backed by a fragment in a ViewPager, and closes when
 * the back button is pressed. onCreate binds the views with ButterKnife and creates the title and
 * fragment lists before inintViewPage fills them, since that method adds to both lists. The
 * TabLayout takes its labels from the adapter, which holds both lists. Other screens open it
 * through toMyTicketActivity.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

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
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.AllTicketFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.CanAppealTicketFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.DistributionFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MyTicketActivity extends BaseFragmentActivity implements View.OnClickListener, DistributionFragment.OnFragmentInteractionListener {

    @BindView(R.id.iamge_back)
    ImageButton iamge_back;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.ticket_order)
    TabLayout tab_order;
    @BindView(R.id.viewPager_ticket)
    ViewPager viewPager_order;

    private List<String> mTitle;
    private List<Fragment> mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ticket);
        ButterKnife.bind(this);
        mTitle=new ArrayList<>();
        mFragment=new ArrayList<>();
        // inintViewPage uses viewPager_order and tab_order, so it must run after ButterKnife.bind
        // has set them.
        inintViewPage();
        Tools.setToolBar(this, toolBar, MyTicketActivity.this.getWindowManager());
    }

    private void inintViewPage() {
        // Titles and fragments are matched by index: title 0 labels AllTicketFragment and title 1
        // labels CanAppealTicketFragment, so both lists must keep the same length and order.
        mTitle.add("全部");
        mTitle.add("可申诉");

        mFragment.add(new AllTicketFragment());
        mFragment.add(new CanAppealTicketFragment());

        MyAdapter myAdapter=new MyAdapter(getSupportFragmentManager(),mTitle,mFragment);
        viewPager_order.setAdapter(myAdapter);
        // setupWithViewPager links tab taps and page swipes both ways.
        tab_order.setupWithViewPager(viewPager_order);
        tab_order.setTabsFromPagerAdapter(myAdapter);
    }

    @Override
    @OnClick({R.id.iamge_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iamge_back :
                finish();
                break;
        }
    }

    /**
     * The activity implements the fragment listener but takes no action on any Uri it receives.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Starts this screen from the given activity with an Intent that carries no extras.
     */
    public static final void toMyTicketActivity(AppCompatActivity appCompatActivity) {
        Intent intent = new Intent(appCompatActivity, MyTicketActivity.class);
        appCompatActivity.startActivity(intent);
    }
}
