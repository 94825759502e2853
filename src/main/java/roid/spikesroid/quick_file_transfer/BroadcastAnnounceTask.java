/*
 * Announces this device on the local network over UDP, sending "mobtopc:" plus the device name
 * every two seconds from a background AsyncTask. The socket is kept in MainActivity.udpSocket and
 * published through AppState.broadcastSocket, so other code can reach it. The task ends only when
 * a setup step or a send throws.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

class BroadcastAnnounceTask extends AsyncTask {
    final MainActivity activity;

    BroadcastAnnounceTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    protected Void broadcastAnnouncement(Void... param) {
        try {
            // Cleared first so that AppState.broadcastSocket stays null if binding the port or
            // resolving the address fails.
            AppState.broadcastSocket = null;
            this.activity.udpSocket = new DatagramSocket(this.activity.udpPort);
            // A phone keeps 255.255.255.255; the broadcastAddress setting can point it at one host.
            InetAddress broadcastAddress = InetAddress.getByName(PreferenceManager.getDefaultSharedPreferences(this.activity).getString("broadcastAddress", "255.255.255.255"));
            AppState.broadcastSocket = this.activity.udpSocket;
            String message = "mobtopc:" + this.activity.getDeviceName();
            // The destination port is the socket's own bound port, so listeners on that same port
            // number receive the announcement.
            DatagramPacket dataPacket = new DatagramPacket(message.getBytes(), message.getBytes().length, broadcastAddress, this.activity.udpSocket.getLocalPort());
            // Announce this device every two seconds until the socket fails or is closed
            while (true) {
                this.activity.udpSocket.send(dataPacket);
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                }
            }
        } catch (Exception e2) {
            // Checked because the DatagramSocket constructor can throw before any socket exists.
            if (this.activity.udpSocket != null) {
                this.activity.udpSocket.close();
            }
            return null;
        }
    }

    protected void onBroadcastFinished(Void result) {
        this.activity.isFinishing();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return broadcastAnnouncement((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onBroadcastFinished((Void) result);
    }
}
