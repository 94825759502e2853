/*
 * Keeps the guide's row of nine dot buttons in step with the pager. On each page selection every
 * dot is reset to the plain dot image and exactly one gets a highlight image of its own. The
 * scroll callbacks have empty bodies, so the dots change only when a page becomes selected, not
 * while it is dragged.
 */
package roid.spikesroid.quick_file_transfer;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
	/**
	 * Guide screen that owns the pager and the nine dot buttons this listener repaints.
	 */
	final ShowGuidePage page;
	
	PageChangeListener (ShowGuidePage page)
	{
		this.page = page;
	}
	
	/**
	 * Required by the interface; the empty body means scroll state changes never touch the dots.
	 */
	@Override
	public void onPageScrollStateChanged (int arg0)
	{
		
	}

	/**
	 * Required by the interface; intermediate scroll offsets leave the dots unchanged.
	 */
	@Override
	public void onPageScrolled (int arg0, float arg1, int arg2)
	{
		
	}

	/**
	 * Each case sets all nine buttons, so the highlight from the previous page is always cleared
	 * before the new one is drawn. A position outside 0 to 8 matches no case and leaves the dots
	 * as they were.
	 */
	@Override
	public void onPageSelected (int position) 
	{
		switch (position)
		{
			// Page 0 puts the onee image on dot3, while the other eight buttons get the plain dot.
			case 0:
			{
				page.dot0Button.setImageResource(R.drawable.dot);
				page.dot1Button.setImageResource(R.drawable.dot);
				page.dot2Button.setImageResource(R.drawable.dot);
				page.dot3Button.setImageResource(R.drawable.onee);
				page.dot4Button.setImageResource(R.drawable.dot);
				page.dot5Button.setImageResource(R.drawable.dot);
				page.dot6Button.setImageResource(R.drawable.dot);
				page.dot7Button.setImageResource(R.drawable.dot);
				page.dot8Button.setImageResource(R.drawable.dot);
				
				break;
			}
			// Page 1 puts the twoo image on dot1.
			case 1:
			{
				page.dot0Button.setImageResource(R.drawable.dot);
				page.dot1Button.setImageResource(R.drawable.twoo);
				page.dot2Button.setImageResource(R.drawable.dot);
				page.dot3Button.setImageResource(R.drawable.dot);
				page.dot4Button.setImageResource(R.drawable.dot);
				page.dot5Button.setImageResource(R.drawable.dot);
				page.dot6Button.setImageResource(R.drawable.dot);
				page.dot7Button.setImageResource(R.drawable.dot);
				page.dot8Button.setImageResource(R.drawable.dot);
				
				break;
			}
			// Page 2 puts the threee image on dot0.
			case 2:
			{
				page.dot0Button.setImageResource(R.drawable.threee);
				page.dot1Button.setImageResource(R.drawable.dot);
				page.dot2Button.setImageResource(R.drawable.dot);
				page.dot3Button.setImageResource(R.drawable.dot);
				page.dot4Button.setImageResource(R.drawable.dot);
				page.dot5Button.setImageResource(R.drawable.dot);
				page.dot6Button.setImageResource(R.drawable.dot);
				page.dot7Button.setImageResource(R.drawable.dot);
				page.dot8Button.setImageResource(R.drawable.dot);
				
				break;
			}
			// Page 3 puts the fourr image on dot2.
			case 3:
			{
				page.dot0Button.setImageResource(R.drawable.dot);
				page.dot1Button.setImageResource(R.drawable.dot);
				page.dot2Button.setImageResource(R.drawable.fourr);
				page.dot3Button.setImageResource(R.drawable.dot);
				page.dot4Button.setImageResource(R.drawable.dot);
				page.dot5Button.setImageResource(R.drawable.dot);
				page.dot6Button.setImageResource(R.drawable.dot);
				page.dot7Button.setImageResource(R.drawable.dot);
				page.dot8Button.setImageResource(R.drawable.dot);
				
				break;
			}
			// From page 4 on, the highlighted button's index equals the page number: page 4 lights
			// dot4 with fivee.
			case 4:
			{
				page.dot0Button.setImageResource(R.drawable.dot);
				page.dot1Button.setImageResource(R.drawable.dot);
				page.dot2Button.setImageResource(R.drawable.dot);
				page.dot3Button.setImageResource(R.drawable.dot);
				page.dot4Button.setImageResource(R.drawable.fivee);
				page.dot5Button.setImageResource(R.drawable.dot);
				page.dot6Button.setImageResource(R.drawable.dot);
				page.dot7Button.setImageResource(R.drawable.dot);
				page.dot8Button.setImageResource(R.drawable.dot);
				
				break;
			}
			// Page 5 lights dot5 with sixx.
			case 5:
			{
				page.dot0Button.setImageResource(R.drawable.dot);
				page.dot1Button.setImageResource(R.drawable.dot);
				page.dot2Button.setImageResource(R.drawable.dot);
				page.dot3Button.setImageResource(R.drawable.dot);
				page.dot4Button.setImageResource(R.drawable.dot);
				page.dot5Button.setImageResource(R.drawable.sixx);
				page.dot6Button.setImageResource(R.drawable.dot);
				page.dot7Button.setImageResource(R.drawable.dot);
				page.dot8Button.setImageResource(R.drawable.dot);
				
				break;
			}
			// Page 6 lights dot6 with sevenn.
			case 6:
			{
				page.dot0Button.setImageResource(R.drawable.dot);
				page.dot1Button.setImageResource(R.drawable.dot);
				page.dot2Button.setImageResource(R.drawable.dot);
				page.dot3Button.setImageResource(R.drawable.dot);
				page.dot4Button.setImageResource(R.drawable.dot);
				page.dot5Button.setImageResource(R.drawable.dot);
				page.dot6Button.setImageResource(R.drawable.sevenn);
				page.dot7Button.setImageResource(R.drawable.dot);
				page.dot8Button.setImageResource(R.drawable.dot);
				
				break;
			}
			// Page 7 lights dot7 with eightt.
			case 7:
			{
				page.dot0Button.setImageResource(R.drawable.dot);
				page.dot1Button.setImageResource(R.drawable.dot);
				page.dot2Button.setImageResource(R.drawable.dot);
				page.dot3Button.setImageResource(R.drawable.dot);
				page.dot4Button.setImageResource(R.drawable.dot);
				page.dot5Button.setImageResource(R.drawable.dot);
				page.dot6Button.setImageResource(R.drawable.dot);
				page.dot7Button.setImageResource(R.drawable.eightt);
				page.dot8Button.setImageResource(R.drawable.dot);
				
				break;
			}
			// Page 8, the last case handled, lights dot8 with ninee.
			case 8:
			{
				page.dot0Button.setImageResource(R.drawable.dot);
				page.dot1Button.setImageResource(R.drawable.dot);
				page.dot2Button.setImageResource(R.drawable.dot);
				page.dot3Button.setImageResource(R.drawable.dot);
				page.dot4Button.setImageResource(R.drawable.dot);
				page.dot5Button.setImageResource(R.drawable.dot);
				page.dot6Button.setImageResource(R.drawable.dot);
				page.dot7Button.setImageResource(R.drawable.dot);
				page.dot8Button.setImageResource(R.drawable.ninee);
				
				break;
			}
		}
	}
}
