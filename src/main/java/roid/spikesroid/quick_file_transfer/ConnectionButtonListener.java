package roid.spikesroid.quick_file_transfer;

import android.content.Intent;
import android.view.View;

/**
 * Shared by the scan and firewall buttons in ConnectionManager, and dispatches on the view id.
 */
class ConnectionButtonListener implements View.OnClickListener{
	final ConnectionManager activity;

	ConnectionButtonListener(ConnectionManager activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){//gets the id of the button clicked
		case R.id.scanBtn://if scan button is clicked
			activity.scanButton.setBackgroundResource(R.drawable.scanbtn);
			activity.initAndStartScan(1,1);//init and start scan
			break;
		case R.id.firewallBtn://if firewall button is clicked
			Intent i = new Intent(activity.appContext, Firewall_fix.class);//bring up firewall activity
			activity.appContext.startActivity(i);
			break;
		}
		// Vibrates after every click, including ids that neither case handles.
		activity.vibrator.vibrate(80);
	}

}
