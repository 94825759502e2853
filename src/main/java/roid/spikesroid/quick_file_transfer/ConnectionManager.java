/*
 * Runs the connection screen: it applies the saved language, shows current and past connections
 * from preferences, and starts a timed network scan for peer devices. onCreate fixes the order:
 * applyLocale runs before the layout is inflated, then preferences are read, a connection status
 * task and an update task are started, buttons are bound, the lists get a placeholder through
 * populateLists(0), and initAndStartScan(1, 1) launches the scan. Many package-visible fields are
 * shared with the listener, runnable and task objects, each built with this instance, so they can
 * read and change screen state. isHostAvailable and resolveDeviceName probe a host over TCP and
 * sort replies into ones to use and ones to skip.
 */
package roid.spikesroid.quick_file_transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ConnectionManager extends Activity {
    /**
     * Rows for the current-connection list, rebuilt by every populateLists call with mode 0 or 1.
     */
    private ArrayList currentConnections;
    /**
     * Rows for the history list, taken from the "olderConnections" preference split on ';' or,
     * when that preference is unset, from a single no-history row.
     */
    private ArrayList oldConnections;
    Context appContext;
    int statusFlag;
    String connectionStatus;
    AdView adView;
    AdRequest adRequest;
    AdRequest secondAdRequest;
    ImageButton firewallButton;
    Dialog dialog;
    LinearLayout windowsLayout;
    Context dialogContext;
    Button scanButton;
    ImageButton closeAdButton;
    int fileServerPort;
    InterstitialAd interstitialAd;
    int mode;
    /**
     * Scan entries in which the host address sits between '[' and ']', the format isNewDevice
     * parses; initAndStartScan replaces it with an empty list whenever its mode argument is
     * nonzero.
     */
    List entries;
    int currentConnectionState;
    ProgressDialog secondProgressDialog;
    NetworkChecker networkChecker;
    /**
     * When not null, populateLists(1) shows these as the current connections instead of the
     * no-connection row.
     */
    String[] lastConnectedDevices;
    Vibrator vibrator;
    int fullScreenAdMode;
    ProgressDialog progressDialog;
    String deviceName;
    int port;
    int connectionType;
    int scanState;
    int stateFlag;
    int resultFlag;
    int extendedTimeout;
    String[] olderConnectionsList;
    String foundDevice;
    public View.OnClickListener clickListener;
    public View.OnTouchListener touchListener;
    int scanDuration;
    int pingTimeout;
    int pendingCount;
    String oneLabel;
    String messageText;
    String detailText;
    String noTextLabel;
    String fiveLabel;
    String wifiNotConnectedDetail;
    String noLabel;
    String findTvLabel;
    String noInternetText;
    String helloLabel;
    String infoText;
    String updatingText;
    String waitText;
    String updatingStatusText;
    /**
     * The array reference is final but its element is not; initAndStartScan overwrites slot 0.
     */
    final String[] findTvHints = new String[] {
        " Click Find TV "
    };
    int shortTimeout;
    int longTimeout;
    int transferPort;
    int wifiState;
    int interstitialLoaded;
    int interstitialRetryCount;
    int bannerRetryCount;
    int adUnitIdSet;
    String activeConnectionsLabel;

    /**
     * Sets the defaults the tasks and listeners read later. The listeners are built here with this
     * instance, before any view exists; bindButtons attaches them once the layout is inflated.
     */
    public ConnectionManager() {
        interstitialAd = null;
        shortTimeout = 3000;
        longTimeout = 6000;
        scanState = 0;
        pendingCount = 0;
        fullScreenAdMode = 1;
        lastConnectedDevices = null;
        olderConnectionsList = null;
        currentConnectionState = 0;
        foundDevice = null;
        port = 6666;
        entries = null;
        connectionStatus = null;
        oneLabel = null;
        messageText = null;
        detailText = null;
        noTextLabel = null;
        fiveLabel = null;
        wifiNotConnectedDetail = null;
        noLabel = null;
        findTvLabel = null;
        noInternetText = null;
        helloLabel = null;
        infoText = null;
        updatingText = null;
        waitText = null;
        updatingStatusText = null;
        mode = 0;
        appContext = null;
        wifiState = 0;
        connectionType = 0;
        deviceName = null;
        fileServerPort = 9002;
        pingTimeout = 700;
        transferPort = 51002;
        scanDuration = 5000;
        clickListener = new ConnectionButtonListener(this);

        touchListener = new ScanButtonTouchListener(this);
        stateFlag = 0;
        resultFlag = 0;
        extendedTimeout = 6000;
        statusFlag = 0;
    }

    // returns 0 if the address is found among the first count entries, else 1
    public int isNewDevice(int count, String host) {
        int isNew = 1;
        String entry;
        for(int i = 0; i < count; i++) {
            entry = (String)entries.get(i);
            if(host.equals(entry.substring(entry.indexOf("[") + 1, entry
                    .indexOf("]")))) {
                isNew = 0;
                break;
            }
        }
        return isNew;
    }

    /**
     * Returns 1 only after a full round trip: connect within timeout milliseconds, send the probe and
     * read a reply of up to 300 bytes. Any exception along the way leaves the flag at the 0 set
     * first, so the result is 0, and closes the socket.
     */
    public int isHostAvailable(String host, int port, int timeout) {
        // The flag is a static in AppState, so it is cleared before the attempt and read back as
        // the result.
        AppState.availableFlag = 0;
        Socket socket = new Socket();
        try {
            // Only the connect is bounded by timeout. No read timeout is set, so the read below
            // waits until the peer replies or closes.
            socket.connect(new InetSocketAddress(host, port), timeout);
            // PrintWriter buffers, so the flush is what actually sends the probe before the read.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()));
            writer.print("0|isAvailable!@#");
            writer.flush();
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[300];
            int bytesRead = in.read(buffer);
            // The string is discarded; the line only matters as a check. If the peer closes
            // without sending, read returns -1, substring(0, -1) throws, and the catch leaves the
            // result at 0.
            new String(buffer).substring(0, bytesRead);
            socket.close();
            AppState.availableFlag = 1;
        }catch(Exception e) {
            try {
                socket.close();
            }catch(Exception closeError) {
            }
        }

        return AppState.availableFlag;
    }

    // returns 0 if the response comes from another device, else 1
    public int resolveDeviceName(String response, String host) {
        // 1 means skip this host. A null response gives 0, the same as a usable reply.
        int skip = 0;
        if(response != null) {
            // A reply shorter than the 8-character prefix is foreign too.
            String prefix = response.substring(0, Math.min(8, response.length()));
            // Both prefixes are 8 characters, so taking the substring after "mobtopc:".length()
            // strips either one. Example: "pctomob:Office" sets deviceName to "Office".
            if(prefix.equals("mobtopc:") || prefix.equals("pctomob:")) {

                // skip responses coming from this device's own address
                WifiManager wifiManager = (WifiManager)appContext.getSystemService(Context.WIFI_SERVICE);
                // The DHCP address is turned into dotted text so it can be compared with host as a
                // string.
                String ownAddress = Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress);
                if(ownAddress.equals(host)) {
                    skip = 1;
                }else {
                    // get device name
                    deviceName = response.substring("mobtopc:".length(), response.length());
                    // A reply made only of the prefix, such as "mobtopc:", leaves an empty name,
                    // replaced here.
                    if(deviceName.length() == 0)
                        deviceName = "unknown-device";
                }
            } else {
                skip = 1;
            }
        }else {
            skip = 0;
        }
        return skip;
    }

    /**
     * Must run after setContentView, since findViewById returns null before the layout exists.
     * Both buttons share one click listener and one touch listener, so those listeners have to
     * tell the views apart themselves. onResume animates firewallButton, so this call has to come
     * first.
     */
    public void bindButtons() {
        scanButton = (Button)findViewById(R.id.scanBtn);
        scanButton.setOnClickListener(clickListener);
        scanButton.setOnTouchListener(touchListener);
        firewallButton = (ImageButton)findViewById(R.id.firewallBtn);
        firewallButton.setOnClickListener(clickListener);
        firewallButton.setOnTouchListener(touchListener);
    }

    @SuppressLint("NewApi")
    public void startDismissTask(int stage) {
        AnimatedDismissTask dismissT = new AnimatedDismissTask(ConnectionManager.this, stage);
        if(android.os.Build.VERSION.SDK_INT >= 11) {
            dismissT.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
        } else {
            dismissT.execute((Void[])null);
        }
    }

    @SuppressLint("NewApi")
    public void initAndStartScan(int mode, final int scanMode) {
        oneLabel = "one";
        fiveLabel = "five";
        wifiNotConnectedDetail = getResources().getString(R.string.wifi_not_connected_detail);
        connectionStatus = getResources().getString(R.string.con_status);
        noInternetText = getResources().getString(R.string.no_internet);
        noLabel = "no";
        findTvLabel = "Find Tv";
        helloLabel = "Hello";
        this.mode = 0;
        if(mode != 0) {
            entries = new ArrayList();
        }
        findTvHints[0] = "find TV";
        Counters.count = 2;
        ScanTimer scanTimer = new ScanTimer(ConnectionManager.this, scanDuration, 1000);
        scanTimer.start();
        wifiState = 0;
        networkChecker = new NetworkChecker(appContext);
        // A result of 0 from getConnectionState falls back to the active connection type, the same
        // rule as getConnectionType.
        connectionType = networkChecker.getConnectionState();
        if(connectionType == 0) {
            connectionType = networkChecker.getActiveConnectionType();
        }
        NetworkScanTask scanTask = new NetworkScanTask(ConnectionManager.this, scanMode);
        if(android.os.Build.VERSION.SDK_INT >= 11) {
            scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
        } else {
            scanTask.execute((Void[])null);
        }
    }

    /**
     * Hands the dialog to the UI thread, so background tasks can call this directly.
     */
    public void postDialog(final Context context, final String title, final String message, final Boolean success, final int iconType, final int buttonMode, final int buttonAction) {
        runOnUiThread(new AlertDialogRunnable(ConnectionManager.this, context, title, message, success,
                iconType, buttonMode, buttonAction));
    }

    /**
     * Same as postDialog, but for a short message.
     */
    public void postMessage(final String message, final Context context) {
        runOnUiThread(new ToastRunnable(ConnectionManager.this, context, message));
    }

    /**
     * The message is built from colored spans joined with TextUtils.concat. Linkify marks URLs
     * inside the link spans, and LinkMovementMethod on the TextView makes those spans respond to
     * taps.
     */
    public void showNoDeviceDialog(String title, String message, int widthMargin, int overRidePercent) {
        // A new Dialog is created on each call and stored in the field, so the dismiss listener
        // can reach the most recent one.
        dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fancy_message_dialog_latest);
        dialogContext = this;

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        windowsLayout = (LinearLayout)dialog.findViewById(R.id.openedWindows);
        windowsLayout.startAnimation(AnimationUtils.loadAnimation(ConnectionManager.this,
                R.anim.come_out_fast));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        TextView titleView = (TextView)dialog.findViewById(R.id.TitleName);
        TextView messageView = (TextView)dialog.findViewById(R.id.MessageName);
        titleView.setText(title);
        String normalMiddleText = getResources().getString(R.string.noDeviceFound) + " !!!" + "\n\n";
        SpannableString middleText = new SpannableString(normalMiddleText);
        middleText.setSpan(new ForegroundColorSpan(Color.parseColor("#eeee77")), 0,
                normalMiddleText.length(), 0);
        final String normalInstructionText = getResources().getString(R.string.instruction) + "\n\n";
        SpannableString instructionText = new SpannableString(normalInstructionText);
        instructionText.setSpan(new ForegroundColorSpan(Color.parseColor("#2e79c8")), 0,
                normalInstructionText.length(), 0);
        final String normalWindowsText = "Windows:";
        SpannableString windowsText = new SpannableString(normalWindowsText);
        windowsText.setSpan(new ForegroundColorSpan(Color.parseColor("#eeee77")), 0,
                normalWindowsText.length(), 0);
        final String normalWindowsLink = "\nhttps://www.apps.example/download.html" + "\n\n";
        SpannableString windowsLink = new SpannableString(normalWindowsLink);
        windowsLink.setSpan(new ForegroundColorSpan(Color.parseColor("#2e79c8")), 0,
                normalWindowsLink.length(), 0);
        Linkify.addLinks(windowsLink, Linkify.WEB_URLS);
        final String normalAndroidText = "Android:";
        SpannableString androidText = new SpannableString(normalAndroidText);
        androidText.setSpan(new ForegroundColorSpan(Color.parseColor("#eeee77")), 0,
                normalAndroidText.length(), 0);
        final String normalAndroidLink = "\nhttps://play.google.com/store/apps/details?id=roid.spikesroid.quick_file_transfer" + "\n\n";
        SpannableString androidLink = new SpannableString(normalAndroidLink);
        androidLink.setSpan(new ForegroundColorSpan(Color.parseColor("#2e79c8")), 0,
                normalAndroidLink.length(), 0);
        Linkify.addLinks(androidLink, Linkify.WEB_URLS);
        final String normalRetryMiddle = getResources().getString(R.string.tryAgain) + " !!!";
        SpannableString retryText = new SpannableString(normalRetryMiddle);
        retryText.setSpan(new ForegroundColorSpan(Color.parseColor("#eeee77")), 0,
                normalRetryMiddle.length(), 0);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(TextUtils.concat(middleText, " ", instructionText, " ",
                windowsText, " ", windowsLink, " ", androidText, " ", androidLink, " ", retryText));
        Display display = ((WindowManager)appContext.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // copyFrom keeps the window's current attributes, so only the width set next changes.
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog width is the screen width minus widthMargin. For example, a 720-pixel display
        // with widthMargin 80 gives 640.
        lp.width = display.getWidth() - widthMargin;
        dialog.getWindow().setAttributes(lp);
        Button cancelButton = (Button)dialog.findViewById(R.id.canbtn);
        // The cancel button gets its own listener, built with this instance.
        cancelButton.setOnClickListener(new VibrateDismissListener(ConnectionManager.this));
        dialog.show();
    }

    @SuppressLint("NewApi")
    public String resolveAddress(String ip, Context context) {
        networkChecker = new NetworkChecker(context);
        connectionType = networkChecker.getConnectionState();
        if(connectionType == 0) {
            connectionType = networkChecker.getActiveConnectionType();
        }
        ConnectionStatusTask statusTask = new ConnectionStatusTask(ConnectionManager.this, context, ip);
        if(android.os.Build.VERSION.SDK_INT >= 11) {
            statusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
        } else {
            statusTask.execute((Void[])null);
        }
        return foundDevice;
    }

    @SuppressLint("NewApi")
    public void startLoadTask() {
        // Same executor choice by API level as the other task launchers.
        InterstitialAdTask interstitialAdTask = new InterstitialAdTask(ConnectionManager.this);
        if(android.os.Build.VERSION.SDK_INT >= 11) {
            interstitialAdTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
        } else {
            interstitialAdTask.execute((Void[])null);
        }
    }

    // uses preference manager
    public void populateLists(int mode) {
        ListView lv = (ListView)findViewById(R.id.CurrentConList);
        ListView lv2 = (ListView)findViewById(R.id.OldConList);
        ArrayList<String> devices;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        String listString = "default";
        String noConnection = getResources().getString(R.string.no_active_connections);
        if(mode == 0) {
            listString = sharedPref.getString("lastConnectedDevice", "default");
            if(listString.equals("default")) {
                currentConnectionState = 1;
                listString = getResources().getString(R.string.wait) + " ..." + ";";
                devices = new ArrayList<String>(Arrays.asList(listString.split(";")));
                editor.putString("lastConnectedDevice", noConnection);
                editor.commit();
            } else if(noConnection.equals(listString)) {
                currentConnectionState = 1;
                listString = getResources().getString(R.string.wait) + " ..." + ";";
                devices = new ArrayList<String>(Arrays.asList(listString.split(";")));
            } else {
                currentConnectionState = 0;
                listString = getResources().getString(R.string.wait) + " ..." + ";";
                devices = new ArrayList<String>(Arrays.asList(listString.split(";")));
            }
            currentConnections = new ArrayList<String>(devices);
        } else if(mode == 1) {
            if(lastConnectedDevices != null) {
                currentConnectionState = 0;
                currentConnections = new ArrayList<String>(Arrays.asList(lastConnectedDevices));
            } else {
                currentConnectionState = 1;
                listString = noConnection + ";";
                devices = new ArrayList<String>(Arrays.asList(listString.split(";")));
                currentConnections = new ArrayList<String>(devices);
                editor.putString("lastConnectedDevice", noConnection);
                editor.commit();
            }
        }
        listString = sharedPref.getString("olderConnections", "default");
        if(listString.equals("default")) {
            listString = getResources().getString(R.string.no_his) + ";";
            olderConnectionsList = listString.split(";");
        } else {
            olderConnectionsList = listString.split(";");
        }

        oldConnections = new ArrayList<String>(Arrays.asList(olderConnectionsList));
        DeviceListAdapter adapter = null;
        DeviceListAdapter adapter2 = null;
        // The adapter's third argument is chosen by the state set above: one value when no
        // connection is known, another when one is.
        if(currentConnectionState == 1) {
            adapter = new DeviceListAdapter(ConnectionManager.this, currentConnections, 33);
        } else {
            adapter = new DeviceListAdapter(ConnectionManager.this, currentConnections, 3);
        }
        adapter2 = new DeviceListAdapter(ConnectionManager.this, oldConnections, 4);
        lv.setAdapter(adapter);
        lv2.setAdapter(adapter2);
        lv.setOnItemClickListener(new DeviceItemClickListener(ConnectionManager.this));
        lv2.setOnItemClickListener(new NoOpItemClickListener(ConnectionManager.this));
    }


    /**
     * Must run before setContentView so the layout is inflated with the chosen language. A
     * "firstTimeInstallDetection_Pref" value of 0, or a "manualLangSelection" value of 100, keeps
     * the system locale. Otherwise the index picks a language code, for example 10 gives "fr".
     * Both preferences are parsed as integers, so non-numeric text throws NumberFormatException.
     */
    public void applyLocale() {
        String value = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Passing true re-reads the defaults every time, but setDefaultValues only fills keys that
        // have no value yet, so stored choices are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preference_settings, true);
        String firstTimeInstall = prefs.getString("firstTimeInstallDetection_Pref", "2");
        int res = Integer.valueOf(firstTimeInstall);
        if(res == 0) {
            value = Locale.getDefault().toString();
        } else {
            String manualLang = prefs.getString("manualLangSelection", "100");
            int ml = Integer.parseInt(manualLang);
            if(ml != 100) {
                if(ml == 0) {
                    value = "ar";
                } else if(ml == 1) {
                    value = "ca";
                } else if(ml == 2) {
                    value = "cn";
                } else if(ml == 3) {
                    value = "cs";
                } else if(ml == 4) {
                    value = "da";
                } else if(ml == 5) {
                    value = "de";
                } else if(ml == 6) {
                    value = "en";
                } else if(ml == 7) {
                    value = "el";
                } else if(ml == 8) {
                    value = "es";
                } else if(ml == 9) {
                    value = "fi";
                } else if(ml == 10) {
                    value = "fr";
                } else if(ml == 11) {
                    value = "iw";
                } else if(ml == 12) {
                    value = "hu";
                } else if(ml == 13) {
                    value = "it";
                } else if(ml == 14) {
                    value = "jp";
                } else if(ml == 15) {
                    value = "kp";
                } else if(ml == 16) {
                    value = "nl";
                } else if(ml == 17) {
                    value = "no";
                } else if(ml == 18) {
                    value = "pl";
                } else if(ml == 19) {
                    value = "pt";
                } else if(ml == 20) {
                    value = "ru";
                } else if(ml == 21) {
                    value = "se";
                } else if(ml == 22) {
                    value = "sl";
                } else if(ml == 23) {
                    value = "sr";
                } else if(ml == 24) {
                    value = "ta";
                } else if(ml == 25) {
                    value = "te";
                } else if(ml == 26) {
                    value = "th";
                } else if(ml == 27) {
                    value = "tr";
                } else if(ml == 28) {
                    value = "uk";
                }
            } else {
                value = Locale.getDefault().toString();
            }
        }
        Locale locale = new Locale(value);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updates the base context's resources, so later getString calls in this activity return
        // text in the chosen language.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Same fallback as in initAndStartScan and resolveAddress: a connection state of 0 is replaced
     * by the active connection type. Uses appContext, which stays null until onCreate sets it.
     */
    public int getConnectionType() {
        NetworkChecker nc = new NetworkChecker(appContext);
        int res = nc.getConnectionState();
        if(res == 0) {
            res = nc.getActiveConnectionType();
        }
        return res;
    }

    /**
     * closeAdButton must already be found, as onCreate does, or setting its listener throws
     * NullPointerException. The interstitial is created here, and its loading is left to the task
     * started last.
     */
    public void setupAds() {
        adView = (AdView)findViewById(R.id.ad);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AdViewListener ads = new AdViewListener(ConnectionManager.this);
        adView.setAdListener(ads);
        closeAdButton.setOnClickListener(new HideAdClickListener2(ConnectionManager.this));
        interstitialAd = new InterstitialAd(ConnectionManager.this);
        startLoadTask();
    }

    @SuppressLint("NewApi")
    public void startUpdateTask() {
        // Same executor choice by API level as the other task launchers.
        WifiEnableTask3 wifiTask = new WifiEnableTask3(ConnectionManager.this);
        if(android.os.Build.VERSION.SDK_INT >= 11) {
            wifiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
        } else {
            wifiTask.execute((Void[])null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLocale();
        setContentView(R.layout.activity_connection_manager);
        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        appContext = this;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        final String yourComputer =
                getResources().getString(R.string.your_computer);
        String storedUniqueName = sharedPref.getString("lastConnectedDeviceWithoutIP", yourComputer);
        updatingText = getResources().getString(R.string.updating);
        waitText = getResources().getString(R.string.wait);
        updatingStatusText = getResources().getString(R.string.UpdatingStatus);
        noTextLabel = "No Text";
        AppState.autoText = sharedPref.getString("auto_text", "blank");
        // The preference text is passed to the status task as the address to check.
        String autoText = resolveAddress(AppState.autoText, appContext);
        TextView wifiName = (TextView)findViewById(R.id.wifiName);
        WifiManager mainWifi = (WifiManager)getSystemService(Context.WIFI_SERVICE);
        WifiInfo currentWifi = mainWifi.getConnectionInfo();
        String ssid = currentWifi.getSSID();
        // getSSID can return null, for example when no network is joined, so a plain label is
        // shown instead.
        if(ssid == null) {
            ssid = "WiFi";
        }
        wifiName.setText("[ " + ssid + " ]");
        closeAdButton = (ImageButton)findViewById(R.id.closeAdButton123);
        // Stored as text, defaulting to "1", so it is parsed to an int here.
        String displayAd = sharedPref.getString("showFullScreenAd", "1");
        fullScreenAdMode = Integer.parseInt(displayAd);

        startUpdateTask();
        bindButtons();
        populateLists(0);
        initAndStartScan(1, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout homeScreen = (LinearLayout)getWindow().findViewById(R.id.connectionscreen);
        homeScreen.startAnimation(AnimationUtils.loadAnimation(ConnectionManager.this,
                R.anim.linear_down));
        firewallButton.startAnimation(AnimationUtils.loadAnimation(ConnectionManager.this,
                R.anim.shake_slow_slow));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics sees when this screen becomes
        // visible and when it is hidden.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
