package roid.spikesroid.quick_file_transfer;

import android.view.View;

class HideAdClickListener2 implements View.OnClickListener
{
	final ConnectionManager connectionManager;

	HideAdClickListener2(ConnectionManager connectionManager)
	{
		super();
		this.connectionManager = connectionManager;
	}

	public void onClick(View view)
	{
		// GONE, so both views also give up their layout space.
		connectionManager.adView.setVisibility(View.GONE);
		connectionManager.closeAdButton.setVisibility(View.GONE);
	}
}
