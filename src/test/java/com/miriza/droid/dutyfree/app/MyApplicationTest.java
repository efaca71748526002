/*
 * Checks that the application Robolectric creates is MyApplication's singleton and that the image
 * loader is initialised. A second call to onCreate registers the chat account when isRegistUser is
 * "false" or missing. Registration completes asynchronously, so each test polls until the flag
 * reads "true".
 */
package com.miriza.droid.dutyfree.app;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.util.PrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Before
    public void setUp() {
        TestSupport.resetPrefs();
    }

    @Test
    public void startsAsTheApplicationWithTheImageLoader() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void registersTheChatAccountWhenTheFlagSaysSo() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PrefsUtil.savePref(app, "isRegistUser", "false");

        // Robolectric has already run onCreate once. Calling it again by hand makes it read the
        // flag value this test just wrote.
        app.onCreate();

        waitFor(() -> "true".equals(PrefsUtil.getPref(app, "isRegistUser", "")));
    }

    @Test
    public void registersTheChatAccountOnAFreshInstall() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Removing the key models a fresh install, where the flag has no stored value at all.
        PrefsUtil.removePref(app, "isRegistUser");

        app.onCreate();

        waitFor(() -> "true".equals(PrefsUtil.getPref(app, "isRegistUser", "")));
    }
}
