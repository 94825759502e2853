/*
 * Drives the app from one activity. onCreate reads the saved preferences, wires the main screen,
 * then starts BroadcastAnnounceTask, MainTask and the Wi-Fi start flow. The browser lists
 * currentDir into the parallel arrays currentFiles, filePaths and selectedFlags, then fills two
 * path-keyed caches on one background thread before the grid redraws. Sending and receiving share
 * one TCP framing, used by sendDirectory and receiveFiles: a header 0|size"name, a "1" ack, the
 * bytes, then a second "1". Many fields are read and written by listeners and tasks in other
 * classes, so changing a field's meaning affects them too.
 */
package roid.spikesroid.quick_file_transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The launcher and hub: the start flow, the file browser, sending, receiving and announcing, and
 * the menus and dialogs around them.
 */
public class MainActivity extends Activity {
    /** The receiver's socket. A receiver started again closes the one before it and takes over. */
    private static ServerSocket serverSocket;
    /** Loads the grid's details and thumbnails one job at a time. */
    private static final ExecutorService cacheLoader = Executors.newSingleThreadExecutor();

    /**
     * Each context field points at this activity once onCreate has run.
     */
    Context context;
    Context mainContext;
    Context ratingContext;
    Context adContext;
    Context noticeContext;
    Vibrator vibrator;
    NetworkChecker networkChecker;
    int connectionState;
    int connectionType;

    // Start and ads. Delays are in milliseconds.
    int wifiCheckState;
    int wifiPollDelay = 1000;
    int connectTimeout = 3000;
    /**
     * Passed to DelayTimer with a 1000 ms step in onCreate, so the rating prompt comes one minute
     * after start.
     */
    int ratingDelay = 60000;
    int adStage;
    int adLoadedState;
    int adLoadFailures;
    int adShowFailures;
    /**
     * handleBack finishes at once when exitPending is 1. Otherwise it sets exitStage to 1 and
     * shows the exit prompt.
     */
    int exitStage;
    int exitPending;
    int resetFlagA;
    int resetFlagB;
    int screenMode;
    int adCounter;
    AdView adView;
    AdRequest adRequest;
    AdRequest adRequestBackup;
    InterstitialAd interstitialAd;
    ImageButton closeAdButton;
    /**
     * checkStoreId replaces this with the store that CoolApps reports; openStorePage chooses the
     * link scheme from it.
     */
    String storeName = "google";
    /**
     * Numbers 1 to 10, as strings, of the related apps this phone lacks; null until checkStoreId
     * runs, which showAppsToInstall triggers on first use.
     */
    String[] unsupportedAppIndexes;

    // File browser
    String currentDir;
    File[] currentFiles;
    String[] filePaths;
    /**
     * Runs parallel to currentFiles and filePaths and is rebuilt all false on every listing, so a
     * selection never carries over to another folder.
     */
    boolean[] selectedFlags;
    int fileCount;
    FileGridAdapter fileAdapter;
    GridView imageGrid;
    View emptyFilesLayout;
    ImageButton selectAllButton;
    boolean selectAllOff = true;
    /**
     * 1 sorts newest first; any other value puts folders first.
     */
    int sortMode;
    /**
     * Concurrent because the cache thread writes while the UI thread reads. Both maps are keyed by
     * full path and are never cleared here, so entries outlive folder changes.
     */
    Map<String, Bitmap> thumbnailCache = new ConcurrentHashMap<String, Bitmap>();
    Map<String, String> detailsCache = new ConcurrentHashMap<String, String>();
    /**
     * countFolderContents only adds to these two counters, so callers must zero them before a
     * count.
     */
    int folderCount;
    int fileCounter;
    ProgressDialog progressDialog;

    // Sending
    long totalSize;
    int totalFiles;
    TextView percentText;
    TextView fileNameText;
    TextView progressMsgText;
    ProgressBar progressBar;
    Socket clientSocket;
    int connectResult;
    int targetPort = 6666;
    /**
     * Summed over every file that sendDirectory writes and never reset here.
     */
    long bytesTransferred;
    int sentCount;
    /**
     * Characters cut from the front of each path before sending, so the receiver gets a path
     * relative to the chosen folder.
     */
    int pathPrefixLength;
    /**
     * Both handlers are made in onCreate, so both post to the UI thread.
     */
    Handler mainHandler;
    Handler uiHandler;
    double pendingSize;
    String percentString;
    Double percentValue;
    int percent;

