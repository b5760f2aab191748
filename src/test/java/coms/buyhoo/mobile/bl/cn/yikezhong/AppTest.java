package coms.buyhoo.mobile.bl.cn.yikezhong;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/** Base of the app's tests: the stub server in this JVM, reset before each test, and waiting for its replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The rider seeded in stubs/server/seed.json. */
    protected static final String PHONE = "13800000001", PASSWORD = "abc123", RIDER = "R10001";

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        StubServer.reset();
        // ButterKnife re-enables clicks through a main-looper post that is dropped between tests.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Robolectric's MediaPlayer decodes no files: give every sound the app plays (grab, delivered) a length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Screens of earlier tests are never destroyed: a new event bus, as in a new app process, keeps them from
        // answering this test's events with their own stale sessions.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences("SHAREDPREF_SETTING", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds; replies come from OkHttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts the screen and returns its intent; other intents started before it are passed over. */
    protected static Intent waitForStarted(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Takes the device off the network, or puts it back on, as Util.netCheck sees it. */
    protected static void online(boolean on) {
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs a rider in the way the password login does and stores the same preferences; returns the token. */
    protected static String logIn(String phone, String password) {
        JsonObject obj = call("/app/passwordLogin?riderPhone=" + phone + "&riderPassword=" + password
                + "&registrationId=&registrationPhoneType=android").getAsJsonObject("obj");
        prefs().edit().clear()
                .putString("account", phone)
                .putString("riderCode", obj.get("riderCode").getAsString())
                .putString("isOrder", obj.get("isOrder").getAsString())
                .putString("loginToken", obj.get("loginToken").getAsString()).commit();
        return obj.get("loginToken").getAsString();
    }

    protected static String logIn() {
        return logIn(PHONE, PASSWORD);
    }

    /** A call to the stub server as the app makes it (POST, parameters in the query string). */
    protected static JsonObject call(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://delivery.courier.example" + pathAndQuery).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A call with the logged-in rider's code and token added. */
    protected static JsonObject riderCall(String path, String query) {
        return call(path + "?riderCode=" + prefs().getString("riderCode", "") + "&loginToken="
                + prefs().getString("loginToken", "") + (query.isEmpty() ? "" : "&" + query));
    }
}
