/*
 * Async task that computes nothing in the background and returns a null bitmap. Afterwards, if the
 * activity is not finishing, it asks the file grid adapter to redraw so the cells reread their
 * caches.
 */
package roid.spikesroid.quick_file_transfer;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class ThumbnailLoader extends AsyncTask <String, String, Bitmap> 
{   
	final MainActivity activity; 
		
	String path = "";
	
	ThumbnailLoader(MainActivity activity) 
	{	
		super();
		
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() 
	{
	    
	}
	
	@Override
	protected Bitmap doInBackground(final String... paths) 
	{
	    return null;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) 
	{
		if (!activity.isFinishing()) 
	    {
			// Redraw to display image
			activity.fileAdapter.notifyDataSetChanged();
	    }
	}
}
