/*
 * Drives the home screen, its three order tabs and the order detail screens under Robolectric,
 * against a stub server. The helpers place a GPS fix, start MainActivity and wait for its status
 * reply, and fire pull-to-refresh callbacks by reflection. They also read list rows through the
 * header adapter, find pop-up items by their text and call rider endpoints directly to set up or
 * check server state. The tests share the app's preferences, the static ToSingleFragment.locations
 * and Robolectric's shadow queues of toasts, started activities and media players. For that reason
 * home() clears what it waits on, and settle() drains the main looper after each test. Each test
 * logs in before it grabs orders or opens screens.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.ChongZhiActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.FaceRenLianActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.GuanLianShopActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MainActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.OrderDetailActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.SingleDetailActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.TestActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.fragment.ToSingleFragment;
import coms.buyhoo.mobile.bl.cn.yikezhong.jpush.OnePxReceiver;
import coms.buyhoo.mobile.bl.cn.yikezhong.service.LocalService;
import coms.buyhoo.mobile.bl.cn.yikezhong.service.RemoteService;
import stubserver.StubServer;

/** Home screen, its three order tabs and the order screens. */
public class HomeTest extends AppTest {
    /** Shop 1001, nearest to the fix the tests give. */
    static final double LAT = 35.0812, LNG = 118.3485;

