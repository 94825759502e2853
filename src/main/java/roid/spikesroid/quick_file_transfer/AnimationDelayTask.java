/*
 * Plays an entry animation on one of MainActivity's views, waits a fixed time off the UI thread,
 * and then closes or hides the matching view or dialog. The delayType given at construction
 * selects all three steps. onPreExecute starts the animation, doInBackground sleeps, and
 * onPostExecute does the closing; the first and last of these run on the UI thread. Any delayType
 * other than 1, 2, 3, 4 or 7 does nothing and finishes at once.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

class AnimationDelayTask extends AsyncTask {
    final MainActivity activity;
    /**
     * Selects target and timing: 1 is questionButton for 120 ms, 2 featureLayout for 500 ms, 3
     * windowsLayout for 800 ms, and 4 bottomLayout and 7 noticeLayout for 1000 ms each.
     */
    private final int delayType;

    AnimationDelayTask(final MainActivity activity, final int delayType) {
        this.activity = activity;
        this.delayType = delayType;
    }

    @Override
    protected void onPreExecute() {
        if (this.delayType == 1) {
            this.activity.questionButton.startAnimation(AnimationUtils.loadAnimation(this.activity.mainContext, R.anim.fade_in));
        } else if (this.delayType == 2) {
            this.activity.featureLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.mainContext, R.anim.go_in));
        } else if (this.delayType == 3) {
            this.activity.windowsLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.ratingContext, R.anim.go_in_slow));
        } else if (this.delayType == 4) {
            this.activity.bottomLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.adContext, R.anim.go_in_slow));
        } else if (this.delayType == 7) {
            this.activity.noticeLayout.startAnimation(AnimationUtils.loadAnimation(this.activity.noticeContext, R.anim.go_in_slow));
        }
    }

    /**
     * Sleeps on the background thread, so the UI stays responsive while the animation plays; an
     * interrupt only cuts the wait short.
     */
    protected Void sleepForDelay(Void... param) {
        if (this.delayType == 1) {
            try {
                Thread.sleep(120);
            } catch (Exception e) {
            }
        } else if (this.delayType == 2) {
            try {
                Thread.sleep(500);
            } catch (Exception e2) {
            }
        } else if (this.delayType == 3) {
            try {
                Thread.sleep(800);
            } catch (Exception e3) {
            }
        } else if (this.delayType == 4) {
            try {
                Thread.sleep(1000);
            } catch (Exception e4) {
            }
        } else if (this.delayType == 7) {
            try {
                Thread.sleep(1000);
            } catch (Exception e5) {
            }
        }
        return null;
    }

    /**
     * Type 2 only animates and leaves its layout shown; type 1 hides the button, and types 3, 4
     * and 7 each dismiss their own dialog.
     */
    protected void onDelayFinished(Void result) {
        if (this.delayType == 1) {
            this.activity.questionButton.setVisibility(View.GONE);
        } else if (this.delayType != 2) {
            if (this.delayType == 3) {
                this.activity.ratingDialog.dismiss();
            } else if (this.delayType == 4) {
                this.activity.secondDialog.dismiss();
            } else if (this.delayType == 7) {
                this.activity.noticeDialog.dismiss();
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sleepForDelay((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDelayFinished((Void) result);
    }
}
