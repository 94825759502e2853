/*
 * Closes the message dialog on tap, with a vibration. Below API 19 it goes through
 * runShareTask(7); on newer versions it dismisses the dialog at once.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.Build;
import android.view.View;

class SdkDismissClickListener implements View.OnClickListener {
    final FancySettings settings;

    SdkDismissClickListener(FancySettings settings){
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        settings.vibrator.vibrate(80);

        // Below API 19 the dismissal goes through runShareTask(7); on API 19 and above
        // messageDialog is closed here directly.
        if(Build.VERSION.SDK_INT<19){
            settings.runShareTask(7);
        }
        else{
            settings.messageDialog.dismiss();
        }
    }
}
