package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.widget.AdapterView;

class CoolAppsItemClickListener implements AdapterView.OnItemClickListener {
	final CoolApps coolApps;

	CoolAppsItemClickListener(CoolApps coolApps) {
		this.coolApps = coolApps;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Row positions map to openApp ids out of order, e.g. 1 gives 6 and 3 gives 4. Positions
		// above 8 do nothing.
		if (position == 0)
			coolApps.openApp(1);
		else if (position == 1)
			coolApps.openApp(6);
		else if (position == 2)
			coolApps.openApp(2);
		else if (position == 3)
			coolApps.openApp(4);
		else if (position == 4)
			coolApps.openApp(3);
		else if (position == 5)
			coolApps.openApp(7);
		else if (position == 6)
			coolApps.openApp(8);
		else if (position == 7)
			coolApps.openApp(9);
		else if (position == 8)
			coolApps.openApp(10);
	}
}
