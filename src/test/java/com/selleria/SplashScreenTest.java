/*
 * Robolectric tests drive Splash_screen down each of its paths and check what ends up in
 * SettingsAlien. With the ads flag off, the menu opens exactly 3000 ms after creation. With no
 * active network, it opens at once and nothing is fetched. Otherwise the splash fetches JSON from
 * a loopback HttpServer, copies the last "Ads" entry into the static fields and then opens the
 * menu. Because SettingsAlien is static and shared across tests, each test sets ON_OFF_ADS itself
 * and compares against values captured before launch rather than against fixed defaults.
 */
package com.selleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    // The remote keys of SettingsAlien's String fields; the last five are read after interval_intertitial.
    private static final String[] KEYS = {"status_app", "link_redirect", "select_main_ads", "select_backup_ads",
            "main_ads_banner", "admob_banner_collapse", "main_ads_intertitial", "main_native_ads_Admob_or_applovin",
            "backup_ads_banner", "backup_ads_intertitial", "backup_native_ads_Admob_or_applovin", "initialize_sdk",
            "initialize_sdk_backup_ads", "high_paying_keyword_1", "high_paying_keyword_2",
            "high_paying_keyword_3", "high_paying_keyword_4", "high_paying_keyword_5"};

    // Each String value is its key after a prefix.
    private static JSONObject entry(String prefix, boolean flag, String interval) throws JSONException {
        // The interval is passed as a string so that a value that will not parse can be sent. For
        // example, entry("2", true, "7") sets all three flags true and sets status_app to
        // "2status_app".
        JSONObject entry = new JSONObject().put("enable_banner_mainactivity", flag)
                .put("native_banner_mainactivity", flag).put("ringtone_setting", flag)
                .put("interval_intertitial", interval);
        for (String key : KEYS) {
            entry.put(key, prefix + key);
        }
        return entry;
    }

    /**
     * Collects every public field's current value into one set, so a test can check that a value
     * reached some field without naming which one; get(null) works because every field is static.
     */
    private static Set<Object> settings() throws IllegalAccessException {
        Set<Object> values = new HashSet<>();
        for (Field field : SettingsAlien.class.getFields()) {
            values.add(field.get(null));
        }
        return values;
    }

    // Launches the splash with the ads flag on against a loopback server that answers once, and
    // waits, bounded, for the menu.
    private static void launchAgainst(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back when URL_DATA is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            SettingsAlien.ON_OFF_ADS = "1";
            SettingsAlien.URL_DATA = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
            // The loop sleeps so the fetch can finish and idles the main looper so posted
            // callbacks run. The 10 s cap turns a hang into a failure in assertMenuOpened instead
            // of a blocked run.
            long end = System.currentTimeMillis() + 10000;
            while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertMenuOpened(splash);
        } finally {
            // Stopping in finally frees the port even when an assertion throws.
            server.stop(0);
        }
    }

    private static void assertMenuOpened(Splash_screen splash) {
        // getNextStartedActivity consumes the intent, so the null check at the end proves the menu
        // was started only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMenu.class.getName(), next.getComponent().getClassName());
        // The manifest declares the menu, so the system can start it.
        assertNotNull(splash.getPackageManager().resolveActivity(next, 0));
        assertTrue(splash.isFinishing());
        // The menu is started once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void showsAppNameAndOpensMenuAfterDelayWhenAdsFlagIsOff() {
        SettingsAlien.ON_OFF_ADS = "0";
        long created = SystemClock.uptimeMillis();
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();

        assertEquals(BuildConfig.APPNAME, ((TextView) splash.findViewById(R.id.appname)).getText().toString());
        // Advancing to 1 ms short of 3000 ms after creation, then by 1 ms more, pins the delay
        // exactly; time spent in setup counts toward it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertMenuOpened(splash);
    }

    @Test
    public void opensMenuAtOnceAndKeepsSettingsWithoutNetwork() {
        SettingsAlien.ON_OFF_ADS = "1";
        // Captured before launch because static values may carry over from earlier tests.
        String status = SettingsAlien.STATUS_APP;
        int interval = SettingsAlien.INTERVAL;
        // A null active network is how the splash is made to see no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);

        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();

        assertMenuOpened(splash);
        // No fetch was tried: its error would have shown a toast.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(status, SettingsAlien.STATUS_APP);
        assertEquals(interval, SettingsAlien.INTERVAL);
    }

    @Test
    public void lastRemoteEntryLandsInSettings() throws Exception {
        // The two entries have different prefixes, so finding every "2" value and an interval of 7
        // shows that the later entry overrides the earlier one.
        launchAgainst(200, "{\"Ads\":[" + entry("1", false, "1") + "," + entry("2", true, "7") + "]}");

        Set<Object> settings = settings();
        for (String key : KEYS) {
            assertTrue(key, settings.contains("2" + key));
        }
        assertTrue(SettingsAlien.ENABLE_BANNER_MAINACTIVITY && SettingsAlien.NATIVE_BANNER_MAINACTIVITY
                && SettingsAlien.RINGTONE_SETTING);
        assertEquals(7, SettingsAlien.INTERVAL);
    }

    @Test
    public void faultyRemoteSettingsStillOpenMenu() throws Exception {
        int interval = SettingsAlien.INTERVAL;
        // "often" cannot be parsed. Only the first 13 keys, up to initialize_sdk_backup_ads, are
        // expected to land; the five keywords read after the interval are not, and INTERVAL keeps
        // its old value.
        launchAgainst(200, "{\"Ads\":[" + entry("3", true, "often") + "]}");

        Set<Object> settings = settings();
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(KEYS[i], i < 13, settings.contains("3" + KEYS[i]));
        }
        assertEquals(interval, SettingsAlien.INTERVAL);

        // An empty array and a 500 response must still open the menu, since launchAgainst asserts
        // that; the failed request is expected to show a toast starting with "Error".
        launchAgainst(200, "{\"Ads\":[]}");
        launchAgainst(500, "");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }
}
