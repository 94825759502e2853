// Stand-in for the computer's side of the app (the receiver program that runs on a PC), which no
// registry serves. It answers the phone's announcements and availability probe, receives files in
// FileSendTask's framing, and sends files to a phone's receiver in the same framing.
//
//   java stubs/computer/ComputerStandIn.java receive BIND_ADDRESS FOLDER [NAME]
//   java stubs/computer/ComputerStandIn.java send PHONE_ADDRESS PATH...
package computer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ComputerStandIn {
    /** The one port the app names for its peers, for TCP and UDP alike. */
    public static final int PORT = 6666;
    static final String PROBE = "0|isAvailable!@#";
    static final String BLANK_FILE_BODY = "Data response for blank file";

    private final String name;
    private final File folder;

    public ComputerStandIn(String name, File folder) {
        this.name = name;
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        if (args.length >= 3 && args[0].equals("receive")) {
            InetAddress bind = InetAddress.getByName(args[1]);
            ComputerStandIn computer = new ComputerStandIn(args.length > 3 ? args[3] : "computer", new File(args[2]));
            ServerSocket server = new ServerSocket(PORT, 50, bind);
            try {
                DatagramSocket udp = new DatagramSocket(new InetSocketAddress(bind, PORT));
                new Thread(() -> computer.answerAnnouncements(udp)).start();
            } catch (IOException e) {
                System.out.println("announcements not answered: UDP " + PORT + " is taken here (" + e.getMessage() + ")");
            }
            System.out.println("receiving on " + bind.getHostAddress() + ":" + PORT + " into " + args[2]);
            computer.serve(server);
        } else if (args.length >= 3 && args[0].equals("send")) {
            String[] paths = new String[args.length - 2];
            System.arraycopy(args, 2, paths, 0, paths.length);
            System.out.println(send(args[1], PORT, paths) + " files sent");
        } else {
            System.out.println("usage: receive BIND_ADDRESS FOLDER [NAME] | send PHONE_ADDRESS PATH...");
        }
    }

    /** Replies "pctomob:NAME" to each "mobtopc:" announcement, at the address it came from. */
    public void answerAnnouncements(DatagramSocket socket) {
        byte[] buffer = new byte[1000];
        byte[] reply = ("pctomob:" + name).getBytes(StandardCharsets.UTF_8);
        try {
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                if (new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8).startsWith("mobtopc:")) {
                    socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            }
        } catch (IOException e) {
            socket.close();
        }
    }

    /** Takes one connection after another until the server socket is closed. */
    public void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                receive(socket);
            } catch (IOException e) {
                // A failed connection ends alone; a closed server ends the loop.
            }
        }
    }

    /** Answers the probe with this computer's name, or saves the files the sender frames. */
    void receive(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        byte[] header = new byte[1000];
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(header)) > 0) {
            String text = new String(header, 0, length, StandardCharsets.UTF_8);
            if (text.equals(PROBE)) {
                out.write(name.getBytes(StandardCharsets.UTF_8));
                continue;
            }
            long size = Long.parseLong(text.substring(2, text.indexOf('"')));
            File file = new File(folder, text.substring(text.indexOf('"') + 1));
            file.getParentFile().mkdirs();
            out.write('1');
            long left = size == 0 ? BLANK_FILE_BODY.length() : size;
            try (OutputStream fileOut = new FileOutputStream(file)) {
                while (left > 0) {
                    int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (read < 0) {
                        throw new IOException("sender closed in the middle of " + file);
                    }
                    if (size > 0) {
                        fileOut.write(buffer, 0, read);
                    }
                    left -= read;
                }
            }
            out.write('1');
            System.out.println("received " + file + " (" + size + " bytes)");
        }
    }

    /** Sends files and folders to a receiver; a folder's files are named by their path below its parent. */
    public static int send(String host, int port, String... paths) throws IOException {
        int count = 0;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 4000);
            for (String path : paths) {
                File file = new File(path);
                count += sendTree(socket, file, file.getAbsoluteFile().getParent().length() + 1);
            }
        }
        return count;
    }

    private static int sendTree(Socket socket, File file, int prefixLength) throws IOException {
        File[] children = file.listFiles();
        if (children == null) {
            sendFile(socket, file, file.getAbsolutePath().substring(prefixLength));
            return 1;
        }
        int count = 0;
        for (File child : children) {
            count += sendTree(socket, child, prefixLength);
        }
        return count;
    }

    private static void sendFile(Socket socket, File file, String name) throws IOException {
        OutputStream out = socket.getOutputStream();
        InputStream in = socket.getInputStream();
        byte[] reply = new byte[1000];
        out.write(("0|" + file.length() + "\"" + name).getBytes(StandardCharsets.UTF_8));
        in.read(reply);
        if (file.length() == 0) {
            out.write(BLANK_FILE_BODY.getBytes(StandardCharsets.UTF_8));
        } else {
            try (InputStream fileIn = new FileInputStream(file)) {
                fileIn.transferTo(out);
            }
        }
        in.read(reply);
    }
}
