/*
 * Drives the launcher activity AppStart through both of its paths with Robolectric. With no start
 * flag stored, AppStart writes isFirstStart as "false", starts ViewpageActivity and finishes. The
 * test then builds that guide from the captured intent and taps the enter button on its last page
 * to reach MainActivity. For a later start the test first fills a new member's cart through
 * TestSupport.send and sets the flag. It then expects the splash to hand off to MainActivity, to
 * store shopCarNum, aboutUrl and helpUrl in prefs, and MainActivity's cart badge to show the
 * count.
 */
package com.miriza.droid.dutyfree.app;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.activity.MainActivity;
import com.miriza.droid.dutyfree.activity.ViewpageActivity;
import com.miriza.droid.dutyfree.util.PrefsUtil;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher: guide pages on the first start, the splash and MainActivity on later ones. With
 * -Ddutyfree.show=file.png (and -Drobolectric.graphicsMode=NATIVE) the later start also prints
 * MainActivity's texts and draws its window into that file.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Runs before each test, so the isFirstStart check in AppStart only sees the state that
        // the test itself sets up.
        TestSupport.resetPrefs();
    }

    @Test
    public void firstStartOpensTheGuideWhoseLastPageLeadsToMain() {
        // setup() drives create, start and resume, so AppStart has already chosen and started its
        // next activity by the time get() returns.
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();

        // The default "" is returned only if the key is absent, so this passes only if the first
        // start actually wrote the string "false".
        assertEquals("false", PrefsUtil.getPref(start, "isFirstStart", ""));
        Intent guide = shadowOf(start).getNextStartedActivity();
        assertEquals(ViewpageActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The guide is built from the intent AppStart produced, so any extras it carries reach the
        // activity as they would on a device.
        ViewpageActivity pages = Robolectric.buildActivity(ViewpageActivity.class, guide).setup().get();
        ViewPager pager = (ViewPager) pages.findViewById(R.id.viewpage_pager);
        // The enter button is looked up on the last page. Jumping there and idling the main looper
        // lets ViewPager create that page's view before the lookup.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After the jump the page just created is the last child added to the pager, so it holds
        // the enter button.
        View enter = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.viewpage_enter);
        enter.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pages.isFinishing());
    }

    @Test
    public void laterStartShowsTheSplashThenMainWithTheCartCount() throws Exception {
        // Goods 1 is added twice and goods 2 once, so the expected count of 3 is the total
        // quantity (2 + 1), not the number of lines (2).
        String memberId = TestSupport.registerMember(TestSupport.newPhone(), "secret1").getUserId();
        TestSupport.send(ApiEndpoints.addCartUrl, false, "goodsId", "1", "memberId", memberId);
        TestSupport.send(ApiEndpoints.addCartUrl, false, "goodsId", "1", "memberId", memberId);
        TestSupport.send(ApiEndpoints.addCartUrl, false, "goodsId", "2", "memberId", memberId);
        // Storing "false" before the activity is built makes AppStart take the splash path instead
        // of the guide.
        PrefsUtil.savePref(RuntimeEnvironment.getApplication(), "isFirstStart", "false");
        final AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();

        // Robolectric runs the 2 s fade through its frames while the activity comes up.
        assertNotNull(splash.findViewById(R.id.app_start_iv));
        // getNextStartedActivity removes the intent it returns, and the same intent is reused
        // below to build MainActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The cart count and the URLs are filled in asynchronously, so the test polls. helpUrl is
        // only asserted after aboutUrl has appeared.
        waitFor(() -> "3".equals(PrefsUtil.getPref(splash, "shopCarNum", ""))
                && PrefsUtil.getPref(splash, "aboutUrl", "").endsWith("/about.html"));
        assertTrue(PrefsUtil.getPref(splash, "helpUrl", "").endsWith("/help.html"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView badge = (TextView) main.findViewById(R.id.menu_shopcar_num);
        // The badge must be visible and read "3", the 2 + 1 quantities added at the start of the
        // test.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        // The picture and text dump run only when the dutyfree.show property names an output file.
        // Otherwise the test ends after the badge check.
        String png = System.getProperty("dutyfree.show");
        if (png != null) {
            show(main, png);
        }
    }

    /** Prints the visible texts of the window and draws it into a PNG. */
    private static void show(MainActivity main, String png) throws Exception {
        // More than one child means the list holds more than its first view, so hand-picked rows
        // have been laid out before drawing.
        final ViewGroup list = (ViewGroup) main.findViewById(R.id.handpick_lv);
        waitFor(() -> list.getChildCount() > 1);
        long end = System.currentTimeMillis() + 2000; // images arrive on the loader's threads
        // Each pass advances the main looper's clock by 50 ms and also sleeps 50 ms of real time.
        // Over the 2 s, both posted UI work and background threads make progress.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View decor = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder("Screen of " + main.getClass().getSimpleName() + ":\n");
        collectTexts(decor, texts);
        System.out.println(texts);
        // The bitmap takes the decor view's laid-out size. ARGB_8888 keeps alpha, and the quality
        // value of 100 has no effect on PNG, which is lossless.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture (" + decor.getWidth() + "x" + decor.getHeight() + "): " + png);
    }

    /**
     * Walks the tree depth-first in child order and returns at any view that is not shown, which
     * skips its whole subtree. Each non-empty TextView, including subclasses such as buttons, adds
     * one two-space-indented line.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
