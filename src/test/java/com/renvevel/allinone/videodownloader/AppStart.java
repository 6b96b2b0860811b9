/*
 * Launches the app under Robolectric and renders the splash, then the screen it leads to, into PNG
 * files under target/screens, printing each path.
 */
package com.renvevel.allinone.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app under Robolectric (the README's start command, not part of the test run): the
 * launcher activity, then the screen it opens, each saved as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * The three-second idle runs the splash's delayed hand-off, so next finds the intent it
     * started.
     */
    @Test
    public void start() throws IOException {
        Activity splash = App.launch();
        show(splash, "splash");
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        show(App.next(splash), "start");
    }

    private static void show(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes this draw real pixels; the decor view already has a size
        // because launch set the activity up and made it visible.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when it is missing; each PNG overwrites any earlier file with the
        // same name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + activity.getClass().getSimpleName() + " (" + file + ")");
    }
}
