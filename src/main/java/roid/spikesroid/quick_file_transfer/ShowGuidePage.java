/*
 * Activity that shows the guide as pages in a ViewPager fed by GuidePagerAdapter, with nine dot
 * buttons. onCreate sets the adapter, sets AppState.guideShown to 1, and binds the dots. It then
 * attaches a PageChangeListener plus one click listener per dot, each given this activity.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

public class ShowGuidePage extends FragmentActivity {

	ImageButton dot0Button;
	ImageButton dot1Button;
	ImageButton dot2Button;
	ImageButton dot3Button;
	ImageButton dot4Button;
	ImageButton dot5Button;
	ImageButton dot6Button;
	ImageButton dot7Button;
	ImageButton dot8Button;
	
	Context activity;
	GuidePagerAdapter guideAdapter;
	ViewPager pager;
	
	/**
	 * Looks up the nine dot buttons in the current layout, so it only finds them after
	 * setContentView.
	 */
	public void bindDots() {
		dot0Button = (ImageButton) findViewById(R.id.dot0);
		dot1Button = (ImageButton) findViewById(R.id.dot1);
		dot2Button = (ImageButton) findViewById(R.id.dot2);
		dot3Button = (ImageButton) findViewById(R.id.dot3);
		dot4Button = (ImageButton) findViewById(R.id.dot4);
		dot5Button = (ImageButton) findViewById(R.id.dot5);
		dot6Button = (ImageButton) findViewById(R.id.dot6);
		dot7Button = (ImageButton) findViewById(R.id.dot7);
		dot8Button = (ImageButton) findViewById(R.id.dot8); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_guide_page);
		activity = this;
		
		guideAdapter =
	            new GuidePagerAdapter(
	            getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(guideAdapter);
		
		AppState.guideShown = 1;
	    
	    // bindDots has to run before the listeners are attached, because the dot fields stay null
	    // until then.
	    bindDots();
		
		PageChangeListener onPageChange = new PageChangeListener(this);
		pager.setOnPageChangeListener(onPageChange);
		
		GoToPageTwoListener goToPageTwoListener = new GoToPageTwoListener(this);
		// The listener names don't follow the dot order. For example, dot0 gets
		// GoToPageTwoListener and dot3 gets GuideTab0Listener, so check each listener class before
		// changing which page a dot opens.
		dot0Button.setOnClickListener(goToPageTwoListener);
		
		dot1Button.setOnClickListener(new GoToPageOneListener(this));
		dot2Button.setOnClickListener(new GuideTab3Listener(this));
		dot3Button.setOnClickListener(new GuideTab0Listener(this));
		dot4Button.setOnClickListener(new GuideTab4Listener(this));
		dot5Button.setOnClickListener(new GuideTab5Listener(this));
		dot6Button.setOnClickListener(new GuideTab6Listener(this));
		dot7Button.setOnClickListener(new GuideTab7Listener(this));
		dot8Button.setOnClickListener(new GoToLastPageListener(this));
	}
}
