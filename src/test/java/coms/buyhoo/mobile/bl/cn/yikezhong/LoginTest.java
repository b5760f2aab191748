/*
 * Drives the password and SMS login, registration, password reset and web-page screens under
 * Robolectric, checking the toasts they show, the preferences they store and which screen they
 * open next. The AppTest helpers do the typing, clicking and waiting for toasts or started
 * activities, and call the server directly. The private helpers here tick the agreement box,
 * assert an immediate refusal, log in straight against the server and request an SMS code, reading
 * the sent code back from StubServer. The refusal tests fix one input at a time, so the asserted
 * toasts also fix the order in which each screen validates. Several tests then ask the server
 * itself, for example logging in with the old and the new password after a reset.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Map;

import coms.buyhoo.mobile.bl.cn.yikezhong.activity.AboutUsListActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.GuanLianShopActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.LoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.MainActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.PassWordLoginActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.RegisterActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.ResetPasswordActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.SetUpdatePasswordActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.activity.WebActivity;
import coms.buyhoo.mobile.bl.cn.yikezhong.netapi.HttpApi;
import coms.buyhoo.mobile.bl.cn.yikezhong.netapi.URLConstant;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import stubserver.StubServer;

/** Web pages, password and SMS login, registration, password reset, session expiry. */
public class LoginTest extends AppTest {

    /**
     * Sets the box checked instead of clicking it, so calling it on a box that is already ticked
     * leaves it ticked instead of toggling it off.
     */
    private static void tick(Activity a, int id) {
        ((CheckBox) a.findViewById(id)).setChecked(true);
    }

