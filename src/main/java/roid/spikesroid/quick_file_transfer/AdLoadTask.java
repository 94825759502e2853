/*
 * Waits settings.firstDelayMs on a background thread. Then, on the UI thread and only if the
 * activity is not finishing, it sets the interstitial ad unit, builds a new AdRequest, loads it
 * and attaches an AdLoadListener that retries failed loads.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;

class AdLoadTask extends AsyncTask<Void, Void, Void> {
              
    final FancySettings settings;

              
    AdLoadTask(FancySettings settings) {
              this.settings = settings;
    }
              
              
              
    @Override
    protected void onPreExecute ()
    {
             
    }

              
              


    @Override
    protected Void doInBackground(Void... params) {
        try {
          Thread.sleep(settings.firstDelayMs);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        if(!settings.isFinishing()) {
          // adUnitSet makes setAdUnitId run only on the first task run; later runs reuse that unit
          // id.
          if(settings.adUnitSet == 0) {
          settings.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
          settings.adUnitSet = 1;
           }     
          
          // The request is kept on settings because AdLoadListener passes the same object to
          // loadAd again on retries.
          settings.fullScreenAdRequest = new AdRequest.Builder().build();
          
          // Load ads into Interstitial Ads
          settings.interstitialAd.loadAd(settings.fullScreenAdRequest);

          // Prepare an Interstitial Ad Listener
          settings.interstitialAd.setAdListener(new AdLoadListener(this));       
        }
    }
}
