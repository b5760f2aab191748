/*
 * Robolectric tests of the rider's message screens: the message list, a system message's detail,
 * the order screen opened from an order message, and the notification-volume setting. Server state
 * is seeded through StubServer and read back with riderCall, so each UI check can be compared with
 * what the server holds. The list helpers go through the PullToRefreshListView's inner ListView,
 * whose adapter is a HeaderViewListAdapter around the data adapter, so rows are counted and drawn
 * from the wrapped adapter without the pull header. Every test but the volume one logs in first.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MessageCenterActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MessageDetailActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MessageSetActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MyOrderDetailActivity;
import stubserver.StubServer;

public class MessageTest extends AppTest {

    private static ListView list(MessageCenterActivity center) {
        return ((PullToRefreshListView) center.findViewById(R.id.listview_message)).getRefreshableView();
    }

    /**
     * Counts the wrapped adapter, so the header row never adds to the total; the waits below
     * compare this against page sizes of 10.
     */
    private static int rows(MessageCenterActivity center) {
        return ((HeaderViewListAdapter) list(center).getAdapter()).getWrappedAdapter().getCount();
    }

    /** Row i of the list as the adapter draws it. */
    private static View row(MessageCenterActivity center, int i) {
        ListView list = list(center);
        // A null convertView makes the adapter inflate a fresh row, so reading it leaves the rows
        // on screen untouched.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }

    private static boolean unread(View row) {
        // The cast assumes the content background is a plain ColorDrawable; any other drawable
        // throws ClassCastException rather than returning false.
        return ((ColorDrawable) row.findViewById(R.id.lin_message_content).getBackground()).getColor()
                == app().getColor(R.color.message_Unread);
    }

    /** Taps row i; the list's pull header takes position 0. */
    private static void tap(MessageCenterActivity center, int i) {
        list(center).performItemClick(null, i + 1, 0);
    }

    private static JsonObject message(int i) {
        // Reads the first 20 messages straight from the server, independent of what the list
        // shows, so index 0 is the newest message.
        return riderCall("/app/index/getRiderNewList", "pageNum=1&pageSize=20").getAsJsonArray("obj").get(i).getAsJsonObject();
    }

    /** A grabbed order adds an order message, the newest of the list. */
    private static String grabOrder() {
        riderCall("/app/index/robbing", "orderNum=201901010001&timePrediction=30&longitude=118.35&latitude=35.08");
        // The new order message's relation_code is what the order screen later receives as
        // deliveryRiderCode.
        return message(0).get("relation_code").getAsString();
    }

    @Test
    public void messageListPagesMarksUnreadAndOpensDetailOrOrder() {
        logIn();
        // Ten system messages plus the order message, plus the two the counts below show are
        // already held, make 13; page 1 shows 10, so row 0 is the order message and row 1 is the
        // newest system message.
        for (int i = 0; i < 10; i++) StubServer.addSystemMessage(RIDER, "通知" + i);
        String delivery = grabOrder();
        MessageCenterActivity center = Robolectric.setupActivity(MessageCenterActivity.class);
        waitUntil(() -> rows(center) == 10);
        assertEquals("订单通知", text(row(center, 0), R.id.message_type));
        assertEquals("系统通知", text(row(center, 1), R.id.message_type));
        assertEquals("通知9", text(row(center, 1), R.id.message_content));
        assertTrue(unread(row(center, 1)));

        tap(center, 1);
        // Robolectric does not launch the next activity; the test only inspects the Intent that
        // was started.
        Intent detail = waitForStarted(center, MessageDetailActivity.class);
        assertEquals(message(1).get("code").getAsString(), detail.getStringExtra("code"));
        tap(center, 0);
        Intent order = waitForStarted(center, MyOrderDetailActivity.class);
        assertEquals(delivery, order.getStringExtra("deliveryRiderCode"));

        // after a load-more, the order screen marks its message read and the list reloads from page 1
        HomeTest.pull(center.findViewById(R.id.listview_message), false);
        // The load-more adds the remaining 3 messages: 10 + 3 = 13.
        waitUntil(() -> rows(center) == 13);
        // Building the order screen from the captured Intent is what marks the message read; the
        // list then drops back to the 10 rows of page 1.
        Robolectric.buildActivity(MyOrderDetailActivity.class, order).setup();
        waitUntil(() -> rows(center) == 10 && !unread(row(center, 0)));
    }

    @Test
    public void offlinePullsEndAndTheNextPullAsksForTheSamePage() {
        logIn();
        for (int i = 0; i < 10; i++) StubServer.addSystemMessage(RIDER, "通知" + i);
        MessageCenterActivity center = Robolectric.setupActivity(MessageCenterActivity.class);
        PullToRefreshListView pull = center.findViewById(R.id.listview_message);
        // Ten seeded plus two already held messages: page 1 shows 10 and page 2 holds 2.
        waitUntil(() -> rows(center) == 10);
        online(false);
        HomeTest.pull(pull, true);
        // With no network both pulls must end at once instead of leaving the spinner running.
        assertFalse(pull.isRefreshing());
        HomeTest.pull(pull, false);
        assertFalse(pull.isRefreshing());
        online(true);
        HomeTest.pull(pull, false);
        // 12 rows prove the online pull asked for page 2 again rather than a page advanced by the
        // failed pull.
        waitUntil(() -> rows(center) == 12);
    }

    @Test
    public void messageDetailShowsASystemMessageAndMarksItRead() {
        logIn();
        String code = StubServer.addSystemMessage(RIDER, "明日暴雨，注意安全");
        // The unread count before opening lets the last assertion check that exactly one message
        // was marked read.
        int unreadBefore = riderCall("/app/index/getIsAuthNewsCount", "").getAsJsonObject("obj").get("newsCount").getAsInt();
        MessageCenterActivity center = Robolectric.setupActivity(MessageCenterActivity.class);
        waitUntil(() -> rows(center) > 0);
        tap(center, 0);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                waitForStarted(center, MessageDetailActivity.class)).setup().get();
        waitUntil(() -> "明日暴雨，注意安全".equals(text(detail.getWindow().getDecorView(), R.id.xt_detail)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_xitong_message).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.lin_order_message).getVisibility());
        assertEquals(code, message(0).get("code").getAsString());
        assertEquals(1, message(0).get("is_read").getAsInt());
        // Opening the detail lowers the server's unread count by exactly one.
        assertEquals(unreadBefore - 1, riderCall("/app/index/getIsAuthNewsCount", "").getAsJsonObject("obj").get("newsCount").getAsInt());
    }

    @Test
    public void orderMessageOpensTheOrderAndTheListShowsItRead() {
        logIn();
        grabOrder();
        MessageCenterActivity center = Robolectric.setupActivity(MessageCenterActivity.class);
        // The order message plus the two messages already held give 3 rows.
        waitUntil(() -> rows(center) == 3);
        assertTrue(unread(row(center, 0)));
        tap(center, 0);
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                waitForStarted(center, MyOrderDetailActivity.class)).setup().get();
        View page = detail.getWindow().getDecorView();
        waitUntil(() -> "201901010001".equals(text(page, R.id.text_order_num)));
        assertEquals("已接单", text(page, R.id.text_detail_state));
        assertEquals("一刻便利店(兰山店)", text(page, R.id.qu_shop_detail));
        assertEquals("不可申诉", text(page, R.id.text_aging));
        // The list itself reflects the read state once the order screen has loaded, with no
        // further action on it.
        waitUntil(() -> !unread(row(center, 0)));
        assertEquals(1, message(0).get("is_read").getAsInt());
    }

    @Test
    public void messageScreensRefuseUnknownCodesAndExpiredLogins() {
        logIn();
        // A code the server does not know makes the detail screen show an error toast.
        Intent unknown = new Intent(app(), MessageDetailActivity.class).putExtra("code", "N999");
        Robolectric.buildActivity(MessageDetailActivity.class, unknown).setup();
        waitForToast("消息不存在");

        StubServer.expireToken(RIDER);
        MessageCenterActivity center = Robolectric.setupActivity(MessageCenterActivity.class);
        // With an expired token the center starts the login screen, finishes itself and clears the
        // stored riderCode.
        waitForStarted(center, LoginActivity.class);
        assertTrue(center.isFinishing());
        assertEquals("", prefs().getString("riderCode", ""));
    }

    @Test
    public void alertVolumeSliderSetsTheNotificationVolume() {
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // The volume is set before the screen is built so the slider's starting progress can be
        // checked against it.
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 3, 0);
        MessageSetActivity set = Robolectric.setupActivity(MessageSetActivity.class);
        SeekBar seek = set.findViewById(R.id.seekbar_sound);
        // The slider's range is the notification stream's own maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), seek.getMax());
        assertEquals(3, seek.getProgress());
        seek.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        seek.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Two right-key presses move the slider two steps, 3 to 5, and the stream volume follows.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));

        MessageSetActivity again = Robolectric.setupActivity(MessageSetActivity.class);
        // A new screen reads the volume back from the system, not from a saved copy.
        assertEquals(5, ((SeekBar) again.findViewById(R.id.seekbar_sound)).getProgress());
    }
}