    /** Clicks and checks that the screen answers with the given toast at once. */
    private static void refused(Activity a, int button, String toast) {
        // Clears earlier toasts so the assertion sees only one raised by this click. The assertion
        // runs right after the click with no waiting, so each refusal must come from the screen's
        // own synchronous checks.
        ShadowToast.reset();
        click(a, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static String serverLogin(String phone, String password) {
        // Logs in against the server with no screen involved and returns its returnCode, which the
        // tests expect to be SUCCESS or FAIL. This checks the server's password state after a
        // reset or a registration, and it also replaces the rider's session token.
        return call("/app/passwordLogin?riderPhone=" + phone + "&riderPassword=" + password).get("returnCode").getAsString();
    }

    /** Asks for an SMS code on the screen and returns the code the server sent. */
    private static String requestCode(Activity a, String phone) {
        // The sent toast must appear first. Only then is the code read from StubServer for that
        // phone, so the caller gets the code the rider would have received by SMS.
        click(a, R.id.lin_getcode);
        waitForToast("验证码已发送");
        return StubServer.lastSmsCode(phone);
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() {
        // setupActivity takes the screen through create, start and resume, so its views are ready
        // for typing.
        PassWordLoginActivity login = Robolectric.setupActivity(PassWordLoginActivity.class);
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.edit_password, PASSWORD);
        tick(login, R.id.check_isagree);
        click(login, R.id.btn_login);
        // The login screen is expected to finish itself once MainActivity has started.
        waitForStarted(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The account, riderCode and isOrder flag are stored but the password is not. The
        // following riderCall passes only if the server accepts the stored session.
        assertEquals(PHONE, prefs().getString("account", ""));
        assertFalse(prefs().contains("password"));
        assertEquals(RIDER, prefs().getString("riderCode", ""));
        assertEquals("1", prefs().getString("isOrder", ""));
        assertEquals("SUCCESS", riderCall("/app/index/getIsAuthNewsCount", "").get("returnCode").getAsString());

        // the next start prefills the stored account, not the password
        PassWordLoginActivity again = Robolectric.setupActivity(PassWordLoginActivity.class);
        assertEquals(PHONE, text(again.getWindow().getDecorView(), R.id.edit_phone));
        assertEquals("", text(again.getWindow().getDecorView(), R.id.edit_password));
    }

    @Test
    public void passwordsTravelInTheRequestBodyNotItsAddress() throws Exception {
        // A one-element array lets the interceptor lambda record each request, since captured
        // locals must be effectively final. Every call overwrites sent[0] before it proceeds.
        okhttp3.Request[] sent = new okhttp3.Request[1];
        // The client is built straight from the app's HttpApi interface with the RxJava2 adapter,
        // so the request shape comes from the interface alone and not from any screen.
        HttpApi api = new Retrofit.Builder().baseUrl(URLConstant.FORMAL_URL)
                .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(sent[0] = chain.request())).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(HttpApi.class);
        Map<String, String> p = Map.of("riderPhone", PHONE, "riderPassword", PASSWORD);
        // The four calls run in turn: login, reset, register and update password. blockingFirst
        // waits for each reply, so sent[0] then holds that call's request.
        for (Observable<ResponseBody> request : Arrays.asList(api.getPasswordLogin(p), api.getResetPassword(p), api.getRegister(p), api.setupdatepassword(p))) {
            request.blockingFirst();
            // The password must be absent from the URL. The body, copied into an okio Buffer and
            // read as UTF-8, must carry it as the form field riderPassword.
            assertFalse(sent[0].url().toString().contains(PASSWORD));
            Buffer body = new Buffer();
            sent[0].body().writeTo(body);
            assertTrue(body.readUtf8().contains("riderPassword=" + PASSWORD));
        }
    }

    @Test
    public void passwordLoginChecksInOrderAndShowsTheServersRefusal() {
        // A registration id stored before the attempt must still be unchanged after the failed
        // login.
        prefs().edit().putString("registerid", "1a0018970a2b3c4d").commit();
        PassWordLoginActivity login = Robolectric.setupActivity(PassWordLoginActivity.class);
        // After each refusal only that input is fixed, so the order of checks is pinned: empty
        // phone, a seven-digit phone, empty password, then the unticked agreement.
        refused(login, R.id.btn_login, "手机号不能为空");
        type(login, R.id.edit_phone, "1380000");
        refused(login, R.id.btn_login, "手机号不完整");
        type(login, R.id.edit_phone, PHONE);
        refused(login, R.id.btn_login, "密码不能为空");
        type(login, R.id.edit_password, "wrong1");
        refused(login, R.id.btn_login, "请先阅读协议");
        tick(login, R.id.check_isagree);
        click(login, R.id.btn_login);
        // Once every local check passes, the wrong password reaches the server, and its refusal is
        // shown as a toast. The screen stays open and no loginToken is stored.
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getString("loginToken", ""));
        assertEquals("1a0018970a2b3c4d", prefs().getString("registerid", ""));
    }

    @Test
    public void smsLoginSendsACodeWithCountDownAndLogsIn() {
        PassWordLoginActivity pw = Robolectric.setupActivity(PassWordLoginActivity.class);
        // LoginActivity is built from the intent the password screen actually started, so any
        // extras it carries are kept.
        click(pw, R.id.text_phone_login);
        Intent next = waitForStarted(pw, LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(login, R.id.edit_phone, PHONE);
        String code = requestCode(login, PHONE);
        // The countdown may already have ticked once, so both 60 and 59 seconds are accepted.
        // While it runs, the get-code control is not clickable.
        assertTrue(text(login.getWindow().getDecorView(), R.id.text_logincode).matches("(60|59)秒"));
        assertFalse(login.findViewById(R.id.lin_getcode).isClickable());

        type(login, R.id.edit_code, code);
        click(login, R.id.btn_login);
        waitForStarted(login, MainActivity.class);
        assertEquals(RIDER, prefs().getString("riderCode", ""));
        assertEquals(PHONE, prefs().getString("account", ""));
        assertEquals("SUCCESS", riderCall("/app/index/getIsAuthNewsCount", "").get("returnCode").getAsString());
    }

    @Test
    public void smsLoginRefusesABadPhoneAndAWrongCode() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The number has eleven digits and is still refused, so the phone check is more than a
        // length test. The refusal comes from the get-code control, before any code is sent.
        type(login, R.id.edit_phone, "12345678901");
        refused(login, R.id.lin_getcode, "请输入正确的手机号码");
        type(login, R.id.edit_phone, PHONE);
        refused(login, R.id.btn_login, "验证码不能为空");
        requestCode(login, PHONE);
        // The typed code always differs from the one sent: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        type(login, R.id.edit_code, "000000".equals(StubServer.lastSmsCode(PHONE)) ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitForToast("验证码错误");
        assertEquals("", prefs().getString("loginToken", ""));
    }

    @Test
    public void registeredRiderCanLogIn() {
        PassWordLoginActivity pw = Robolectric.setupActivity(PassWordLoginActivity.class);
        click(pw, R.id.text_register);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, waitForStarted(pw, RegisterActivity.class)).setup().get();
        // A number other than PHONE is used, since PHONE is already registered. The final server
        // login with this number and pass99 proves the new account exists.
        String phone = "13900000009";
        type(reg, R.id.register_phone, phone);
        type(reg, R.id.register_password, "pass99");
        type(reg, R.id.register_agin_password, "pass99");
        // The code is requested from the register screen itself and typed straight into its code
        // field.
        type(reg, R.id.register_code, requestCode(reg, phone));
        tick(reg, R.id.register_checked);
        click(reg, R.id.btn_register);
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        assertEquals("SUCCESS", serverLogin(phone, "pass99"));
    }

