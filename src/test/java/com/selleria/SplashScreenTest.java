package com.selleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static void assertMenuOpened(Splash_screen splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMenu.class.getName(), next.getComponent().getClassName());
        // The manifest declares the menu, so the system can start it.
        assertNotNull(splash.getPackageManager().resolveActivity(next, 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsAppNameAndOpensMenuAfterDelayWhenAdsFlagIsOff() {
        SettingsAlien.ON_OFF_ADS = "0";
        long created = SystemClock.uptimeMillis();
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();

        assertEquals(BuildConfig.APPNAME, ((TextView) splash.findViewById(R.id.appname)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertMenuOpened(splash);
    }

    @Test
    public void opensMenuAtOnceAndKeepsSettingsWithoutNetwork() {
        SettingsAlien.ON_OFF_ADS = "1";
        String status = SettingsAlien.STATUS_APP;
        int interval = SettingsAlien.INTERVAL;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();

        assertMenuOpened(splash);
        // No fetch was tried: its error would have shown a toast.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(status, SettingsAlien.STATUS_APP);
        assertEquals(interval, SettingsAlien.INTERVAL);
    }
}
