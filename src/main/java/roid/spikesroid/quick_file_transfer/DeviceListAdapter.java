/*
 * Adapter that shows each string in items as a row with a device icon, styled by mode: 3 gives the
 * normal icon, 33 the crossed icon with yellow text, and 4 the faint icon with grey text. Rows are
 * recycled through a RowHolder stored in the view's tag.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DeviceListAdapter extends BaseAdapter {

	Context context = null;
	ArrayList items = null; 
	private LayoutInflater inflater = null;
	int mode = 0;

	public DeviceListAdapter(Activity context, ArrayList items, int mode) {
		this.context = context; 
		this.inflater = context.getLayoutInflater();
		this.items = items; 
		this.mode = mode;
	}

	public int getCount() {
		return items.size();
	}
	/**
	 * getItem returns null and getItemId returns 0 for every position, so the row strings can only
	 * be read from items itself.
	 */
	public Object getItem(int position) {
		return null;

	}
	public long getItemId(int position) {
		return 0;
	} 

	public View getView(int position, View convertView, ViewGroup parent) {

		RowHolder holder;
		if (convertView == null) { 
			holder = new RowHolder(); 

			// Modes 3, 33 and 4 are the only ones that inflate a row layout and fill the holder.
			if (mode == 3 || mode == 33 || mode == 4){
				convertView = inflater.inflate(R.layout.alert_list_row_connection, null);
				holder.label = (TextView) convertView.findViewById(R.id.textView_titllename);
			} 
			convertView.setTag(holder);
		}else {
			holder = (RowHolder)convertView.getTag();
		}

		// These branches run for recycled rows as well as new ones. Mode 3 sets only the icon and
		// keeps the text colour from the layout.
		if(mode == 3) {
			ImageView iconImageView = (ImageView) convertView.findViewById(R.id.list_image);
			iconImageView.setImageResource(R.drawable.devices);
		}

		if(mode == 33) {
			ImageView iconImageView = (ImageView) convertView.findViewById(R.id.list_image);
			iconImageView.setImageResource(R.drawable.devices_cross);
			TextView iconTextView = (TextView) convertView.findViewById(R.id.textView_titllename);
			iconTextView.setTextColor(Color.parseColor("#eeee77"));
		}

		if(mode == 4) {
			ImageView iconImageView = (ImageView) convertView.findViewById(R.id.list_image);
			iconImageView.setImageResource(R.drawable.devices_faint);
			TextView iconTextView = (TextView) convertView.findViewById(R.id.textView_titllename);
			iconTextView.setTextColor(Color.parseColor("#888888"));
		}


		// Each item is cast to String, so items has to hold only strings.
		String text = (String) items.get(position);
		holder.label.setText(text);
		return convertView;
	}

}