    @Test
    public void registrationRules() {
        RegisterActivity reg = Robolectric.setupActivity(RegisterActivity.class);
        type(reg, R.id.register_phone, PHONE);
        // Five characters fall below the six-character minimum. Seven letters pass the length
        // check but fail the letters-and-digits rule. abc1234 passes both, so the next refusal is
        // the mismatched repeat.
        type(reg, R.id.register_password, "abc12");
        refused(reg, R.id.btn_register, "密码长度不能低于6位");
        type(reg, R.id.register_password, "abcdefg");
        refused(reg, R.id.btn_register, "密码必须是字母和数字组合");
        type(reg, R.id.register_password, "abc1234");
        type(reg, R.id.register_agin_password, "abc1235");
        refused(reg, R.id.btn_register, "两次输入密码不一致");
        type(reg, R.id.register_agin_password, "abc1234");
        // With matching passwords but no code requested, the code check refuses before the
        // agreement check does.
        refused(reg, R.id.btn_register, "还未发送验证码");
        type(reg, R.id.register_code, requestCode(reg, PHONE));
        refused(reg, R.id.btn_register, "请先阅读协议");
        tick(reg, R.id.register_checked);
        click(reg, R.id.btn_register);
        // Every local check passes here, so the refusal comes from the server because PHONE is
        // already registered, and the screen stays open.
        waitForToast("该手机号已注册");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void resetPasswordBySmsCode() {
        PassWordLoginActivity pw = Robolectric.setupActivity(PassWordLoginActivity.class);
        click(pw, R.id.forget_password);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, waitForStarted(pw, ResetPasswordActivity.class)).setup().get();
        type(reset, R.id.reset_phone, PHONE);
        type(reset, R.id.reset_password, "new123");
        type(reset, R.id.reset_agin_password, "new123");
        // The reset is refused while no code has been sent, even with the phone and both passwords
        // filled in.
        refused(reset, R.id.btn_reset, "还未发送验证码");
        type(reset, R.id.reset_code, requestCode(reset, PHONE));
        click(reset, R.id.btn_reset);
        waitForToast("重置成功");
        assertTrue(reset.isFinishing());
        // After the reset, the old PASSWORD fails on the server and new123 succeeds.
        assertEquals("FAIL", serverLogin(PHONE, PASSWORD));
        assertEquals("SUCCESS", serverLogin(PHONE, "new123"));
    }

    @Test
    public void resetPasswordRefusesBadInputAndAWrongCode() {
        ResetPasswordActivity reset = Robolectric.setupActivity(ResetPasswordActivity.class);
        refused(reset, R.id.btn_reset, "手机号不能为空");
        // Ten digits are refused by the get-code control rather than by the reset button.
        type(reset, R.id.reset_phone, "1380000000");
        refused(reset, R.id.lin_getcode, "请输入正确的手机号码");
        type(reset, R.id.reset_phone, PHONE);
        // Seventeen characters exceed the sixteen-character maximum.
        type(reset, R.id.reset_password, "12345678901234567");
        refused(reset, R.id.btn_reset, "密码长度不能高于16位");
        type(reset, R.id.reset_password, "new123");
        type(reset, R.id.reset_agin_password, "new124");
        refused(reset, R.id.btn_reset, "两次输入密码不一致");
        type(reset, R.id.reset_agin_password, "new123");
        String code = requestCode(reset, PHONE);
        // The same choice of a code that is certainly wrong; afterwards the server still accepts
        // the old PASSWORD.
        type(reset, R.id.reset_code, code.equals("000000") ? "111111" : "000000");
        click(reset, R.id.btn_reset);
        waitForToast("验证码错误");
        assertFalse(reset.isFinishing());
        assertEquals("SUCCESS", serverLogin(PHONE, PASSWORD));
    }

