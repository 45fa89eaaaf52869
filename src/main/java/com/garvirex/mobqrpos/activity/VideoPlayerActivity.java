/*
 * Plays the single video whose URL arrives in the "videoUrl" extra, using a VideoView with a
 * MediaController, but only when a connection is available; otherwise a toast is shown. The URL
 * sits in a one-element list addressed by index, and the completion listener advances that index.
 * On API 28 and later, releasing the back key on the controller hides it and finishes the
 * activity; onBackPressed also stops playback.
 */
package com.garvirex.mobqrpos.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.ArrayList;
import java.util.Arrays;

public class VideoPlayerActivity extends AppCompatActivity {
    public VideoView videoView;
    /**
     * Position of the URL now playing in arrayList.
     */
    public int index = 0;
    public ArrayList<String> arrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // The launching intent must carry extras, because getExtras() returns null when it has
        // none.
        String videoUrl = this.getIntent().getExtras().getString("videoUrl");

        // Arrays.asList with one string gives a list holding exactly one URL.
        arrayList = new ArrayList<String>(Arrays.asList(videoUrl));
        videoView = (VideoView) findViewById(R.id.videoView);

        final MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        boolean connected = Utilities.haveInternetConnection(this);
        if (connected) {

            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(arrayList.get(index)));
            videoView.requestFocus();
            // Seeks to 1 ms before starting playback.
            videoView.seekTo(1);
            videoView.start();
            mediaController.setAnchorView(videoView);


        } else {
            Toast.makeText(VideoPlayerActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        }

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Post-increment compares the old index with the size. With one URL, the first
                // completion compares 0 with 1, which is false, and index becomes 1; the release
                // branch is not reached.
                if (index++ == arrayList.size()) {
                    index = 0;
                    mediaPlayer.release();
                    videoView.stopPlayback();
                }

            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false means the error is not consumed, so the completion listener is
                // called afterwards.
                return false;
            }
        });

        // addOnUnhandledKeyEventListener exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Back key released on the controller closes the player
            mediaController.addOnUnhandledKeyEventListener((view, event) -> {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    mediaController.hide();
                    finish();

                }
                // Returns true for every unhandled key, not only back, so the controller consumes
                // them all.
                return true;
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity, and playback is then stopped.
        super.onBackPressed();
        videoView.stopPlayback();
    }
}
