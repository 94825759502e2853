package roid.spikesroid.quick_file_transfer;

import android.view.View;

/**
 * Generic close handler. It only dismisses featuresDialog and changes no other state.
 */
class DialogDismissClickListener implements View.OnClickListener{
	final MainActivity activity;

	DialogDismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.featuresDialog.dismiss();//dismiss feature generic class - for features as well as ad color list
	}

}
