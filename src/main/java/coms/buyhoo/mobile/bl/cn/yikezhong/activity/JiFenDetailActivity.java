/*
 * Shows a rider's points total and a paged list of point records. initData reads riderCode and
 * loginToken from shared preferences and the points value from the launching Intent, shows that
 * value on the arc progress and the text view, then requests page 1 through getjifenlist.
 * Pull-down and pull-up gestures set pages and uptype before calling getjifenlist again. The
 * success callback reads uptype to decide whether to clear objBeanList before appending. A login
 * or timeout fault clears the stored preferences and sends the user to the login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.czp.library.ArcProgress;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MingXiAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.JiFenDetailBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.CertificationSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：个人积分详情
 */
public class JiFenDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key shared by toJiFenDetailActivity, which writes the points, and initData,
     * which reads them back with a default of 0.
     */
    private static final String INTEGRAL = "jifen";
    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.text_jiangfa_detail)
    TextView text_jiangfa_detail;
    @BindView(R.id.my_fen)
    TextView my_fen;

    private ArcProgress myProgress;
    private PullToRefreshListView listView;
    private MingXiAdapter mingXiAdapter;
    /**
     * Backing list owned by mingXiAdapter. It is only changed in place (cleared and appended), so
     * the adapter keeps the same reference and notifyDataSetChanged redraws it.
     */
    private List<JiFenDetailBean.ObjBean> objBeanList;
    private String riderCode;
    private String loginToken;
    /**
     * One-based page number sent to the server. It is reset to 1 on pull-down and incremented
     * before each pull-up load, so after two loads it is 3.
     */
    private int pages = 1;
    private SharedPreferences sharedPreferences;
    /**
     * Holds "refresh" or "loading", set just before each gesture request and read in onSuccess to
     * choose replace or append. It is still null for the first request from initData, which
     * therefore appends.
     */
    private String uptype;
    /**
     * Points passed in by the launcher. It is also the upper bound of ProgressThread's counting
     * loop.
     */
    private int jifen;
    private Dialog mLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_ji_fen_detail);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        objBeanList = new ArrayList<>();
        myProgress = (ArcProgress) findViewById(R.id.myProgress);

        listView = (PullToRefreshListView)findViewById(R.id.listview_single);
        mingXiAdapter = new MingXiAdapter(getApplicationContext(),objBeanList);
        listView.setAdapter(mingXiAdapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The second setMode call is the one that stays, so both the header (refresh) and the
        // footer (load more) gestures are active.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // getLoadingLayoutProxy(false, true) targets only the footer labels; the (true, false)
        // calls below target only the header.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        listView.getLoadingLayoutProxy(false,true).setRefreshingLabel(getString(R.string.loading));
        listView.getLoadingLayoutProxy(false,true).setReleaseLabel(getString(R.string.release_to_load));
        //设定下拉刷新类型
        listView.getLoadingLayoutProxy(true,false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true,false).setRefreshingLabel("正在刷新");
        listView.getLoadingLayoutProxy(true,false).setReleaseLabel("释放以刷新");


        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //判读是刷新或是者加载
                if (listView.isHeaderShown()) {
                    pages = 1;
                    uptype = "refresh";
                    getjifenlist(pages+"");
                } else if (listView.isFooterShown()) {

                    // Incremented before the request so the next page is asked for; from page 1
                    // this load asks for page 2.
                    pages++;
                    uptype = "loading";
                    getjifenlist(pages+"");
                }
            }
        });


    }

    @Override
    protected void initData() {
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        jifen = getIntent().getIntExtra(INTEGRAL, 0);
        myProgress.setProgress(jifen);
        my_fen.setText(jifen+"");
        // The first load uses pages = 1 while uptype is still null.
        getjifenlist(pages+"");
    }


    //获取积分明细数据
    private void getjifenlist(String pages) {
        if (Util.netCheck(this)){
            listView.onRefreshComplete();
            if ("loading".equals(uptype)) this.pages--;
            return;
        }
        // Stored in a field so that either callback can close it.
        mLoadDialog = WeiboDialogUtils.createLoadingDialog(this, "积分加载中。。。");
        CertificationSubscribe.getxinlist(this.riderCode, pages, "10", loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                // Ends the pull indicator on both the success and fault paths so the list can be
                // pulled again.
                listView.onRefreshComplete();
                JiFenDetailBean jiFenDetailBean = new Gson().fromJson(result, JiFenDetailBean.class);
                if (jiFenDetailBean == null) {
                    return;
                }
                String code = jiFenDetailBean.getReturnCode();
                if (code != null) {
                    if ("SUCCESS".equals(code)) {
                        // This local shadows the field, which is why the field is reached through
                        // JiFenDetailActivity.this below.
                        List<JiFenDetailBean.ObjBean> objBeanList = jiFenDetailBean.getObj();
                        // An empty page only shows a toast and keeps the existing rows, so pulling
                        // up past the last page leaves the list as it was.
                        if (objBeanList == null || objBeanList.size() <= 0) {
                            ToastUtil.show(JiFenDetailActivity.this, R.string.list_not_data);
                        } else {
                            // Only a refresh clears old rows; a null or "loading" uptype appends
                            // the new page after them.
                            if ("refresh".equals(uptype)) {
                                JiFenDetailActivity.this.objBeanList.clear();
                                ToastUtil.show(JiFenDetailActivity.this, "刷新成功！");
                            }
                            for (int i = 0; i < objBeanList.size(); i++) {
                                JiFenDetailActivity.this.objBeanList.add(objBeanList.get(i));
                            }
                            mingXiAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void onFault(String errorMsg) {
                WeiboDialogUtils.closeDialog(mLoadDialog);
                listView.onRefreshComplete();
                if ("loading".equals(uptype)) JiFenDetailActivity.this.pages--;
                // The fault text is parsed as JSON; a null bean or a missing returnCode ends
                // handling with no message.
                SuccessBean successBean = new Gson().fromJson(errorMsg, SuccessBean.class);
                if (successBean == null) {
                    return;
                }
                String code = successBean.getReturnCode();
                if (code == null) {
                    return;
                }
                String msg = successBean.getMsg();
                ToastUtil.show(getApplicationContext(), msg);
                // On either code the stored preferences are cleared, the login screen is opened
                // and this screen is closed.
                if ("LOGINERROE".equals(code)||"TIMEOUT".equals(code)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(JiFenDetailActivity.this);
                    JiFenDetailActivity.this.finish();
                }
            }
        }));
    }


    /**
     * Starts a background thread that steps progressBar from 0 up to jifen through handler.
     */
    public void addProrgress(ArcProgress progressBar) {
        new Thread(new ProgressThread(progressBar)).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * setProgress runs there. Each message carries the bar in obj and the value in what.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ArcProgress pb = (ArcProgress) msg.obj;
            pb.setProgress(msg.what);
        }
    };

    class ProgressThread implements Runnable {
        private ArcProgress progressBar;
        int count = 0;

        public ProgressThread(ArcProgress progressBar) {
            this.progressBar = progressBar;
        }

        public void run() {
            // Step the progress up to the current points, one every 30 ms
            while (count <= jifen&&!isFinishing()) {
                Message msg = new Message();
                msg.what = count;
                Log.e("DEMO", "i == " + count);
                msg.obj = progressBar;
                SystemClock.sleep(30);
                handler.sendMessage(msg);
                count++;
            }
        }
    }


    @Override
    @OnClick({R.id.image_back, R.id.text_jiangfa_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                this.finish();
                break;
            case R.id.text_jiangfa_detail:
                JiangFaInstuctionsActivity.toJiangFaInstuctionsActivity(this);
                break;
            default:
                break;

        }
    }

    /**
     * Launch helper; jifen is stored under INTEGRAL so that initData can read it.
     */
    public static final void toJiFenDetailActivity(AppCompatActivity activity, int jifen) {
        Intent intent = new Intent(activity, JiFenDetailActivity.class);
        intent.putExtra(INTEGRAL,jifen);
        activity.startActivity(intent);
    }
}
