/*
 * Checks whether a named device answers on settings.discoveryPort while an indeterminate progress
 * dialog is shown, then acts on the outcome. onPreExecute shows the dialog. doInBackground calls
 * checkAvailability with a timeout chosen by settings.connectionState and writes connectionResult
 * and connectionStatus. onPostExecute dismisses the dialog and then either saves the device as the
 * auto-connect target or shows the active-connections message. Results travel only through fields
 * on the shared FancySettings object, not through the task's return value.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

class ConnectTask  extends AsyncTask<Void, Void, Void> {
              
final FancySettings settings;
private final Context context;
private final String deviceName;
 
    ConnectTask(FancySettings settings, Context context, String deviceName) {
              this.settings = settings;
              this.context = context;
              this.deviceName = deviceName;
    }
              
              
              
    @Override
    protected void onPreExecute ()
    {
              settings.progressDialog = new ProgressDialog(context);
              settings.progressDialog.setTitle(settings.getResources().getString(R.string.wait) + "...");
              settings.progressDialog.setMessage(settings.getResources().getString(R.string.Connecting) + " ..."); 
              settings.progressDialog.setCancelable(true);
              settings.progressDialog.setIndeterminate(true);
              settings.progressDialog.show();
    }

              
              


    @Override
    protected Void doInBackground(Void... params) {
        try {
                    
           Thread.sleep(1);
           // Reset first, so a connectionState of 0, or any value the branches below don't match,
           // leaves connectionResult at 0 instead of a value from an earlier run.
           settings.connectionResult = 0;
           if(settings.connectionState == 2){
            // State 2 uses a timeout of 2000 and state 1 below uses 5000. A result other than 1 or
            // 0 leaves connectionStatus as it was.
            settings.connectionResult = settings.checkAvailability(deviceName, settings.discoveryPort, 2000);

             if(settings.connectionResult == 1){
                settings.connectionStatus = "Present";
             } else  if(settings.connectionResult == 0){
                settings.connectionStatus = "Not Present";
             }
                             
            } else if(settings.connectionState == 1){
            settings.connectionResult = settings.checkAvailability(deviceName, settings.discoveryPort, 5000);

             if(settings.connectionResult == 1){
                settings.connectionStatus = "Present";
              } else  if(settings.connectionResult == 0){
                 settings.connectionStatus = "Not Present";
             }

           } else if(settings.connectionState == 0){
               settings.connectionStatus = "Not Present";
           }
           } catch (InterruptedException e) {
           e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        // Both the success toast and the failure dialog sit inside this check, so when the dialog
        // is already null nothing is reported at all.
        if(settings.progressDialog != null) {
            // Any exception from dismiss is swallowed so the result handling below still runs;
            // progressDialog is cleared only when dismiss returns normally.
            try {
            settings.progressDialog.dismiss();
                settings.progressDialog = null;
            } catch (Exception e) {
                // ignored
            }

            if (settings.connectionResult == 1) {
                  Toast.makeText(settings, deviceName + "\n" + "  " + 
                  settings.getResources().getString(R.string.connected) , Toast.LENGTH_SHORT).show();

                  // On success the device name becomes auto_text, and lastResponse is stored as
                  // lastConnectedDeviceWithoutIP, or the your_computer string when lastResponse is
                  // null. commit writes synchronously, so the preferences are saved before
                  // AppState is updated to match.
                  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
                  SharedPreferences.Editor editor = prefs.edit();
                  editor.putString("auto_text", deviceName);
                  
                  if(settings.lastResponse != null) {
                      editor.putString("lastConnectedDeviceWithoutIP", settings.lastResponse);
                  } else {
                      editor.putString("lastConnectedDeviceWithoutIP", settings.getResources().getString(R.string.your_computer));
                  }
                  
                  editor.commit();
                  AppState.connectionType = 0;
                  AppState.autoText = deviceName;
                      
        } else if (settings.connectionResult == 0) {
            settings.showMessageDialog(settings.getResources().getString(R.string.active_conections), "Text", 20, 117, 1);
            
            }
                     
        }
    }
}