    // Receiving and announcing
    int receivedCount;
    long totalReceivedBytes;
    /**
     * Received files are saved under this folder on external storage.
     */
    String folderName = "QuickFileTransfer";
    DatagramSocket udpSocket;
    int udpPort = 6666;

    // Menus and dialogs
    Dialog featuresDialog;
    LinearLayout featureLayout;
    Button questionButton;
    Dialog ratingDialog;
    LinearLayout windowsLayout;
    Dialog secondDialog;
    LinearLayout bottomLayout;
    Dialog noticeDialog;
    LinearLayout noticeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        mainContext = this;
        ratingContext = this;
        adContext = this;
        noticeContext = this;
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mainHandler = new Handler();
        uiHandler = new Handler();
        PreferenceManager.setDefaultValues(this, R.xml.preference_settings, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // "blank" marks that no computer has been chosen yet; showProgressDialog tests for it.
        AppState.autoText = prefs.getString("auto_text", "blank");
        adCounter = Integer.parseInt(prefs.getString("adCounter", "0"));
        // Browsing starts at the root of external storage, which handleBack also treats as the
        // top.
        currentDir = Environment.getExternalStorageDirectory().toString();
        // The views must be bound before any task below posts work that touches them.
        bindMainScreen();

        // Both never end: the thread pool keeps them from holding back every later task.
        if (AppState.broadcastSocket != null) {
            // Closing a socket left by an earlier instance frees its port before the new
            // BroadcastAnnounceTask starts.
            AppState.broadcastSocket.close();
        }
        new BroadcastAnnounceTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        new MainTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        startStartupTask();

        // The guide opens on every start until its completion flag is saved as "1".
        if (!prefs.getString("initialGuideCompletedFlag", "0").equals("1")) {
            startActivity(new Intent(this, ShowGuidePage.class));
        }
        new DelayTimer(this, ratingDelay, 1000).start();
    }

