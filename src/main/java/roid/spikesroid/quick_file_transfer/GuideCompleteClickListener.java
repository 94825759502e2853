/*
 * Completes the first-run guide: it stores both flags as "1" in the default shared preferences,
 * then finishes the activity that hosts the guide fragments.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class GuideCompleteClickListener implements View.OnClickListener {

    final GuideImageFragment fragment;

    GuideCompleteClickListener(GuideImageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the static context that the most recent GuideImageFragment set in onCreate, not
        // this fragment's own context.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(GuideImageFragment.appContext);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("initialGuideCompletedFlag", "1");
        edit.putString("firstTimeInstallDetection_Pref", "1");
        // commit() writes to storage synchronously, so both flags are saved before the activity is
        // finished below.
        edit.commit();

        //Completely close the activity holding the fragments
        fragment.getActivity().finish();
    }
}
