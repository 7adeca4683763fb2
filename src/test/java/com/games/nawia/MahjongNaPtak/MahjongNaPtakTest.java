/*
 * Tests that drive the game activity under Robolectric, with no native engine loaded. JUnit builds
 * a new test instance for each test. The instance initializer sets the media data-source mapping,
 * then the activity is taken through setup. Each test then checks one behaviour: the prepared
 * music track, music through the lifecycle, a toast from another thread, the browser intent, and
 * billing results and dialogs.
 */
package com.games.nawia.MahjongNaPtak;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MahjongNaPtakTest {
    { DataSource.setFileDescriptorTransform((fd, offset) -> "kumitrack.mp3@" + offset); }
    /**
     * Field initializers run in textual order, so the data-source mapping above is installed
     * before setup opens the music asset.
     */
    ActivityController<MahjongNaPtak> game = Robolectric.buildActivity(MahjongNaPtak.class).setup();
    MahjongNaPtak a = game.get();

    @Test
    public void startPreparesTrackAndItems() throws Exception {
        assertEquals(State.PREPARED, shadowOf(a.player).getState());
        try (AssetFileDescriptor track = a.getAssets().openFd("kumitrack.mp3")) {
            // The mapping turns the asset's descriptor into "kumitrack.mp3@" plus its start
            // offset, so building the same string from openFd must give the player's source.
            assertEquals(DataSource.toDataSource("kumitrack.mp3@" + track.getStartOffset()), shadowOf(a.player).getDataSource());
        }
        assertArrayEquals(new String[] {"In-App Billing #1", "In-App Billing #2", "In-App Billing #3"}, a.iaby);
    }

    @Test
    public void musicOnAndOff() {
        a.stopMSX("");
        a.playMSX("");
        // A second play while already playing must leave the player playing and the flag set.
        a.playMSX("");
        assertTrue(a.player.isPlaying() && a.have2play);
        a.stopMSX("");
        assertFalse(a.player.isPlaying() || a.have2play);
    }

    @Test
    public void musicAcrossLifecycle() {
        a.playMSX("");
        // Pausing and stopping halts playback, but have2play stays true, so resume restarts it.
        game.pause().stop();
        assertFalse(a.player.isPlaying());
        game.start().resume();
        assertTrue(a.player.isPlaying());
        a.stopMSX("");
        game.pause().stop().start().resume();
        assertFalse(a.player.isPlaying());
        game.pause().stop().destroy();
        // Destroying the activity must leave the player in the END state.
        assertEquals(State.END, shadowOf(a.player).getState());
    }

    @Test
    public void messageBoxFromEngineThread() throws Exception {
        Thread engine = new Thread(() -> a.showToastAlert("Mahjong!"));
        engine.start();
        engine.join();
        // Drains the main looper so that the toast is shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mahjong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browser() {
        a.launchURL("https://example.org/");
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.org/"), started.getData());
    }

    @Test
    public void billingResult() {
        // With no stored result, returnIAB gives "-666"; clearIAB brings it back to that value.
        assertEquals("-666", a.returnIAB());
        a.iabreturn = 2;
        assertEquals("2", a.returnIAB());
        a.clearIAB("");
        assertEquals("-666", a.returnIAB());
    }

    @Test
    public void billingDialogNotReady() {
        a.showIABdlg("1");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("In-App Billing not ready.\nPlease check back later.", shadowOf(dialog).getTitle().toString());
        assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
