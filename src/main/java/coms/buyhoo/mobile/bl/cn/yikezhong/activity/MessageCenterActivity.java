/*
 * Shows the rider's messages as a paged list with pull-down refresh and pull-up load-more. The
 * fields pages and uptype are shared by the refresh listener, getOrderList and the EventBus
 * handler. uptype decides whether a successful response replaces the list or is appended to it.
 * When a load-more is not sent or fails, pages is stepped back by one. Tapping a row opens either
 * the order detail or the message detail screen. A login or timeout error clears the stored
 * preferences and sends the user to the login screen.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hmy.popwindow.PopWindow;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;
import coms.buyhoo.mobile.bl.cn.yikezhong.adapter.MessageAdapter;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.MessageBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.bean.SuccessBean;
import coms.buyhoo.mobile.bl.cn.yikezhong.evevtbus.FirstEvent;
import coms.buyhoo.mobile.bl.cn.yikezhong.netsubscribe.IndexSubscribe;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultListener;
import coms.buyhoo.mobile.bl.cn.yikezhong.netutils.OnSuccessAndFaultSub;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.SharedPrefManager;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.ToastUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Tools;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.Util;
import coms.buyhoo.mobile.bl.cn.yikezhong.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.toptop)
    LinearLayout toolBar;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.image_back)
    ImageButton image_back;

    Context context;
    PullToRefreshListView listview_message;
    MessageAdapter messageAdapter;
    MessageBean messageBean;
    List<MessageBean.ObjBean> objBeanList;
    String riderCode;
    /**
     * The page number sent to the server, starting at 1; a pull-down resets it to 1 and a pull-up
     * raises it by one.
     */
    int pages = 1;
    /**
     * Kept as a string because the request takes it as one; each page asks for ten items.
     */
    private String pageSize = "10";
    private Dialog mMessageLoad;

    private SharedPreferences sharedPreferences;
    private PopWindow popWindow;
    String loginToken;
    /**
     * Static, so it keeps the code of the last tapped message after this Activity is gone.
     */
    public static String code;

    /**
     * Either "refresh", where a successful response replaces the list, or "loading", where it is
     * appended and a failure steps pages back.
     */
    String uptype = "refresh";
    /**
     * The message text that the event handler checks before it reloads the list.
     */
    public static final String REFERSH_MESSAGE_LIST = "refershMessageList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void provideLayout() {
        setContentView(R.layout.activity_message_center);
    }

    @Override
    protected void initView() {
        Tools.setToolBar(this, toolBar, getWindowManager());
        titleTV.setText("消息中心");
        objBeanList = new ArrayList<>();
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 从xml中得到PullToRefreshListView
        listview_message = (PullToRefreshListView) findViewById(R.id.listview_message);
        listview_message.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // BOTH is set last, so it replaces PULL_FROM_START and turns on both the header refresh
        // and the footer load-more.
        listview_message.setMode(PullToRefreshBase.Mode.BOTH);
        messageAdapter = new MessageAdapter(MessageCenterActivity.this, objBeanList);
        listview_message.setAdapter(messageAdapter);
        // The proxy for (false, true) changes only the footer labels; the calls below with (true,
        // false) change only the header labels.
        listview_message.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        listview_message.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        listview_message.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        /****下拉刷新*****/
        listview_message.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        listview_message.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");// 刷新时
        listview_message.getLoadingLayoutProxy(true, false).setReleaseLabel("释放以刷新");// 下来达到一定距离时，显示的提示
        // 刷新
        listview_message.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down while on page 3 sets pages to 1, and the successful response then
                // replaces the whole list.
                if (listview_message.isHeaderShown()) {
                    pages = 1;
                    uptype = "refresh";
                    getOrderList(pages + "");
                } else if (listview_message.isFooterShown()) {
                    // The page is advanced before the request and stepped back if the request is
                    // not sent or fails, so the next pull asks for the same page again.
                    pages++;
                    uptype = "loading";
                    getOrderList(pages + "");
                }
            }
        });

        listview_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // Row positions are one ahead of the list indices here: the row at position 1
                // reads objBeanList index 0.
                int news_type = objBeanList.get(i - 1).getNews_type();
                Log.e(TAG, "i = " + i);
                code = objBeanList.get(i - 1).getCode();
                // A news_type of 1 opens the order detail using the relation code; every other
                // type opens the message detail using the message code.
                if (news_type == 1) {
                    String relationCode = objBeanList.get(i - 1).getRelation_code();
                    MyOrderDetailActivity.toMyOrderDetailActivity(MessageCenterActivity.this, relationCode);
                } else {
                    MessageDetailActivity.toMessageDetailActivity(MessageCenterActivity.this, code);
                }
            }
        });


    }

    @Override
    protected void initData() {
        // The rider code and login token fall back to empty strings when they are missing, and
        // every list request sends them.
        sharedPreferences = SharedPrefManager.Companion.getSystemSharedPref(this);
        riderCode = sharedPreferences.getString("riderCode", "");
        loginToken = sharedPreferences.getString("loginToken", "");
        // The check keeps this Activity from being registered twice with the default EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The first load uses the starting values of pages (1) and uptype ("refresh").
        getOrderList("1");
    }

    /**
     * Requests one page of messages for the rider and merges the response into objBeanList
     * according to uptype, then refreshes the adapter.
     */
    private void getOrderList(final String page) {
        // When netCheck returns true, no request is sent and no loading dialog is shown; the pull
        // is ended and a load-more gives its page back.
        if (Util.netCheck(this)) {
            listview_message.onRefreshComplete();
            if ("loading".equals(uptype)) {
                pages--;
            }
            return;
        }
        // One loading dialog is created for each request sent, and both callbacks close it.
        mMessageLoad = WeiboDialogUtils.createLoadingDialog(MessageCenterActivity.this, "加载中。。。");
        IndexSubscribe.getmessage(riderCode, page, pageSize, loginToken, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                WeiboDialogUtils.closeDialog(mMessageLoad);
                listview_message.onRefreshComplete();
                messageBean = new Gson().fromJson(result, MessageBean.class);
                String returnCode = messageBean.getReturnCode();
                List<MessageBean.ObjBean> obj = messageBean.getObj();
                Log.e(TAG, String.valueOf(obj));
                Log.e(TAG, (obj == null ? 0 : obj.size()) + "");
                // Any other return code inside onSuccess leaves the list and the adapter as they
                // were.
                if ("SUCCESS".equals(returnCode)) {
                    // Appending page 2 with ten items onto ten shown items gives twenty rows; a
                    // refresh clears the list first.
                    if (!uptype.equals("loading")) {
                        objBeanList.clear();
                    }
                    // A null or empty page adds nothing and shows a no-data toast; after a
                    // refresh, the list is then left empty.
                    if (obj != null && obj.size() > 0) {
                        for (int i = 0; i < obj.size(); i++) {
                            objBeanList.add(obj.get(i));
                        }
                    } else {
                        ToastUtil.show(MessageCenterActivity.this, R.string.list_not_data);
                    }

                    messageAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFault(String result) {
                WeiboDialogUtils.closeDialog(mMessageLoad);
                listview_message.onRefreshComplete();
                if ("loading".equals(uptype)) {
                    pages--;
                }
                // The failure text is read as a SuccessBean, and its message is shown as a toast.
                SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                String returnCode = successBean.getReturnCode();
                String msg = successBean.getMsg();
                ToastUtil.show(MessageCenterActivity.this, msg);
                // These two codes end the session: the stored preferences are cleared, the login
                // screen opens and this screen closes.
                if ("LOGINERROE".equals(returnCode) || "TIMEOUT".equals(returnCode)) {
                    SharedPrefManager.Companion.clearSharedPref(sharedPreferences);
                    LoginActivity.toLoginActivity(MessageCenterActivity.this);
                    finish();
                }
            }
        }));
    }

    /**
     * Starts the list screen without extras; the rider data comes from the preferences in
     * initData.
     */
    public static final void toMessageCenterActivity(Activity activity) {
        Intent intent = new Intent(activity, MessageCenterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Delivered on the main thread, so the list view and the adapter are used from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FirstEvent event) {
        if (REFERSH_MESSAGE_LIST.equals(event.getMsg())) {
            // Reloads from page 1 and replaces the list, also after a load-more.
            pages = 1;
            uptype = "refresh";
            getOrderList(pages + "");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the registration in initData, so the bus no longer holds this Activity.
        EventBus.getDefault().unregister(this);
    }

}
