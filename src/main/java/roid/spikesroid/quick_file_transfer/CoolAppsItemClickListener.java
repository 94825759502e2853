/*
 * Maps each tapped row of the apps list to an openApp code. Rows 0 to 8 use codes 1, 6, 2, 4, 3,
 * 7, 8, 9 and 10 in that order, and any other row does nothing.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.widget.AdapterView;

class CoolAppsItemClickListener implements AdapterView.OnItemClickListener {
	final CoolApps coolApps;

	CoolAppsItemClickListener(CoolApps coolApps) {
		super();
		this.coolApps = coolApps;
	}

	public void onItemClick(AdapterView parent, View view, int i, long id) {
		if (i == 0)
			coolApps.openApp(1);
		else if (i == 1)
			coolApps.openApp(6);
		else if (i == 2)
			coolApps.openApp(2);
		else if (i == 3)
			coolApps.openApp(4);
		else if (i == 4)
			coolApps.openApp(3);
		else if (i == 5)
			coolApps.openApp(7);
		else if (i == 6)
			coolApps.openApp(8);
		else if (i == 7)
			coolApps.openApp(9);
		else if (i == 8)
			coolApps.openApp(10);
	}
}
