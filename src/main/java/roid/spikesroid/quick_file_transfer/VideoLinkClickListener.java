/*
 * On a click, vibrates for 80 ms, then starts an ACTION_VIEW intent for a vnd.youtube URI that
 * also carries the same id as a VIDEO_ID extra. Both the vibrator lookup and startActivity go
 * through the fragment's activity, so the fragment must be attached when the click arrives.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;

/**
 * The guide's twin of YoutubeClickListener: opens the same firewall video through the fragment's
 * activity.
 */
class VideoLinkClickListener implements View.OnClickListener {

    final GuideImageFragment fragment;

    VideoLinkClickListener(GuideImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((Vibrator) fragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(80);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + "ftYrD0r37CU"));
        intent.putExtra("VIDEO_ID", "ftYrD0r37CU");
        fragment.getActivity().startActivity(intent);
    }
}
