/*
 * Handles a tap on an entry of the file grid. A folder becomes the activity's current directory.
 * The list is then refreshed and redrawn, and either the grid or the empty-files layout is shown
 * according to the folder's entry count. A file is opened through an ACTION_VIEW intent whose MIME
 * type is picked by scanning its name for known extensions. The listener reads and writes the
 * activity's public fields directly: currentDir, currentFiles, filePaths, selectAllOff and the
 * grid views.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

class FileItemClickListener implements AdapterView.OnItemClickListener{
	final MainActivity activity;
	/**
	 * Path label that is set to currentDir after each folder change.
	 */
	private final TextView tv1;

	FileItemClickListener(MainActivity qFileTransferActivity, TextView tv1) {
		this.activity = qFileTransferActivity;
		this.tv1 = tv1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//on clicking any item in the shown list of files
		// Any exception lands in the catch below and shows the empty-files layout. This includes
		// listFiles returning null for an unreadable folder. A file that no app opens has its own
		// catch around startActivity.
		try{
			activity.vibrator.vibrate(80);//first vibrate the device
		Intent i1 = new Intent();//initialize an intent
		// A position past the end of currentFiles throws ArrayIndexOutOfBoundsException, which the
		// outer catch turns into the empty-files view.
		File testFile = new File(activity.currentFiles[position].toString());
		// A missing path is neither a directory nor a file, so tapping it does nothing beyond the
		// vibration.
		if (testFile.isDirectory()){//if it is a folder, then...
			// Entering a folder forces the select-all toggle to off and swaps its icon to match,
			// so the flag and the image stay in step.
			if (!activity.selectAllOff){//deselect all files in this folder
				activity.selectAllButton.setImageResource(R.drawable.selectall_off);
				activity.selectAllOff = true;
			}
			// currentDir is set first because the refresh, the label and the emptiness check below
			// all read it.
			activity.currentDir = activity.currentFiles[position].toString();//set current directory and refresh the list of files as we are entering into the new folder
			activity.refreshFileList();
			tv1.setText(activity.currentDir);
			// Makes the adapter redraw from the list that refreshFileList just rebuilt.
			activity.fileAdapter.notifyDataSetChanged();
			File testDir = new File(activity.currentDir);
			// Entries of any kind count, so a folder holding only subfolders still shows the grid.
			if (testDir.listFiles().length == 0) {activity.imageGrid.setVisibility(View.GONE);activity.emptyFilesLayout.setVisibility(View.VISIBLE);}
			else {activity.imageGrid.setVisibility(View.VISIBLE);activity.emptyFilesLayout.setVisibility(View.GONE);}
		}
		else{
			File testDir = new File(activity.currentFiles[position].toString());
			// A second check on the same path. If it changed between the two checks, neither
			// branch runs.
			if (testDir.isFile()){
				i1.setAction(android.content.Intent.ACTION_VIEW);//else if a file is clicked, then open the file in it's native app (if exists)
				if (activity.currentFiles[position].toString().contains(".jpg") || activity.currentFiles[position].toString().contains(".JPG") || activity.currentFiles[position].toString().contains(".png") || activity.currentFiles[position].toString().contains(".PNG") || activity.currentFiles[position].toString().contains(".bmp") || activity.currentFiles[position].toString().contains(".BMP") || activity.currentFiles[position].toString().contains(".gif") || activity.currentFiles[position].toString().contains(".GIF") || activity.currentFiles[position].toString().contains(".ico") || activity.currentFiles[position].toString().contains(".ICO") || activity.currentFiles[position].toString().contains(".jpeg") || activity.currentFiles[position].toString().contains(".JPEG")){i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"image/jpeg");}
				else if (activity.currentFiles[position].toString().contains(".mp4") || activity.currentFiles[position].toString().contains(".MP4") || activity.currentFiles[position].toString().contains(".3gp") || activity.currentFiles[position].toString().contains(".3GP") || activity.currentFiles[position].toString().contains(".avi") || activity.currentFiles[position].toString().contains(".AVI") || activity.currentFiles[position].toString().contains(".wmv") || activity.currentFiles[position].toString().contains(".WMV") || activity.currentFiles[position].toString().contains(".mov") || activity.currentFiles[position].toString().contains(".MOV") || activity.currentFiles[position].toString().contains(".mpeg") || activity.currentFiles[position].toString().contains(".MPEG") || activity.currentFiles[position].toString().contains(".flv") || activity.currentFiles[position].toString().contains(".FLV")){i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"video/*");}
				else if (activity.currentFiles[position].toString().contains(".zip") || activity.currentFiles[position].toString().contains(".rar")){i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"application/zip");}
				else if (activity.currentFiles[position].toString().contains(".mp3") || activity.currentFiles[position].toString().contains(".MP3") || activity.currentFiles[position].toString().contains(".wav") || activity.currentFiles[position].toString().contains(".WAV") || activity.currentFiles[position].toString().contains(".wma") || activity.currentFiles[position].toString().contains(".WMA") || activity.currentFiles[position].toString().contains(".m4p") || activity.currentFiles[position].toString().contains(".M4P") || activity.currentFiles[position].toString().contains(".m4a") || activity.currentFiles[position].toString().contains(".M4A") || activity.currentFiles[position].toString().contains(".amr") || activity.currentFiles[position].toString().contains(".AMR") || activity.currentFiles[position].toString().contains(".aac") || activity.currentFiles[position].toString().contains(".AAC") || activity.currentFiles[position].toString().contains(".ogg") || activity.currentFiles[position].toString().contains(".OGG") || activity.currentFiles[position].toString().contains(".mmf") || activity.currentFiles[position].toString().contains(".MMF") || activity.currentFiles[position].toString().contains(".ra") || activity.currentFiles[position].toString().contains(".RA") || activity.currentFiles[position].toString().contains(".rm") || activity.currentFiles[position].toString().contains(".RM") || activity.currentFiles[position].toString().contains(".mid") || activity.currentFiles[position].toString().contains(".MID") || activity.currentFiles[position].toString().contains(".dcf")){i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"audio/x-wav");}
				else if (activity.currentFiles[position].toString().contains(".doc") || activity.currentFiles[position].toString().contains(".docx") || activity.currentFiles[position].toString().contains(".rtf")){i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"application/msword");}
				else if (activity.currentFiles[position].toString().contains(".ppt") || activity.currentFiles[position].toString().contains(".pptx")){i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"application/vnd.ms-powerpoint");}
				else if (activity.currentFiles[position].toString().contains(".xls") || activity.currentFiles[position].toString().contains(".xlsx")){i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"application/vnd.ms-excel");}
				else if (activity.currentFiles[position].toString().contains(".pdf")){i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"application/pdf");}
				else if (activity.currentFiles[position].toString().contains(".txt")){i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"text/plain");}
				else if (activity.currentFiles[position].toString().contains(".html")||activity.currentFiles[position].toString().contains(".htm")||activity.currentFiles[position].toString().contains(".HTML")||activity.currentFiles[position].toString().contains(".HTM")){i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"text/html");}
				else if (activity.currentFiles[position].toString().contains(".apk") || activity.currentFiles[position].toString().contains(".APK")){i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"application/vnd.android.package-archive");}
				else {i1.setDataAndType(Uri.fromFile(new File(activity.filePaths[position])),"*/*");}
				// startActivity throws when no installed app handles the type. The folder still
				// holds its files, so the grid stays and a message says the file cannot be opened.
				try {activity.startActivity(i1);}
				catch(Exception e){Toast.makeText(activity.getApplicationContext(),activity.getResources().getString(R.string.no_app_for_file)+"...", Toast.LENGTH_LONG).show();}
			}
		}
		}
		catch(Exception e){
			// If the failure comes from the listFiles check, the list and label already show the
			// new folder; only the grid is hidden here.
			activity.imageGrid.setVisibility(View.GONE);activity.emptyFilesLayout.setVisibility(View.VISIBLE);
		}
	}

}
