package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * A long press picks the menu by entry type: plain files get the variant with share, everything
 * else gets the normal options.
 */
class FileLongClickListener implements AdapterView.OnItemLongClickListener{
	final MainActivity activity;

	FileLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {//on long press on file, depending on it being a file or folder show file options with share button or normal file options
		File testFile = new File(activity.currentFiles[arg2].toString());
		if (testFile.isFile()) activity.showFileOptionsWithShare(activity.currentFiles[arg2].toString());
		else activity.showFileOptions(activity.currentFiles[arg2].toString());
		// Returning true consumes the long press.
		return true;
	}

}
