/*
 * Reaches the settings screen the way a user does. Phone.startApp brings up MainActivity, the
 * settings button in the menu dialog queues an intent, and that queued intent is used to build
 * FancySettings. Each test then taps one settings button and checks the saved preference, a dialog
 * the screen keeps in a field, or the next intent it started. The @Before step commits the
 * guide-completed flag before any activity is created.
 */
package roid.spikesroid.quick_file_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import computer.ComputerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

/** FancySettings, opened from MainActivity's menu as the app does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by openSettings; tests that inspect the file browser behind the settings screen read it.
     */
    private MainActivity app;

    @Before
    public void guideDone() {
        // Committed before startApp, so the start flow already finds the guide marked as done.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("initialGuideCompletedFlag", "1").commit();
    }

    private FancySettings openSettings() {
        app = Phone.startApp();
        app.findViewById(R.id.menuBtn).performClick();
        // The menu opens as a dialog, so its settings button is found through the latest dialog
        // and not through the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.menuSettingsBtn).performClick();
        // Building FancySettings from the intent MainActivity queued means the screen receives
        // whatever that intent carries.
        FancySettings settings = Robolectric.buildActivity(FancySettings.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // A non-null adView is the sign that the screen's setup work has run on the looper.
        assertTrue(Phone.waitFor(() -> settings.adView != null));
        return settings;
    }

    /**
     * Returns null for a key that was never stored; the flags compared in these tests are strings
     * such as "1", "0" and "2".
     */
    private static String pref(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    private static String nextStarted(FancySettings settings) {
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Explicit intents are reported by their target class name and implicit ones by their data
        // URI, so one helper covers both kinds. Each call pops one intent, so every tap needs
        // exactly one read.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void hiddenFilesToggleFlipsBothWaysAndTheBrowserFollows() throws Exception {
        // The dot-file is written before the app starts, so the first listing counted in fileCount
        // was made with hidden files off.
        FileBrowserTest.write(new File(android.os.Environment.getExternalStorageDirectory(), ".hidden"), "x");
        FancySettings settings = openSettings();
        int shown = app.fileCount;
        settings.findViewById(R.id.settings11Btn).performClick();
        assertEquals("1", pref(settings, "showHiddenFilesPref"));
        // The browser is refreshed by hand. With shown = N files visible before the toggle, the
        // count must be exactly N + 1, the one hidden file.
        app.refreshFileList();
        assertEquals(shown + 1, app.fileCount);
        settings.findViewById(R.id.settings11Btn).performClick();
        // A second tap flips the flag back to "0".
        assertEquals("0", pref(settings, "showHiddenFilesPref"));
    }

    @Test
    public void notificationToggleShowsAndCancelsTheNotification() {
        FancySettings settings = openSettings();
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        settings.findViewById(R.id.settings2Btn).performClick();
        // The flag reads "1" when on and "2" when off, and the notification is posted with id 0.
        assertEquals("1", pref(settings, "notiShort_on_off"));
        assertNotNull(shadowOf(notifications).getNotification(0));
        // The pending intent's saved intent is checked, so tapping the notification leads back to
        // MainActivity.
        Intent open = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        settings.findViewById(R.id.settings2Btn).performClick();
        assertEquals("2", pref(settings, "notiShort_on_off"));
        assertNull(shadowOf(notifications).getNotification(0));
    }

    @Test
    public void languageDialogSavesAChangeAndTellsOfIt() {
        FancySettings settings = openSettings();
        settings.findViewById(R.id.settings3Btn).performClick();
        RadioGroup languages = (RadioGroup) settings.languageDialog.findViewById(R.id.radioSex);
        // The group holds 29 radio buttons; lang6 is picked by its id and saved as the string "6".
        assertEquals(29, languages.getChildCount());
        ((RadioButton) languages.findViewById(R.id.lang6)).setChecked(true);
        settings.languageDialog.findViewById(R.id.langSaveBtn).performClick();
        assertEquals("6", pref(settings, "manualLangSelection"));
        // One idle pass lets the alert that is posted after saving appear before it is read.
        Phone.waitFor(() -> true);
        assertEquals("Language changed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(settings.languageDialog.isShowing());
    }

    @Test
    public void theLanguageAlreadySetIsCheckedAndGivesNoNotice() {
        // Stored before the screen opens, so the dialog pre-checks lang10, and saving the
        // unchanged choice shows no alert.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("manualLangSelection", "10").commit();
        FancySettings settings = openSettings();
        settings.findViewById(R.id.settings3Btn).performClick();
        RadioGroup languages = (RadioGroup) settings.languageDialog.findViewById(R.id.radioSex);
        assertEquals(R.id.lang10, languages.getCheckedRadioButtonId());
        settings.languageDialog.findViewById(R.id.langSaveBtn).performClick();
        Phone.waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(settings.languageDialog.isShowing());
    }

    @Test
    public void manualAddressIsStoredAndAnEmptyOneRefused() {
        FancySettings settings = openSettings();
        settings.findViewById(R.id.settings33Btn).performClick();
        // Tapping connect with the field empty gives a toast. The dialog is then reopened through
        // the same button to enter an address.
        settings.manualIpDialog.findViewById(R.id.ipConnectBtn).performClick();
        assertEquals("Type the computer's address", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.settings33Btn).performClick();
        ((EditText) settings.manualIpDialog.findViewById(R.id.ipInput)).setText("127.0.0.2");
        settings.manualIpDialog.findViewById(R.id.ipConnectBtn).performClick();
        // A valid address goes to both the auto_text preference and AppState.autoText, and the
        // dialog closes.
        assertEquals("127.0.0.2", pref(settings, "auto_text"));
        assertEquals("127.0.0.2", AppState.autoText);
        assertFalse(settings.manualIpDialog.isShowing());
    }

    @Test
    public void discoveryProbesTheComputerAndKeepsItsName() throws Exception {
        ServerSocket computer = new ServerSocket(ComputerStandIn.PORT, 50, InetAddress.getByName("127.0.0.2"));
        ComputerStandIn standIn = new ComputerStandIn("Office PC", Files.createTempDirectory("pc").toFile());
        Thread computerThread = new Thread(() -> standIn.serve(computer));
        computerThread.start();
        FancySettings settings = openSettings();
        // connectionState is set by hand and startDiscovery is called directly instead of through
        // a button.
        settings.connectionState = 2;
        settings.startDiscovery("127.0.0.2", settings);
        // progressDialog returns to null when discovery ends. By then the reported name and the
        // probed address have been saved.
        assertTrue(Phone.waitFor(() -> settings.progressDialog == null));
        assertEquals("Office PC", settings.lastResponse);
        assertEquals("Office PC", pref(settings, "lastConnectedDeviceWithoutIP"));
        assertEquals("127.0.0.2", pref(settings, "auto_text"));
        // The listener is closed and its thread joined first, so the probe of the same port, with
        // a 500 ms limit, finds nothing and returns 0.
        computer.close();
        computerThread.join(1000);
        assertEquals(0, settings.checkAvailability("127.0.0.2", ComputerStandIn.PORT, 500));
    }

    @Test
    public void myAddressShowsTheWifiAddressAndNotConnectedWithoutANetwork() throws Exception {
        FancySettings settings = openSettings();
        WifiManager wifi = (WifiManager) settings.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(wifi).setConnectionInfo(info);
        settings.findViewById(R.id.settings44Btn).performClick();
        assertEquals("192.168.1.5", ((TextView) settings.messageDialog.findViewById(R.id.MessageName)).getText().toString());
        settings.messageDialog.findViewById(R.id.canbtn).performClick();
        assertFalse(settings.messageDialog.isShowing());
        // After disconnect, both the my-address button and the manual-address button show a "Not
        // connected" title instead of their usual content.
        Phone.disconnect(settings);
        settings.findViewById(R.id.settings44Btn).performClick();
        assertEquals("Not connected", ((TextView) settings.messageDialog.findViewById(R.id.TitleName)).getText().toString());
        settings.findViewById(R.id.settings33Btn).performClick();
        assertEquals("Not connected", ((TextView) settings.messageDialog.findViewById(R.id.TitleName)).getText().toString());
    }

    @Test
    public void guideRelatedAppsPrivacyRateAndBack() {
        FancySettings settings = openSettings();
        settings.findViewById(R.id.settings4Btn).performClick();
        assertEquals(ShowGuidePage.class.getName(), nextStarted(settings));
        settings.findViewById(R.id.settings17Btn).performClick();
        assertEquals(CoolApps.class.getName(), nextStarted(settings));
        settings.findViewById(R.id.settings18Btn).performClick();
        // Only the end of the policy URL is checked.
        assertTrue(nextStarted(settings).endsWith("/privacy-policy/quickfiletransfer/policy.html"));
        settings.findViewById(R.id.settings15Btn).performClick();
        assertEquals("market://details?id=roid.spikesroid.quick_file_transfer", nextStarted(settings));
        settings.findViewById(R.id.settingsBackBtn).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLinkThroughTheChosenTarget() {
        FancySettings settings = openSettings();
        settings.findViewById(R.id.settings16Btn).performClick();
        ListView targets = (ListView) settings.shareAppDialog.findViewById(R.id.shareList);
        // The share dialog lists six targets. Row 1 must send a text intent to its own package
        // with the store link at the end, and choosing it closes the dialog.
        assertEquals(6, targets.getAdapter().getCount());
        targets.performItemClick(null, 1, 1);
        Intent send = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=roid.spikesroid.quick_file_transfer"));
        assertFalse(settings.shareAppDialog.isShowing());
    }

    @Test
    public void adsRetryUpToTheirLimitsAndStayHidden() {
        FancySettings settings = openSettings();
        // No ad loads in the test environment, so the failure and retry counters keep rising until
        // each stops at one past its limit. For a limit of 3, the wait ends at 4.
        assertTrue(Phone.waitFor(() -> settings.failedAdCount == AppState.maxAdFailures + 1));
        assertTrue(Phone.waitFor(() -> settings.adRetryCount == AppState.maxAdRetries + 1));
        assertEquals(android.view.View.GONE, settings.adView.getVisibility());
        // Tapping the close button hides the button itself, while adView stays gone.
        settings.closeAdButton.performClick();
        assertEquals(android.view.View.GONE, settings.closeAdButton.getVisibility());
    }
}
