/*
 * Closes one of FancySettings' dialogs after a short pause. For modes 6 and 7, onPreExecute starts
 * the go_in animation on the dialog's layout on the UI thread. The worker thread then sleeps 400
 * ms so that animation can play, and onPostExecute dismisses the matching dialog back on the UI
 * thread. Any mode other than 5, 6 or 7 returns at once and dismisses nothing.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

class DelayedDismissTask extends AsyncTask<Void, Void, Void> {

    final FancySettings settings;
    private final int mode;

    DelayedDismissTask(FancySettings settings, int mode){
        this.settings = settings;
        this.mode = mode;
    }

    protected Void runDelay(Void... unused) {
        // Each of modes 5, 6 and 7 waits 400 ms. An interruption cuts the wait short, and the
        // exception is swallowed, so the dismissal still runs.
        if (mode == 5){
            try{
                Thread.sleep(400);
            }catch (Exception e){}
        }
        else if (mode == 6){
            //Delay for window animation
            try{
                Thread.sleep(400);
            }catch (Exception e){}

        }
        else if (mode == 7){
            //Delay for window animation
            try{
                Thread.sleep(400);
            }catch (Exception e){}

        }
        return null;
    }

    /**
     * Runs on the UI thread once the wait ends. Mode 5 closes languageDialog, 6 closes
     * manualIpDialog and 7 closes messageDialog; those dialog fields must still be set at that
     * moment.
     */
    protected void onDelayDone(Void unused) {
        if (mode == 5){
            settings.languageDialog.dismiss();
        }
        else if (mode == 6){
            settings.manualIpDialog.dismiss();
        }
        else if (mode == 7){
            settings.messageDialog.dismiss();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return runDelay(voids);
    }

    @Override
    protected void onPostExecute(Void unused) {
        onDelayDone(unused);
    }

    @Override
    protected void onPreExecute() {
        // Mode 5 gets no exit animation; only modes 6 and 7 animate their layout before the
        // dismissal.
        if (mode == 6){
            settings.adverPopUpLayout.startAnimation(AnimationUtils.loadAnimation(settings.manualIpContext, R.anim.go_in));

        }
        else if (mode == 7){
            settings.openedWindowsLayout.startAnimation(AnimationUtils.loadAnimation(settings.messageContext, R.anim.go_in));

        }
    }
}
