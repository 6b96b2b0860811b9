/*
 * A Robolectric test helper that moves through the app's screens as a user would. Each step takes
 * the intent the previous activity started and builds that activity from it, so tests follow the
 * real navigation. reset must run before each test, because static singletons and the
 * running-download list survive between tests in the shared class loader. await pumps the main
 * looper while server and background threads make progress.
 */
package com.renvevel.allinone.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvevel.allinone.videodownloader.activity.MainActivity;
import com.renvevel.allinone.videodownloader.tabbed.Main_Tabbed;
import com.renvevel.allinone.videodownloader.util.VideoStorage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import common.browser.app.lib.database.BookmarkDatabase;

/**
 * Test helper: starts screens the way the app does (from the launcher, or from the intent another
 * screen started), waits for background work, and reads dialogs.
 */
public final class App {

    private App() {
    }

    /**
     * Grants storage as the user would, and clears the app's singletons, which outlive a test in
     * Robolectric's class loader.
     */
    public static void reset() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            // Both classes keep their single instance in a static field named instance; if that
            // field is renamed, this throws, and the error surfaces as an AssertionError.
            for (Class<?> type : new Class<?>[]{VideoStorage.class, BookmarkDatabase.class}) {
                Field field = type.getDeclaredField("instance");
                field.setAccessible(true);
                // The database is closed before the reference is dropped, so the next test opens a
                // fresh connection.
                if (field.get(null) instanceof BookmarkDatabase) {
                    ((BookmarkDatabase) field.get(null)).close();
                }
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Without this, download entries left by one test would appear as running in the next.
        MainActivity.downloadEntries.clear();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        // Uses the manifest's launcher intent, so changing the launcher activity changes where
        // every test starts.
        return open(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
    }

    /** From the launcher, through the splash and the start screen's Get started, to the tabs. */
    public static Main_Tabbed home() {
        Activity splash = launch();
        // Three seconds of looper time passes the splash's two-second delay, which then starts the
        // start screen.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity start = next(splash);
        // The click runs synchronously, so the intent it starts can be read right after.
        start.findViewById(R.id.getstarted).performClick();
        return next(start);
    }

    /** From the tabs' browser field with Enter, to the browser screen. */
    public static MainActivity browse(String text) {
        Main_Tabbed tabs = home();
        // Done on this field starts the browser screen with the text, and next opens it.
        enter(tabs.findViewById(R.id.editView_web), text);
        return next(tabs);
    }

    /** Types text into a field and presses its Done key. */
    public static void enter(TextView field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must be explicit; an
            // implicit intent has a null component here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create and resume and makes the window visible, so
            // views are laid out and can be clicked.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from) {
        return open(started(from));
    }

    /** The intent the given activity started last. */
    public static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // older intent, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was started from " + from.getClass().getSimpleName());
        }
        return intent;
    }

    /** Asserts that the activity started the games page in WebviewActivity. */
    public static void assertGamesPage(Activity from) {
        Intent intent = started(from);
        // The greedy regex strips everything up to the last dot, leaving the simple class name
        // whether the name was stored short or full.
        assertEquals("WebviewActivity", intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // trim lets whitespace around the URL extra pass.
        assertEquals("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID", intent.getStringExtra("url").trim());
    }

    /** A WebView reporting the given title, as a real one does for a loaded page. */
    public static WebView page(Context context, String title) {
        // An anonymous subclass fixes the title the client callbacks will read; a null title
        // stands for a page that has none.
        return new WebView(context) {
            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    /** The browser screen's WebView. */
    public static WebView web(MainActivity main) {
        return main.findViewById(R.id.webview);
    }

    /** Waits for the browser screen to load the URL. */
    public static void awaitLoaded(MainActivity main, String url) {
        // getLastLoadedUrl records the last loadUrl call, so this waits for the app to ask for the
        // URL, not for any page content.
        await(() -> url.equals(shadowOf(web(main)).getLastLoadedUrl()));
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    public static void await(BooleanSupplier condition) {
        // Gives up after 15 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs main-thread work posted by background threads, such as AsyncTask
            // callbacks; the 20 ms sleep lets those threads advance between checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Dialog dialog() {
        // Robolectric's record of the most recently shown dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** The text of a view in the latest dialog. */
    public static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }
}
