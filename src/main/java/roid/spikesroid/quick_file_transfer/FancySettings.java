/*
 * Runs the settings screen. onCreate gives every button the same highlight and click listeners,
 * sets the two tick images from the saved preferences, and starts WifiEnableTask on the thread
 * pool. The other methods open the language, manual address, message and share dialogs through
 * MainActivity.newDialog and keep each dialog in a field, so that listeners and DelayedDismissTask
 * can close it later. Helpers give this phone's addresses, the store link and the computer probe.
 * checkAvailability sends the exact text that MainActivity.receiveFiles answers, so the two must
 * change together.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The settings screen: hidden files, the notification, language, the computer's address, this
 * phone's address, the guide, related apps, privacy, rating and sharing the app.
 */
public class FancySettings extends Activity {
    /** Packages of the share targets, in ShareListAdapter's row order. */
    private static final String[] SHARE_PACKAGES = {"com.android.mms", "com.whatsapp", "com.google.android.gm",
            "com.google.android.apps.plus", "com.facebook.katana", "com.twitter.android"};

    /**
     * Each context field points at this activity once onCreate has run; manualIpContext and
     * messageContext are set again whenever their dialogs open.
     */
    Context activityContext;
    Context appContext;
    Context thisContext;
    Context manualIpContext;
    Context messageContext;
    Vibrator vibrator;
    String appName;
    String notificationTitle;
    String okText;
    String langChangedText;
    String langChangedMessage;
    /**
     * Position of the saved language in the radio group, read from manualLangSelection each time
     * the language dialog opens.
     */
    int languageIndex;
    String storeName;
    NotificationManager notificationManager;

    Button settingsBackButton;
    Button settings2Button;
    Button settings3Button;
    Button settings4Button;
    Button settings11Button;
    Button settings15Button;
    Button settings16Button;
    Button settings17Button;
    Button settings18Button;
    Button settings33Button;
    Button settings44Button;
    ImageView hiddenFilesToggle;
    ImageView vibrationToggle;

    Dialog languageDialog;
    Dialog manualIpDialog;
    LinearLayout adverPopUpLayout;
    Dialog messageDialog;
    LinearLayout openedWindowsLayout;
    Dialog shareAppDialog;

    NetworkChecker connectionHelper;
    int connectionState;
    /**
     * The same port number that MainActivity uses for sending and announcing.
     */
    int discoveryPort = 6666;
    int connectionResult;
    String connectionStatus;
    /**
     * The computer's reply from the last checkAvailability call; it is null while a probe runs and
     * after a failed one.
     */
    String lastResponse;
    ProgressDialog progressDialog;

