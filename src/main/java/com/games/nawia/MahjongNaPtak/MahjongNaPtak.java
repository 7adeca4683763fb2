/*
 * A NativeActivity that loads the OpenAL library, plays a bundled MP3 through one MediaPlayer, and
 * offers String-taking helper methods that show toasts, open a URL, start or stop the music, and
 * report or clear an in-app billing result code. The have2play flag links playMSX/stopMSX to the
 * lifecycle: onStop always pauses, while onResume restarts playback only if playMSX was the last
 * call of the two.
 */
package com.games.nawia.MahjongNaPtak;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

public class MahjongNaPtak extends NativeActivity  {
    /* music should be playing */
    boolean have2play = false;

    /* InApp Billing */
    int iabrdy = 0;
    AlertDialog.Builder alert;

    /**
     * -666 marks no billing result; clearIAB restores it, and returnIAB then yields "-666".
     */
    int iabno         =  -666;
    int iabreturn     =  -666;
    String [] iaby;

static {
    // Runs once when the class is loaded, before any instance or onCreate exists.
    System.loadLibrary("openal");
}

/* MP3 file playback */
MediaPlayer player = null;
int position = 0;
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    /* bring some music up */
	player = new MediaPlayer(); 
    AssetFileDescriptor assetFileDescriptor = null;
    try {
        assetFileDescriptor = this.getAssets().openFd("kumitrack.mp3");
    } catch (IOException e) {
        e.printStackTrace();
    }
    try {
        // The asset descriptor points into the APK file, so the offset and length are needed to
        // select just the MP3 bytes.
        player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
        assetFileDescriptor.close();
    } catch (IllegalArgumentException e) {
        e.printStackTrace();
    } catch (IllegalStateException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    }
    try {
        // Preparing synchronously here lets later start() calls begin playback directly.
        player.prepare();
    } catch (IllegalStateException e) {

        e.printStackTrace();
    } catch (IOException e) {

        e.printStackTrace();
    }

    Log.d("MahjongNaPtak", "Calling subclass onCreate");

    /* prepare InApp Billing item list */
    iaby = new String[3];
    iaby[0] = "In-App Billing #1";
    iaby[1] = "In-App Billing #2";
    iaby[2] = "In-App Billing #3";
}
public void onDestroy() {
    super.onDestroy();
        player.stop();
        player.release();
    Log.d("MahjongNaPtak", "Destroying helper.");
}

public void onStop() {
    super.onStop();
    // have2play is left unchanged, so music paused here comes back in onResume if it had been
    // requested.
    if (player.isPlaying()) {player.pause(); }
}

public void onResume() {
    super.onResume();
    if (have2play == true) { if (!player.isPlaying()) {player.start(); }

}}
    /* MessageBox */
    public void showToastAlert(String s){
        // Called from native code off the UI thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                Toast.makeText(MahjongNaPtak.this.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /* browser */
    public void launchURL(String url){
        Uri uriUrl = Uri.parse( url );
        Intent launchBrowser = new Intent( Intent.ACTION_VIEW, uriUrl );
        startActivity(launchBrowser);
    }

    public String returnIAB(){
        // The code travels as a decimal string, such as "-666" when no result is set.
        return Integer.toString( iabreturn );
    }

    public void clearIAB (String s) {
        // The argument is not used; only the stored result is reset.
        iabreturn = -666;
    }
    /* stop MP3 playback */
    public void stopMSX(String s){
        if (player.isPlaying()) {player.pause(); }

        have2play = false;
    }

    /* start MP3 playback */
    public void playMSX(String s){
        if (!player.isPlaying()) {player.start(); }
        have2play = true;
    }

    /* open InApp Billing dialog */
    public void showIABdlg(String s){
        // show() is posted to the UI thread, matching how showToastAlert displays its toast.
        if (iabrdy == 0) {
            alert = new AlertDialog.Builder( this );
            alert.setTitle("In-App Billing not ready.\nPlease check back later.");
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    alert.show();
                }
            });
        }
        else {
            // s must be a decimal index from 0 to 2; "1" selects "In-App Billing #2", while "3"
            // would overrun iaby and "x" would throw NumberFormatException.
            iabno = Integer.parseInt(s);
            alert = new AlertDialog.Builder( this );
            alert.setTitle(iaby[iabno]);

        }
    }

};
