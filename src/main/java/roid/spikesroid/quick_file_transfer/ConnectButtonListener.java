package roid.spikesroid.quick_file_transfer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * When a mode is set, starts the send. When AppState.autoText is "blank", opens ConnectionManager on
 * connection type 2 or shows the Wi-Fi prompt.
 */
class ConnectButtonListener implements View.OnClickListener{
	final MainActivity activity;
	private final TextView percentText;
	private final TextView fileNameText;
	private final Button idk;
	private final Button disconnectButton;
	private final Button cancelTransferButton;
	private final String fileList;
	private final Dialog progressDialog;
	
	ConnectButtonListener(MainActivity activity, TextView percentText, TextView fileNameText, Button cancelTransferButton, Button disconnectButton, Button idk, String fileList, Dialog progressDialog) {
		this.activity = activity;
		this.percentText = percentText;
		this.fileNameText = fileNameText;
		this.idk = idk;
		this.disconnectButton = disconnectButton;
		this.cancelTransferButton = cancelTransferButton;
		this.fileList = fileList;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onClick(View v) {
		// The constructor's percentText and fileNameText are hidden, while activity.percentText
		// and activity.fileNameText are shown; these are separate fields.
		if (!AppState.autoText.equals("blank")){//if a mode is set, then reset the progress views and start sending
			activity.fileNameText.setTextColor(Color.parseColor("#ff2d8df1"));
			activity.fileNameText.setText("");
			disconnectButton.setVisibility(View.GONE);percentText.setVisibility(View.GONE);
			fileNameText.setVisibility(View.GONE);cancelTransferButton.setVisibility(View.GONE);
			idk.setVisibility(View.VISIBLE);activity.progressMsgText.setVisibility(View.VISIBLE);
			activity.fileNameText.setVisibility(View.VISIBLE);activity.progressBar.setVisibility(View.VISIBLE);
			activity.percentText.setVisibility(View.VISIBLE);
			activity.vibrator.vibrate(80);
			// The transfer runs on its own thread, not the UI thread. FileSendTask receives this
			// listener, fileList, the dialog and idk.
			new Thread(new FileSendTask(this,fileList,progressDialog,idk)).start();
		}
		else{
		//else, then...
		activity.networkChecker = new NetworkChecker(activity.context);//initialize the network checker
		activity.connectionType = activity.networkChecker.getConnectionState();//get connection type
		// A zero from getConnectionState falls back to getActiveConnectionType.
		if (activity.connectionType==0) activity.connectionType = activity.networkChecker.getActiveConnectionType();//in case of an older device
		// Only connection type 2 opens ConnectionManager. Every other value, zero included, shows
		// the Wi-Fi prompt.
		if (activity.connectionType==2){//if wifi, then...
			Intent i = new Intent(activity.context, ConnectionManager.class);//bring up Connection manager activity
			activity.context.startActivity(i);
		}
		else {
			//else show prompt to connect to wifi
			activity.showMessageDialog(activity.getResources().getString(R.string.wifi_not_connected), activity.getResources().getString(R.string.wifiForThisFeature), 300, 290, 0);
		}
	}
	}

}
