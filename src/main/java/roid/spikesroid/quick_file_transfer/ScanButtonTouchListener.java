package roid.spikesroid.quick_file_transfer;

import android.view.MotionEvent;
import android.view.View;

class ScanButtonTouchListener implements View.OnTouchListener {
	final ConnectionManager connectionManager;

	ScanButtonTouchListener(ConnectionManager connectionmanager) {
		super();
		this.connectionManager = connectionmanager;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (view.getId()) {
		case R.id.scanBtn:
			// Action 0 is ACTION_DOWN and sets the pressed background. Actions 3 (CANCEL) and 2
			// (MOVE) restore the normal one.
			if (motionevent.getAction() == 0)
				connectionManager.scanButton.setBackgroundResource(R.drawable.scanbtn_back);
			else if (motionevent.getAction() == 3)
				connectionManager.scanButton.setBackgroundResource(R.drawable.scanbtn);
			else if (motionevent.getAction() == 2)
				connectionManager.scanButton.setBackgroundResource(R.drawable.scanbtn);
			break;
		}
		// Returning false leaves the event unconsumed, so click handling still runs.
		return false;

	}
}
