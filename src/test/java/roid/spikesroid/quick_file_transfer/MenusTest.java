/*
 * Robolectric tests that start MainActivity with the guide marked done and then open its dialogs
 * from the screen: the menu, the no-Wi-Fi message, the rating prompt, the exit prompt and the list
 * of apps to install. Most checks look at the latest shown dialog or at the next activity the app
 * started. The guide flag is set first so a guide launch never sits at the front of the started
 * activities.
 */
package roid.spikesroid.quick_file_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's menu, rating, exit and apps to install, reached from the screen. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    @Before
    public void guideDone() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("initialGuideCompletedFlag", "1").commit();
    }

    /**
     * Explicit intents report their target class, and intents with no component, such as store
     * links, report their data string. Each read removes the intent from Robolectric's queue, so
     * every call sees the next start.
     */
    private static String nextStarted(MainActivity app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void menuOpensWithItsEntries() {
        MainActivity app = Phone.startApp();
        app.findViewById(R.id.menuBtn).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // Settings and new-folder entries are clicked on the same menu dialog, and only the close
        // entry is checked to dismiss it.
        menu.findViewById(R.id.menuSettingsBtn).performClick();
        assertEquals(FancySettings.class.getName(), nextStarted(app));
        menu.findViewById(R.id.menuNewFolderBtn).performClick();
        assertEquals("New folder", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        menu.findViewById(R.id.menuCloseBtn).performClick();
        assertFalse(menu.isShowing());
        // Tapping the app title also opens a showing dialog.
        app.findViewById(R.id.appTitle).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void devicesOpenOnWifiFromTheScreenAndTheMenu() {
        MainActivity app = Phone.startApp();
        // With Wi-Fi up, both the screen button and the menu entry start ConnectionManager, and
        // the menu entry also closes the menu.
        app.findViewById(R.id.devicesBtn).performClick();
        assertEquals(ConnectionManager.class.getName(), nextStarted(app));
        app.findViewById(R.id.menuBtn).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.menuDevicesBtn).performClick();
        assertFalse(menu.isShowing());
        assertEquals(ConnectionManager.class.getName(), nextStarted(app));
    }

    @Test
    public void devicesWithoutWifiShowTheWifiMessage() {
        MainActivity app = Phone.startApp();
        // After Phone.disconnect, the devices button shows the Wi-Fi message instead; cancelling
        // closes it and no activity starts.
        Phone.disconnect(app);
        app.findViewById(R.id.devicesBtn).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("Wi-Fi not connected", ((TextView) message.findViewById(R.id.TitleName)).getText().toString());
        message.findViewById(R.id.canbtn).performClick();
        assertFalse(message.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void ratingDialogComesAfterItsDelayAndRatingSilencesIt() {
        MainActivity app = Phone.startApp();
        // Idling the app for ratingDelay lets the delayed rating dialog appear.
        Phone.idleFor(app.ratingDelay);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertNotNull(rating.findViewById(R.id.rateBtn));
        rating.findViewById(R.id.rateBtn).performClick();
        // Rating opens the store page by the app's package id, closes the dialog and stores
        // show_pop_up_flag as "0"; a later showRatingDialog leaves the same dialog as the latest
        // one, so nothing new is shown.
        assertEquals("market://details?id=roid.spikesroid.quick_file_transfer", nextStarted(app));
        assertFalse(rating.isShowing());
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(app).getString("show_pop_up_flag", null));
        app.showRatingDialog();
        assertTrue(ShadowDialog.getLatestDialog() == rating);
    }

    @Test
    public void notNowSwapsTheTextForTheImageAndCloses() {
        MainActivity app = Phone.startApp();
        app.showRatingDialog();
        Dialog rating = ShadowDialog.getLatestDialog();
        // One tap hides the info text, shows the sadface image and dismisses the dialog.
        rating.findViewById(R.id.laterBtn).performClick();
        assertEquals(View.VISIBLE, rating.findViewById(R.id.sadface).getVisibility());
        assertEquals(View.GONE, rating.findViewById(R.id.info).getVisibility());
        assertFalse(rating.isShowing());
    }

    @Test
    public void exitByButtonCountsAndFinishes() {
        MainActivity app = Phone.startApp();
        // No keeps the app running, while Yes finishes it and saves the counter plus one as a
        // string, for example 3 saved as "4".
        int before = app.adCounter;
        app.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.exitNoBtn).performClick();
        assertFalse(app.isFinishing());
        app.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitYesBtn).performClick();
        assertTrue(app.isFinishing());
        assertEquals(String.valueOf(before + 1),
                PreferenceManager.getDefaultSharedPreferences(app).getString("adCounter", null));
    }

    @Test
    public void backOnTheExitPromptTurnsWifiOffAndFinishes() {
        MainActivity app = Phone.startApp();
        app.onBackPressed();
        // A back key released on the exit prompt finishes the app and turns Wi-Fi off.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(app.isFinishing());
        assertFalse(((WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
    }

    @Test
    public void aClosedAdAfterExitShowsThePromptOnTheSeventhAndTenthExitOnly() {
        MainActivity app = Phone.startApp();
        // Simulates an ad closing during exit: counters 7 and 10 bring the exit prompt back, 8
        // only shows a toast with no dialog, and after that toast a single back press finishes.
        app.exitStage = 1;
        app.adCounter = 7;
        new AdLoadListener2(new AdLoadTask2(app)).onAdClosed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.exitYesBtn));
        ShadowDialog.getLatestDialog().dismiss();
        app.adCounter = 10;
        new AdLoadListener2(new AdLoadTask2(app)).onAdClosed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        app.adCounter = 8;
        new AdLoadListener2(new AdLoadTask2(app)).onAdClosed();
        assertEquals("Press BACK to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        app.onBackPressed();
        assertTrue(app.isFinishing());
    }

    @Test
    public void appsToInstallListsMissingAppsAndATapOpensTheStore() {
        MainActivity app = Phone.startApp();
        app.findViewById(R.id.menuBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menuAppsBtn).performClick();
        ListView apps = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.appsList);
        // Nine apps are listed; the first shows its title, and tapping it opens its store page by
        // package id.
        assertEquals(9, apps.getAdapter().getCount());
        View first = apps.getAdapter().getView(0, null, apps);
        assertEquals("TV REMOTE FOR SAMSUNG", ((TextView) first.findViewById(R.id.title)).getText().toString());
        apps.performItemClick(first, 0, 0);
        assertEquals("market://details?id=roid.spikesroid.sam_voice_remote", nextStarted(app));
    }

    @Test
    public void questionButtonFadesAndGoes() {
        MainActivity app = Phone.startApp();
        app.questionButton.performClick();
        // The button hides only after a fade, so the test waits for GONE instead of checking at
        // once.
        assertTrue(Phone.waitFor(() -> app.questionButton.getVisibility() == View.GONE));
    }
}
