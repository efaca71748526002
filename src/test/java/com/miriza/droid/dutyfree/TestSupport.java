package com.miriza.droid.dutyfree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miriza.droid.dutyfree.util.PrefsUtil;

import java.util.concurrent.Callable;

import org.robolectric.util.ReflectionHelpers;

/**
 * Helpers for tests that talk to the server replacement through the app's own request path.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the main looper until the condition holds (replies arrive there), failing after 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * PrefsUtil keeps its SharedPreferences in a static field; each test gets a fresh one.
     */
    public static void resetPrefs() {
        ReflectionHelpers.setStaticField(PrefsUtil.class, "prefs", null);
    }
}
