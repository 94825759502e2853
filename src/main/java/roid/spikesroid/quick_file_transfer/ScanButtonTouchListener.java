/*
 * Swaps the scan button's background when a touch starts, moves or is cancelled, giving it a
 * pressed look; touches on other views are ignored.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.MotionEvent;
import android.view.View;

class ScanButtonTouchListener implements View.OnTouchListener {
	final ConnectionManager connectionManager;

	ScanButtonTouchListener(ConnectionManager connectionManager) {
		super();
		this.connectionManager = connectionManager;
	}

	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.scanBtn:
			// ACTION_DOWN sets the pressed background; ACTION_CANCEL and ACTION_MOVE restore the
			// normal one.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				connectionManager.scanButton.setBackgroundResource(R.drawable.scanbtn_back);
			else if (event.getAction() == MotionEvent.ACTION_CANCEL)
				connectionManager.scanButton.setBackgroundResource(R.drawable.scanbtn);
			else if (event.getAction() == MotionEvent.ACTION_MOVE)
				connectionManager.scanButton.setBackgroundResource(R.drawable.scanbtn);
			break;
		}
		// Returning false leaves the event unconsumed, so the view's normal handling, such as its
		// click listener, still runs.
		return false;

	}
}
