/*
 * Walks through the app's start the way the launcher would. It builds the launch activity, lets
 * its posted work run, then builds each activity it starts in turn, until an activity starts no
 * other. It then prints the visible texts of that last screen and draws the screen into a PNG. It
 * asserts nothing and works as a viewer for the start screen.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would: launches the launcher activity, runs the main looper, follows
 * the activities it starts, then prints the texts of the screen that results and draws it into
 * target/start-screen.png. Run: mvn -B -o test -Dtest=ShowStartScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowStartScreen {
    @Test
    public void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent names the first activity by its component.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // Each intent's component is turned back into an Activity class so Robolectric can
            // build it.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Three simulated seconds cover delayed starts such as the Splash's two-second wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Taking the next started intent also removes it from the queue, so the loop ends on
            // the first activity that starts nothing.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes its size from the decor view, which setup has already laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown also hides texts inside views that are gone or invisible.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
