/*
 * Reports the current network as 0 for none, 1 for mobile data or 2 for Wi-Fi, using
 * ConnectivityManager. getConnectionState asks each network type for its state, while
 * getActiveConnectionType looks only at the active network. Callers use the second as a fallback
 * when the first gives 0.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
   private Context context;
   
   public NetworkChecker(Context context) {
      this.context = context;
   }

   /**
    * Requires an active network, then checks mobile before Wi-Fi, so a device reporting both as
    * connected gives 1.
    */
   public int getConnectionState() {
      int status = 0;
      try {
         ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
         if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
               // getNetworkInfo returns null for a type the device lacks, such as mobile on a
               // Wi-Fi-only tablet. The NullPointerException that follows is caught and leaves 0,
               // and the caller's active-network fallback can still find Wi-Fi.
               if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
                  status = 1;
               } else if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                  status = 2;
               }
            }   
         }
      } catch (NullPointerException npe) {
      }
      return status;
   }

   /**
    * Uses only the active network. TYPE_MOBILE and TYPE_WIFI each count only when connected. Any
    * other type gives 0.
    */
   public int getActiveConnectionType() {
      int connectionType = 0;
      try {
         ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
         if (connectionManager != null) {
            NetworkInfo activeNetworkInfo = connectionManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
               int networkType = activeNetworkInfo.getType();
               boolean isConnected = activeNetworkInfo.isConnected();
               if ((networkType == ConnectivityManager.TYPE_MOBILE) && (isConnected)) {
                  connectionType = 1;
               } else if ((networkType == ConnectivityManager.TYPE_WIFI) && (isConnected)) {
                  connectionType = 2;
               }
            }
         }
      } catch (NullPointerException npe) {
      }
      return connectionType;
   }
}
