/*
 * One test follows the Me tab's help row from start to page. `AppStart` first stores page
 * addresses in prefs. The about and help rows then start a page whose "url" extra is the stored
 * address. `WebViewActivity` must show the title "帮助" and load that address, and the page fetched
 * from the address must contain the same heading.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.app.AppStart;
import com.miriza.droid.dutyfree.util.PrefsUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetPrefs();
        TestSupport.registerMember(TestSupport.newPhone(), "secret1");
    }

    @Test
    public void theHelpRowOfTheMeTabShowsTheServersHelpPageUnderItsTitle() throws Exception {
        // the start screen stores the page addresses
        final AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        // Waits until the start screen has stored aboutUrl; the rows below pass on the stored
        // addresses.
        waitFor(() -> !PrefsUtil.getPref(start, "aboutUrl", "").isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_menu_me).performClick();
        // Fragment 3 is the Me tab's fragment after its menu item is clicked.
        View me = main.getSupportFragmentManager().getFragments().get(3).getView();

        me.findViewById(R.id.fm_account_about_layout).performClick();
        assertEquals(PrefsUtil.getPref(main, "aboutUrl", ""), shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        me.findViewById(R.id.fm_account_help_layout).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        String url = PrefsUtil.getPref(main, "helpUrl", "");
        assertEquals(url, help.getStringExtra("url"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, help).setup().get();
        assertEquals("帮助", ((TextView) page.findViewById(R.id.title_content)).getText().toString());
        // The Robolectric shadow records the last URL the `WebView` was asked to load.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter matches only at the start of input, so `next` returns the whole
            // body; try-with-resources closes the stream.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h3>帮助</h3>"));
        }
    }
}
