package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks do nothing while this listener is set.
 */
class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	final ConnectionManager connectionManager;

	NoOpItemClickListener(ConnectionManager connectionmanager) {
		this.connectionManager = connectionmanager;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
	}
}
