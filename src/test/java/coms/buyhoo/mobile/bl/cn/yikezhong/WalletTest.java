/*
 * Covers the wallet screens under the stub server: the balance and history, withdrawal with its
 * field checks and method picker, the paged history, the rules and an expired session. Balances
 * change through direct server calls or the withdrawal form, and then the screen is checked to
 * reload them and the server's detail list to confirm the record. choose plays the system's part
 * in activity results: it builds the method picker from the intent the withdrawal screen started,
 * picks a row and delivers the picker's result back.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MyWalletActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MyWalletRuleActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.TheDetailActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.TiXianTypeChooseActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.WithDrawalActivity;
import stubserver.StubServer;

public class WalletTest extends AppTest {

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    @Test
    public void walletShowsBalanceAndReloadsOnReturn() {
        logIn();
        ActivityController<MyWalletActivity> c = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = c.get();
        // The stub rider starts with a balance of 100.0.
        waitUntil(() -> text(wallet.getWindow().getDecorView(), R.id.my_balance).equals("100.0"));
        int rows = list(wallet, R.id.list_mingxi).getAdapter().getCount();

        // A 30 withdrawal made straight on the server takes 100.0 to 70.0 and adds one history
        // row, and pausing then resuming must reload both.
        riderCall("/app/my/addWithdraw", "presentType=0&presentAccount=a@b.cn&amount=30");
        c.pause().resume();
        waitUntil(() -> text(wallet.getWindow().getDecorView(), R.id.my_balance).equals("70.0"));
        assertEquals(rows + 1, list(wallet, R.id.list_mingxi).getAdapter().getCount());

        // Each of the three links starts its own screen, and only the start is checked.
        click(wallet, R.id.btn_withdrawal);
        waitForStarted(wallet, WithDrawalActivity.class);
        click(wallet, R.id.look_thedetail);
        waitForStarted(wallet, TheDetailActivity.class);
        click(wallet, R.id.text_guize);
        waitForStarted(wallet, MyWalletRuleActivity.class);
    }

    /** Picks Alipay, or the bank in row bankRow of the card pop-up, and hands the result back as the system would. */
    private static void choose(WithDrawalActivity w, int bankRow) {
        click(w, R.id.text_withdrawal_type);
        Intent intent = waitForStarted(w, TiXianTypeChooseActivity.class);
        TiXianTypeChooseActivity choose = Robolectric.buildActivity(TiXianTypeChooseActivity.class, intent).setup().get();
        // A negative bankRow picks Alipay. Otherwise bankRow indexes the bank pop-up, which shows
        // five banks once loaded.
        if (bankRow < 0) {
            click(choose, R.id.lin_zhifubao);
        } else {
            click(choose, R.id.lin_card);
            ListView banks = shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.list_fankui_state);
            waitUntil(() -> banks.getAdapter().getCount() == 5);
            // performItemClick takes the row as both position and id; a null view is passed since
            // none is needed.
            banks.performItemClick(null, bankRow, bankRow);
        }
        assertTrue(choose.isFinishing());
        // Robolectric does not pass results between separately built activities, so the picker's
        // code and intent are handed to the withdrawal screen here.
        shadowOf(w).receiveResult(intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void withdrawToAlipayShowsInBalanceAndHistory() {
        logIn();
        WithDrawalActivity w = Robolectric.setupActivity(WithDrawalActivity.class);
        waitUntil(() -> text(w.getWindow().getDecorView(), R.id.text_balance).equals("100.0"));
        choose(w, -1);
        assertEquals("支付宝", text(w.getWindow().getDecorView(), R.id.text_withdrawal_type));
        type(w, R.id.edit_account, "rider@alipay.cn");
        // 25.5 out of 100 leaves 74.5, which the server reports with two decimals as 74.50.
        type(w, R.id.edit_tx, "25.5");
        click(w, R.id.btn_ok_tixian);
        waitForToast("提现申请已提交");
        assertTrue(w.isFinishing());

        JsonArray history = riderCall("/app/my/getRiderAccountDetailList", "pageNum=1&pageSize=10").getAsJsonArray("obj");
        // The newest entry comes first in the history.
        assertEquals("提现", history.get(0).getAsJsonObject().get("describes").getAsString());
        assertEquals("支付宝 rider@alipay.cn", history.get(0).getAsJsonObject().get("details").getAsString());
        assertEquals("74.50", riderCall("/app/my/getSettingWithdraw", "").getAsJsonObject("obj").get("accountBalance").getAsString());
    }

    @Test
    public void withdrawalChecksInOrderThenBankCardRequest() {
        logIn();
        WithDrawalActivity w = Robolectric.setupActivity(WithDrawalActivity.class);
        waitUntil(() -> text(w.getWindow().getDecorView(), R.id.text_balance).equals("100.0"));
        // Each check is met by filling only the field the previous toast named: method, account,
        // amount, then the minimum and the maximum.
        click(w, R.id.btn_ok_tixian);
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        choose(w, 1);
        assertEquals("中国农业银行", text(w.getWindow().getDecorView(), R.id.text_withdrawal_type));
        click(w, R.id.btn_ok_tixian);
        assertEquals("请输入提现账户", ShadowToast.getTextOfLatestToast());
        type(w, R.id.edit_account, "6222000011112222");
        click(w, R.id.btn_ok_tixian);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // A lone dot counts as below the minimum, not as an empty amount.
        type(w, R.id.edit_tx, ".");
        ShadowToast.reset();
        click(w, R.id.btn_ok_tixian);
        assertEquals("小于最小提现金额", ShadowToast.getTextOfLatestToast());
        type(w, R.id.edit_tx, "5");
        assertEquals("小于最小提现金额", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(w, R.id.btn_ok_tixian);
        assertEquals("小于最小提现金额", ShadowToast.getTextOfLatestToast());
        type(w, R.id.edit_tx, "6000");
        ShadowToast.reset();
        click(w, R.id.btn_ok_tixian);
        assertEquals("大于最大提现金额", ShadowToast.getTextOfLatestToast());
        // within the limits but above the balance: the server refuses and the screen stays
        type(w, R.id.edit_tx, "200");
        click(w, R.id.btn_ok_tixian);
        waitForToast("余额不足");
        assertTrue(!w.isFinishing());
        // go_to_all fills in the whole balance, 100.0, which passes both limits and the server's
        // balance check.
        click(w, R.id.go_to_all);
        assertEquals("100.0", text(w.getWindow().getDecorView(), R.id.edit_tx));
        click(w, R.id.btn_ok_tixian);
        waitForToast("提现申请已提交");
        // A bank withdrawal records 银行卡, then the bank name and card number joined together.
        assertEquals("银行卡 中国农业银行6222000011112222", riderCall("/app/my/getRiderAccountDetailList", "pageNum=1")
                .getAsJsonArray("obj").get(0).getAsJsonObject().get("details").getAsString());
    }

    @Test
    public void helpOpensBeforeTheSettingsLoad() {
        logIn();
        // Offline, the settings never load, yet the help pop-up still opens with empty text.
        online(false);
        WithDrawalActivity w = Robolectric.setupActivity(WithDrawalActivity.class);
        click(w, R.id.image_question);
        assertEquals("", text(shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView(), R.id.text_yijian));
    }

    @Test
    public void historyPagesOnPullUp() {
        logIn();
        // The first load shows ten rows and the next page adds one more, so the rider has eleven
        // entries in all.
        for (int i = 0; i < 10; i++) riderCall("/app/my/addWithdraw", "presentType=0&presentAccount=a&amount=10");
        TheDetailActivity d = Robolectric.setupActivity(TheDetailActivity.class);
        PullToRefreshListView list = d.findViewById(R.id.listview_mingxi_detail);
        // the wrapped ListView also counts its header and footer views
        int extra = list.getRefreshableView().getHeaderViewsCount() + list.getRefreshableView().getFooterViewsCount();
        waitUntil(() -> list.getRefreshableView().getAdapter().getCount() - extra == 10);

        // offline, the pull ends and the next one asks for the same page
        online(false);
        HomeTest.pull(list, false);
        assertFalse(list.isRefreshing());
        online(true);
        // Back online, the same pull fetches the page that failed and adds the remaining row.
        HomeTest.pull(list, false);
        waitUntil(() -> list.getRefreshableView().getAdapter().getCount() - extra == 11);
    }

    @Test
    public void rulesAndExpiredSession() {
        logIn();
        MyWalletRuleActivity rules = Robolectric.setupActivity(MyWalletRuleActivity.class);
        // The rules text arrives from the server, so the test waits for its opening line.
        waitUntil(() -> text(rules.getWindow().getDecorView(), R.id.rule_content).startsWith("1. 配送收入在订单送达后实时到账。"));

        // Once the server rejects RIDER's token, the next wallet call sends the rider to login,
        // finishes the wallet and clears the stored token.
        StubServer.expireToken(RIDER);
        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        waitForStarted(wallet, LoginActivity.class);
        assertEquals("登录信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(wallet.isFinishing());
        assertEquals("", prefs().getString("loginToken", ""));
    }
}
