/*
 * Supplies the rows of a list of app entries. getView inflates a new row or reuses a recycled one,
 * then passes it with its position to bindView, which writes an icon, a title and a description.
 * The item list decides only how many rows there are. What each row shows depends on its position
 * alone.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CoolListAdapter extends BaseAdapter
{
	Context context = null;
	/**
	 * Only its size is read, in getCount; its elements never reach the rows.
	 */
	ArrayList items = null;
	/**
	 * Taken from the activity at construction and used by getView to inflate new rows.
	 */
	private LayoutInflater inflater = null;
	
	public CoolListAdapter(Activity activity, ArrayList items) 
	{
		context = activity;
		inflater = activity.getLayoutInflater();
		this.items = items;
	}
	
	// Fills the row with a fixed app entry chosen by its position
	public void bindView(View row, int position) 
	{
		// If the inflated layout lacks any of these ids, findViewById returns null and the setter
		// calls below throw NullPointerException.
		ImageView list_image = (ImageView) row.findViewById(R.id.list_image);
		TextView title = (TextView) row.findViewById(R.id.title);
		TextView artist = (TextView) row.findViewById(R.id.artist);
		
		// Each of positions 0 to 8 has its own branch; any other position sets nothing, so the
		// views keep whatever they last showed.
		if(position == 0)
		{
			list_image.setImageResource(R.drawable.sam);
			title.setText("TV REMOTE FOR SAMSUNG");
			artist.setText("Controls your Samsung Smart TV over WI-FI as well as across the networks.");
		}
		else if((position == 1))
		{
			list_image.setImageResource(R.drawable.lgmote);
			title.setText("TV REMOTE FOR LG");
			artist.setText("Controls your LG Smart TV over WI-FI as well as across the networks.");
		}
		else if((position == 2))
		{
			list_image.setImageResource(R.drawable.sonyy);
			title.setText("TV REMOTE FOR SONY");
			artist.setText("Controls your Sony Smart TV over WI-FI as well as across the networks.");
		}
		else if((position == 3))
		{
			list_image.setImageResource(R.drawable.mouse_logo);
			title.setText("WIRELESS MOUSE KEYBOARD");
			artist.setText("Wireless mouse and keyboard for your computer. Simulates keyboard and mouse pad via local WiFi network.");
		}
		else if((position == 4))
		{
			list_image.setImageResource(R.drawable.bat);
			title.setText("Battery Info Indicator");
			artist.setText("Displays battery level, temperature, usage left, GPS Location via SMS when battery is about to die.");
		}
		else if((position == 5))
		{
			list_image.setImageResource(R.drawable.apk_big);
			title.setText("Apk App Share");
			artist.setText("Share your Android apps with friends and take backup."); 
		}
		else if((position == 6))
		{
			list_image.setImageResource(R.drawable.computer_big);
			title.setText("Computer File Browser");
			artist.setText("Browse windows computer audio,video,photos from your phone.");
		}
		else if((position == 7))
		{
			list_image.setImageResource(R.drawable.pana_big);
			title.setText("TV REMOTE FOR PANASONIC");
			artist.setText("Controls your Panasonic Smart TV over WI-FI as well as across the networks.");
		}
		else if((position == 8))
		{
			list_image.setImageResource(R.drawable.philips_big);
			title.setText("TV REMOTE FOR PHILIPS");
			artist.setText("Controls your Philips Smart TV over WI-FI as well as across the networks.");
		}
	}
	
	@Override
	public int getCount() 
	{
		// The row count follows the list's size, while bindView fills content only for positions 0
		// to 8.
		return(items.size());
	}
	
	@Override
	public Object getItem(int position) 
	{
		// No data object is exposed; every position yields null.
		return null;
	}
	
	@Override
	public long getItemId(int position) 
	{
		// Every row reports the same id, 0.
		return(0);
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		CoolRowHolder holder = null;
		// A null convertView means no recycled row is available, so a new one is inflated and a
		// holder is stored as its tag; otherwise the holder is read back from that tag.
		if (convertView == null) 
		{
			holder = new CoolRowHolder();
			// Inflating with a null parent means the layout parameters declared on the row's root
			// element are not applied.
			convertView = inflater.inflate(R.layout.cool_list_row, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.textView_titllename);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (CoolRowHolder) convertView.getTag();
		}
		// Binding runs for both new and reused rows, so a recycled view is rewritten for its
		// current position before it is returned.
		bindView(convertView, position);
		return convertView;
	}
	
}
