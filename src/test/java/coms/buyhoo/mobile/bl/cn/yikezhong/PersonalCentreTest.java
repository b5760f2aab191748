/*
 * Robolectric tests of the rider's personal-centre screens: the summary and customer-service call,
 * the avatar upload, the credit history and rules, the completed and cancelled order lists, the
 * ratings tabs, the penalty tickets and their appeals, feedback, and expired-session handling. The
 * delivery helper builds server state by creating a pool order and driving it through status
 * calls, and most tests seed 10 to 13 such orders so that the lists need a second page of 10. The
 * list helpers count data rows without headers or footers, pull lists while offline, rebuild
 * fragment views and trigger a ratings load-more. Many tests check that a failed or empty load
 * leaves the page number where it was, so that the next pull asks for the right page.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.github.ornolfr.ratingview.RatingView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhangke.pulltorefreshlib.PullRefreshLayout;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.JiFenDetailActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.JiangFaInstuctionsActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MyOrderActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MyPingJiaActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MyTicketActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.OrderDetailActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.PersonalCenterActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.YiJianFanKuiActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.CanAppealTicketFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.PersonPingJiaFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.ShopPingJiaFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.moreimageview.SelectPictureActivity;
import stubserver.StubServer;

public class PersonalCentreTest extends AppTest {

    /** Grabs a new pool order and takes it to delivered (4) or rider-cancelled (5); returns the delivery code. */
    private static String delivery(String to) {
        // The numeric arguments are passed through as given; only the returned order number is
        // used afterwards.
        String order = StubServer.createPoolOrder("1002", "王先生", "兰山区新华苑8号楼", 35.092, 118.358, 6);
        riderCall("/app/index/robbing", "orderNum=" + order);
        // A delivered order passes through statuses 2, 3 and 4 in order; a rider cancellation goes
        // straight to 5.
        String steps = "4".equals(to) ? "2,3,4" : "5";
        for (String s : steps.split(",")) riderCall("/app/index/updateRiderDeliver", "orderNum=" + order + "&riderDeliveryStatus=" + s);
        // Delivered orders are read from list type 0 and cancelled ones from type 1; the code of
        // the first entry on page 1 is returned.
        return riderCall("/app/my/getMyDeliveryList", "deliveryType=" + ("4".equals(to) ? "0" : "1") + "&pageNum=1")
                .getAsJsonObject("obj").getAsJsonArray("list").get(0).getAsJsonObject().get("code").getAsString();
    }

    /** A small real JPEG (Robolectric decodes image files for real); returns its bytes. */
    private static byte[] jpeg(File f) throws java.io.IOException {
        // A 40×30 blank RGB image written as JPEG; the bytes are returned so the uploaded file can
        // be compared byte for byte.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
        return Files.readAllBytes(f.toPath());
    }

    private static int rows(Activity a, int id) {
        View v = a.findViewById(id);
        if (v instanceof PullToRefreshListView) {
            ListView l = ((PullToRefreshListView) v).getRefreshableView();
            // The PullToRefreshListView adds its own header and footer rows, so both are
            // subtracted to leave only data rows.
            return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
        }
        // Any other AdapterView counts its adapter directly, and one with no adapter yet counts as
        // 0 rows.
        return ((AdapterView<?>) v).getAdapter() == null ? 0 : ((AdapterView<?>) v).getAdapter().getCount();
    }

    /** Pulls each list down, then up, offline: every pull ends at once. */
    private static void pullOffline(PullToRefreshListView... lists) {
        online(false);
        for (PullToRefreshListView l : lists) {
            // Each list is pulled down (refresh) and then up (load more), and neither pull may
            // leave the spinner running.
            for (boolean down : new boolean[]{true, false}) {
                HomeTest.pull(l, down);
                assertFalse(l.isRefreshing());
            }
        }
        online(true);
    }

    /** Rebuilds the views of the screen's tabs, as the fragment manager does for a detached page. */
    private static void rebuildViews(FragmentActivity a) {
        FragmentManager fm = a.getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            // commitNow runs each detach and attach at once, so the fragment's view is destroyed
            // and recreated before the next fragment and before the test continues.
            fm.beginTransaction().detach(f).commitNow();
            fm.beginTransaction().attach(f).commitNow();
        }
    }

    /** Releases a ratings list pulled up, as its layout does, and runs the load it posts 2 s later. */
    private static void loadMore(Fragment tab) {
        // Ratings lists use a PullRefreshLayout, not a PullToRefreshListView, so HomeTest.pull
        // cannot drive them.
        View layout = tab.getView().findViewById(R.id.pull_refresh_layout);
        ((PullRefreshLayout.OnRefreshListener) HomeTest.field(layout, "onRefreshListener")).onLoadmore();
        // Advancing the main looper by 2 seconds runs the delayed load that the layout posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String ticketCode(String type, int row) {
        // type picks the ticket tab's list on the server ("0" for the all-tickets tab, "1" for the
        // appealable tab, going by their use below), and row is the index on page 1.
        return riderCall("/app/my/getMyPunishDeliveryList", "type=" + type + "&pageNum=1").getAsJsonObject("obj").getAsJsonArray("list")
                .get(row).getAsJsonObject().get("code").getAsString();
    }

    @Test
    public void summaryFromServerAndCustomerServiceCall() {
        logIn();
        PersonalCenterActivity pc = Robolectric.setupActivity(PersonalCenterActivity.class);
        View root = pc.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.text_center_name).equals("张师傅"));
        assertEquals("信用分:100", text(root, R.id.text_center_fen));
        assertEquals("普通骑手", text(root, R.id.text_center_grade_name));
        assertEquals("订单总数量: 0", text(root, R.id.text_jin_order_num));
        assertEquals("可提现:  100.00", text(root, R.id.text_jin_order_money));

        // With CALL_PHONE granted in advance, the confirmation leads straight to the call instead
        // of a permission request.
        shadowOf(pc.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(pc, R.id.lin_kefu);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认拨打客服吗？", text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button posts before the started Intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent call = shadowOf(pc).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:400-0000-000"), call.getData());

        click(pc, R.id.text_center_fen);
        Intent credit = waitForStarted(pc, JiFenDetailActivity.class);
        // The credit screen receives the score shown in the summary as the "jifen" extra.
        assertEquals(100, credit.getIntExtra("jifen", -1));
    }

    @Test
    public void avatarIsUploadedAndShownInTheSummary() throws Exception {
        logIn();
        PersonalCenterActivity pc = Robolectric.setupActivity(PersonalCenterActivity.class);
        waitUntil(() -> text(pc.getWindow().getDecorView(), R.id.text_center_name).equals("张师傅"));
        // refused permissions: the code's own message
        click(pc, R.id.image_header);
        String[] wanted = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(wanted, shadowOf(pc).getLastRequestedPermission().requestedPermissions);
        // Request code 1 with the camera permission denied must produce the app's own message, not
        // the picker.
        pc.onRequestPermissionsResult(1, wanted, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals("因权限未开启，该功能无法使用，请去设置中开启。", ShadowToast.getTextOfLatestToast());

        shadowOf(pc.getApplication()).grantPermissions(wanted);
        click(pc, R.id.image_header);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择头像", text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        // PictureSelector ignores a tap within 600 ms of the clock's start as a double tap
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
                shadowOf(pc).getNextStartedActivity().getComponent().getClassName());

        // The current head_img is kept so the wait below can see the server value change.
        String before = riderCall("/app/my/myIndexInfo", "").getAsJsonObject("obj").get("head_img").getAsString();
        // the gallery hands back the picked, cropped and compressed image as PictureSelector does
        File picked = new File(pc.getCacheDir(), "picked.jpg");
        byte[] jpeg = jpeg(picked);
        LocalMedia media = LocalMedia.generateLocalMedia(pc, picked.getAbsolutePath());
        media.setCompressed(true);
        media.setCompressPath(picked.getAbsolutePath());
        // Calls the selector's result callback directly with one compressed image, as the picker
        // would after cropping.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));

        String[] head = {before};
        // The one-element array carries the latest value out of the lambda; the loop ends once
        // head_img differs from the old path.
        waitUntil(() -> !before.equals(head[0] = riderCall("/app/my/myIndexInfo", "").getAsJsonObject("obj").get("head_img").getAsString()));
        try (InputStream in = new URL("https://delivery.example/" + head[0]).openStream()) {
            // The stored file must be exactly the JPEG that was written, so no re-encoding
            // happened on the way.
            assertArrayEquals(jpeg, in.readAllBytes());
        }
        // the summary loads it again from the server
        PersonalCenterActivity again = Robolectric.setupActivity(PersonalCenterActivity.class);
        ImageView avatar = again.findViewById(R.id.image_header);
        waitUntil(() -> avatar.getDrawable() != null);

        // an upload the server refuses is reported, and an expired login goes back to the login screen
        StubServer.expireToken(RIDER);
        // The same image is sent again after the token is expired, to test the refused-upload
        // path.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        waitForToast("登录信息已过期，请重新登录");
        waitForStarted(pc, LoginActivity.class);
    }

    @Test
    public void creditHistoryAndRules() {
        logIn();
        // One rider cancellation produces one entry in the credit history.
        delivery("5");
        JiFenDetailActivity credit = Robolectric.buildActivity(JiFenDetailActivity.class,
                new Intent(app(), JiFenDetailActivity.class).putExtra("jifen", 98)).setup().get();
        // The score shown comes from the "jifen" extra (98), not from the server.
        assertEquals("98", text(credit.getWindow().getDecorView(), R.id.my_fen));
        waitUntil(() -> rows(credit, R.id.listview_single) == 1);
        click(credit, R.id.text_jiangfa_detail);
        waitForStarted(credit, JiangFaInstuctionsActivity.class);

        JiangFaInstuctionsActivity rules = Robolectric.setupActivity(JiangFaInstuctionsActivity.class);
        // The rules grid holds 3 categories; the WebView shows the text of the selected one.
        waitUntil(() -> rows(rules, R.id.gridview_list) == 3);
        WebView page = rules.findViewById(R.id.text_guize);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("每单扣除2元配送费"));
        AdapterView<?> grid = rules.findViewById(R.id.gridview_list);
        // Picking grid item 1 replaces the WebView content with that category's rules.
        grid.performItemClick(null, 1, 1);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("24小时内可申诉"));
    }

    @Test
    public void creditPagingResumesAfterAnOfflinePull() {
        logIn();
        // 11 cancellations: page 1 shows 10 and page 2 holds 1.
        for (int i = 0; i < 11; i++) delivery("5");
        JiFenDetailActivity credit = Robolectric.setupActivity(JiFenDetailActivity.class);
        PullToRefreshListView list = credit.findViewById(R.id.listview_single);
        waitUntil(() -> rows(credit, R.id.listview_single) == 10);
        online(false);
        HomeTest.pull(list, false);
        assertFalse(list.isRefreshing());
        online(true);
        HomeTest.pull(list, false);
        // 11 rows prove the online pull asked for page 2, not a page moved on by the failed
        // offline pull.
        waitUntil(() -> rows(credit, R.id.listview_single) == 11);
    }

    @Test
    public void myOrdersBothTabsOpenTheDetail() {
        logIn();
        String done = delivery("4"), cancelled = delivery("5");
        MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);
        waitUntil(() -> rows(orders, R.id.listview_completeorder) == 1 && rows(orders, R.id.listview_cancleorder) == 1);

        ((PullToRefreshListView) orders.findViewById(R.id.listview_completeorder)).getRefreshableView().performItemClick(null, 1, 1);
        Intent detail = waitForStarted(orders, OrderDetailActivity.class);
        assertEquals(done, detail.getStringExtra("deliveryRiderCode"));
        // A delivered order's detail hides the penalty group.
        assertEquals(View.GONE, Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get().findViewById(R.id.group_punish).getVisibility());

        ListView cancelledList = ((PullToRefreshListView) orders.findViewById(R.id.listview_cancleorder)).getRefreshableView();
        // Index 1 of the header-wrapping adapter is the first data row, drawn fresh for
        // inspection.
        View cancelledRow = cancelledList.getAdapter().getView(1, null, cancelledList);
        assertEquals("已取消", text(cancelledRow, R.id.text_state));
        assertTrue(text(cancelledRow, R.id.text_da_time).endsWith("取消"));
        cancelledList.performItemClick(null, 1, 1);
        detail = waitForStarted(orders, OrderDetailActivity.class);
        assertEquals(cancelled, detail.getStringExtra("deliveryRiderCode"));
        // A cancelled order's detail shows the penalty group.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get().findViewById(R.id.group_punish).getVisibility());
    }

    @Test
    public void myOrdersPageOnAfterOfflinePullsAndRebuiltViews() {
        logIn();
        // 11 of each kind, so both tabs need a second page.
        for (int i = 0; i < 11; i++) {
            delivery("4");
            delivery("5");
        }
        MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);
        PullToRefreshListView done = orders.findViewById(R.id.listview_completeorder), cancelled = orders.findViewById(R.id.listview_cancleorder);
        waitUntil(() -> rows(orders, R.id.listview_completeorder) == 10 && rows(orders, R.id.listview_cancleorder) == 10);
        pullOffline(done, cancelled);
        HomeTest.pull(done, false);
        HomeTest.pull(cancelled, false);
        // After the offline pulls, one online pull per tab still brings in page 2: 10 + 1 = 11.
        waitUntil(() -> rows(orders, R.id.listview_completeorder) == 11 && rows(orders, R.id.listview_cancleorder) == 11);
        // rebuilt views start again from page 1, so the next pull asks for page 2
        rebuildViews(orders);
        waitUntil(() -> rows(orders, R.id.listview_completeorder) == 10 && rows(orders, R.id.listview_cancleorder) == 10);
        HomeTest.pull(done, false);
        HomeTest.pull(cancelled, false);
        // 11 again means the pull after the rebuild asked for page 2, not page 3.
        waitUntil(() -> rows(orders, R.id.listview_completeorder) == 11 && rows(orders, R.id.listview_cancleorder) == 11);
    }

    @Test
    public void ratingsTotalAndBothTabs() {
        logIn();
        MyPingJiaActivity pj = Robolectric.setupActivity(MyPingJiaActivity.class);
        int total = riderCall("/app/my/getTotalScore", "").get("obj").getAsInt();
        // The total is shown as a float string, so a total of 5 reads "5.0".
        waitUntil(() -> text(pj.getWindow().getDecorView(), R.id.pingjia_fen).equals("" + (float) total));
        assertEquals(total, ((RatingView) pj.findViewById(R.id.pj_ratingView)).getRating(), 0);
        // customer (2 seeded) and shop (1 seeded) comments, each tab its own list
        PersonPingJiaFragment customers = null;
        ShopPingJiaFragment shops = null;
        // Both tab fragments are found by type; if one were missing, the findViewById below would
        // throw a NullPointerException.
        for (Fragment f : pj.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonPingJiaFragment) customers = (PersonPingJiaFragment) f;
            if (f instanceof ShopPingJiaFragment) shops = (ShopPingJiaFragment) f;
        }
        AdapterView<?> c = customers.getView().findViewById(R.id.listview), s = shops.getView().findViewById(R.id.listview);
        // The ratings lists have no pull header, so their adapters count data rows directly: 2
        // customer and 1 shop comment.
        waitUntil(() -> c.getAdapter().getCount() == 2 && s.getAdapter().getCount() == 1);

        // a load-more offline keeps the page; after an empty one, rebuilt views start again from page 1
        Fragment[] tabs = {customers, shops};
        online(false);
        for (Fragment f : tabs) loadMore(f);
        online(true);
        // The failed offline load-more must leave each tab's page counter at 1.
        for (Fragment f : tabs) assertEquals(1, HomeTest.field(f, "pages"));
        for (Fragment f : tabs) loadMore(f);
        // The online load-more asks for page 2, which is empty, so a no-data toast appears.
        waitForToast("暂无数据");
        // Waits for the latest dialog to close before rebuilding, so no load is still running.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        rebuildViews(pj);
        // After the rebuild the shop tab reloads page 1 and shows its single comment again.
        waitUntil(() -> ((AdapterView<?>) tabs[1].getView().findViewById(R.id.listview)).getAdapter().getCount() == 1);
        assertEquals(1, HomeTest.field(customers, "pages"));
    }

    @Test
    public void ticketAppealMovesOutOfTheCanAppealTab() {
        logIn();
        String code = delivery("5");
        MyTicketActivity tickets = Robolectric.setupActivity(MyTicketActivity.class);
        // One cancellation makes one ticket, shown both in the all-tickets tab and in the
        // appealable tab.
        waitUntil(() -> rows(tickets, R.id.listview_ticket) == 1 && rows(tickets, R.id.listview_appeal_ticket) == 1);
        ListView all = ((PullToRefreshListView) tickets.findViewById(R.id.listview_ticket)).getRefreshableView();
        Adapter rows = all.getAdapter();
        // The first data row sits after the header rows, hence the index equals the header count.
        View row = rows.getView(all.getHeaderViewsCount(), null, all);
        assertEquals("申诉", text(row, R.id.btn_shensu));
        row.findViewById(R.id.btn_shensu).performClick();
        // Once appealed, the ticket leaves the appealable tab.
        waitUntil(() -> rows(tickets, R.id.listview_appeal_ticket) == 0);
        assertTrue(ShadowToast.showedToast("申诉已提交"));
        // The same row drawn again now shows the in-progress label instead of the appeal button
        // text.
        waitUntil(() -> text(rows.getView(all.getHeaderViewsCount(), null, all), R.id.btn_shensu).equals("申诉中"));

        // the server refuses a second appeal of the same ticket
        JsonObject again = riderCall("/app/my/punishAppeal", "deliveryRiderCode=" + code + "&appealTime=24&punishTime=x");
        assertEquals("罚单正在处理中", again.get("msg").getAsString());
    }

    @Test
    public void ticketsPageOnAfterOfflinePullsAndAppealTheRowTapped() {
        logIn();
        // 13 tickets: page 1 shows 10, page 2 holds 3.
        for (int i = 0; i < 13; i++) delivery("5");
        MyTicketActivity tickets = Robolectric.setupActivity(MyTicketActivity.class);
        PullToRefreshListView all = tickets.findViewById(R.id.listview_ticket), open = tickets.findViewById(R.id.listview_appeal_ticket);
        waitUntil(() -> rows(tickets, R.id.listview_ticket) == 10 && rows(tickets, R.id.listview_appeal_ticket) == 10);
        pullOffline(all, open);
        HomeTest.pull(all, false);
        HomeTest.pull(open, false);
        waitUntil(() -> rows(tickets, R.id.listview_ticket) == 13 && rows(tickets, R.id.listview_appeal_ticket) == 13);

        // a page-1 row appeals its own ticket, then both tabs page on from page 1
        String sixth = ticketCode("0", 5);
        ListView l = all.getRefreshableView();
        int h = l.getHeaderViewsCount();
        // Taps the appeal button on data row 5, the same ticket as sixth.
        l.getAdapter().getView(h + 5, null, l).findViewById(R.id.btn_shensu).performClick();
        waitForToast("申诉已提交");
        JsonObject again = riderCall("/app/my/punishAppeal", "deliveryRiderCode=" + sixth + "&appealTime=24&punishTime=x");
        // The server refusing a second appeal of sixth proves the tap appealed that ticket and not
        // another.
        assertEquals("罚单正在处理中", again.get("msg").getAsString());
        // An appeal reloads both tabs from page 1.
        waitUntil(() -> rows(tickets, R.id.listview_ticket) == 10 && rows(tickets, R.id.listview_appeal_ticket) == 10);
        HomeTest.pull(all, false);
        HomeTest.pull(open, false);
        // Paging on gives 13 in all tickets but 12 appealable, since one was appealed.
        waitUntil(() -> rows(tickets, R.id.listview_ticket) == 13 && rows(tickets, R.id.listview_appeal_ticket) == 12);

        // an appealable row's view reused for the appealed ticket starts nothing on a tap
        View reused = l.getAdapter().getView(h + 6, null, l);
        l.getAdapter().getView(h + 5, reused, l);
        assertEquals("申诉中", text(reused, R.id.btn_shensu));
        int dialogs = ShadowDialog.getShownDialogs().size();
        reused.findViewById(R.id.btn_shensu).performClick();
        // No new dialog opens, so the reused button kept no action from its earlier ticket.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theCanAppealTabAsksAnEmptyPageAgainAndRestartsAfterAnAppeal() {
        logIn();
        // 11 appealable tickets: page 1 shows 10, page 2 holds 1.
        for (int i = 0; i < 11; i++) delivery("5");
        MyTicketActivity tickets = Robolectric.setupActivity(MyTicketActivity.class);
        PullToRefreshListView open = tickets.findViewById(R.id.listview_appeal_ticket);
        waitUntil(() -> rows(tickets, R.id.listview_appeal_ticket) == 10);
        // a shown ticket appealed elsewhere leaves page 2 empty until a new ticket pushes the oldest onto it
        riderCall("/app/my/punishAppeal", "deliveryRiderCode=" + ticketCode("1", 5) + "&appealTime=24&punishTime=x");
        HomeTest.pull(open, false);
        waitForToast("暂无数据");
        // A new ticket makes 11 appealable again, pushing the oldest onto page 2.
        delivery("5");
        HomeTest.pull(open, false);
        // 11 rows prove the empty result did not advance the page: the pull asked for page 2
        // again.
        waitUntil(() -> rows(tickets, R.id.listview_appeal_ticket) == 11);

        // an appeal from this tab reloads page 1, and the next pull asks for page 2
        delivery("5");
        ListView l = open.getRefreshableView();
        l.getAdapter().getView(l.getHeaderViewsCount(), null, l).findViewById(R.id.btn_shensu).performClick();
        waitForToast("申诉已提交");
        // The appeal reloads page 1 (10 rows), with 11 appealable left on the server.
        waitUntil(() -> rows(tickets, R.id.listview_appeal_ticket) == 10);
        HomeTest.pull(open, false);
        // The next pull asks for page 2 and adds the one remaining ticket: 11.
        waitUntil(() -> rows(tickets, R.id.listview_appeal_ticket) == 11);
    }

    @Test
    public void listsLeftBeforeAnExpiredSessionIsAnsweredDoNotCrash() {
        logIn();
        StubServer.expireToken(RIDER);
        // the answers are held back until the screens are gone
        TestScheduler late = new TestScheduler();
        // Every main-thread scheduler becomes the test scheduler, so answers are queued until
        // triggerActions runs them.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> late);
        try {
            ActivityController<MyTicketActivity> tickets = Robolectric.buildActivity(MyTicketActivity.class).setup();
            // Index 1 of the ticket screen's fragments is expected to be the appealable tab.
            Fragment open = tickets.get().getSupportFragmentManager().getFragments().get(1);
            assertTrue(open instanceof CanAppealTicketFragment);
            tickets.pause().stop().destroy();
            // Destroying the screen must unregister that tab from the EventBus.
            assertFalse(EventBus.getDefault().isRegistered(open));
            Robolectric.buildActivity(MyOrderActivity.class).setup().pause().stop().destroy();
            Robolectric.buildActivity(MyPingJiaActivity.class).setup().pause().stop().destroy();
            long end = System.currentTimeMillis() + 2000;
            // For 2 seconds of wall time, the held-back answers are released again and again after
            // all three screens are destroyed.
            waitUntil(() -> {
                late.triggerActions();
                return System.currentTimeMillis() > end;
            });
            // The late expired-session answers still clear the stored login token.
            assertFalse(prefs().contains("loginToken"));
        } finally {
            // The reset runs in finally so later tests get the normal main-thread scheduler even
            // when an assertion fails.
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void feedbackChecksInOrderThenUploadsScreenshots() throws Exception {
        logIn();
        YiJianFanKuiActivity fb = Robolectric.setupActivity(YiJianFanKuiActivity.class);
        // The checks run in a fixed order: empty text, text shorter than 8 characters, no
        // screenshot, no feedback type.
        click(fb, R.id.btn_commit);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(fb, R.id.edit_fankui, "太短了");
        click(fb, R.id.btn_commit);
        assertEquals("内容不能少于8个字符", ShadowToast.getTextOfLatestToast());
        type(fb, R.id.edit_fankui, "抢单后地图一直不显示路线");
        click(fb, R.id.btn_commit);
        assertEquals("请上传反馈问题截图", ShadowToast.getTextOfLatestToast());

        shadowOf(fb.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AdapterView<?> grid = fb.findViewById(R.id.dragGridView);
        // Item 0 of the screenshot grid opens the picture picker, once the camera permission is
        // granted.
        grid.performItemClick(null, 0, 0);
        Intent pick = waitForStarted(fb, SelectPictureActivity.class);
        File shot = new File(fb.getCacheDir(), "shot.jpg");
        jpeg(shot);
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(shot.getAbsolutePath()));
        // The picker's result hands back the file paths in the "paths" string list.
        shadowOf(fb).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        click(fb, R.id.btn_commit);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        click(fb, R.id.lin_fankui_type);
        ListView types = shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.list_fankui_state);
        // Item 1 of the type popup is the category whose label is checked next.
        types.performItemClick(null, 1, 1);
        assertEquals("系统bug", text(fb.getWindow().getDecorView(), R.id.text_fankui_type));
        click(fb, R.id.btn_commit);
        waitForToast("提交成功");
        waitUntil(fb::isFinishing);
        // the reply's callback returns, so the request ends
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) HomeTest.field(fb, "mOkHttpClient");
        // Waits until the HTTP client has no running calls, so the submit request has ended and
        // not just the screen.
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void expiredSessionGoesToLogin() {
        logIn();
        StubServer.expireToken(RIDER);
        PersonalCenterActivity pc = Robolectric.setupActivity(PersonalCenterActivity.class);
        // An expired session sends the summary screen to login, shows the expiry toast, finishes
        // the screen and clears the stored login token.
        waitForStarted(pc, LoginActivity.class);
        assertEquals("登录信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(pc.isFinishing());
        assertEquals("", prefs().getString("loginToken", ""));
    }
}
