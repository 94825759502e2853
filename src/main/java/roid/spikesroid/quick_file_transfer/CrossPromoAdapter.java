/*
 * Supplies the rows of a promotion list in which each element is a string key naming one app
 * entry. The constructor copies the list into the keys array. getView inflates or reuses a row,
 * and bindView matches keys[position] against "1" to "15" to set that row's icon, title and
 * description. The row count is read from the live list, but the content comes from the array
 * fixed at construction, so the two agree only while the list is left unchanged.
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

public class CrossPromoAdapter extends BaseAdapter
{
	/**
	 * Snapshot of items taken in the constructor; bindView indexes it by row position.
	 */
	String keys[] = null;
	Context context = null;
	ArrayList items = null;
	private LayoutInflater inflater = null;
	
	public CrossPromoAdapter(Activity activity, ArrayList items) 
	{
		context = activity;
		inflater = activity.getLayoutInflater();
		
		this.items = items;
		// Every element must be a String, or toArray throws ArrayStoreException. Because the array
		// passed in is exactly the list's size, toArray fills that array and returns it, which is
		// why the cast to String[] holds.
		keys = (String[]) this.items.toArray(new String[this.items.size()]);
	}
	
	// Each item is a numeric key selecting which promoted app the row shows
	public void bindView(View row, int position) 
	{
		ImageView list_image = (ImageView) row.findViewById(R.id.list_image);
		TextView title = (TextView) row.findViewById(R.id.title);
		TextView artist = (TextView) row.findViewById(R.id.artist);
		
		// Keys are compared as exact text, so "01" or " 1" match no branch, and a key outside "1"
		// to "15" sets nothing, leaving the row's earlier content. A null key at this position
		// throws NullPointerException here. For example, keys {"5","2"} give row 0 the key-5 entry
		// and row 1 the key-2 entry, whatever order the branches are written in.
		if(keys[position].equals("1"))
		{
			list_image.setImageResource(R.drawable.sam);
			title.setText("TV REMOTE FOR SAMSUNG");
			artist.setText("Controls your Samsung Smart TV over WI-FI as well as across the networks.");
		}
		else if((keys[position].equals("2")))
		{
			list_image.setImageResource(R.drawable.sonyy);
			title.setText("TV REMOTE FOR SONY");
			artist.setText("Controls your Sony Smart TV over WI-FI as well as across the networks.");
		}
		else if((keys[position].equals("3")))
		{
			list_image.setImageResource(R.drawable.bat);
			title.setText("BATTERY PERCENTAGE INDICATOR");
			artist.setText("Displays battery level, temperature, usage left, GPS Location via SMS when battery is about to die.");
		}
		else if((keys[position].equals("4")))
		{
			list_image.setImageResource(R.drawable.mouse_logo);
			title.setText("WIRELESS MOUSE KEYBOARD");
			artist.setText("Wireless mouse and keyboard for your computer. Simulates keyboard and mouse pad via local WiFi network.");
		}
		else if((keys[position].equals("5")))
		{
			list_image.setImageResource(R.drawable.ic_launcher);
			title.setText("QUICK FILE TRANSFER");
			artist.setText("File and folders sharing application between Android and Windows computer devices on your local network."); 
		}
		else if((keys[position].equals("6")))
		{
			list_image.setImageResource(R.drawable.lgmote);
			title.setText("TV REMOTE FOR LG");
			artist.setText("Controls your LG Smart TV over WI-FI as well as across the networks.");
		}
		else if((keys[position].equals("7")))
		{
			list_image.setImageResource(R.drawable.apk_big);
			title.setText("APK APP SHARE");
			artist.setText("Share your android apps with friends and take quick backup of your apps for future.");
		}
		else if((keys[position].equals("8")))
		{
			list_image.setImageResource(R.drawable.computer_big);
			title.setText("COMPUTER FILE BROWSER");
			artist.setText("Browse windows computer audio,video,photos from your phone.");
		}
		else if((keys[position].equals("9")))
		{
			list_image.setImageResource(R.drawable.pana_big);
			title.setText("TV REMOTE FOR PANASONIC");
			artist.setText("Controls your Panasonic Smart TV over WI-FI as well as across the networks.");
		}
		else if((keys[position].equals("10")))
		{
			list_image.setImageResource(R.drawable.philips_big);
			title.setText("TV REMOTE FOR PHILIPS");
			artist.setText("Controls your Philips Smart TV over WI-FI as well as across the networks.");
		}
		else if((keys[position].equals("11")))
		{
			list_image.setImageResource(R.drawable.toshiba_big);
			title.setText("TV REMOTE FOR TOSHIBA");
			artist.setText("Controls your Toshiba Smart TV using Inbuilt IR Blaster of your phone.");
		}
		else if((keys[position].equals("12")))
		{
			list_image.setImageResource(R.drawable.tcl_big);
			title.setText("TV REMOTE FOR TCL");
			artist.setText("Controls your TCL Smart TV using Inbuilt IR Blaster of your phone.");
		}
		else if((keys[position].equals("13")))
		{
			list_image.setImageResource(R.drawable.hisense_big);
			title.setText("TV REMOTE FOR HISENSE");
			artist.setText("Controls your Hisense Smart TV using Inbuilt IR Blaster of your phone..");
		}
		else if((keys[position].equals("14")))
		{
			list_image.setImageResource(R.drawable.vizio_big);
			title.setText("TV REMOTE FOR VIZIO");
			artist.setText("Controls your Vizio Smart TV using Inbuilt IR Blaster of your phone..");
		}
		else if((keys[position].equals("15")))
		{
			list_image.setImageResource(R.drawable.sharp_big);
			title.setText("TV REMOTE FOR SHARP");
			artist.setText("Controls your Sharp Smart TV using Inbuilt IR Blaster of your phone..");
		}
	}
	
	@Override
	public int getCount() 
	{
		// If the list grows after construction, this count rises but keys keeps its old length, so
		// bindView for a new row throws ArrayIndexOutOfBoundsException.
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
		CrossPromoRowHolder holder = null;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder stored as the tag; otherwise the holder is read back from that tag.
		if (convertView == null) 
		{
			holder = new CrossPromoRowHolder();
			// Inflating with a null parent means the layout parameters declared on the row's root
			// element are not applied.
			convertView = inflater.inflate(R.layout.cross_promo_list_row, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.textView_titllename);
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (CrossPromoRowHolder) convertView.getTag();
		}
		// Binding runs for new and reused rows alike, so each returned view is rewritten for the
		// key at its current position.
		bindView(convertView, position);
		return convertView;
	}
	
}
