/*
 * Drives the certification screens under Robolectric against StubServer. Each test logs in through
 * the AppTest helpers, starts a screen, and runs the main looper until server replies are applied.
 * It then checks views, toasts, the next started screens and server state. Two helpers read
 * private fields by reflection and collect list row texts, so assertions can reach state the
 * screens do not expose.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.CertificationActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.ChongZhiActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.ChongZhiDetailActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.FaceRenLianActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.GuanLianShopActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.SuccessPayActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.TestActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.WebActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.ZhiFuActivity;
import stubserver.StubServer;

/** Certification centre, face check, bond, exam. */
public class CertificationTest extends AppTest {
    /** Reads a private field of an app or stand-in object (or class, when obj is a Class). */
    static Object field(Object obj, String name) {
        try {
            // A Class argument reads a static field, so get receives null; otherwise an instance
            // field declared on the object's own class, not on a superclass, is read.
            Class<?> c = obj instanceof Class ? (Class<?>) obj : obj.getClass();
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(obj instanceof Class ? null : obj);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test at once.
            throw new AssertionError(e);
        }
    }

    /** The text of a list's rows that hold the given view id, in order. */
    static String rows(ListView list, int id) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built through the adapter rather than taken from the screen, so rows not
            // laid out are included; rows without the id are skipped.
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && row.findViewById(id) != null) b.append(text(row, id)).append(';');
        }
        // Each text ends with ';', so split(";") counts the rows that matched.
        return b.toString();
    }

    @Test
    public void certificationCentreShowsTheServersStepsAndRoutesItsButtons() {
        logIn();
        CertificationActivity c = Robolectric.setupActivity(CertificationActivity.class);
        // The seeded rider is fully certified. Waiting on this label ensures the reply has been
        // applied before the other labels are read.
        waitUntil(() -> "已认证".equals(text(c.getWindow().getDecorView(), R.id.text_renzheng_state)));
        assertEquals("张师傅", text(c.getWindow().getDecorView(), R.id.text_center_name));
        assertEquals("已认证", text(c.getWindow().getDecorView(), R.id.text_center_state));
        assertEquals("已关联", text(c.getWindow().getDecorView(), R.id.text_guanlian_state));
        assertEquals("已充值", text(c.getWindow().getDecorView(), R.id.text_chongzhi_state));
        assertEquals("已通过", text(c.getWindow().getDecorView(), R.id.text_test_state));
        click(c, R.id.btn_renzheng);
        // An already certified rider only gets a toast instead of a new screen.
        assertEquals("已认证", ShadowToast.getTextOfLatestToast());
        click(c, R.id.btn_guanlian);
        waitForStarted(c, GuanLianShopActivity.class);
        click(c, R.id.btn_chongzhi);
        waitForStarted(c, ChongZhiActivity.class);
        click(c, R.id.btn_test);
        waitForStarted(c, TestActivity.class);
    }

    @Test
    public void aNewRiderPassesTheFaceCheckAndGoesOnToTheBond() {
        // A fresh number is registered with the SMS code StubServer issued, so every certification
        // step starts unfinished.
        String phone = "13800000099";
        call("/app/getMobileValidateCode?mobile=" + phone);
        call("/app/register?riderPhone=" + phone + "&riderPassword=pw1234&mobileCode=" + StubServer.lastSmsCode(phone));
        logIn(phone, "pw1234");
        CertificationActivity c = Robolectric.setupActivity(CertificationActivity.class);
        waitUntil(() -> "待认证".equals(text(c.getWindow().getDecorView(), R.id.text_renzheng_state)));
        assertEquals("未认证", text(c.getWindow().getDecorView(), R.id.text_center_state));
        assertEquals("未关联", text(c.getWindow().getDecorView(), R.id.text_guanlian_state));
        assertEquals("待充值", text(c.getWindow().getDecorView(), R.id.text_chongzhi_state));
        assertEquals("待考试", text(c.getWindow().getDecorView(), R.id.text_test_state));
        click(c, R.id.btn_renzheng);
        Intent face = waitForStarted(c, FaceRenLianActivity.class);

        // The face screen is built from the intent the centre sent, so it gets the same extras.
        FaceRenLianActivity f = Robolectric.buildActivity(FaceRenLianActivity.class, face).setup().get();
        waitForStarted(f, ChongZhiActivity.class);
        assertTrue(f.isFinishing());
        // After the face check the screen moves on to the bond and closes, and the server now
        // reports isAuth as 2.
        assertEquals(2, riderCall("/app/auth/myAuthInfo", "").getAsJsonObject("obj").get("isAuth").getAsInt());
    }

    @Test
    public void theBondIsRefundedListedAndPaidAgain() throws Exception {
        logIn();
        ChongZhiActivity cz = Robolectric.setupActivity(ChongZhiActivity.class);
        // Both the balance text and the isBond field are awaited, so the clicks below act on a
        // loaded screen.
        waitUntil(() -> "300.0".equals(text(cz.getWindow().getDecorView(), R.id.text_balance)) && 1 == (int) field(cz, "isBond"));
        click(cz, R.id.btn_cz);
        // With a bond already paid, the pay button only toasts.
        assertEquals("已充值", ShadowToast.getTextOfLatestToast());
        // offline, the refund is not sent and leaves no dialog open
        online(false);
        click(cz, R.id.btn_tui);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        online(true);
        // Back online, the same button sends the refund.
        click(cz, R.id.btn_tui);
        waitForToast("保证金已退还至余额");
        waitUntil(() -> "0.0".equals(text(cz.getWindow().getDecorView(), R.id.text_balance)));
        // The screen reloads after the refund: the balance reads 0.0 and the amount still needed
        // reads 300.0.
        assertEquals("您还需要充值保证金￥300.0", text(cz.getWindow().getDecorView(), R.id.text_need_money));
        click(cz, R.id.btn_tui);
        // A second refund with nothing left ends in the insufficient-balance toast.
        assertEquals("保证金余额不足", ShadowToast.getTextOfLatestToast());

        // the bond history shows the refund
        click(cz, R.id.text_cz_detail);
        // The history screen is built from the intent the bond screen sent.
        ChongZhiDetailActivity d = Robolectric.buildActivity(ChongZhiDetailActivity.class,
                waitForStarted(cz, ChongZhiDetailActivity.class)).setup().get();
        // PullToRefreshListView wraps a plain ListView, which is what rows reads.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) d.findViewById(R.id.listview_chongzhi)).getRefreshableView();
        waitUntil(() -> rows(list, R.id.text_type).contains("退款至余额"));
        assertTrue(rows(list, R.id.text_type_money).contains("-300"));

        // the screen now knows the bond is gone and opens the payment
        prefs().edit().putInt("isTest", 1).commit();
        // Tapping pay before isBond reaches 0 would only toast 已充值 again, as it did above.
        waitUntil(() -> 0 == (int) field(cz, "isBond"));
        click(cz, R.id.btn_cz);
        Intent pay = waitForStarted(cz, ZhiFuActivity.class);
        // The amount needed reaches the payment screen as a double extra.
        assertEquals(300.0, pay.getDoubleExtra("need_money", 0), 0);
        ZhiFuActivity z = Robolectric.buildActivity(ZhiFuActivity.class, pay).setup().get();
        assertEquals("确认支付￥300.0", text(z.getWindow().getDecorView(), R.id.btn_pay));

        // WeChat tapped before its parameters arrive: nothing to pay with, and no dialog stays open
        ZhiFuActivity early = Robolectric.buildActivity(ZhiFuActivity.class, pay).setup().get();
        ((RadioButton) early.findViewById(R.id.radio_weixin)).setChecked(true);
        // This second screen from the same intent is tapped at once, before any payment parameters
        // have come back.
        click(early, R.id.btn_pay);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // WeChat and straight back: each reply is kept for the method it was asked for
        ((RadioButton) z.findViewById(R.id.radio_weixin)).setChecked(true);
        ((RadioButton) z.findViewById(R.id.radio_zhifubao)).setChecked(true);
        // pay_param and orderString must both be set, which shows the WeChat reply was not dropped
        // when Alipay was chosen right after.
        waitUntil(() -> field(z, "pay_param") != null && field(z, "orderString") != null);

        // WeChat: parameters from the server, the stand-in answers cancelled
        ((RadioButton) z.findViewById(R.id.radio_weixin)).setChecked(true);
        click(z, R.id.btn_pay);
        waitForToast("支付取消");
        // Clearing toasts lets the next waitForToast see a fresh 支付取消 instead of the WeChat one.
        ShadowToast.reset();

        // Alipay: cancelled too; only the test's own code makes it succeed
        ((RadioButton) z.findViewById(R.id.radio_zhifubao)).setChecked(true);
        waitUntil(() -> field(z, "orderString") != null);
        click(z, R.id.btn_pay);
        waitForToast("支付取消");
        // The server records the bond payment before the success callback runs, so the screens
        // that follow read the new balance.
        assertTrue(StubServer.confirmBondPayment(RIDER));
        // Alipay keeps its last callback in a static field; onSuccess is invoked by reflection,
        // and setAccessible lets the call through even if the callback's class is not public.
        Object callback = field(com.tsy.sdk.pay.alipay.Alipay.class, "lastCallBack");
        Method success = callback.getClass().getMethod("onSuccess");
        success.setAccessible(true);
        success.invoke(callback);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        SuccessPayActivity paid = Robolectric.buildActivity(SuccessPayActivity.class, waitForStarted(z, SuccessPayActivity.class)).setup().get();
        assertEquals("￥300.0", text(paid.getWindow().getDecorView(), R.id.text_balance_bzj));
        // The payment screen closes and the server's bond balance is back to 300.
        assertTrue(z.isFinishing());
        assertEquals(300.0, riderCall("/app/auth/getRiderBondBalance", "").getAsJsonObject("obj").get("bondBalance").getAsDouble(), 0);
    }

    @Test
    public void bondHistoryPagesAfterAnOfflinePull() {
        logIn();
        // Five refund-and-repay rounds make the history longer than the ten rows the screen's
        // first page shows.
        for (int i = 0; i < 5; i++) {
            riderCall("/app/auth/returnBondToAccount", "");
            riderCall("/app/auth/bondRecharge", "payType=0&ip=127.0.0.1");
            StubServer.confirmBondPayment(RIDER);
        }
        // The full count comes from one large page, which is what the screen's paging must reach.
        int all = riderCall("/app/auth/getRiderBondList", "pageNum=1&pageSize=100").getAsJsonArray("obj").size();
        ChongZhiDetailActivity d = Robolectric.setupActivity(ChongZhiDetailActivity.class);
        com.handmark.pulltorefresh.library.PullToRefreshListView pull = d.findViewById(R.id.listview_chongzhi);
        // The first page holds ten rows.
        waitUntil(() -> rows(pull.getRefreshableView(), R.id.text_type).split(";").length == 10);
        online(false);
        HomeTest.pull(pull, false);
        // Offline, the pull must end at once with the list no longer refreshing; back online, the
        // same pull loads until every record shows.
        assertFalse(pull.isRefreshing());
        online(true);
        HomeTest.pull(pull, false);
        waitUntil(() -> rows(pull.getRefreshableView(), R.id.text_type).split(";").length == all);
    }

    @Test
    public void theExamPageClosesIntoShopLinkingWhenNoShopIsLinked() throws Exception {
        String token = logIn();
        TestActivity t = Robolectric.setupActivity(TestActivity.class);
        click(t, R.id.btn_appstudy);
        // The study page address carries the rider code and the token returned by logIn.
        assertEquals("https://delivery.rider-app.example/static/h5/study.html?riderCode=" + RIDER + "&loginToken=" + token,
                waitForStarted(t, WebActivity.class).getStringExtra("content_url"));
        click(t, R.id.btn_test);
        Intent exam = waitForStarted(t, WebActivity.class);
        WebActivity w = Robolectric.buildActivity(WebActivity.class, exam).setup().get();
        WebView web = w.findViewById(R.id.web_content);
        // The WebView records its load only after setup runs, so the test waits for a loaded url.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://delivery.rider-app.example/static/h5/examination.html?riderCode=" + RIDER + "&loginToken=" + token,
                shadowOf(web).getLastLoadedUrl());
        // The page's JavaScript bridge is registered as androidVik; calling closeExamination
        // closes the web screen and opens shop linking.
        Object bridge = shadowOf(web).getJavascriptInterface("androidVik");
        bridge.getClass().getMethod("closeExamination").invoke(bridge);
        assertTrue(w.isFinishing());
        waitForStarted(w, GuanLianShopActivity.class);
    }

    @Test
    public void anExpiredLoginSendsTheCentreAndTheFaceCheckToLogin() {
        // Both screens are checked in one loop, logging in again on each pass because expiry
        // clears the preferences.
        for (Class<? extends Activity> screen : new Class[]{CertificationActivity.class, FaceRenLianActivity.class}) {
            logIn();
            // Expiring the token on the server makes the screen's first request report a lost
            // login.
            StubServer.expireToken(RIDER);
            Activity a = Robolectric.setupActivity(screen);
            waitForStarted(a, LoginActivity.class);
            assertTrue(a.isFinishing());
            // The stored token is cleared on the way to the login screen.
            assertEquals("", prefs().getString("loginToken", ""));
            assertEquals("登录信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        }
    }
}
