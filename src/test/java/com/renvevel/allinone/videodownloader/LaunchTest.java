/*
 * Checks the splash timing: nothing is started 1.5 s after launch, but by 2.5 s the splash has
 * started FirstActivity and is finishing.
 */
package com.renvevel.allinone.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheStartScreen() {
        Activity splash = App.launch();
        assertEquals("SplashScreen", splash.getClass().getSimpleName());
        // Advances the splash's looper by 1.5 s, which is too early for the next screen.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // After one more second (2.5 s in all) the start must have happened.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("FirstActivity", App.next(splash).getClass().getSimpleName());
        assertTrue(splash.isFinishing());
    }
}
