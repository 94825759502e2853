/*
 * Opens single screens with Robolectric and checks what they show and which intent a tap starts.
 * Each test first puts in place any state the screen reads, such as AppState.autoText or Wi-Fi
 * through Phone, then builds the activity directly. Phone.waitFor lets work posted to the main
 * looper run before the assertions. Started activities are popped from the shadow's intent queue
 * and are never actually launched.
 */
package roid.spikesroid.quick_file_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens the first commit holds whole, opened as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void connectionManagerOpensWithItsListsAndStatusLabel() {
        // Set before the activity is built; with this value the label is expected to read as not
        // connected.
        AppState.autoText = "blank";
        Phone.connectWifi(RuntimeEnvironment.getApplication());
        ConnectionManager screen = Robolectric.buildActivity(ConnectionManager.class).setup().get();
        TextView label = (TextView) screen.findViewById(R.id.textView_titllename);
        // The label is filled in after setup, so the test waits for non-empty text before
        // comparing it.
        assertTrue(Phone.waitFor(() -> label.getText().length() > 0));
        assertEquals("Your computer\nNot connected", label.getText().toString());
        ListView current = (ListView) screen.findViewById(R.id.CurrentConList);
        ListView older = (ListView) screen.findViewById(R.id.OldConList);
        // The current list still has one row when nothing has been found. The history list's first
        // row carries the "No history" text when no connections are stored.
        assertEquals(1, current.getAdapter().getCount());
        TextView history = (TextView) older.getAdapter().getView(0, null, older).findViewById(R.id.textView_titllename);
        assertEquals("No history", history.getText().toString());
    }

    @Test
    public void guideDotSelectsItsPageAndTheLastPageClosesTheGuide() {
        ShowGuidePage guide = Robolectric.buildActivity(ShowGuidePage.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        guide.findViewById(R.id.dot0).performClick();
        // One idle pass lets the pager settle on the page chosen by the dot before its current
        // item is read.
        Phone.waitFor(() -> true);
        assertEquals(2, pager.getCurrentItem());
        guide.findViewById(R.id.dot8).performClick();
        // The complete button is looked up again after dot8 is tapped, and the wait lasts until it
        // exists in the view tree.
        assertTrue(Phone.waitFor(() -> guide.findViewById(R.id.completeGuide) != null));
        assertEquals(8, pager.getCurrentItem());
        guide.findViewById(R.id.completeGuide).performClick();
        // Completing the guide stores both flags as the string "1" and finishes the activity.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(guide);
        assertEquals("1", prefs.getString("initialGuideCompletedFlag", null));
        assertEquals("1", prefs.getString("firstTimeInstallDetection_Pref", null));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void firewallFixButtonStartsTheVideo() {
        Firewall_fix screen = Robolectric.buildActivity(Firewall_fix.class).setup().get();
        screen.findViewById(R.id.vidLink).performClick();
        // getNextStartedActivity removes the intent from the queue, so only its data is inspected.
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals("vnd.youtube:ftYrD0r37CU", video.getDataString());
    }

    @Test
    public void coolAppsListsItsAppsAndATapOpensTheStore() {
        CoolApps screen = Robolectric.buildActivity(CoolApps.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list);
        assertEquals(9, list.getAdapter().getCount());
        // Position 1 is the second row, and it maps to the store id checked below. The view
        // argument is null, so the click must not depend on the row view.
        list.performItemClick(null, 1, 0);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=roid.spikesroid.tv_remote_for_lg", store.getDataString());
    }
}
