/*
 * List adapter for share targets; each row shows one title string from items next to an icon
 * chosen by position. Rows are inflated only in mode 2 and reuse a ShareRowHolder stored as the
 * view tag, so recycled rows skip the findViewById lookup.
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

public class ShareListAdapter extends BaseAdapter {

	Context context = null;
	ArrayList items = null;
	private LayoutInflater inflater = null;
	int mode ;

	public ShareListAdapter(Activity context, ArrayList items,
			int a_mode) {
		this.context = context;
		this.inflater = context.getLayoutInflater();
		this.items = items;
		mode = a_mode;
	}

	/**
	 * selected is the row position. Values 0 to 5 set one of six fixed icons; any other value
	 * leaves the current image, which on a recycled row is the previous row's icon.
	 */
	public void setRowIcon(View v, int selected) {

		ImageView thumb_image = (ImageView) v.findViewById(R.id.list_image);

		if (selected == 0) {

			thumb_image.setImageResource(R.drawable.sms);
		}
		else if (selected == 1) {

			thumb_image.setImageResource(R.drawable.whatsapp);
		}
		else if (selected == 2) {

			thumb_image.setImageResource(R.drawable.gmail);
		}else if (selected == 3) {

			thumb_image.setImageResource(R.drawable.google_plus);
		}
		else if (selected == 4) {

			thumb_image.setImageResource(R.drawable.facebook);
		}
		else if (selected == 5) {

			thumb_image.setImageResource(R.drawable.twitter);
		}

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read straight from items in getView; getItem returns null and getItemId returns
		// 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ShareRowHolder holder;
		if (convertview == null) {
			holder = new ShareRowHolder();
			if (mode != 1 && mode == 2) {
				convertview = inflater.inflate(R.layout.share_list_row,
						null);
				holder.titleView = (TextView) convertview
						.findViewById(R.id.textView_titllename);
			}
			convertview.setTag(holder);
		} else {
			holder = (ShareRowHolder) convertview.getTag();
		}
		if (mode == 2) {
			setRowIcon(convertview, position);
			String title = (String) items.get(position);
			holder.titleView.setText(title);

		}
		return convertview;

	}
}
