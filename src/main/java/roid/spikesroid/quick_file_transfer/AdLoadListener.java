package roid.spikesroid.quick_file_transfer;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final AdLoadTask task;
          AdLoadListener(AdLoadTask task) {
          this.task = task;
    }
              
    @Override
    public void onAdLoaded() { 
      task.settings.adDismissed = 1; 
    }
    
    @Override
    public void onAdFailedToLoad(int errorCode) {
      // adRetryCount lives on settings, so the limit AppState.maxAdRetries applies across all task
      // runs. The request is passed again only if getConnectionType() is nonzero and the activity
      // is not finishing.
      task.settings.adRetryCount++;
      if(task.settings.adRetryCount <= AppState.maxAdRetries) {
          if(task.settings.getConnectionType() != 0) {
              if(!task.settings.isFinishing()) {
                  task.settings.interstitialAd.loadAd(task.settings.fullScreenAdRequest);
              }
          }
          }
      }
    }
