/*
 * Shows one page of the first-run guide, chosen by an index passed in through newInstance's
 * argument bundle. onCreate reads that index and stores the hosting activity in a static field,
 * and onCreateView inflates the layout for that page. Page 3 links its button to a video, and page
 * 8 animates an arrow and attaches the listener that ends the guide.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

public class GuideImageFragment extends Fragment{

    /**
     * Static, so it holds whatever the last fragment set in onCreate(); GuideCompleteClickListener
     * reads it.
     */
    static Context appContext;
    /**
     * Guide page to show. Only 0 to 8 have a layout.
     */
    int pageIndex;
    View rootView;

    /**
     * Factory that stores the page index in the argument bundle, so the index is still there when
     * the system re-creates the fragment from its arguments.
     */
    static GuideImageFragment newInstance(int val) {
        GuideImageFragment f = new GuideImageFragment();

        // Supply val input as an argument.
        Bundle args = new Bundle();
        // Read back under the same "val" key in onCreate().
        args.putInt("val", val);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Index checks are separate ifs, not an else chain; each index matches only one of them.
        // An index outside 0 to 8 inflates nothing and returns rootView unchanged, which is null
        // on a new fragment.
        if (pageIndex == 0)
            rootView = inflater.inflate(R.layout.fragment_image0, container, false);
        if (pageIndex == 1)
            rootView = inflater.inflate(R.layout.fragment_image1, container, false);
        if (pageIndex == 2)
            rootView = inflater.inflate(R.layout.fragment_image2, container, false);
        if (pageIndex == 3){
            rootView = inflater.inflate(R.layout.fragment_image3, container, false);
            ImageButton vidLinkGuide = (ImageButton) rootView.findViewById(R.id.vidLink);
            vidLinkGuide.setOnClickListener(new VideoLinkClickListener(this));
        }
        if (pageIndex == 4)
            rootView = inflater.inflate(R.layout.fragment_image4, container, false);
        if (pageIndex == 5)
            rootView = inflater.inflate(R.layout.fragment_image5, container, false);
        if (pageIndex == 6)
            rootView = inflater.inflate(R.layout.fragment_image6, container, false);
        if (pageIndex == 7)
            rootView = inflater.inflate(R.layout.fragment_image7, container, false);
        if (pageIndex == 8){
            rootView = inflater.inflate(R.layout.fragment_image8, container, false);
            ImageView arrow=(ImageView)rootView.findViewById(R.id.arrow);
            // Reads the static appContext; onCreate sets it, and onCreate runs before
            // onCreateView.
            arrow.startAnimation(AnimationUtils.loadAnimation(appContext,R.anim.shake_slow_y));
            // Button that ends the guide; its listener writes the completion flags and finishes
            // the activity.
            ImageButton f=(ImageButton)rootView.findViewById(R.id.completeGuide);
            f.setOnClickListener(new GuideCompleteClickListener(this));
        }

        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the page falls back to 1, not 0.
        pageIndex = getArguments() != null ? getArguments().getInt("val") : 1;
        // Overwritten by every fragment instance, so it always holds the activity of the last
        // fragment created.
        appContext = getActivity();
    }

}
