/*
 * Drives the Settings screen and the screens it opens under Robolectric against the stub server,
 * and checks each outcome both on screen and by calling the server directly. Most tests start from
 * openSettings, which logs in, waits for the personal centre to fill in the rider's name and
 * builds SettingActivity from the intent that centre started. next repeats that click-then-build
 * step for each sub-screen. serverLogin checks which credentials the server now accepts. The
 * update tests set the version the stub server advertises and find the prompt among the shown
 * dialogs by its commit button. settle runs the main looper for a fixed time whenever no visible
 * change can be awaited.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.AboutUsListActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MainActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MyCardPictureActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.PassWordLoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.PersonalCenterActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.SetUpdatePasswordActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.SettingActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.UpdatePhoneActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.WebActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.util.AndroidUtil;
import coms.buyhoo.mobile.bl.cn.yikezhong.view.AsyncImageView;
import stubserver.StubServer;

/** Settings, profile changes, ID-card photos, about us, app update, logout. */
public class SettingsTest extends AppTest {

    /** Logs in and opens Settings from the personal centre, as the rider does. */
    private static SettingActivity openSettings() {
        logIn();
        PersonalCenterActivity centre = Robolectric.setupActivity(PersonalCenterActivity.class);
        // The name field fills only once the centre's profile request has answered, so waiting for
        // it keeps the Settings click from racing that request.
        waitUntil(() -> !text(centre.getWindow().getDecorView(), R.id.text_center_name).isEmpty());
        click(centre, R.id.text_setting);
        // Robolectric records started activities instead of running them, so the intent the centre
        // started is built here into a real SettingActivity and taken through create, start and
        // resume.
        return Robolectric.buildActivity(SettingActivity.class, waitForStarted(centre, SettingActivity.class)).setup().get();
    }

    /**
     * Clicks button on from, then builds and sets up an activity of class screen from the intent
     * that click started, and returns it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen, int button) {
        click(from, button);
        return Robolectric.buildActivity(screen, waitForStarted(from, screen)).setup().get();
    }

    /**
     * Resetting first keeps an older toast from satisfying the check when this click shows none.
     */
    private static void refused(Activity a, int button, String toast) {
        ShadowToast.reset();
        click(a, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in against the stub server without the app and returns only the returnCode, such as
     * SUCCESS or FAIL as asserted below.
     */
    private static String serverLogin(String phone, String password) {
        return call("/app/passwordLogin?riderPhone=" + phone + "&riderPassword=" + password).get("returnCode").getAsString();
    }

    /** Lets replies that show nothing arrive. */
    private static void settle() {
        // Runs the main looper every 20 ms for 1.5 s of wall time so that background replies can
        // post back; a reply that changes nothing visible gives waitUntil nothing to watch.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of cutting the wait short.
                throw new AssertionError(e);
            }
        }
    }

