/*
 * Feeds the activity's file grid: each cell shows an icon picked from the path's extension, the
 * file name, a details line and a check box. The cell count comes from activity.fileCount and the
 * paths from activity.currentFiles. Cached bitmaps and detail strings come from thumbnailCache and
 * detailsCache, both keyed by activity.filePaths. Selection lives in activity.selectedFlags,
 * indexed by position and written both by CheckBoxClickListener and by setAllChecked, so that
 * array must be at least fileCount long. Cells are recycled through a GridItemHolder stored as the
 * view's tag.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

// Gallery grid adapter
public class FileGridAdapter extends BaseAdapter
{
	/**
	 * Owning activity; every list, cache and selection flag the adapter reads lives on it, so the
	 * adapter keeps no data of its own.
	 */
	final MainActivity activity;
	
	/**
	 * Obtained once from the activity's system service and reused to inflate each new grid cell.
	 */
	private LayoutInflater inflater;
	   
	public FileGridAdapter(MainActivity activity) 
	{
		this.activity = activity;
		
		this.inflater = (LayoutInflater) activity.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Writes the same value into every selection flag, then calls notifyDataSetChanged so visible
	 * cells are rebound and getView reapplies the checked state.
	 */
	public void setAllChecked (boolean isChecked)
	{
		final int arrayLength = activity.selectedFlags.length;
		
		for (int i = 0; i < arrayLength; i++)
		{
			activity.selectedFlags[i] = isChecked;
		}
		
		this.notifyDataSetChanged();
	}
	
	/**
	 * Positions 0 to fileCount-1 index currentFiles, filePaths and selectedFlags alike.
	 */
	@Override
	public int getCount() 
	{
		return activity.fileCount;
	}
	
	/**
	 * Returns the position itself; cell data is read from the activity's arrays by position, not
	 * through this object.
	 */
	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	/**
	 * Builds or reuses the cell for one position. A new cell is inflated and its child views are
	 * saved in a holder; a recycled cell brings back that holder. Because a recycled cell still
	 * shows its previous position, every property below is set again on each call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		GridItemHolder holder;
		
		// convertView is null when the grid has no recycled cell to offer.
		if (convertView == null) 
		{
			// Holder to hold to items
			holder = new GridItemHolder(activity);
			
			// Inflate the gallery grid item
			convertView = inflater.inflate (R.layout.galleryitem, null);
			
			// Get the thumbnail image view
			holder.thumbImage = (ImageView) convertView.findViewById (R.id.thumbImage);
			
			// Get the play icon
			holder.playIcon = (ImageView) convertView.findViewById (R.id.play);
			
			// Get the file name text view
			holder.fileName = (TextView) convertView.findViewById (R.id.filename);
			
			// Get the file details text view
			holder.fileDetails = (TextView) convertView.findViewById (R.id.filedetails);
			
			// Get the file check box
			holder.checkBox = (CheckBox) convertView.findViewById (R.id.itemCheckBox);
			
			// Storing the holder as the tag lets later recycled calls skip the findViewById
			// lookups.
			convertView.setTag (holder);
		} 
		else
		{
			holder = (GridItemHolder) convertView.getTag();
		}
		
		// The check box id is set to the position so CheckBoxClickListener can read it back with
		// getId and toggle the matching flag; for example, the cell at position 5 toggles
		// selectedFlags[5].
		holder.checkBox.setId (position);
		holder.thumbImage.setId (position);
		
		// A fresh listener is attached on every bind, replacing the one from the cell's previous
		// position.
		holder.checkBox.setOnClickListener (new CheckBoxClickListener (this));
		
		// Hidden by default and turned back on only in the video branches, because the cell may
		// have been recycled from a video.
		holder.playIcon.setVisibility (View.GONE);
		
		// The type is checked on disk: directories get the folder icon, and regular files go
		// through the extension tests. Those tests use contains on the whole path rather than its
		// ending, and the first matching branch wins, so order matters; for example, clip.mp4.txt
		// is caught by the video test before the text test is reached.
		if (new File(activity.currentFiles[position].toString()).isDirectory())
		{
			holder.thumbImage.setImageResource (R.drawable.folder);
			holder.checkBox.setVisibility (View.VISIBLE);
		}
		else if (new File(activity.currentFiles[position].toString()).isFile())
		{
			// Image
			if (activity.currentFiles[position].toString().contains(".jpg") || activity.currentFiles[position].toString().contains(".JPG") || 
				activity.currentFiles[position].toString().contains(".png") || activity.currentFiles[position].toString().contains(".PNG") || 
				activity.currentFiles[position].toString().contains(".bmp") || activity.currentFiles[position].toString().contains(".BMP") || 
				activity.currentFiles[position].toString().contains(".gif") || activity.currentFiles[position].toString().contains(".GIF") || 
				activity.currentFiles[position].toString().contains(".ico") || activity.currentFiles[position].toString().contains(".ICO") || 
				activity.currentFiles[position].toString().contains(".jpeg")|| activity.currentFiles[position].toString().contains(".JPEG"))
			{
				// Get the bitmap from cache
				Bitmap bitmap = activity.thumbnailCache.get(activity.filePaths[position]);
				
				// A cache miss falls back to the generic image icon; the cached bitmap is shown
				// once this path has one.
				if (bitmap == null)
				{
					holder.thumbImage.setImageResource (R.drawable.image);
				}
				else
				{
					holder.thumbImage.setImageBitmap (bitmap);
				}
			}
			// Video
			else if (activity.currentFiles[position].toString().contains(".mp4") || activity.currentFiles[position].toString().contains(".MP4") || 
					activity.currentFiles[position].toString().contains(".3gp") || activity.currentFiles[position].toString().contains(".3GP") || 
					activity.currentFiles[position].toString().contains(".avi") || activity.currentFiles[position].toString().contains(".AVI") || 
					activity.currentFiles[position].toString().contains(".wmv") || activity.currentFiles[position].toString().contains(".WMV") || 
					activity.currentFiles[position].toString().contains(".mov") || activity.currentFiles[position].toString().contains(".MOV") || 
					activity.currentFiles[position].toString().contains(".mpeg")|| activity.currentFiles[position].toString().contains(".MPEG")|| 					
					activity.currentFiles[position].toString().contains(".flv") || activity.currentFiles[position].toString().contains(".FLV"))
			{      				
				// .3gp paths get their own case: without a cached bitmap they show the audio icon
				// and no play overlay, and with one they show the bitmap and the play icon.
				if (activity.currentFiles[position].toString().contains(".3gp") || activity.currentFiles[position].toString().contains(".3GP"))
				{
					// Get the bitmap from cache
					Bitmap bitmap = activity.thumbnailCache.get(activity.filePaths[position]);
					
					if(bitmap == null)
					{
						holder.thumbImage.setImageResource(R.drawable.audio);
					}
					else
					{
						holder.thumbImage.setImageBitmap(bitmap);
						holder.playIcon.setVisibility (View.VISIBLE);
					}
				}
				else
				{
					// Get the bitmap from cache
					Bitmap bitmap = activity.thumbnailCache.get(activity.filePaths[position]);
					
					if(bitmap == null)
					{
						holder.thumbImage.setImageResource(R.drawable.image);
					}
					else
					{
						holder.thumbImage.setImageBitmap(bitmap);
					}
					
					// Other video types always show the play overlay, whether the thumbnail came
					// from the cache or is the generic image icon.
					holder.playIcon.setVisibility (View.VISIBLE);
				}
			}
			// Archive
			else if (activity.currentFiles[position].toString().contains(".zip") || activity.currentFiles[position].toString().contains(".rar"))					
			{
				// These tests are case-sensitive and lowercase only, so a path ending in .ZIP goes
				// on to the later branches and, matching none of them, gets the unknown icon.
				holder.thumbImage.setImageResource (R.drawable.zip);
			}
			// Music
			else if (activity.currentFiles[position].toString().contains(".mp3")  || activity.currentFiles[position].toString().contains(".MP3") || 
					activity.currentFiles[position].toString().contains(".wav")  || activity.currentFiles[position].toString().contains(".WAV") || 
					activity.currentFiles[position].toString().contains(".wma")  || activity.currentFiles[position].toString().contains(".WMA") || 
					activity.currentFiles[position].toString().contains(".m4p")  || activity.currentFiles[position].toString().contains(".M4P") || 
					activity.currentFiles[position].toString().contains(".m4a")  || activity.currentFiles[position].toString().contains(".M4A") || 
					activity.currentFiles[position].toString().contains(".amr")  || activity.currentFiles[position].toString().contains(".AMR") || 
					activity.currentFiles[position].toString().contains(".aac")  || activity.currentFiles[position].toString().contains(".AAC") || 
					activity.currentFiles[position].toString().contains(".ogg")  || activity.currentFiles[position].toString().contains(".OGG") || 
					activity.currentFiles[position].toString().contains(".mmf")  || activity.currentFiles[position].toString().contains(".MMF") || 
					activity.currentFiles[position].toString().contains(".ra")   || activity.currentFiles[position].toString().contains(".RA") || 
					activity.currentFiles[position].toString().contains(".rm")   || activity.currentFiles[position].toString().contains(".RM") || 
					activity.currentFiles[position].toString().contains(".mid")  || activity.currentFiles[position].toString().contains(".MID") || 
					activity.currentFiles[position].toString().contains(".dcf"))                    
			{
				// The short .ra and .rm patterns match inside longer extensions too; for example,
				// photo.raw contains .ra and gets the audio icon.
				holder.thumbImage.setImageResource(R.drawable.audio);
			}
			// Doc
			else if (activity.currentFiles[position].toString().contains(".doc")  || activity.currentFiles[position].toString().contains(".docx") || 
					activity.currentFiles[position].toString().contains(".rtf"))
			{
				holder.thumbImage.setImageResource(R.drawable.word); 
			}
			// PPT
			else if (activity.currentFiles[position].toString().contains(".ppt")  || activity.currentFiles[position].toString().contains(".pptx"))
			{
				holder.thumbImage.setImageResource(R.drawable.ppt);
			}
			// Excel
			else if (activity.currentFiles[position].toString().contains(".xls")  || activity.currentFiles[position].toString().contains(".xlsx"))
			{
				holder.thumbImage.setImageResource(R.drawable.excel);
			}
			// PDF
			else if (activity.currentFiles[position].toString().contains(".pdf"))
			{
				holder.thumbImage.setImageResource(R.drawable.pdf);
			}
			// Text file
			else if (activity.currentFiles[position].toString().contains(".txt"))
			{
				holder.thumbImage.setImageResource(R.drawable.text);
			}
			// HTML
			else if (activity.currentFiles[position].toString().contains(".html") || activity.currentFiles[position].toString().contains(".htm")  || 
					activity.currentFiles[position].toString().contains(".HTML")|| activity.currentFiles[position].toString().contains(".HTM"))
			{
				holder.thumbImage.setImageResource(R.drawable.html);
			}
			// Android apk
			else if (activity.currentFiles[position].toString().contains(".apk") || activity.currentFiles[position].toString().contains(".APK"))
			{
				holder.thumbImage.setImageResource(R.drawable.droid);
			}
			// Other file
			else
			{
				// Any regular file matching none of the lists above gets the generic unknown icon.
				holder.thumbImage.setImageResource(R.drawable.unknown);
			}
			
			// The check box is shown for every regular file, whichever icon was chosen.
			holder.checkBox.setVisibility (View.VISIBLE);
		}
		
		// Get the file name from file path
		String filePath = activity.currentFiles[position].toString();
		
		// Set file name to the text view
		holder.fileName.setText (filePath.substring(filePath.lastIndexOf ("/") + 1, filePath.length()));
		
		// Set details of file
		if (activity.detailsCache != null)
		{
			// Details are looked up under the same filePaths key as the thumbnails; on a miss a
			// fixed placeholder string is shown instead.
			String cacheData = activity.detailsCache.get(activity.filePaths[position]);
			
			if (cacheData != null)
			{
				// Set the detail info in text views
				holder.fileDetails.setText (cacheData);
			}
			else
			{
				// Set default details
				holder.fileDetails.setText ("120 Kb 01/01/2013 PM");
			}
		}
		
		// The checked state is reapplied from selectedFlags on every bind, so a recycled cell
		// never shows another position's selection.
		holder.checkBox.setChecked (activity.selectedFlags[position]);
		// The position is also kept on the holder, next to the ids set above.
		holder.position = position;
		
		return convertView;
	}
}
