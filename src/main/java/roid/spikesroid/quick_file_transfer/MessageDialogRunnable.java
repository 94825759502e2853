/*
 * Builds and shows an alert dialog with a centered message. It picks the icon from the success
 * flag and iconType. It picks the OK button's handler from buttonMode: a restart listener given
 * retryCode as its mode, or one that does nothing. The OK label is settings.okText in either case.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

class MessageDialogRunnable implements Runnable{
    final FancySettings settings;
    private final String title, message;
    private final Boolean success;
    private final Context context;
    private final int iconType;
    private final int buttonMode, retryCode;

    /**
     * Fields are fixed at construction; run() can be posted for later and uses these values as
     * they are.
     */
    MessageDialogRunnable(FancySettings settings, Context context, String title, String message, Boolean success, int iconType, int buttonMode, int retryCode){
        this.settings = settings;
        this.context = context;
        this.title = title;
        this.message = message;
        this.success = success;
        this.iconType = iconType;
        this.buttonMode = buttonMode;
        this.retryCode = retryCode;
    }

    @Override
    public void run() {
        AlertDialog.Builder messageBox = new AlertDialog.Builder(context);
        messageBox.setTitle(title);
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER);
        messageBox.setView(textView);

        // success is a boxed Boolean, so a null value throws NullPointerException when unboxed
        // here.
        if (!success) {
            messageBox.setIcon(R.drawable.error1);
        }
        else if (success) {
            // iconType matters only on success: 1 shows the dev icon and any other value shows
            // right1.
            if (iconType == 1)
                messageBox.setIcon(R.drawable.dev);
            else
                messageBox.setIcon(R.drawable.right1);

        }

        // Only buttonMode 1 passes retryCode on; with retryCode 1 the button restarts
        // FancySettings.
        if (buttonMode == 1){
            messageBox.setNegativeButton(settings.okText, new DialogRestartClickListener(this, retryCode));
        }
        else
            messageBox.setNegativeButton(settings.okText, new NoOpDialogClickListener(this));

        messageBox.show();
    }
}
