/*
 * Builds and shows an alert dialog from values captured at construction, so it can be queued as a
 * Runnable and run later. The body is a centered TextView, the icon follows success and iconType,
 * and the single OK button gets one of two vibrating click listeners, chosen by buttonMode.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

class AlertDialogRunnable implements Runnable {
	final ConnectionManager connectionManager;
	private final Boolean success;
	private final Context context;
	private final int buttonAction;

	private final int iconType;
	private final int buttonMode;
	private final String message;
	private final String title;

	AlertDialogRunnable(ConnectionManager connectionManager,
			Context context, String title, String message, Boolean success,
			int iconType, int buttonMode, int buttonAction) {
		super();
		this.connectionManager = connectionManager;
		this.context = context;
		this.title = title;
		this.message = message;
		this.success = success;
		this.iconType = iconType;
		this.buttonMode = buttonMode;
		this.buttonAction = buttonAction;
	}

	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);

		TextView messageView = new TextView(context);
		messageView.setText(message);
		messageView.setGravity(Gravity.CENTER);
		builder.setView(messageView);

		// A false success always gets the error icon; with true, iconType 1 picks the dev icon and
		// any other value the check icon.
		if (!success)
			builder.setIcon(R.drawable.error1);

		else if (success)
		{

			if (iconType == 1)
				builder.setIcon(R.drawable.dev);
			else
				builder.setIcon(R.drawable.right1);

		}

		String okText = connectionManager.getResources().getString(R.string.ok1);

		// buttonMode 1 passes buttonAction on to DialogVibrateListener; every other mode uses
		// DialogDefaultClickListener.
		if (buttonMode == 1)
			builder.setNegativeButton(okText,
					new DialogVibrateListener(this, buttonAction));

		else
			builder.setNegativeButton(okText, new DialogDefaultClickListener(
					this));
		builder.show();
	}
}
