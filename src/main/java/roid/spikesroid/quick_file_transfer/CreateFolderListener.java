package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

/**
 * Creates a folder under currentDir, named from the input box.
 */
class CreateFolderListener implements DialogInterface.OnClickListener{
	final MainActivity activity;
	private final EditText input;
	CreateFolderListener(MainActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	public void onClick(DialogInterface dialog, int whichButton)
    {
        String value = input.getText().toString();//get the folder name from apt box
        // The name is appended unchanged, so a value containing "/" creates nested folders through
        // mkdirs.
        String m_Path = activity.currentDir+"/";
        String m_newFolderName = value;
        File f = new File(m_Path + m_newFolderName);//create file class with that name, check if already exists, if not then try to make a new folder. if all alright then display success message, otherwise failed message
        if (!f.exists())
        {
            boolean success = f.mkdirs();
            // A failed mkdirs only logs: there is no toast and the list is not refreshed.
            if (!success) {
                System.out.println("failed to create directory");

            } else {
                System.out.println("directory created successfully...");
                activity.refreshFileList();//refresh file list
                activity.fileAdapter.notifyDataSetChanged();
            }
        }
        else{
        	Toast.makeText(activity.getApplicationContext(),activity.getResources().getString(R.string.folder_same_name)+"...", Toast.LENGTH_LONG).show();
        }
	  // The dialog closes in every branch, including failure and a name already taken.
	  dialog.dismiss();//dismiss dialog
  }
}