    // Ads. Delays are in milliseconds.
    int wifiWaitMillis = 1000;
    int firstDelayMs = 2000;
    int adUnitSet;
    int adDismissed;
    int adRetryCount;
    int failedAdCount;
    AdView adView;
    AdRequest adRequest;
    AdRequest fullScreenAdRequest;
    InterstitialAd interstitialAd;
    ImageButton closeAdButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancy_settings);
        activityContext = this;
        appContext = this;
        thisContext = this;
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        appName = getString(R.string.app_name);
        notificationTitle = getString(R.string.notification_text);
        okText = getString(R.string.ok1);
        langChangedText = getString(R.string.lang_changed);
        langChangedMessage = getString(R.string.lang_changed_detail);
        // Kept so that getStoreUrlOrPackage builds links for the same store that CoolApps picks by
        // default.
        storeName = new CoolApps().store;

        settingsBackButton = bindButton(R.id.settingsBackBtn);
        settings2Button = bindButton(R.id.settings2Btn);
        settings3Button = bindButton(R.id.settings3Btn);
        settings4Button = bindButton(R.id.settings4Btn);
        settings11Button = bindButton(R.id.settings11Btn);
        settings15Button = bindButton(R.id.settings15Btn);
        settings16Button = bindButton(R.id.settings16Btn);
        settings17Button = bindButton(R.id.settings17Btn);
        settings18Button = bindButton(R.id.settings18Btn);
        settings33Button = bindButton(R.id.settings33Btn);
        settings44Button = bindButton(R.id.settings44Btn);

        // With readAgain set to false, the XML defaults are written only the first time, so saved
        // choices are not overwritten on later starts.
        PreferenceManager.setDefaultValues(this, R.xml.preference_settings, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        hiddenFilesToggle = (ImageView) findViewById(R.id.hiddenFilesToggle);
        // The tick shows only when the saved value is exactly "1"; the default "0" leaves it off.
        hiddenFilesToggle.setBackgroundResource(prefs.getString("showHiddenFilesPref", "0").equals("1")
                ? R.drawable.tick_on : R.drawable.tick_off);
        vibrationToggle = (ImageView) findViewById(R.id.notificationToggle);
        // The default here is "2", so the tick stays off until the value has been saved as "1".
        vibrationToggle.setBackgroundResource(prefs.getString("notiShort_on_off", "2").equals("1")
                ? R.drawable.tick_on : R.drawable.tick_off);

        // Runs on the thread pool rather than AsyncTask's default serial executor, so it is not
        // queued behind other tasks of the app.
        new WifiEnableTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Every button gets its own SettingsClickListener bound to this activity, plus the touch
     * listener that highlights it while pressed.
     */
    private Button bindButton(int id) {
        Button button = (Button) findViewById(id);
        button.setOnTouchListener(new ButtonHighlightTouchListener(this));
        button.setOnClickListener(new SettingsClickListener(this));
        return button;
    }

    /**
     * Loads the banner and wires its close button, then creates the interstitial and leaves its
     * loading to AdLoadTask.
     */
    void initAds() {
        adView = (AdView) findViewById(R.id.ad);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdAnimListener(this));
        closeAdButton = (ImageButton) findViewById(R.id.closeAdButton123);
        closeAdButton.setOnClickListener(new HideAdClickListener(this));
        interstitialAd = new InterstitialAd(this);
        new AdLoadTask(this).execute();
    }

    /** Same rule as ConnectionManager.getConnectionType(). */
    int getConnectionType() {
        NetworkChecker checker = new NetworkChecker(this);
        int state = checker.getConnectionState();
        // A nonzero state is returned as it is; only state 0 falls back to the active connection
        // type.
        return state == 0 ? checker.getActiveConnectionType() : state;
    }

    /** 1: this app's store web link; 2: its package id. */
    String getStoreUrlOrPackage(int kind) {
        CoolApps apps = new CoolApps();
        apps.store = storeName;
        // App 5 is this app. Kind 1 asks CoolApps for target kind 2, and any other kind asks for
        // target kind 1; for example, getStoreUrlOrPackage(1) returns getAppTarget(5, 2).
        return apps.getAppTarget(5, kind == 1 ? 2 : 1);
    }

    /**
     * A tap on the notification opens MainActivity. The flags are OR-ed in after build(), and
     * posting again with the same id replaces the earlier notification.
     */
    void showNotification(int icon, String title, String text, int id, int flags) {
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(open)
                .build();
        notification.flags |= flags;
        notificationManager.notify(id, notification);
    }

    /** The 29 languages with the saved one checked. */
    void showLanguageDialog() {
        // A width of 0 leaves the dialog at its content's width.
        languageDialog = MainActivity.newDialog(this, R.layout.language_dialog, 0);
        // parseInt throws NumberFormatException if the saved value is not a number.
        languageIndex = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("manualLangSelection", "100"));
        RadioGroup languages = (RadioGroup) languageDialog.findViewById(R.id.radioSex);
        // An index at or past the number of buttons leaves every button unchecked instead of
        // throwing.
        if (languageIndex < languages.getChildCount()) {
            ((RadioButton) languages.getChildAt(languageIndex)).setChecked(true);
        }
        languageDialog.findViewById(R.id.langSaveBtn).setOnClickListener(new LanguageSaveClickListener(this));
        languageDialog.show();
    }

    void showManualIpDialog() {
        // A width of 20 makes the dialog 20 pixels narrower than the screen.
        manualIpDialog = MainActivity.newDialog(this, R.layout.manual_ip_dialog, 20);
        manualIpContext = this;
        adverPopUpLayout = (LinearLayout) manualIpDialog.findViewById(R.id.adverPopUp);
        EditText ipInput = (EditText) manualIpDialog.findViewById(R.id.ipInput);
        manualIpDialog.findViewById(R.id.ipConnectBtn).setOnClickListener(new ManualConnectListener(this, ipInput));
        manualIpDialog.findViewById(R.id.ipCloseBtn).setOnClickListener(new DismissClickListener(this));
        manualIpDialog.show();
    }

    /** mode 1 tells that no computer answered; other modes show text. */
    void showMessageDialog(String title, String text, int width, int height, int mode) {
        // The title is always shown; mode 1 replaces only the body with the fixed no-computer
        // text.
        messageDialog = MainActivity.newDialog(this, R.layout.fancy_message_dialog_latest, width);
        messageContext = this;
        openedWindowsLayout = (LinearLayout) messageDialog.findViewById(R.id.openedWindows);
        ((TextView) messageDialog.findViewById(R.id.TitleName)).setText(title);
        ((TextView) messageDialog.findViewById(R.id.MessageName)).setText(mode == 1
                ? getString(R.string.noDeviceFound) + " !!!\n\n" + getString(R.string.instruction) + "\n\n"
                        + getString(R.string.tryAgain) + " !!!"
                : text);
        messageDialog.findViewById(R.id.canbtn).setOnClickListener(new SdkDismissClickListener(this));
        messageDialog.show();
    }

    /** The six share targets; a tap sends this app's store link through the chosen one. */
    void showShareAppDialog() {
        shareAppDialog = MainActivity.newDialog(this, R.layout.share_app_dialog, 0);
        ListView targets = (ListView) shareAppDialog.findViewById(R.id.shareList);
        targets.setAdapter(new ShareListAdapter(this,
                new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.share_targets))), 2));
        targets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, appName + ": " + getStoreUrlOrPackage(1));
                // The position indexes SHARE_PACKAGES, so the share_targets array must list the
                // six targets in this order and hold no more than six rows.
                send.setPackage(SHARE_PACKAGES[position]);
                try {
                    // Targeting a package that is not installed throws ActivityNotFoundException;
                    // clearing the package and wrapping the intent in a chooser lets any app take
                    // the text instead.
                    startActivity(send);
                } catch (ActivityNotFoundException e) {
                    send.setPackage(null);
                    startActivity(Intent.createChooser(send, appName));
                }
                // The dialog closes whichever way the send went.
                shareAppDialog.dismiss();
            }
        });
        shareAppDialog.findViewById(R.id.shareCloseBtn).setOnClickListener(new ShareDialogCloseListener(this));
        shareAppDialog.show();
    }

    /** Shows a message dialog on the UI thread, so that background work can call it. */
    void showMessageAsync(Context context, String title, String message, Boolean success, int iconType,
            int buttonMode, int retryCode) {
        // When called on the UI thread, runOnUiThread runs the dialog at once; from any other
        // thread it posts it to the UI thread.
        runOnUiThread(new MessageDialogRunnable(this, context, title, message, success, iconType, buttonMode,
                retryCode));
    }

    /** Closes a dialog after its closing animation: 5 language, 6 address, 7 message. */
    void runShareTask(int mode) {
        new DelayedDismissTask(this, mode).execute();
    }

    String getWifiIpAddress() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
    }

    /** The first IPv4 address of this phone that is not the loopback one. */
    String getLocalIpAddress() {
        try {
            // Interfaces are taken in the order the system lists them, so the match may come from
            // any network and not only Wi-Fi. Any exception while listing them ends in null.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    void startDiscovery(String ip, Context context) {
        new ConnectTask(this, context, ip).execute();
    }

    /**
     * The availability probe ConnectionManager.isHostAvailable sends. Returns 1 after a reply,
     * which names the computer and is kept in lastResponse, else 0.
     */
    int checkAvailability(String host, int port, int timeoutMs) {
        // Cleared first so that a failed probe never leaves the previous computer's name behind.
        lastResponse = null;
        // try-with-resources closes the socket on every return path, including after an exception.
        try (Socket socket = new Socket()) {
            // timeoutMs bounds only the connect. No read timeout is set, so the read below waits
            // until the computer replies or closes.
            socket.connect(new InetSocketAddress(host, port), timeoutMs);
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()));
            // No line end is sent; the receiver compares the whole first read against this exact
            // text.
            writer.print("0|isAvailable!@#");
            writer.flush();
            InputStream in = socket.getInputStream();
            // A single read of at most 300 bytes is taken; a longer reply, or one that arrives in
            // pieces, keeps only what this first read returns.
            byte[] reply = new byte[300];
            int length = in.read(reply);
            // -1 means the peer closed before it said anything, which counts as unavailable.
            if (length < 0) {
                return 0;
            }
            lastResponse = new String(reply, 0, length);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }
}
