/*
 * Counts MainActivity starts to check when the rate and share prompts appear. startAndShow opens
 * MainActivity a given number of times and collects every dialog shown. rateAfterStarts picks out
 * the rate dialog by its txt_later view, and shareAfterStarts picks out the first AlertDialog.
 * App.reset in setUp starts the count afresh for each test.
 */
package com.renvevel.allinone.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.renvevel.allinone.videodownloader.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {
    /**
     * Holds the most recently started MainActivity, used to read started intents and strings.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        App.reset();
    }

    @Test
    public void everyThirdStartAsksToRateUntilNoThanks() {
        // Starts 1 and 2 show no rate dialog, start 3 shows one, and "Later" keeps the cycle
        // going. After that, starts 4 and 5 show none and start 6 asks again. "No thanks" then
        // holds through starts 7 to 12.
        assertNull(rateAfterStarts(2));
        Dialog rate = rateAfterStarts(1);
        rate.findViewById(R.id.txt_later).performClick();
        assertFalse(rate.isShowing());
        assertNull(rateAfterStarts(2));
        rate = rateAfterStarts(1);
        rate.findViewById(R.id.txt_nothanks).performClick();
        assertFalse(rate.isShowing());
        assertNull(rateAfterStarts(6));
    }

    @Test
    public void rateNowOpensTheStorePageAndStopsAsking() {
        rateAfterStarts(2);
        Dialog rate = rateAfterStarts(1);
        rate.findViewById(R.id.txt_ratenow).performClick();
        assertFalse(rate.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=com.renvevel.allinone.videodownloader",
                App.started(main).getDataString());
        // Six more starts cover two further cycles, so rating once must stop the prompt for good.
        assertNull(rateAfterStarts(6));
    }

    @Test
    public void fifthStartAsksToShareUntilShared() {
        // Starts 1 to 4 show no share dialog, and start 5 does.
        assertNull(shareAfterStarts(4));
        AlertDialog share = shareAfterStarts(1);
        assertNotNull(share);
        assertEquals("Share App", App.dialogText(androidx.appcompat.R.id.alertTitle));
        assertEquals(main.getString(R.string.share_text), App.dialogText(android.R.id.message));
        share.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = App.started(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(share.isShowing());
        // Ten more starts (6 to 15) show no share dialog once the app has been shared.
        assertNull(shareAfterStarts(10));
    }

    /** Starts MainActivity the given number of times; a rate dialog those starts showed, if any. */
    private Dialog rateAfterStarts(int starts) {
        for (Dialog dialog : startAndShow(starts)) {
            // The rate dialog is recognised by having a txt_later view; the first match over all
            // starts is returned.
            if (dialog.findViewById(R.id.txt_later) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Starts MainActivity the given number of times; a share dialog those starts showed, if any. */
    private AlertDialog shareAfterStarts(int starts) {
        for (Dialog dialog : startAndShow(starts)) {
            if (dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private List<Dialog> startAndShow(int starts) {
        List<Dialog> shown = new ArrayList<>();
        for (int i = 0; i < starts; i++) {
            // Clears the dialog record before each start, so the list gets only the dialogs shown
            // by that start.
            ShadowDialog.reset();
            main = App.open(new Intent(App.context(), MainActivity.class));
            shown.addAll(ShadowDialog.getShownDialogs());
        }
        return shown;
    }
}
