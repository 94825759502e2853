package roid.spikesroid.quick_file_transfer;

import com.google.android.gms.ads.a_2;

class AdLoadListener extends a_2 {
    final AdLoadTask task;
          AdLoadListener(AdLoadTask task) {
          this.task = task;
    }
              
    @Override
    public void a() { 
      task.settings.adDismissed = 1; 
    }
    
    @Override
    public void a(int errorCode) {
      // adRetryCount lives on settings, so the limit AppState.maxAdRetries applies across all task
      // runs. The request is passed again only if findPort() is nonzero and the activity is not
      // finishing.
      task.settings.adRetryCount++;
      if(task.settings.adRetryCount <= AppState.maxAdRetries) {
          if(task.settings.findPort() != 0) {
              if(!task.settings.isFinishing()) {
                  task.settings.interstitialAd.a(task.settings.fullScreenAdRequest);
              }
          }
          }
      }
    }