    @Test
    public void webPageLoadsWithRefererAndItsBridgeClosesIt() throws Exception {
        // With relationShopNum at 0, closing the exam through the bridge is expected to open
        // GuanLianShopActivity.
        prefs().edit().putInt("relationShopNum", 0).commit();
        Intent intent = new Intent(app(), WebActivity.class)
                .putExtra("title", "入门考试").putExtra("content_url", "https://delivery.rider-app.example/static/h5/study.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf((WebView) web.findViewById(R.id.web_content));
        // The test polls until a URL has been recorded, instead of assuming the load has happened
        // once setup returns.
        waitUntil(() -> shadow.getLastLoadedUrl() != null);
        assertEquals("https://delivery.rider-app.example/static/h5/study.html", shadow.getLastLoadedUrl());
        // The load must carry a Referer header, and JavaScript must be enabled so the page can
        // reach its bridge.
        assertEquals("http://delivery.example", shadow.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(((WebView) web.findViewById(R.id.web_content)).getSettings().getJavaScriptEnabled());

        // The bridge is registered under the name androidVik. Reflection calls its methods by
        // name, the way page JavaScript would.
        Object bridge = shadow.getJavascriptInterface("androidVik");
        bridge.getClass().getMethod("closeExamination").invoke(bridge);
        assertTrue(web.isFinishing());
        waitForStarted(web, GuanLianShopActivity.class);

        // A fresh screen from the same intent tests closeStudy, which finishes the page without
        // starting another screen.
        WebActivity study = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        Object bridge2 = shadowOf((WebView) study.findViewById(R.id.web_content)).getJavascriptInterface("androidVik");
        bridge2.getClass().getMethod("closeStudy").invoke(bridge2);
        assertTrue(study.isFinishing());
        assertNull(shadowOf(study).getNextStartedActivity());

        // a link is loaded with the Referer; one tagged tag=backapp closes the page
        WebActivity back = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = back.findViewById(R.id.web_content);
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        // shouldOverrideUrlLoading returns true for both links, so the WebView never navigates on
        // its own. The screen loads the plain link itself, and the tag=backapp link finishes it
        // instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://delivery.rider-app.example/static/h5/rule.html"));
        assertEquals("https://delivery.rider-app.example/static/h5/rule.html", shadowOf(page).getLastLoadedUrl());
        assertFalse(back.isFinishing());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://delivery.rider-app.example/static/h5/rule.html?tag=backapp"));
        assertTrue(back.isFinishing());
    }

    @Test
    public void anExpiredOrReplacedSessionLeadsBackToLogin() {
        logIn();
        serverLogin(PHONE, PASSWORD); // a login on another device replaces the stored token
        // A screen calling the server with the replaced token must show the other-device toast,
        // open LoginActivity, finish and clear riderCode.
        AboutUsListActivity about = Robolectric.setupActivity(AboutUsListActivity.class);
        waitForStarted(about, LoginActivity.class);
        assertEquals("账号在其他地方登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(about.isFinishing());
        assertEquals("", prefs().getString("riderCode", ""));

        logIn();
        // expireToken ends the session on the server side. The password update then gets the
        // expired-login toast, LoginActivity opens and loginToken is cleared.
        StubServer.expireToken(RIDER);
        SetUpdatePasswordActivity pw = Robolectric.setupActivity(SetUpdatePasswordActivity.class);
        type(pw, R.id.old_password, PASSWORD);
        type(pw, R.id.new_password, "abc456");
        type(pw, R.id.agin_new_password, "abc456");
        click(pw, R.id.btn_update);
        waitForStarted(pw, LoginActivity.class);
        assertEquals("登录信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("loginToken", ""));
    }
}
