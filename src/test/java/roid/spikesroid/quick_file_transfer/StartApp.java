/*
 * Launches the app the way a launcher does, resolving the activity class from the package's launch
 * intent instead of naming it. It then lets the start flow run and reports the screen it lands on.
 * The view tree is walked to print the visible texts and drawn into a bitmap that is saved as a
 * PNG. Native graphics mode lets draw() render real pixels into that bitmap.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone does: MainActivity through the manifest's launcher intent, on a Wi-Fi
 * connection with a DHCP address. Prints the texts of the screen it reaches and writes it to
 * target/start-screen.png. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Phone.connectWifi(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry. The MainActivity casts below throw
        // if that entry names another activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        // Wi-Fi is on, so the start flow goes straight to the ads; none loads, so the timer brings the main screen.
        Phone.waitFor(() -> ((MainActivity) activity).interstitialAd != null);
        Phone.idleFor(((MainActivity) activity).connectTimeout);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen reached by " + activity.getClass().getSimpleName() + ":");
        printTexts(screen);
        // Width and height come from the laid-out decor view; a zero size would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone skips its whole subtree, so texts under hidden parents
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, which keeps blank labels out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
