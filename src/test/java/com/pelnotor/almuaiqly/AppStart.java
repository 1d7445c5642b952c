/*
 * Walks the real launch path under Robolectric: the launcher activity from the package's launch
 * intent, the activity it starts after a delay, and the service that one requests. Robolectric
 * only records starts, so each step rebuilds the recorded intent by hand, and main-looper time is
 * advanced between the steps.
 */
package com.pelnotor.almuaiqly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a device would, with Robolectric as the host: the launcher activity, the
 * activity it opens and the service that one starts. Prints the screen in front and saves it as
 * target/start.png. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        Activity splash = launch(launch);
        // 3200 ms of main-looper time lets the launcher screen's delayed start run before the next
        // started activity is read.
        Host.idle(3200);
        Activity front = launch(shadowOf(splash).getNextStartedActivity());

        // The host runs the service that the screen started.
        Intent service = shadowOf(Host.app()).getNextStartedService();
        // Built from the recorded intent, so it runs with the action the screen sent; startCommand
        // passes flags 0 and start id 1.
        Robolectric.buildService(PlayerService.class, service).create().startCommand(0, 1);
        Host.idle(1000);

        System.out.println("In front: " + front.getClass().getName());
        printTexts(front.getWindow().getDecorView());

        View screen = front.getWindow().getDecorView();
        // The sizes come from the layout that setup ran; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is found from the intent's component; asSubclass throws ClassCastException for
        // a class that isn't an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so text under a hidden parent is skipped; every child is
        // visited depth-first.
        if (view instanceof TextView && view.isShown()) {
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
