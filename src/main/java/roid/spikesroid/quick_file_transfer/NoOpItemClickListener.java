/*
 * Item click handler whose onItemClick ignores every tap, so rows in a list using it do nothing
 * when selected.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	final ConnectionManager connectionManager;

	NoOpItemClickListener(ConnectionManager connectionManager) {
		super();
		this.connectionManager = connectionManager;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
