/*
 * Wraps a short toast of a fixed message in a Runnable so it can be posted to a thread that can
 * show UI, such as the main thread.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	final ConnectionManager connectionManager;
	private final String message;
	private final Context context;

	ToastRunnable(ConnectionManager connectionManager,
			Context context, String message) {
		super();
		this.connectionManager = connectionManager;
		this.context = context;
		this.message = message;
	}

	public void run() {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.show();
	}
}
