/*
 * Static values that the screens and background tasks share instead of passing them along;
 * MainActivity loads autoText from the saved preferences at start and closes any broadcastSocket
 * left from an earlier start before announcing again.
 */
package roid.spikesroid.quick_file_transfer;

import java.net.DatagramSocket;

/**
 * State shared by the app's screens and tasks.
 */
public class AppState {
    /** Retry limits of the ad listeners. */
    public static int adLimit = 3;
    public static int maxAdFailures = 3;
    public static int maxAdRetries = 3;
    /** The chosen computer's address, as the auto_text preference holds it; "blank" when none. */
    public static String autoText = "blank";
    /** 1 when the last isHostAvailable probe got a reply, else 0. */
    public static int availableFlag;
    /** The announce socket; the scan reads the computers' replies on it. */
    public static DatagramSocket broadcastSocket;
    public static int connectionType;
    public static int guideShown;
    public static int hiddenFilesMode;
    public static String notificationMode;
    public static int selectedFlag;
}
