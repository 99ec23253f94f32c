/*
 * After the launcher activity is built, the main looper is idled in 100 ms steps until it asks to
 * start another activity. That activity is built from the same intent and given about two seconds
 * to load before it is dumped. printTexts walks the view tree depth first and skips any view that
 * is not VISIBLE, together with its children. The server is stopped in finally, so a failure does
 * not leave the proxy running.
 */
package com.melnovex.flcpzx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The start (not a test; run it with `mvn test -Dtest=AppStart`): starts the stand-in server as
 * the proxy, then does the launcher's part under Robolectric: the manifest's launcher activity,
 * then the activity it starts; prints what the screen shows and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the launcher is built, so requests made during its setup can reach it.
        StandInServer server = StandInServer.startAsProxy(StandInServer.DATA);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Reads the launcher intent from the manifest, as the home screen would; with no
            // launcher activity this is null and the next line throws.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity launcher = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // A one-element array lets the lambda hand back the intent it found, since captured
            // locals must be effectively final.
            Intent[] next = new Intent[1];
            Wait.until(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                // getNextStartedActivity removes the intent it returns, so it is kept as soon as
                // it is non-null.
                return (next[0] = shadowOf(launcher).getNextStartedActivity()) != null;
            });
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
            // 200 rounds of 10 ms looper time plus 10 ms of real sleep give background threads
            // about two seconds to answer, and their main-thread callbacks a chance to run.
            for (int i = 0; i < 200; i++) { // let it load
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            View screen = activity.getWindow().getDecorView();
            System.out.println("Current activity: " + activity.getClass().getName());
            printTexts(screen);
            // A zero width or height here would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing real pixels relies on the NATIVE graphics mode set on the class.
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, which is the module root when run
            // through Maven.
            File png = new File("target/app-start.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; EditText and Button are TextViews, so their content prints too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