    /** The update prompt, when it shows. */
    private static Dialog offer() {
        Dialog offer = null; // a loading dialog of the home tabs may come after it
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dialogs that were dismissed, so isShowing filters those
            // out, and the last showing dialog with the update library's commit button wins.
            if (d.isShowing() && d.findViewById(R.id.versionchecklib_version_dialog_commit) != null) offer = d;
        }
        return offer;
    }

    private static Dialog waitForOffer() {
        // offer is called again because waitUntil only blocks and returns nothing.
        waitUntil(() -> offer() != null);
        return offer();
    }

    @Test
    public void settingsShowTheProfileFromThePersonalCentre() {
        SettingActivity settings = openSettings();
        android.view.View root = settings.getWindow().getDecorView();
        assertEquals("张师傅", text(root, R.id.rider_name));
        assertEquals("男", text(root, R.id.text_sex));
        assertEquals("认证成功", text(root, R.id.auth_state));
        assertEquals("V1.0.0", text(root, R.id.setting_about_version_Tv));
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatLogsIn() {
        SetUpdatePasswordActivity pw = next(openSettings(), SetUpdatePasswordActivity.class, R.id.lin_update_password);
        type(pw, R.id.old_password, PASSWORD);
        type(pw, R.id.new_password, "abc456");
        type(pw, R.id.agin_new_password, "abc456");
        click(pw, R.id.btn_update);
        waitForToast("修改成功");
        assertTrue(pw.isFinishing());
        // Both logins go to the server, so a change made only inside the app would fail here.
        assertEquals("FAIL", serverLogin(PHONE, PASSWORD));
        assertEquals("SUCCESS", serverLogin(PHONE, "abc456"));
    }

    @Test
    public void passwordChangeChecksAndAWrongOldPassword() {
        logIn();
        SetUpdatePasswordActivity pw = Robolectric.setupActivity(SetUpdatePasswordActivity.class);
        // The local checks run in a fixed order: empty old password, new password under six
        // characters, not a mix of letters and digits, and the two new entries differing. Each
        // step fixes only the field the previous toast named.
        refused(pw, R.id.btn_update, "旧密码不能为空");
        type(pw, R.id.old_password, "wrong1");
        type(pw, R.id.new_password, "abc");
        refused(pw, R.id.btn_update, "密码长度不能低于6位数");
        type(pw, R.id.new_password, "123456");
        // 123456 is long enough but has only digits, so it reaches the mix check.
        refused(pw, R.id.btn_update, "密码必须是字母和数字组合");
        type(pw, R.id.new_password, "abc456");
        type(pw, R.id.agin_new_password, "abc457");
        refused(pw, R.id.btn_update, "两次输入的密码不一致");
        type(pw, R.id.agin_new_password, "abc456");
        click(pw, R.id.btn_update);
        // Only a request that passes every local check reaches the server, which rejects wrong1 as
        // the old password; the screen stays open and the old password still logs in.
        waitForToast("原密码错误");
        assertFalse(pw.isFinishing());
        assertEquals("SUCCESS", serverLogin(PHONE, PASSWORD));
    }

    @Test
    public void changedPhoneLogsIn() {
        UpdatePhoneActivity up = next(openSettings(), UpdatePhoneActivity.class, R.id.lin_update_phone);
        String phone = "13900000002";
        type(up, R.id.edit_phone, phone);
        click(up, R.id.lin_getcode);
        assertFalse(up.findViewById(R.id.lin_getcode).isClickable()); // the count-down starts before the reply
        waitForToast("验证码已发送");
        // The stub server keeps the code it sent to each phone, so the test reads it back.
        type(up, R.id.edit_code, StubServer.lastSmsCode(phone));
        click(up, R.id.btn_update_phone);
        waitForToast("修改成功");
        assertTrue(up.isFinishing());
        assertEquals("SUCCESS", serverLogin(phone, PASSWORD));
        // The login now belongs to the new number, and the old number fails with the same
        // password.
        assertEquals("FAIL", serverLogin(PHONE, PASSWORD));
    }

    @Test
    public void phoneChangeRefusesAShortPhoneAndAWrongCode() {
        logIn();
        ActivityController<UpdatePhoneActivity> c = Robolectric.buildActivity(UpdatePhoneActivity.class).setup();
        UpdatePhoneActivity up = c.get();
        type(up, R.id.edit_phone, "1390000");
        refused(up, R.id.lin_getcode, "请输入完整的手机号");
        refused(up, R.id.btn_update_phone, "验证码不能为空");
        type(up, R.id.edit_phone, "13900000002");
        type(up, R.id.edit_code, "12345");
        click(up, R.id.btn_update_phone);
        waitForToast("验证码错误");
        // A wrong code is rejected by the server and the number stays unchanged, so the new phone
        // still cannot log in.
        assertEquals("FAIL", serverLogin("13900000002", PASSWORD));

        // a code asked for, then the screen left: its count-down stops with it
        click(up, R.id.lin_getcode);
        waitForToast("验证码已发送");
        c.pause().stop().destroy();
        // Advancing 61 s of virtual time runs any count-down ticks still queued; if the timer
        // outlived the destroy, its label would end on 再次获取.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertFalse("再次获取".equals(text(up.getWindow().getDecorView(), R.id.text_code_agin)));
    }

    @Test
    public void idCardPhotosLoadFromTheServer() {
        MyCardPictureActivity card = next(openSettings(), MyCardPictureActivity.class, R.id.lin_card);
        AsyncImageView front = card.findViewById(R.id.z_image_card), back = card.findViewById(R.id.f_image_card);
        // Passes only when both card images have drawables, meaning both downloads came back and
        // were set.
        waitUntil(() -> front.getDrawable() != null && back.getDrawable() != null);
    }

    @Test
    public void aboutUsListsTheAgreementsAndOpensThem() {
        AboutUsListActivity about = next(openSettings(), AboutUsListActivity.class, R.id.tv_about_my);
        ListView list = about.findViewById(R.id.listview_about);
        // The stub server lists three agreements. Clicking row 1 opens the second one in
        // WebActivity, with a page address that carries the agreement code, the rider code and the
        // login token.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(1);
        Intent page = waitForStarted(about, WebActivity.class);
        assertEquals("协议详情", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("content_url").startsWith("https://delivery.rider-app.example/static/h5/agreement.html?code=AG02&riderCode=R10001&loginToken="));
        // The privacy-policy link opens the same WebActivity, and only its title tells the two
        // apart.
        click(about, R.id.about_privacy_policy_tv);
        assertEquals("隐私政策", waitForStarted(about, WebActivity.class).getStringExtra("title"));
    }

    @Test
    public void manualUpdateDownloadsAndHandsTheApkToTheInstaller() {
        SettingActivity settings = openSettings();
        // The boolean marks a forced update, as the home-screen test below uses it. Advertising
        // the installed version code means no update.
        StubServer.setAppVersion(AndroidUtil.getAppVersionCode(settings), false);
        click(settings, R.id.lin_updateversion);
        settle();
        assertNull(offer()); // an equal version offers nothing

        // One above the installed code, for example 5 when the app is 4, makes the server report a
        // newer version.
        StubServer.setAppVersion(AndroidUtil.getAppVersionCode(settings) + 1, false);
        click(settings, R.id.lin_updateversion);
        Dialog offer = waitForOffer();
        assertEquals("发现新版本", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        offer.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // Confirming starts the download, and the test waits for an activity start queued on the
        // application, which is the installer hand-off.
        waitUntil(() -> shadowOf((android.app.Application) app()).peekNextStartedActivity() != null);
        Intent install = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The latest dialog is the download progress, and it must read 100, a full download.
        assertEquals(100, ((ProgressBar) ShadowDialog.getLatestDialog().findViewById(R.id.pb)).getProgress());
    }

    @Test
    public void homeScreenOffersANormalUpdateOnceADayAndAForcedOneAlways() {
        logIn();
        int app = AndroidUtil.getAppVersionCode(app());
        StubServer.setAppVersion(app + 1, false);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Cancelling the first prompt still records when it was shown under
        // SP_SHOP_KEY_LAST_SHOW_UPDATE, and that time is what holds back a normal update for the
        // rest of the day.
        waitForOffer().cancel();
        assertTrue(prefs().getLong("SP_SHOP_KEY_LAST_SHOW_UPDATE", 0) > 0);

        // Pausing and resuming runs the home screen's check again. With today's time stored, the
        // normal update is held back, so no prompt shows after settling.
        home.pause().resume();
        settle();
        assertNull(offer());

        // A forced version two above the app is offered even though a show time is stored.
        StubServer.setAppVersion(app + 2, true);
        home.pause().resume();
        waitForOffer();
    }

    @Test
    public void logoutEndsTheSessionAndClosesHome() {
        SettingActivity settings = openSettings();
        // Home is opened as well so the test can see logout finish it, not only Settings.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(settings, R.id.btn_quit_login);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出该账号？", shadowOf(confirm).getMessage().toString());
        // Only the confirm dialog's positive button logs out.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStarted(settings, PassWordLoginActivity.class);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertTrue(home.isFinishing());
        // Afterwards the server answers LOGINERROE to a rider call, which shows the session ended
        // on the server and not only in the app.
        assertEquals("LOGINERROE", riderCall("/app/index/getIsAuthNewsCount", "").get("returnCode").getAsString());
    }
}
