/*
 * Opens the customer-service chat from MainActivity's me tab and sends one message. It then checks
 * that the message shows as a right-hand bubble on that screen and again on a second
 * ContactActivity built after the first is destroyed, so the message outlives the first instance.
 * assertOneRightBubble reads the list adapter directly and renders row 0 to check its text and a
 * two-digit hours:minutes:seconds time.
 */
package com.miriza.droid.dutyfree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.TestSupport;
import com.miriza.droid.dutyfree.adapter.ChatAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Customer-service chat, opened from the me tab's row.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetPrefs();
    }

    @Test
    public void sentTextBecomesARightBubbleThatIsThereOnTheNextVisit() {
        // The chat is reached through the me tab and its service row, so the test also checks that
        // the row starts ContactActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_menu_me).performClick();
        main.findViewById(R.id.fm_account_service_layout).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<ContactActivity> first = Robolectric.buildActivity(ContactActivity.class, open).setup();
        EditText input = (EditText) first.get().findViewById(R.id.contact_input);
        input.setText("请问几点登机？");
        first.get().findViewById(R.id.contact_send).performClick();
        // Idling the main looper runs the work posted by the send before the checks; the input box
        // is expected to be empty afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", input.getText().toString());
        assertOneRightBubble(first.get());
        // The first instance goes through pause, stop and destroy, so the second one, built from
        // the same intent, must load the message itself rather than share the first one's state.
        first.pause().stop().destroy();

        assertOneRightBubble(Robolectric.buildActivity(ContactActivity.class, open).setup().get());
    }

    /** The list holds the sent text as a right-hand bubble with its time. */
    private static void assertOneRightBubble(ContactActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.contact_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals(ChatAdapter.ChatMessageType.TYPE_RIGHT, adapter.getItemViewType(0));
        // A null convertView makes the adapter inflate a fresh row, so its text views can be read
        // without laying out the list.
        View row = adapter.getView(0, null, list);
        assertEquals("请问几点登机？", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_sendtime)).getText().toString()
                .matches("\\d\\d:\\d\\d:\\d\\d"));
    }
}
