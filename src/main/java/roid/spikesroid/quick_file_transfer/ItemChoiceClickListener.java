/*
 * Handles a tap in the list of apps offered for install. The tapped row's code in
 * unsupportedAppIndexes, a string from "1" to "15", is passed as the matching number to
 * openStorePage, and startStartupTask then runs.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.widget.AdapterView;

class ItemChoiceClickListener implements AdapterView.OnItemClickListener{
	final MainActivity activity;

	ItemChoiceClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override//if a prompt is showing for installing apps
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The row position indexes unsupportedAppIndexes directly, so that array must follow the
		// list's row order. The codes are compared as strings, one after another. For example, row
		// 2 holding "7" calls openStorePage(7). A code outside "1" to "15" opens no store page.
		if (activity.unsupportedAppIndexes[arg2].equals("1")) activity.openStorePage(1);//figure out the position of clicked item, and open the store page for that app
		else if (activity.unsupportedAppIndexes[arg2].equals("2")) activity.openStorePage(2);
		else if (activity.unsupportedAppIndexes[arg2].equals("3")) activity.openStorePage(3);
		else if (activity.unsupportedAppIndexes[arg2].equals("4")) activity.openStorePage(4);
		else if (activity.unsupportedAppIndexes[arg2].equals("5")) activity.openStorePage(5);
		else if (activity.unsupportedAppIndexes[arg2].equals("6")) activity.openStorePage(6);
		else if (activity.unsupportedAppIndexes[arg2].equals("7")) activity.openStorePage(7);
		else if (activity.unsupportedAppIndexes[arg2].equals("8")) activity.openStorePage(8);
		else if (activity.unsupportedAppIndexes[arg2].equals("9")) activity.openStorePage(9);
		else if (activity.unsupportedAppIndexes[arg2].equals("10")) activity.openStorePage(10);
		else if (activity.unsupportedAppIndexes[arg2].equals("11")) activity.openStorePage(11);
		else if (activity.unsupportedAppIndexes[arg2].equals("12")) activity.openStorePage(12);
		else if (activity.unsupportedAppIndexes[arg2].equals("13")) activity.openStorePage(13);
		else if (activity.unsupportedAppIndexes[arg2].equals("14")) activity.openStorePage(14);
		else if (activity.unsupportedAppIndexes[arg2].equals("15")) activity.openStorePage(15);
		// Runs after every tap, including one whose code matched no branch.
		activity.startStartupTask();
	}

}
