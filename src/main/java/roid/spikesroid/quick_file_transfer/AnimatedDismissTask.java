/*
 * Waits off the UI thread for a delay chosen by stage so an animation can play: stage 1 waits 120
 * ms, stage 4 waits 300 ms, stages 2, 3, 5, 6 and 7 wait 400 ms, and any other value returns at
 * once. Only stage 7 touches the UI: it starts the go_in animation on windowsLayout before the
 * wait and dismisses connectionManager.dialog after it.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

class AnimatedDismissTask extends AsyncTask {
	final ConnectionManager connectionManager;
	private final int stage;

	AnimatedDismissTask(ConnectionManager connectionManager,
			int stage) {
		super();
		this.connectionManager = connectionManager;
		this.stage = stage;
	}

	protected Void waitForAnimation(Void... params) {
		if (stage == 1)
		{
			// Interruptions are swallowed, so an interrupted wait simply ends early.
			try {
				Thread.sleep(120L);
			} catch (Exception e) {
			}
		} else if (stage == 2) {
			try {
				Thread.sleep(400L);
			} catch (Exception e) {
			}
		} else if (stage == 3) {
			try {
				Thread.sleep(400L);
			} catch (Exception e) {
			}
		} else if (stage == 4) {

			try {
				Thread.sleep(300L);
			} catch (Exception e) {
			}
		} else if (stage == 5) {

			try {
				Thread.sleep(400L);
			} catch (Exception e) {
			}
		} else if (stage == 6) {

			try {
				Thread.sleep(400L);
			} catch (Exception e) {
			}
		} else if (stage == 7) {
			try {
				Thread.sleep(400L);
			} catch (Exception e) {
			}
		}
		return null;
	}

	protected void dismissLoading(Void result) {
		if (stage == 7)
		{
			connectionManager.dialog.dismiss();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return waitForAnimation((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		dismissLoading((Void) result);
	}

	@Override
	protected void onPreExecute() {
		if (stage == 7)
		{
			connectionManager.windowsLayout.startAnimation(AnimationUtils.loadAnimation(
					connectionManager.dialogContext, R.anim.go_in));

		}
	}
}
