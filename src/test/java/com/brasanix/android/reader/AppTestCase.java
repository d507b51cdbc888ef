package com.brasanix.android.reader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanix.android.reader.config.AppConfig;
import com.brasanix.android.reader.ui.activity.config.AppConstants;
import com.brasanix.android.reader.ui.activity.state.ActivityState;
import com.brasanix.android.reader.stubs.StubServer;
import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;
import com.brasanix.android.reader.ui.activity.LoginRegActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the app under Robolectric against the stub server of stubs/, reached through the app's
 * proxy setting, as a user on this machine would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;

    /** The app keeps its stores in static singletons bound to the first context: each test starts a new app. */
    @Before
    public void startServer() throws Exception {
        resetApp();
        // The message sound, as the media framework would find it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.msg), new MediaInfo(500, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start(0);
        AppConfig.proxyHost = "127.0.0.1";
        AppConfig.proxyPort = server.port();
    }

    @After
    public void stopServer() throws Exception {
        // The app's threads of this test end against its own server, so that none runs on into
        // the next test with this test's context and session.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().entrySet().stream().anyMatch(
                e -> e.getKey() != Thread.currentThread() && Arrays.stream(e.getValue()).anyMatch(
                        f -> f.getClassName().startsWith("com.brasanix.android.reader.")
                                && !f.getClassName().startsWith(StubServer.class.getPackage().getName())))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        server.stop();
        resetApp();
    }

    protected static void resetApp() throws Exception {
        for (String name : new String[] {"db.UserDataStore", "db.UserDatabase", "db.StatusDatabase",
                "db.PrivateMsgDao", "db.BookInfoDatabase", "db.CategoryDao", "db.LocalBookDatabase",
                "db.BookshelfDao", "db.AppInfoDatabase", "ui.image.ImageLoader"}) {
            Field field = Class.forName("com.brasanix.android.reader." + name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        AppConstants.SESSION_KEY = "";
        ActivityState.active = false;
    }

    /** Runs posted main-thread work and waits for worker threads until the condition holds. */
    protected static void waitUntil(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen the app starts, then opens it as the system would. */
    protected static <T extends Activity> T nextScreen(Class<T> expected, long millis) {
        Intent[] next = new Intent[1];
        waitUntil("a started activity", millis, () -> (next[0] = shadowOf(
                RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but got " + next[0].getComponent());
        }
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Logs in with the stub's password on the login screen and returns the home the app goes to. */
    protected static BrasaNixReaderHomeActivity logIn(LoginRegActivity login, String account) {
        ((EditText) login.findViewById(R.id.loginAccountInput)).setText(account);
        ((EditText) login.findViewById(R.id.loginPwdInput)).setText("123456");
        login.findViewById(R.id.loginBtn).performClick();
        return nextScreen(BrasaNixReaderHomeActivity.class, 20000);
    }

    /** A call to the stub server as 陈远舟 from another phone: logs in, then calls the action. */
    protected JSONObject asChen(String action, String... params) throws Exception {
        JSONObject login = call("login.do", "uid", "-1", "userName", "chenyuanzhou", "pwd", "123456", "imei", "other");
        String[] all = Arrays.copyOf(params, params.length + 4);
        all[params.length] = "userId";
        all[params.length + 1] = String.valueOf(login.getInt("userId"));
        all[params.length + 2] = "random";
        all[params.length + 3] = login.getString("random");
        return call("action/" + action + ".do", all);
    }

    /** A form POST straight to the stub server's /sns/ path; the answer is gzip JSON. */
    protected JSONObject call(String path, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/sns/" + path)
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = new GZIPInputStream(c.getInputStream())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    /** The texts the user sees on a screen, one a line. */
    protected static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