    /** Lets replies still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() throws InterruptedException {
        // Ten rounds of idling, each followed by a 50 ms sleep, give replies from background
        // threads about half a second to be posted and run. Idling once would only run work that
        // was already queued.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Grants location and puts a GPS fix at the given place. */
    static void fixAt(double lat, double lng) {
        // Both fine and coarse location are granted, so the app's permission check passes
        // whichever one it asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Stamping the fix with the current time keeps it from carrying a zero timestamp.
        l.setTime(System.currentTimeMillis());
        // Only the last known GPS location is stored; no update is pushed to registered listeners.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /**
     * Starts the home screen with a fix at shop 1001 and waits for the fix and for a status reply
     * that the tabs have seen (it comes again on resume, as when the rider returns to the app).
     */
    static MainActivity home() {
        fixAt(LAT, LNG);
        // Clearing the static location means the wait below passes only once this start has stored
        // a fresh value, not one left over from an earlier test.
        ToSingleFragment.locations = null;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Three conditions are awaited together: the pickup list is inflated, the fragment has a
        // location and the status reply has written isAuth to prefs.
        waitUntil(() -> c.get().findViewById(R.id.listview_pickup) != null && ToSingleFragment.locations != null && prefs().contains("isAuth"));
        // Removing isAuth and then pausing and resuming forces a second status reply; the
        // following wait proves that the resume fetched status again.
        prefs().edit().remove("isAuth").commit();
        c.pause().resume();
        waitUntil(() -> prefs().contains("isAuth"));
        return c.get();
    }

    /** Releases a pull-to-refresh list pulled down (refresh) or up (load more), as its touch handling does. */
    @SuppressWarnings("unchecked")
    static void pull(PullToRefreshListView v, boolean down) {
        try {
            // These are the pull-to-refresh library's private mode and listener fields. Reading
            // them by reflection lets a test release a pull without any touch events.
            Field mode = PullToRefreshBase.class.getDeclaredField("mCurrentMode"), listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
            mode.setAccessible(true);
            listener.setAccessible(true);
            // Pulling down maps to PULL_FROM_START, which is a refresh; pulling up maps to
            // PULL_FROM_END, which loads more. The listener reads this mode to tell the two apart.
            mode.set(v, down ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.PULL_FROM_END);
            // The list is marked as refreshing before its listener is called, as a real release
            // would do, so the app's completion call has a refresh to end.
            v.setRefreshing(false);
            ((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(v)).onRefresh(v);
        } catch (ReflectiveOperationException e) {
            // A reflection failure, such as a renamed library field, surfaces as a test failure
            // instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    static ListAdapter rows(PullToRefreshListView v) {
        // The list's adapter is wrapped by a HeaderViewListAdapter for its header. Unwrapping it
        // counts data rows only, so a count of 4 means four orders even though the list view
        // itself holds one more child.
        return ((HeaderViewListAdapter) v.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    static View row(PullToRefreshListView v, int i) {
        // Passing no convert view builds a fresh row from the current data, independent of
        // whatever rows are on screen.
        return rows(v).getView(i, null, v.getRefreshableView());
    }

    static Object field(Object obj, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a field declared in a
            // superclass is not found and raises an AssertionError.
            Field f = obj.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(obj);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the open pop-up window that shows the text. */
    static View popupItem(String label) {
        // Searches only the content view of the most recently shown pop-up window.
        View v = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    static void waitForShown(String toast) {
        // showedToast looks through every toast shown so far, so a later toast cannot hide this
        // one, unlike getTextOfLatestToast.
        waitUntil(() -> ShadowToast.showedToast(toast));
    }

    /** Waits until the screen is started (other screens started before it are passed over) and returns its intent. */
    static Intent started(Class<?> screen) {
        // The one-element array lets the lambda hand back its result, because a lambda cannot
        // assign to a local variable.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each poll drains the whole queue of started intents. Intents that do not match are
            // consumed and so are lost to later checks, and if the screen was started twice the
            // last match wins.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    static View find(View v, String label) {
        // Depth-first search that returns the first TextView whose whole text equals the label
        // exactly; it returns null if nothing matches.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    static void clickRow(View row, int id) {
        row.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void answer(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The button constant picks which button of the newest alert dialog is pressed, for
        // example BUTTON_POSITIVE or BUTTON_NEGATIVE.
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grabs a pool order for the logged-in rider; returns its delivery code. */
    static String grab(String orderNum) {
        // The grab is sent with empty coordinates, and the server must answer SUCCESS.
        assertEquals("SUCCESS", riderCall("/app/index/robbing", "orderNum=" + orderNum + "&timePrediction=30&longitude=&latitude=").get("returnCode").getAsString());
        // The returned code is read from the first row of page one (ten rows per page) of the
        // rider's pickup list.
        return riderCall("/app/index/pickupOrderList", "pageNum=1&pageSize=10").getAsJsonArray("obj").get(0).getAsJsonObject().get("code").getAsString();
    }

    /** Lets the time pass at once, as when the phone sleeps; each countdown then catches up in one step. */
    static void later(Duration time) {
        // One idle after the clock jump runs each delayed message that has come due once, so a
        // ticking countdown jumps straight to the new time.
        ShadowSystemClock.advanceBy(time);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Collects the sound players the app creates from now on. */
    static List<ShadowMediaPlayer> players() {
        List<ShadowMediaPlayer> made = new ArrayList<>();
        // Each call replaces the create listener, so only the list from the latest call keeps
        // collecting.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(shadow));
        return made;
    }

    /** Plays the sounds to their end; each player must then be released. */
    static void assertReleased(List<ShadowMediaPlayer> made) {
        // Two seconds of looper time let the shadow players play to completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // At least one sound must have been created, or the loop below would pass without checking
        // anything.
        assertFalse(made.isEmpty());
        for (ShadowMediaPlayer p : made) assertEquals(ShadowMediaPlayer.State.END, p.getState());
    }

    static String step(String code, String status) {
        // Both the delivery code and the status are sent as given; the returned returnCode is what
        // the caller checks.
        return riderCall("/app/index/updateRiderDeliver", "deliveryRiderCode=" + code + "&riderDeliveryStatus=" + status).get("returnCode").getAsString();
    }

    static JsonObject status() {
        // Returns the status object whose isOrder and newsCount fields the tests compare against
        // the screen.
        return riderCall("/app/index/getIsAuthNewsCount", "").getAsJsonObject("obj");
    }

    @Test
    public void homeShowsTheStatusGoesToRestStartsTheBackgroundPartsAndLeavesOnTheSecondBack() {
        logIn();
        MainActivity main = home();
        View top = main.getWindow().getDecorView();
        // The home screen must show the taking-orders state, keep the verification banner hidden
        // and show the server's message count.
        assertEquals("接单中", text(top, R.id.text_shop_state));
        assertEquals(View.GONE, main.findViewById(R.id.lin_renzheng).getVisibility());
        assertEquals("" + status().get("newsCount").getAsInt(), text(top, R.id.text_messagenum));

        // the drop-down sets the rider to rest
        click(main, R.id.lin_shop_state);
        popupItem("休息中").performClick();
        waitForToast("修改成功");
        // The saved isOrder flag is awaited before the label is read, because the success toast
        // can appear before the screen is updated.
        waitUntil(() -> "0".equals(prefs().getString("isOrder", "")));
        assertEquals("休息中", text(top, R.id.text_shop_state));
        assertEquals(0, status().get("isOrder").getAsInt());

        // background parts
        assertEquals(LocalService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(RemoteService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Exactly one job must be pending with the job scheduler.
        assertEquals(1, ((JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size());
        // Runs LocalService through create, start and destroy directly, so its lifecycle is
        // exercised apart from the app.
        Robolectric.buildService(LocalService.class).create().startCommand(0, 1).destroy();
        // A screen-off broadcast must lead to the one-pixel activity being started.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        started(OnePxReceiver.OnePxActivity.class);

        // back twice
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theBannerWalksANewRiderThroughTheOnboardingSteps() {
        String phone = "13800000098";
        call("/app/getMobileValidateCode?mobile=" + phone);
        // Registers with the SMS code that the stub recorded for this phone number.
        call("/app/register?riderPhone=" + phone + "&riderPassword=pw1234&mobileCode=" + StubServer.lastSmsCode(phone));
        logIn(phone, "pw1234");
        String rider = prefs().getString("riderCode", "");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // A newly registered rider sees the verification banner.
        waitUntil(() -> main.findViewById(R.id.lin_renzheng).getVisibility() == View.VISIBLE);
        click(main, R.id.lin_shop_state);
        popupItem("接单中").performClick();
        // Switching to taking orders is refused until verification is complete.
        waitForToast("请先完成认证");

        click(main, R.id.btn_renzheng);
        started(FaceRenLianActivity.class);
        // Each step repeats one pattern: the banner button opens the next screen, the stub
        // completes that step for this rider, and a pause and resume fetch status again until a
        // private field shows the progress.
        StubServer.passFaceVerification(rider);
        c.pause().resume();
        // A value of 2 in riderIsAuth marks face verification as passed in this flow.
        waitUntil(() -> (int) field(main, "riderIsAuth") == 2);
        click(main, R.id.btn_renzheng);
        started(ChongZhiActivity.class);
        riderCall("/app/auth/bondRecharge", "payType=0&ip=127.0.0.1");
        assertTrue(StubServer.confirmBondPayment(rider));
        c.pause().resume();
        // A positive bond balance marks the deposit as paid.
        waitUntil(() -> (double) field(main, "bondBalance") > 0);
        click(main, R.id.btn_renzheng);
        started(TestActivity.class);
        StubServer.setExamResult(rider, true);
        c.pause().resume();
        // A value of 1 in isTest marks the exam as passed, so the last tap opens the shop-linking
        // screen.
        waitUntil(() -> (int) field(main, "isTest") == 1);
        click(main, R.id.btn_renzheng);
        started(GuanLianShopActivity.class);
    }

    @Test
    public void theGrabListPagesCountsDownAndGrabs() {
        logIn();
        MainActivity main = home();
        PullToRefreshListView list = main.findViewById(R.id.listview_single);
        pull(list, true);
        // A refresh loads the four pool orders.
        waitUntil(() -> rows(list).getCount() == 4);
        // Child 0 is the list header, so child 1 is the first order row.
        View first = list.getRefreshableView().getChildAt(1);
        assertEquals("一刻便利店(兰山店)", text(first, R.id.text_shop_name));
        // The customer name is masked down to its first character.
        assertEquals("李**", text(first, R.id.text_address));
        // The distance reads 0.0m because the fix sits exactly on the shop.
        assertEquals("0.0m", text(first, R.id.text_distance_qu));
        String left = text(first, R.id.in_time);
        // The countdown starts just under twelve hours, as 11 hours, 59 minutes and some seconds.
        assertTrue(left, left.matches("11时59分\\d+秒"));
        // Three seconds of looper time must tick the countdown on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(left.equals(text(first, R.id.in_time)));

        // A pull-up with no further page shows the no-data toast and leaves the four rows in
        // place.
        pull(list, false);
        waitForToast("暂无数据");
        assertEquals(4, rows(list).getCount());

        // a row tap opens the order's detail
        list.getRefreshableView().performItemClick(first, 1, 0);
        Intent detail = started(SingleDetailActivity.class);
        assertEquals("201901010001", detail.getStringExtra("ordernum"));

        // grab from the row button
        List<ShadowMediaPlayer> sounds = players();
        // Grabbing from the row button must play a sound, release its player, remove the row and
        // put the order first in the pickup list.
        clickRow(first, R.id.text_state_name);
        waitForShown("抢单成功");
        waitUntil(() -> rows(list).getCount() == 3);
        assertReleased(sounds);
        assertEquals("201901010001", riderCall("/app/index/pickupOrderList", "").getAsJsonArray("obj").get(0).getAsJsonObject().get("order_num").getAsString());
        // the same order again is refused with the server's message
        assertEquals("订单已被抢", riderCall("/app/index/robbing", "orderNum=201901010001").get("msg").getAsString());

        // a page that came back empty or was not asked for (offline) is asked for by the next pull-up
        pull(list, false);
        waitForToast("暂无数据");
        for (int i = 0; i < 8; i++) StubServer.createPoolOrder("1005", "周先生", "兰山区人民广场" + i + "号", LAT, LNG, 5);
        online(false);
        pull(list, false);
        // Offline, the pull-up ends the refreshing state at once instead of waiting for a reply.
        assertFalse(list.isRefreshing());
        online(true);
        pull(list, false);
        waitUntil(() -> rows(list).getCount() == 4);
    }

    @Test
    public void eachGrabOrderCountsDownItsOwnTimeAndStopsAtZero() {
        logIn();
        MainActivity main = home();
        PullToRefreshListView list = main.findViewById(R.id.listview_single);
        pull(list, true);
        waitUntil(() -> rows(list).getCount() == 4);
        // An hour passes before the new order arrives, so a countdown taken from the older orders
        // would read an hour lower.
        later(Duration.ofHours(1));
        // a new order without a name at the nearest shop comes second after a refresh, in a reused row
        StubServer.createPoolOrder("1001", "", "兰山区通达路1号", LAT, LNG, 5);
        pull(list, true);
        waitUntil(() -> rows(list).getCount() == 5);
        // Asking for row 1 with row 0's view as the convert view exercises a reused row.
        View reused = rows(list).getView(1, row(list, 0), list.getRefreshableView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("**", text(reused, R.id.text_address));
        // The new order counts down from its own time, just under twelve hours, and not from the
        // reused row's time.
        assertTrue(text(reused, R.id.in_time), text(reused, R.id.in_time).startsWith("11时59分"));
        later(Duration.ofHours(12));
        View again = row(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Twelve hours later the countdown stops at zero seconds.
        assertEquals("0秒", text(again, R.id.in_time));
    }

    @Test
    public void theDetailWarnsWhenTheShopIsOutOfRangeAndGrabs() {
        logIn();
        SingleDetailActivity far = Robolectric.buildActivity(SingleDetailActivity.class,
                new Intent(app(), SingleDetailActivity.class).putExtra("ordernum", "201901010002").putExtra("locations", "118.6,35.3")).setup().get();
        waitUntil(() -> "鲜果时光水果店".equals(text(far.getWindow().getDecorView(), R.id.single_shop_detail)));
        assertEquals("王**", text(far.getWindow().getDecorView(), R.id.single_song_name));
        click(far, R.id.btn_single_order);
        // The warning pop-up must be open before it is confirmed.
        assertTrue(popupItem("温馨提示") != null);
        List<ShadowMediaPlayer> sounds = players();
        popupItem("确定").performClick();
        waitForShown("抢单成功");
        // A successful grab finishes the detail screen after the sound.
        waitUntil(far::isFinishing);
        assertReleased(sounds);

        // near the shop it grabs at once; a taken order is refused with the server's message
        SingleDetailActivity near = Robolectric.buildActivity(SingleDetailActivity.class,
                new Intent(app(), SingleDetailActivity.class).putExtra("ordernum", "201901010001").putExtra("locations", LNG + "," + LAT)).setup().get();
        waitUntil(() -> "一刻便利店(兰山店)".equals(text(near.getWindow().getDecorView(), R.id.single_shop_detail)));
        click(near, R.id.btn_single_order);
        waitUntil(near::isFinishing);
        // Both grabbed orders are now in the pickup list.
        assertEquals(2, riderCall("/app/index/pickupOrderList", "").getAsJsonArray("obj").size());
        // Opening an order that is already taken is enough to show the server's refusal; no tap is
        // needed.
        Robolectric.buildActivity(SingleDetailActivity.class,
                new Intent(app(), SingleDetailActivity.class).putExtra("ordernum", "201901010001").putExtra("locations", LNG + "," + LAT)).setup();
        waitForToast("订单已被抢");
    }

    @Test
    public void thePickupListConfirmsArrivalAndPickupAndCancelsAfterAsking() throws InterruptedException {
        logIn();
        grab("201901010001");
        grab("201901010002");
        MainActivity main = home();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        PullToRefreshListView list = main.findViewById(R.id.listview_pickup);
        waitUntil(() -> rows(list).getCount() == 2);
        settle(); // the tab's second load (the status reply's event, then the tab shown) lands before the pull
        pull(list, false);
        waitForToast("暂无数据");
        // The first row must be confirmed as arrived and then as picked up; only after the pickup
        // does it leave this tab.
        View row = row(list, 0);
        assertEquals("确认到店", text(row, R.id.text_state_name));
        clickRow(row, R.id.lin_submit_order);
        waitForShown("已确认到店");
        waitUntil(() -> "确认取货".equals(text(row(list, 0), R.id.text_state_name)));
        assertEquals(2, rows(list).getCount());
        clickRow(row(list, 0), R.id.lin_submit_order);
        waitForShown("已确认取货");
        waitUntil(() -> rows(list).getCount() == 1);
        // the picked-up order shows in the in-delivery tab
        PullToRefreshListView delivering = main.findViewById(R.id.listview_distri);
        waitUntil(() -> rows(delivering).getCount() == 1);

        // cancel asks first; "继续配送" keeps the order
        clickRow(row(list, 0), R.id.lin_cancle_order);
        // The positive button is the one that keeps the order, so the row count stays at one.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rows(list).getCount());
        clickRow(row(list, 0), R.id.lin_cancle_order);
        // The negative button cancels the order, which empties the tab.
        answer(AlertDialog.BUTTON_NEGATIVE);
        waitForShown("订单已取消");
        waitUntil(() -> rows(list).getCount() == 0);
        // The server's delivery list still holds the order that was picked up, confirming that the
        // cancel hit the other one.
        assertEquals("201901010001", riderCall("/app/index/queryRiderDeliveyList", "location=" + LNG + "," + LAT)
                .getAsJsonArray("obj").get(0).getAsJsonObject().get("order_num").getAsString());

        // a customer without a name shows only the mask
        grab(StubServer.createPoolOrder("1001", "", "兰山区通达路1号", LAT, LNG, 5));
        pull(list, true);
        waitUntil(() -> rows(list).getCount() == 1);
        assertEquals("**", text(row(list, 0), R.id.text_address));
    }

    @Test
    public void theDeliveryListShowsOverdueRowsCallsTheCustomerAndDelivers() {
        logIn();
        String code = grab("201901010001");
        // Two status steps move the grabbed order on to the delivery tab before the home screen
        // opens.
        step(code, "2");
        step(code, "3");
        // The stub marks the rider's order as five overdue, and the row is expected to read 04 or
        // 05 minutes, allowing for a tick in between.
        StubServer.overdue(RIDER, 5);
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // Passes through the pickup tab to reach the delivery tab.
        pager.setCurrentItem(2);
        PullToRefreshListView list = main.findViewById(R.id.listview_distri);
        waitUntil(() -> rows(list).getCount() == 1);
        pull(list, false);
        waitForToast("暂无数据");
        View row = row(list, 0);
        assertEquals("已超时", text(row, R.id.time_destil));
        String late = text(row, R.id.in_time);
        assertTrue(late, late.matches("0[45]分\\d\\d秒"));
        // The deduction shows as a negative amount after the income.
        assertEquals(" - ￥2.0", text(row, R.id.text_payfor_lease));

        // the call asks, then needs the permission, then dials
        clickRow(row, R.id.text_phone_num);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clickRow(row, R.id.text_phone_num);
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // delivered; the income less the deduction goes to the account
        clickRow(row, R.id.text_state_name);
        waitForShown("已确认送达");
        waitUntil(() -> rows(list).getCount() == 0);
        // After delivery the server holds status 4 for this order.
        assertEquals(4, riderCall("/app/my/getDeliveryRider", "deliveryRiderCode=" + code).getAsJsonObject("obj").get("delivery_order_status").getAsInt());

        // a row on the second page delivers its own order
        java.util.Map<String, String> byAddress = new java.util.HashMap<>();
        // Twelve orders are created; the first has no customer name. Each address maps to its
        // delivery code so the row delivered below can be checked.
        for (int i = 0; i < 12; i++) {
            String more = grab(StubServer.createPoolOrder("1001", i == 0 ? "" : "赵先生", "兰山区通达路" + i + "号", LAT, LNG, 5));
            step(more, "2");
            step(more, "3");
            byAddress.put("兰山区通达路" + i + "号", more);
        }
        pull(list, true);
        // A refresh shows page one with ten rows, and a pull-up adds the remaining two.
        waitUntil(() -> rows(list).getCount() == 10);
        pull(list, false);
        waitUntil(() -> rows(list).getCount() == 12);
        // the overdue row reused for an order on time (and without a name) shows only that order
        int blank = 0;
        while (!"兰山区通达路0号".equals(text(row(list, blank), R.id.text_dao_detail))) blank++;
        // Rebinding the overdue row's old view to the unnamed on-time order checks that the
        // overdue text and the deduction are cleared and the ordinary time is shown.
        View reused = rows(list).getView(blank, row, list.getRefreshableView());
        assertEquals("**", text(reused, R.id.text_address));
        assertEquals("", text(reused, R.id.time_destil));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.before).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.text_payfor_lease).getVisibility());
        // The address shown in row 11 identifies which order that row is, so the server check
        // waits on that exact order.
        String last = byAddress.get(text(row(list, 11), R.id.text_dao_detail));
        clickRow(row(list, 11), R.id.text_state_name);
        waitUntil(() -> riderCall("/app/my/getDeliveryRider", "deliveryRiderCode=" + last).getAsJsonObject("obj").get("delivery_order_status").getAsInt() == 4);
        // the list starts again from page 1, so the next pull-up brings page 2
        waitUntil(() -> rows(list).getCount() == 10);
        pull(list, false);
        waitUntil(() -> rows(list).getCount() == 11);
    }

    @Test
    public void theHomeScreenOpenedOnThePickupTabLoadsItAndLetsGoOfEventsAndLocationWhenClosed() {
        logIn();
        grab("201901010001");
        // a place known from before but no fix yet, so the location client keeps asking
        ToSingleFragment.locations = LNG + "," + LAT;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        ((ViewPager) c.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        c.start().resume().visible();
        PullToRefreshListView list = c.get().findViewById(R.id.listview_pickup);
        waitUntil(() -> rows(list).getCount() == 1);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // A location listener must be registered while the screen is open, and none, together with
        // no EventBus registration, once it is destroyed.
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        c.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
    }

    /**
     * The punish extra is passed as the string yes or no, and the tests expect it to show or hide
     * the penalty group.
     */
    static OrderDetailActivity detail(String code, String punish) {
        return Robolectric.buildActivity(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class)
                .putExtra("deliveryRiderCode", code).putExtra("deliveryIsShowPunish", punish)).setup().get();
    }

    @Test
    public void theOrderDetailMovesTheOrderOnCallsAndCancels() {
        logIn();
        String code = grab("201901010001");
        OrderDetailActivity d = detail(code, "no");
        View top = d.getWindow().getDecorView();
        waitUntil(() -> "已接单".equals(text(top, R.id.text_detail_state)));
        // An accepted order shows the first action group only, without the penalty.
        assertEquals(View.VISIBLE, d.findViewById(R.id.lin_order1).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.lin_order2).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.group_punish).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(d, R.id.text_call_phone);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("tel:13900000001", shadowOf(d).getNextStartedActivity().getDataString());
        // Confirming arrival shows its toast and finishes the screen.
        click(d, R.id.btn_daoshop);
        waitForToast("已确认到店");
        assertTrue(d.isFinishing());

        // at the shop: cancel asks first
        OrderDetailActivity d2 = detail(code, "no");
        waitUntil(() -> "已到店".equals(text(d2.getWindow().getDecorView(), R.id.text_detail_state)));
        click(d2, R.id.btn_cancle_song);
        answer(AlertDialog.BUTTON_NEGATIVE);
        waitForToast("订单已取消");
        assertTrue(d2.isFinishing());

        // the cancelled order shows its penalty
        OrderDetailActivity d3 = detail(code, "yes");
        waitUntil(() -> "已取消".equals(text(d3.getWindow().getDecorView(), R.id.text_detail_state)));
        assertEquals(View.VISIBLE, d3.findViewById(R.id.group_punish).getVisibility());
        assertEquals("骑手取消配送", text(d3.getWindow().getDecorView(), R.id.tv_detail_punish_rude));
        assertEquals("24小时", text(d3.getWindow().getDecorView(), R.id.tv_detail_punish_Prescription));

        // the other cancel button does not ask
        String other = grab("201901010002");
        OrderDetailActivity d4 = detail(other, "no");
        waitUntil(() -> "已接单".equals(text(d4.getWindow().getDecorView(), R.id.text_detail_state)));
        // Unlike the button at the shop, this cancel goes through without a dialog.
        click(d4, R.id.btn_cancle_peisong);
        waitForToast("订单已取消");
    }

    @Test
    public void anExpiredLoginOnTheOrderScreensGoesBackToLogin() {
        logIn();
        String code = grab("201901010001");
        OrderDetailActivity d = detail(code, "no");
        waitUntil(() -> "已接单".equals(text(d.getWindow().getDecorView(), R.id.text_detail_state)));
        // Once the stub expires the rider's token, the next action must show the expiry toast,
        // start the login screen, finish this one and remove loginToken from prefs.
        StubServer.expireToken(RIDER);
        click(d, R.id.btn_daoshop);
        waitForToast("登录信息已过期，请重新登录");
        waitForStarted(d, LoginActivity.class);
        assertTrue(d.isFinishing());
        assertFalse(prefs().contains("loginToken"));
    }
}
