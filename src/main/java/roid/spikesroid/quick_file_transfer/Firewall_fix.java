/*
 * Activity that shows the firewall help layout, keeps the vibrator service in myVib, and wires the
 * vidLink button to a YoutubeClickListener given this activity.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.ImageButton;

public class Firewall_fix extends Activity {

    Vibrator myVib;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firewall_fix);
       
        myVib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        
        ImageButton vidButton = (ImageButton) findViewById(R.id.vidLink);
        vidButton.setOnClickListener(new YoutubeClickListener(this));
    }
}
