package roid.spikesroid.quick_file_transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import computer.ComputerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/** Sending to a computer, receiving from one, announcing the phone and finding computers, on loopback. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    private File root;
    private File computerFolder;
    /**
     * Stays null unless a test starts a listener; stopComputer checks it before closing anything.
     */
    private ServerSocket computer;
    private Thread computerThread;

    @Before
    public void makeStorage() throws IOException {
        root = Environment.getExternalStorageDirectory();
        // Storage is wiped first, so listings, counts and sizes only see the files written below.
        MainActivity.deleteRecursively(root);
        FileBrowserTest.write(new File(root, "notes.txt"), "hello");
        FileBrowserTest.write(new File(root, "Music/Old/song.mp3"), "0123456789");
        FileBrowserTest.write(new File(root, "Music/a.mp3"), "01234");
        // A zero-length file checks that empty files are still sent and created. The tree holds
        // four files: notes.txt (5 bytes), song.mp3 (10), a.mp3 (5) and empty.txt (0).
        new File(root, "Music/empty.txt").createNewFile();
        // A temporary folder that ComputerStandIn writes received files into.
        computerFolder = Files.createTempDirectory("computer").toFile();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("initialGuideCompletedFlag", "1").commit();
    }

    @After
    public void stopComputer() throws Exception {
        if (computer != null) {
            computer.close();
            // The port is free once the stand-in has left accept().
            computerThread.join(1000);
        }
    }

    /** The computer's stand-in, receiving on 127.0.0.2 while the app is on 127.0.0.1. */
    private void startComputer() throws IOException {
        computer = new ServerSocket(ComputerStandIn.PORT, 50, InetAddress.getByName("127.0.0.2"));
        ComputerStandIn standIn = new ComputerStandIn("Office PC", computerFolder);
        computerThread = new Thread(() -> standIn.serve(computer));
        computerThread.start();
    }

    private static void chooseComputer(String address) {
        // The in-memory value and the stored preference are set together so that they agree.
        AppState.autoText = address;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("auto_text", address).commit();
    }

    private static Dialog sendSelection(MainActivity app) {
        // Selects every entry in the current listing and then opens the transfer dialog through
        // the send button.
        app.selectAllButton.performClick();
        app.findViewById(R.id.sendBtn).performClick();
        // The wait lasts until the transfer dialog with its send button exists. The dialog is
        // returned so tests can read its status views.
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.transferSendBtn) != null));
        Dialog transfer = ShadowDialog.getLatestDialog();
        transfer.findViewById(R.id.transferSendBtn).performClick();
        return transfer;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void selectionArrivesByteForByteWithItsFolders() throws IOException {
        startComputer();
        chooseComputer("127.0.0.2");
        MainActivity app = Phone.startApp();
        Dialog transfer = sendSelection(app);
        TextView status = (TextView) transfer.findViewById(R.id.fileNameText);
        assertTrue(Phone.waitFor(() -> status.getText().toString().equals("Completed ...")));
        assertEquals("hello", read(new File(computerFolder, "notes.txt")));
        assertEquals("0123456789", read(new File(computerFolder, "Music/Old/song.mp3")));
        assertEquals("01234", read(new File(computerFolder, "Music/a.mp3")));
        assertEquals(0, new File(computerFolder, "Music/empty.txt").length());
        // "4/4" counts the four files of the tree, with the Music and Old folders not counted. The
        // percentage reads 100% once all 20 bytes are sent.
        assertEquals("4/4", ((TextView) transfer.findViewById(R.id.progressMsg)).getText().toString());
        assertEquals("100%", ((TextView) transfer.findViewById(R.id.percentText)).getText().toString());
    }

    @Test
    public void oneFileFromTheLongPressMenuArrives() throws IOException {
        startComputer();
        chooseComputer("127.0.0.2");
        MainActivity app = Phone.startApp();
        // Sends a single path directly, the way the long-press action does.
        app.sendFileAsync(new File(root, "notes.txt").getPath());
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.transferSendBtn) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.transferSendBtn).performClick();
        // Waits until the file on the computer is 5 bytes long, the length of "hello".
        assertTrue(Phone.waitFor(() -> new File(computerFolder, "notes.txt").length() == 5));
    }

    @Test
    public void aComputerThatDoesNotAnswerGivesTheNotFoundDialog() {
        chooseComputer("127.0.0.3");
        MainActivity app = Phone.startApp();
        sendSelection(app);
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.TitleName) != null));
        Dialog notFound = ShadowDialog.getLatestDialog();
        assertEquals("Computer not found", ((TextView) notFound.findViewById(R.id.TitleName)).getText().toString());
        notFound.findViewById(R.id.canbtn).performClick();
        Intent devices = shadowOf(app).getNextStartedActivity();
        assertEquals(ConnectionManager.class.getName(), devices.getComponent().getClassName());
    }

    @Test
    public void aComputerThatBreaksOffGivesTheNotFoundDialog() throws IOException {
        computer = new ServerSocket(ComputerStandIn.PORT, 50, InetAddress.getByName("127.0.0.2"));
        computerThread = new Thread(() -> {
            // Reads up to 100 bytes of whatever the app sends first, then closes with linger 0.
            // That resets the connection instead of ending it cleanly, so the send fails partway
            // through.
            try (Socket phone = computer.accept()) {
                phone.getInputStream().read(new byte[100]);
                phone.setSoLinger(true, 0);
            } catch (IOException e) {
                // The test ends the computer by closing its server socket.
            }
        });
        computerThread.start();
        chooseComputer("127.0.0.2");
        MainActivity app = Phone.startApp();
        app.sendFileAsync(new File(root, "notes.txt").getPath());
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.transferSendBtn) != null));
        Dialog transfer = ShadowDialog.getLatestDialog();
        transfer.findViewById(R.id.transferSendBtn).performClick();
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.TitleName) != null));
        assertEquals("Computer not found", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.TitleName)).getText().toString());
        // The transfer dialog is closed once the not-found dialog is showing.
        assertFalse(transfer.isShowing());
    }

    @Test
    public void withNoComputerChosenSendOpensTheDevicesScreen() {
        // With this address, sending opens the devices screen instead of connecting.
        chooseComputer("blank");
        MainActivity app = Phone.startApp();
        sendSelection(app);
        Intent devices = shadowOf(app).getNextStartedActivity();
        assertEquals(ConnectionManager.class.getName(), devices.getComponent().getClassName());
    }

    @Test
    public void filesSentToThePhoneGiveTheSummary() throws Exception {
        MainActivity app = Phone.startApp();
        File source = Files.createTempDirectory("pc").toFile();
        FileBrowserTest.write(new File(source, "Photos/cat.jpg"), "meow meow");
        FileBrowserTest.write(new File(source, "list.txt"), "a list");
        // The receiver may still be taking over the port from the one a former start left.
        for (int tries = 1; ; tries++) {
            try {
                ComputerStandIn.send("127.0.0.1", ComputerStandIn.PORT, new File(source, "Photos").getPath(),
                        new File(source, "list.txt").getPath());
                break;
            } catch (ConnectException e) {
                if (tries == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.setPathBtn) != null));
        String summary = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.MessageName)).getText().toString();
        // 15 bytes is 9 for cat.jpg plus 6 for list.txt. startsWith leaves the rest of the message
        // unchecked.
        assertTrue(summary, summary.startsWith("Files received: 2\nTotal size: 15 Bytes\n"));
        // Received files land under QuickFileTransfer, keeping the name of the sent folder.
        assertEquals("meow meow", read(new File(root, "QuickFileTransfer/Photos/cat.jpg")));
        assertEquals("a list", read(new File(root, "QuickFileTransfer/list.txt")));
        // The set-path button moves the browser to the receive folder, whose listing must read
        // list.txt and then Photos.
        ShadowDialog.getLatestDialog().findViewById(R.id.setPathBtn).performClick();
        assertEquals(new File(root, "QuickFileTransfer").getPath(),
                ((TextView) app.findViewById(R.id.completePath)).getText().toString());
        assertArrayEquals(new String[] {"list.txt", "Photos"}, FileBrowserTest.names(app));
    }

    @Test
    public void thePhoneAnnouncesItselfEveryTwoSeconds() throws Exception {
        MainActivity app = Phone.startApp();
        assertTrue(Phone.waitFor(() -> AppState.broadcastSocket != null && !AppState.broadcastSocket.isClosed()));
        DatagramSocket socket = AppState.broadcastSocket;
        // A five-second limit spans more than one two-second announcement period.
        socket.setSoTimeout(5000);
        byte[] buffer = new byte[300];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        socket.receive(packet);
        // The payload is the prefix "mobtopc:" followed by the device name, in UTF-8.
        assertEquals("mobtopc:" + app.getDeviceName(), new String(buffer, 0, packet.getLength(), "UTF-8"));
        assertEquals("127.0.0.1", packet.getAddress().getHostAddress());
    }

    @Test
    public void aScanListsAComputerThatRepliesAndSkipsThePhonesOwnAddress() throws Exception {
        Phone.startApp();
        assertTrue(Phone.waitFor(() -> AppState.broadcastSocket != null && !AppState.broadcastSocket.isClosed()));
        DatagramSocket pc = new DatagramSocket(new InetSocketAddress("127.0.0.2", 0));
        byte[] reply = "pctomob:Office PC".getBytes("UTF-8");
        ConnectionManager devices = Robolectric.buildActivity(ConnectionManager.class).setup().get();
        pc.send(new DatagramPacket(reply, reply.length, new InetSocketAddress("127.0.0.1", 6666)));
        // The wait lasts until the screen has registered Wi-Fi, then the looper is idled for the
        // whole scan duration.
        assertTrue(Phone.waitFor(() -> devices.wifiState == 1));
        Phone.idleFor(devices.scanDuration);
        ListView current = (ListView) devices.findViewById(R.id.CurrentConList);
        assertTrue(Phone.waitFor(() -> devices.lastConnectedDevices != null
                && current.getAdapter().getCount() == 1));
        assertArrayEquals(new String[] {"Office PC [127.0.0.2]"}, devices.lastConnectedDevices);
        pc.close();
    }

    @Test
    public void aPickedComputerIsStoredAndTheLabelSaysConnected() throws IOException {
        startComputer();
        Phone.connectWifi(RuntimeEnvironment.getApplication());
        ConnectionManager devices = Robolectric.buildActivity(ConnectionManager.class).setup().get();
        // The state and the list are set by hand instead of scanning, so the tap on row 0 goes
        // straight to picking that entry.
        devices.currentConnectionState = 0;
        devices.lastConnectedDevices = new String[] {"Office PC [127.0.0.2]"};
        ListView current = (ListView) devices.findViewById(R.id.CurrentConList);
        current.performItemClick(null, 0, 0);
        assertTrue(devices.isFinishing());
        assertEquals("127.0.0.2", AppState.autoText);
        // A second screen reads the stored pick and, with the listener running, labels it as
        // connected.
        ConnectionManager again = Robolectric.buildActivity(ConnectionManager.class).setup().get();
        TextView label = (TextView) again.findViewById(R.id.textView_titllename);
        assertTrue(Phone.waitFor(() -> label.getText().toString().equals("Office PC\nConnected")));
    }

    @Test
    public void historyKeepsTheNewestFour() {
        // Four entries are stored, each ending in ';'.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("olderConnections", "A [1];B [2];C [3];D [4];").commit();
        Phone.connectWifi(RuntimeEnvironment.getApplication());
        ConnectionManager devices = Robolectric.buildActivity(ConnectionManager.class).setup().get();
        devices.currentConnectionState = 0;
        devices.lastConnectedDevices = new String[] {"E [5]"};
        ((ListView) devices.findViewById(R.id.CurrentConList)).performItemClick(null, 0, 0);
        // The new pick goes first and the oldest entry, D [4], is dropped, so four entries remain.
        assertEquals("E [5];A [1];B [2];C [3];", PreferenceManager.getDefaultSharedPreferences(devices)
                .getString("olderConnections", null));
    }
}
