package roid.spikesroid.quick_file_transfer;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Attached by AdLoadTask2; it reaches the activity through the task's activity field.
 */
class AdLoadListener2 extends AdListener {
	final AdLoadTask2 task;

	AdLoadListener2(AdLoadTask2 adLoadTask2) {
		this.task = adLoadTask2;
	}

      @Override
      public void onAdLoaded() { 
    	  task.activity.adLoadedState = 1;//set adloadedstate to 1
      } 
      @Override
      public void onAdFailedToLoad(int errorCode) {
    	task.activity.adLoadFailures++;
    	// Retries stop once adLoadFailures exceeds AppState.maxAdFailures. For example, with a
    	// limit of 3 the fourth failure is not retried. No retry happens either when
    	// getConnectionType() is 0 or the activity is finishing.
    	if (task.activity.adLoadFailures <= AppState.maxAdFailures){
    	if (task.activity.getConnectionType()!=0){
    			if (task.activity.isFinishing()) return;
    	     	task.activity.interstitialAd.loadAd(task.activity.adRequestBackup);
    		}
    	}
      }
      @Override
      public void onAdClosed() {
    	  // With exitStage 0 the main screen is set up if needed and adRequestBackup is passed
    	  // again. Otherwise adCounter 7 or 10 shows the exit prompt; any other value sets
    	  // exitPending.
    	  if (task.activity.exitStage == 0){//if exit hasn't been triggered, then...
			  task.activity.resetFlagA = 0;//reset resetflags
				task.activity.resetFlagB = 0;
    	  if (task.activity.screenMode == 1){//if screen mode is 1, the main screen is already set up
    	  }
    	  else task.activity.setupMainScreen();//otherwise set up the main screen now
    	  if (task.activity.getConnectionType()!=0){
    			if (task.activity.isFinishing()) return;
				task.activity.interstitialAd.loadAd(task.activity.adRequestBackup);//reload the ad again after loading has finished
    			} 
    	  }
			else {
				if (task.activity.adCounter != 7 && task.activity.adCounter != 10){//this is in case exit has been triggered
				Toast.makeText(task.activity.context,"Press BACK to exit.",Toast.LENGTH_LONG).show();
				task.activity.exitPending = 1;}
				else{task.activity.showExitPrompt();}
				
			}
      }
     }