    private void bindMainScreen() {
        imageGrid = (GridView) findViewById(R.id.imageGrid);
        emptyFilesLayout = findViewById(R.id.emptyFilesLayout);
        fileAdapter = new FileGridAdapter(this);
        imageGrid.setAdapter(fileAdapter);
        TextView pathText = (TextView) findViewById(R.id.completePath);
        imageGrid.setOnItemClickListener(new FileItemClickListener(this, pathText));
        imageGrid.setOnItemLongClickListener(new FileLongClickListener(this));
        selectAllButton = (ImageButton) findViewById(R.id.selectAllBtn);
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        ImageButton backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new ResetButtonClickListener(this, backButton));
        backButton.setOnTouchListener(new ButtonTouchListener(this, backButton));
        findViewById(R.id.sendBtn).setOnClickListener(new SendFilesClickListener(this));
        findViewById(R.id.deleteBtn).setOnClickListener(new SendTestClickListener(this));
        findViewById(R.id.devicesBtn).setOnClickListener(new ConnectionClickListener(this));
        findViewById(R.id.menuBtn).setOnClickListener(new MenuButtonClickListener(this));
        findViewById(R.id.appTitle).setOnClickListener(new MainActionClickListener(this));
        questionButton = (Button) findViewById(R.id.questionBtn);
        questionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 of the animate, pause and close sequence.
                loadFilesAsync(1);
            }
        });
        closeAdButton = (ImageButton) findViewById(R.id.closeAdButton123);
    }

    /** Runs the start flow: Wi-Fi on, then the ads, then the main screen. */
    @SuppressLint("NewApi")
    void startStartupTask() {
        new WifiEnableTask2(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void setupAds() {
        adView = (AdView) findViewById(R.id.ad);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdShowListener(this));
        closeAdButton.setOnClickListener(new AdCloseClickListener(this));
        interstitialAd = new InterstitialAd(this);
        new AdLoadTask2(this).execute();
        // Started with connectTimeout, 3000 ms, in steps of 1000 ms.
        new ConnectTimeoutTimer(this, connectTimeout, 1000).start();
    }

    /** Leaves the start screen for the file browser. */
    void setupMainScreen() {
        // Set to 1 once the file browser is showing instead of the start screen.
        screenMode = 1;
        findViewById(R.id.splashLayout).setVisibility(View.GONE);
        findViewById(R.id.mainLayout).setVisibility(View.VISIBLE);
        showDirectory();
    }

    /** Same rule as ConnectionManager.getConnectionType(). */
    int getConnectionType() {
        NetworkChecker checker = new NetworkChecker(context);
        int state = checker.getConnectionState();
        return state == 0 ? checker.getActiveConnectionType() : state;
    }

    String getInterId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    /** Sets the store and the keys of the related apps that this phone lacks. */
    void checkStoreId(int mode) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // each such app number is collected. For example, if only apps 2 and 7 are installed, the
        // keys are 1, 3, 4, 5, 6, 8, 9 and 10.
        CoolApps apps = new CoolApps();
        storeName = apps.store;
        ArrayList<String> keys = new ArrayList<String>();
        for (int i = 1; i <= 10; i++) {
            try {
                getPackageManager().getPackageInfo(apps.getAppTarget(i, 1), 0);
            } catch (PackageManager.NameNotFoundException e) {
                keys.add(String.valueOf(i));
            }
        }
        unsupportedAppIndexes = keys.toArray(new String[keys.size()]);
    }

    // ---- File browser ----

    /** Lists currentDir: hidden entries only when the setting asks, folders first or newest first. */
    void refreshFileList() {
        File dir = new File(currentDir);
        boolean showHidden = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("showHiddenFilesPref", "0").equals("1");
        // listFiles returns null when the folder cannot be read or is not a folder; that case
        // becomes an empty list.
        File[] files = showHidden ? dir.listFiles() : dir.listFiles(new NonHiddenFileFilter(this));
        if (files == null) {
            files = new File[0];
        }
        if (sortMode == 1) {
            Arrays.sort(files, new LastModifiedComparator(this));
        } else {
            Arrays.sort(files, new DirectoryFirstComparator(this));
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getPath();
        }
        currentFiles = files;
        filePaths = paths;
        // The arrays are replaced together, so the adapter always sees paths, files and flags of
        // the same length.
        selectedFlags = new boolean[files.length];
        fileCount = files.length;
        // The single-thread executor runs these three jobs one after another in this order, after
        // any jobs queued by an earlier listing.
        cacheLoader.execute(new ActivityScanRunnable(this));
        cacheLoader.execute(new ActivityUpdateRunnable(this));
        cacheLoader.execute(new ActivityRefreshRunnable(this));
    }

    /** Lists currentDir and shows it, or the empty-folder view. */
    private void showDirectory() {
        // Touches views, so it must be called on the UI thread.
        refreshFileList();
        ((TextView) findViewById(R.id.completePath)).setText(currentDir);
        fileAdapter.notifyDataSetChanged();
        // An empty folder hides the grid and shows the empty view instead.
        imageGrid.setVisibility(fileCount == 0 ? View.GONE : View.VISIBLE);
        emptyFilesLayout.setVisibility(fileCount == 0 ? View.VISIBLE : View.GONE);
    }

    /** Fills the detail lines: size and date for files, date for folders. */
    void refreshFileCache() {
        // The pattern keeps day, month, year and the AM/PM marker, but no hour or minutes.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy a");
        for (String path : filePaths) {
            File file = new File(path);
            String date = format.format(new Date(file.lastModified()));
            // For a file, getFormattedSize reduces to that file's length; folders show only the
            // date, so their contents are never walked here.
            detailsCache.put(path, file.isFile() ? getFormattedSize(path) + " " + date : date);
        }
        runOnUiThread(new RefreshFileListRunnable(this));
    }

    void loadMediaThumbnails() {
        for (String path : filePaths) {
            String lower = path.toLowerCase();
            if (!thumbnailCache.containsKey(path) && (lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                    || lower.endsWith(".png") || lower.endsWith(".bmp") || lower.endsWith(".gif"))) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at one eighth of the width and height, a sixty-fourth of the pixels; for
                // example, 4000×3000 becomes 500×375.
                options.inSampleSize = 8;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // A file that cannot be decoded is not cached, so the next listing tries it again.
                if (bitmap != null) {
                    thumbnailCache.put(path, bitmap);
                }
            }
        }
        runOnUiThread(new RefreshFileListRunnable2(this));
    }

    void loadVideoThumbnails() {
        for (String path : filePaths) {
            String lower = path.toLowerCase();
            if (!thumbnailCache.containsKey(path) && (lower.endsWith(".mp4") || lower.endsWith(".3gp")
                    || lower.endsWith(".avi") || lower.endsWith(".mov") || lower.endsWith(".wmv"))) {
                // MICRO_KIND asks for the smallest thumbnail the platform makes.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
                if (bitmap != null) {
                    thumbnailCache.put(path, bitmap);
                }
            }
        }
        new ThumbnailLoader(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Goes up one folder; at the top of storage it asks whether to leave. */
    void handleBack() {
        File parent = new File(currentDir).getParentFile();
        // The top is either the storage root or a path with no parent; from there, back means exit
        // instead of going up.
        if (currentDir.equals(Environment.getExternalStorageDirectory().toString()) || parent == null) {
            if (exitPending == 1) {
                // The exit is counted before finishing, so the stored count includes this exit.
                incrementAdCounter();
                finish();
            } else {
                exitStage = 1;
                showExitPrompt();
            }
            return;
        }
        currentDir = parent.getPath();
        showDirectory();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    void showNewFolderDialog() {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.new_folder)
                .setView(input)
                .setPositiveButton(R.string.ok1, new CreateFolderListener(this, input))
                .setNegativeButton(R.string.cancel, new CancelDialogListener(this))
                .show();
    }

    /** Long press on a folder: 0 delete, 1 rename, 2 send, as PathOptionsClickListener reads them. */
    void showFileOptions(String path) {
        showOptions(path, new String[] {getString(R.string.delete), getString(R.string.rename),
                getString(R.string.send)}, new PathOptionsClickListener(this, path));
    }

    /** Long press on a file: 0 delete, 1 share, 2 rename, 3 send, as PathMenuClickListener reads them. */
    void showFileOptionsWithShare(String path) {
        showOptions(path, new String[] {getString(R.string.delete), getString(R.string.share),
                getString(R.string.rename), getString(R.string.send)}, new PathMenuClickListener(this, path));
    }

    private void showOptions(final String path, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(new File(path).getName())
                .setItems(items, listener)
                .setNeutralButton(R.string.details, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs PathLoadTask for the long-pressed path, which is final so that this
                        // inner listener can capture it.
                        new PathLoadTask(MainActivity.this, path).execute((Void[]) null);
                    }
                })
                .show();
    }

    /** Mode 0 deletes the selection; any other mode deletes path. */
    void confirmDelete(String path, int mode) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete)
                .setMessage(R.string.delete_confirm)
                .setPositiveButton(R.string.ok1, new DeleteConfirmListener(this, mode, path))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                .show();
    }

    /**
     * Children are deleted first because File.delete fails on a folder that is not empty. A plain
     * file has null children and is deleted directly; delete results are not checked.
     */
    static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    void showRenameDialog(String path) {
        EditText nameBox = new EditText(this);
        nameBox.setText(new File(path).getName());
        new AlertDialog.Builder(this)
                .setTitle(R.string.rename)
                .setView(nameBox)
                .setPositiveButton(R.string.ok1, new RenameFileClickListener(this, path, nameBox))
                .setNegativeButton(R.string.cancel, new CancelButtonListener(this))
                .show();
    }

    void shareFile(String path) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("*/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }

    /** Counts the folders and files below path into folderCount and fileCounter. */
    void countFolderContents(String path) {
        // Works recursively. For example, a folder that holds one file and a subfolder with two
        // files adds 1 to folderCount and 3 to fileCounter.
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                folderCount++;
                countFolderContents(child.getPath());
            } else {
                fileCounter++;
            }
        }
    }

    /** The size of a file or of all that a folder holds, in Bytes, Kb, Mb or Gb. */
    String getFormattedSize(String path) {
        return formatSize(getTotalSize(path));
    }

    /**
     * For example, 1536 bytes gives "1.50 Kb". Gb is the top unit, so 2 TiB gives "2048.00 Gb".
     * String.format uses the default locale, so the decimal mark can be a comma.
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + " Bytes";
        }
        String[] units = {"Kb", "Mb", "Gb"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format("%.2f", value) + " " + units[unit];
    }

    void showFileDetails(String path, String size) {
        String details = getString(R.string.path) + ": " + path + "\n"
                + getString(R.string.folders) + ": " + folderCount + "\n"
                + getString(R.string.files) + ": " + fileCounter + "\n"
                + getString(R.string.tot_size) + ": " + size;
        new AlertDialog.Builder(this)
                .setTitle(new File(path).getName())
                .setMessage(details)
                .setPositiveButton(R.string.ok1, new NoOpClickListener(this))
                .show();
    }

    // ---- Sending ----

    void sendFileAsync(String path) {
        startTransferTask(path);
    }

    /** Counts what the '<'-separated list holds, then opens the transfer dialog. */
    void startTransferTask(String list) {
        // Reset before each transfer, so the progress count starts from the first file.
        sentCount = 0;
        new FolderScanTask(this, list).execute((Void[]) null);
    }

    /** Bytes in the '<'-separated list, folders counted through. */
    long getTotalSize(String list) {
        return countThrough(list, true);
    }

    /** Files in the '<'-separated list, folders counted through. */
    int countFilesIn(String list) {
        return (int) countThrough(list, false);
    }

    /** Adds up the files of the '<'-separated list and of every folder below it: their bytes, or one each. */
    private static long countThrough(String list, boolean bytes) {
        // split drops trailing empty strings, and an empty list yields one empty path that is
        // neither a folder nor a file, which adds 0. For example, "a.txt<dir", where a.txt holds 5
        // bytes and dir holds one 10-byte file, gives 15 bytes and 2 files.
        long total = 0;
        for (String path : list.split("<")) {
            File file = new File(path);
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    total += countThrough(child.getPath(), bytes);
                }
            } else if (file.isFile()) {
                total += bytes ? file.length() : 1;
            }
        }
        return total;
    }

    /** The transfer dialog: what is to be sent and where, then the progress once Send is pressed. */
    void showProgressDialog(String list, int width, int height, int mode) {
        Dialog dialog = newDialog(this, R.layout.transfer_dialog, width);
        TextView infoText = (TextView) dialog.findViewById(R.id.transferInfo);
        TextView targetText = (TextView) dialog.findViewById(R.id.transferTarget);
        // Shows totalFiles and totalSize, which must be set before this dialog opens.
        infoText.setText(getString(R.string.files) + ": " + totalFiles + "\n" + getString(R.string.tot_size) + ": "
                + formatSize(totalSize));
        targetText.setText(AppState.autoText.equals("blank") ? getString(R.string.no_computer)
                : PreferenceManager.getDefaultSharedPreferences(this).getString("lastConnectedDeviceWithoutIP",
                        getString(R.string.your_computer)) + " [" + AppState.autoText + "]");
        // Kept in fields so that the progress runnables update this dialog; opening another
        // transfer dialog redirects them to the new one.
        percentText = (TextView) dialog.findViewById(R.id.percentText);
        fileNameText = (TextView) dialog.findViewById(R.id.fileNameText);
        progressMsgText = (TextView) dialog.findViewById(R.id.progressMsg);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        Button sendButton = (Button) dialog.findViewById(R.id.transferSendBtn);
        Button cancelButton = (Button) dialog.findViewById(R.id.transferCancelBtn);
        Button disconnectButton = (Button) dialog.findViewById(R.id.disconnectBtn);
        sendButton.setOnClickListener(new ConnectButtonListener(this, infoText, targetText, cancelButton,
                sendButton, disconnectButton, list, dialog));
        cancelButton.setOnClickListener(new ConnectClickListener(this, dialog, 0));
        disconnectButton.setOnClickListener(new DisconnectClickListener(this, dialog));
        dialog.setOnKeyListener(new DisconnectKeyListener(this, dialog));
        dialog.show();
    }

    /**
     * Sends every file below dir on clientSocket, each named by its path after pathPrefixLength so
     * that the receiver can rebuild the folders, in FileSendTask's framing.
     */
    void sendDirectory(File dir) throws IOException {
        // Goes depth first, sending each subfolder's files as it meets them. For each file it
        // writes the header, waits for the receiver's ack, writes the body, then waits for a
        // second ack. The waits keep a header from sharing a read with the previous file's data,
        // because the receiver takes each header from a single read.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        OutputStream out = clientSocket.getOutputStream();
        InputStream in = clientSocket.getInputStream();
        byte[] reply = new byte[1000];
        byte[] buffer = new byte[1024];
        for (File child : children) {
            if (child.isDirectory()) {
                sendDirectory(child);
                continue;
            }
            // For example, with a 20-character prefix, /storage/emulated/0/Pics/a.jpg is sent as
            // /Pics/a.jpg, and the receiver recreates it under its own folder.
            String name = child.getPath().substring(pathPrefixLength);
            sentCount++;
            // The header is 0|, the length in bytes, a double quote, then the name. The receiver
            // reads the length between "0|" and the quote.
            out.write(("0|" + child.length() + "\"" + name).getBytes("UTF-8"));
            mainHandler.post(new UpdateStatusRunnable(this, name));
            // The ack's content is not checked; the read only paces the sender.
            in.read(reply);
            if (child.length() == 0) {
                // An empty file is sent as this fixed text. The receiver reads exactly that many
                // bytes and writes none of them.
                out.write("Data response for blank file".getBytes("UTF-8"));
            } else {
                try (InputStream fileIn = new BufferedInputStream(new FileInputStream(child))) {
                    int length;
                    while ((length = fileIn.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                        bytesTransferred += length;
                        // Posts one UI update per buffer of up to 1024 bytes.
                        uiHandler.post(new ProgressUpdateRunnable(this));
                    }
                }
            }
            out.flush();
            // Waits for the receiver to confirm that the whole body has arrived before the next
            // header.
            in.read(reply);
        }
    }

    /** mode 1 adds a button that opens ConnectionManager; mode 0's button only closes. */
    void showMessageDialog(String title, String text, int width, int height, int mode) {
        Dialog dialog = newDialog(this, R.layout.fancy_message_dialog_latest, width);
        ((TextView) dialog.findViewById(R.id.TitleName)).setText(title);
        ((TextView) dialog.findViewById(R.id.MessageName)).setText(text);
        // The mode is passed on to ConnectClickListener, which decides what the button does.
        dialog.findViewById(R.id.canbtn).setOnClickListener(new ConnectClickListener(this, dialog, mode));
        dialog.show();
    }

    // ---- Receiving and announcing ----

    /**
     * The receiver: answers the availability probe with this phone's name, and saves what a sender
     * writes in FileSendTask's framing under external storage / folderName. When a sender closes,
     * a summary of what came is shown.
     */
    void startFileServer() {
        // Blocks its thread for as long as the server stays open, so it must run off the UI
        // thread.
        ServerSocket server;
        try {
            // Locked on the class so that two receivers starting together cannot both take over
            // serverSocket.
            synchronized (MainActivity.class) {
                if (serverSocket != null) {
                    // Closing the old server makes its accept() throw; its loop then sees
                    // isClosed() and ends.
                    serverSocket.close();
                }
                server = new ServerSocket();
                // Address reuse must be set before bind() to take effect.
                server.setReuseAddress(true);
                // The port is free once the old receiver has left accept().
                for (int tries = 1; ; tries++) {
                    try {
                        server.bind(new InetSocketAddress(getWifiAddress(), targetPort));
                        break;
                    } catch (BindException e) {
                        if (tries == 100) {
                            throw e;
                        }
                        Thread.sleep(10);
                    }
                }
                serverSocket = server;
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return;
        }
        // Serves one sender at a time until a later receiver closes this server.
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                try {
                    receiveFiles(socket);
                } finally {
                    // The connection is closed when the sender finishes or fails, so the next
                    // accept() starts clean.
                    socket.close();
                }
            } catch (IOException e) {
                // A failed connection ends alone; a closed server ends the loop.
            }
        }
    }

    /** This phone's Wi-Fi address, so that another receiver on the same machine can keep its own. */
    private InetAddress getWifiAddress() throws IOException {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The DHCP address int is formatted to text, then parsed back into an address to bind to.
        return InetAddress.getByName(Formatter.formatIpAddress(wifi.getDhcpInfo().ipAddress));
    }

    private void receiveFiles(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        File root = new File(Environment.getExternalStorageDirectory(), folderName);
        byte[] header = new byte[1000];
        byte[] buffer = new byte[8192];
        int headerLength;
        // Loops until the sender closes (read returns -1); each turn handles either one probe or
        // one file.
        while ((headerLength = in.read(header)) > 0) {
            String text = new String(header, 0, headerLength, "UTF-8");
            // The probe only matches when it arrives alone in one read. It is answered with this
            // phone's name, and the connection stays open.
            if (text.equals("0|isAvailable!@#")) {
                out.write(getDeviceName().getBytes("UTF-8"));
                out.flush();
                continue;
            }
            // For example, 0|2048"/Pics/a.jpg gives a size of 2048 and the file Pics/a.jpg under
            // the receive folder.
            long size = Long.parseLong(text.substring(2, text.indexOf('"')));
            File file = new File(root, text.substring(text.indexOf('"') + 1));
            // Creates any missing folders in the sent path, so that folders sent by sendDirectory
            // are rebuilt.
            file.getParentFile().mkdirs();
            // The first ack tells the sender to start writing the body.
            out.write("1".getBytes("UTF-8"));
            out.flush();
            // The placeholder text is plain ASCII, so its character count equals its UTF-8 byte
            // count, which is what the sender writes for an empty file.
            long left = size == 0 ? "Data response for blank file".length() : size;
            try (OutputStream fileOut = new FileOutputStream(file)) {
                while (left > 0) {
                    // Never reads past the body's end, so the next header is not swallowed into
                    // this file.
                    int length = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (length < 0) {
                        throw new IOException("sender closed in the middle of " + file);
                    }
                    // For an empty file, the placeholder is read and thrown away, and a zero-byte
                    // file is left behind.
                    if (size > 0) {
                        fileOut.write(buffer, 0, length);
                    }
                    left -= length;
                }
            }
            // These counters are not reset here, so they grow over every file received since the
            // activity was created.
            receivedCount++;
            totalReceivedBytes += size;
            // The second ack lets the sender move on to its next file.
            out.write("1".getBytes("UTF-8"));
            out.flush();
        }
        if (receivedCount > 0) {
            // The summary is built on the UI thread, because this method runs on the server's
            // thread.
            runOnUiThread(new ReceivedSummaryRunnable(this));
        }
    }

    String getDeviceName() {
        // The name the probe reply sends back to the computer.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The receive summary, with a button that opens the folder the files went to. */
    void showFancyMessageDialog(String title, String text, int width, int height, int mode) {
        Dialog dialog = newDialog(this, R.layout.fancy_message_dialog_latest, width);
        ((TextView) dialog.findViewById(R.id.TitleName)).setText(title);
        ((TextView) dialog.findViewById(R.id.MessageName)).setText(text);
        dialog.findViewById(R.id.canbtn).setOnClickListener(new MainClickListener(this, dialog, mode));
        View setPathButton = dialog.findViewById(R.id.setPathBtn);
        // Only the receive summary shows this button; the other dialogs built from the same layout
        // keep it as the layout leaves it.
        setPathButton.setVisibility(View.VISIBLE);
        setPathButton.setOnClickListener(new SetPathClickListener(this, dialog));
        dialog.show();
    }

    // ---- Menus and dialogs ----

    /** Opens the menu. */
    void animateFeatures() {
        featuresDialog = newDialog(this, R.layout.features_dialog, 0);
        featureLayout = (LinearLayout) featuresDialog.findViewById(R.id.featureWindow);
        featuresDialog.findViewById(R.id.menuDevicesBtn)
                .setOnClickListener(new ConnectionDialogClickListener(this, featuresDialog));
        featuresDialog.findViewById(R.id.menuSettingsBtn).setOnClickListener(new OpenSettingsClickListener(this));
        featuresDialog.findViewById(R.id.menuNewFolderBtn).setOnClickListener(new ActionClickListener(this));
        featuresDialog.findViewById(R.id.menuAppsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAppsToInstall();
            }
        });
        featuresDialog.findViewById(R.id.menuCloseBtn).setOnClickListener(new DialogDismissClickListener(this));
        featuresDialog.show();
    }

    /** Runs AnimationDelayTask of this type: an animation, a pause, then its close. */
    void loadFilesAsync(int type) {
        new AnimationDelayTask(this, type).execute((Void[]) null);
    }

    void showRatingDialog() {
        // Does nothing while the activity is finishing, or when the user has saved the prompt flag
        // as "0".
        if (isFinishing() || PreferenceManager.getDefaultSharedPreferences(this)
                .getString("show_pop_up_flag", "1").equals("0")) {
            return;
        }
        ratingDialog = newDialog(this, R.layout.rating_dialog, 0);
        windowsLayout = (LinearLayout) ratingDialog.findViewById(R.id.ratingWindow);
        ratingDialog.findViewById(R.id.rateBtn).setOnClickListener(new RateAppClickListener(this));
        ratingDialog.findViewById(R.id.laterBtn).setOnClickListener(new ShowInfoClickListener(this));
        ratingDialog.show();
    }

    /** 1: this app's store web link; 3: its package id. */
    String getAppInfo(int kind) {
        CoolApps apps = new CoolApps();
        apps.store = storeName;
        // Any kind other than 1 or 3 returns null.
        return kind == 1 ? apps.getAppTarget(5, 2) : kind == 3 ? apps.getAppTarget(5, 1) : null;
    }

    void showExitPrompt() {
        noticeDialog = newDialog(this, R.layout.exit_dialog, 0);
        noticeLayout = (LinearLayout) noticeDialog.findViewById(R.id.noticeWindow);
        // The yes button is built with 1 and the no button with 0.
        noticeDialog.findViewById(R.id.exitYesBtn).setOnClickListener(new ExitDialogClickListener(this, noticeDialog, 1));
        noticeDialog.findViewById(R.id.exitNoBtn).setOnClickListener(new ExitDialogClickListener(this, noticeDialog, 0));
        noticeDialog.setOnKeyListener(new ExitKeyListener(this, noticeDialog));
        noticeDialog.show();
    }

    /** Counts one more exit; the count lasts across starts. */
    void incrementAdCounter() {
        adCounter++;
        // commit() writes to disk before returning, so the count survives even if the app is
        // killed right after.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("adCounter", String.valueOf(adCounter)).commit();
    }

    void disableWifi() {
        ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    }

    /** The related apps that this phone lacks; a tap opens one's store page. */
    void showAppsToInstall() {
        if (unsupportedAppIndexes == null) {
            // The list is built only once; apps installed later are still listed until
            // checkStoreId runs again.
            checkStoreId(2);
        }
        secondDialog = newDialog(this, R.layout.apps_dialog, 0);
        bottomLayout = (LinearLayout) secondDialog.findViewById(R.id.appsWindow);
        ListView list = (ListView) secondDialog.findViewById(R.id.appsList);
        list.setAdapter(new CrossPromoAdapter(this, new ArrayList<String>(Arrays.asList(unsupportedAppIndexes))));
        list.setOnItemClickListener(new ItemChoiceClickListener(this));
        secondDialog.show();
    }

    /** Opens related app n (CoolApps' numbering) in the store app, else on the store's web page. */
    void openStorePage(int n) {
        CoolApps apps = new CoolApps();
        apps.store = storeName;
        // The two known store names map to app link schemes; any other store gets null and goes
        // straight to the web link.
        String scheme = storeName.equals("google") ? "market://details?id="
                : storeName.equals("samsung") ? "samsungapps://ProductDetail/" : null;
        try {
            if (scheme == null) {
                // Thrown on purpose so that an unknown store takes the same web fallback as a
                // missing store app.
                throw new ActivityNotFoundException();
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + apps.getAppTarget(n, 1))));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.getAppTarget(n, 2))));
        }
    }

    /** A dialog in ConnectionManager's style; a width above 0 is the margin left to the screen's. */
    static Dialog newDialog(Activity activity, int layout, int width) {
        // Light theme with no title and a clear background, wrapped to its content and centred.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        if (width > 0) {
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            // For example, on a display 1080 pixels wide, a width of 20 gives a dialog 1060 pixels
            // wide.
            lp.width = display.getWidth() - width;
            window.setAttributes(lp);
        }
        return dialog;
    }
}
