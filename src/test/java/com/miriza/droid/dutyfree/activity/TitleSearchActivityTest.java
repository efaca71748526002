/*
 * Two tests of the title search. The first checks that the search icons of both `MainActivity`
 * tabs start `TitleSearchActivity`. It then runs a search from the second intent by typing a word
 * and firing the keyboard's search action, waits for two results, and opens one, after which the
 * search screen finishes. The second resizes the root layout as a keyboard would and checks that
 * the title bar background darkens and then clears.
 */
package com.miriza.droid.dutyfree.activity;

import static com.miriza.droid.dutyfree.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J7: the search icon of either tab opens the title search, which finds goods by the typed word
 * and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleSearchActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetPrefs();
    }

    @Test
    public void eitherTabsIconOpensTheSearchWhichFindsByWordAndOpensAResult() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.filter_search).performClick();
        assertEquals(TitleSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.handpick_search).performClick();
        // The first started intent was already taken by the check above, so this is the one from
        // handpick_search.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TitleSearchActivity.class.getName(), intent.getComponent().getClassName());

        TitleSearchActivity search = Robolectric.buildActivity(TitleSearchActivity.class, intent).setup().get();
        EditText edit = search.findViewById(R.id.title_search_edit);
        edit.setText("watch");
        // Sends `IME_ACTION_SEARCH` directly, as pressing the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.title_search_lv);
        waitFor(() -> results.getCount() == 2); // Tessaro Classic Watch, Halden Pilot Watch
        ActivityPagesTest.assertOpensDetail(search, results, 1, "21", "Halden");
        // Opening a result also finishes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void theTitleBarDarkensWhileTheKeyboardIsUp() {
        TitleSearchActivity search = Robolectric.buildActivity(TitleSearchActivity.class).setup().get();
        View root = search.findViewById(R.id.title_search_root);
        // The size is read after `setup` has laid the screen out, so it serves as the full height.
        int width = root.getWidth();
        int height = root.getHeight();

        root.layout(0, 0, width, height - 300); // the keyboard takes the bottom of the window
        // Shrinking the root by 300 must set a translucent black title bar background.
        assertEquals(Color.parseColor("#c0000000"), ((ColorDrawable) search.titleBar.getBackground()).getColor());
        root.layout(0, 0, width, height);
        // Restoring the full height must set colour int 0, which is fully transparent.
        assertEquals(0, ((ColorDrawable) search.titleBar.getBackground()).getColor());
    }
}
