package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J23: the training videos from the Others menu, and the chosen one playing. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void videosAreListedAndTheChosenOnePlays() throws Exception {
        VideoListActivity videos = AppFlow.openOthersRow(OthersFlow.openOthers(), 3, VideoListActivity.class);
        // Waits until the list has its adapter, which is when its rows can be read.
        assertTrue(AppFlow.idleUntil(() -> videos.videoList.getAdapter() != null));
        JSONArray served;
        synchronized (AppFlow.server.state) {
            // Copies the array through its string form under the lock, so later edits to the state
            // cannot change the expected values.
            served = new JSONArray(OthersFlow.others().getJSONArray("videos").toString());
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < served.length(); i++) {
            titles.add(served.getJSONObject(i).getString("videoTitle"));
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < videos.videoList.getAdapter().getItemCount(); i++) {
            shown.add(AppFlow.text(AppFlow.row(videos.videoList, i).itemView, R.id.tv_videoTitle));
        }
        assertEquals(titles, shown);

        // The click target is the row's mainView child, not the row view itself.
        AppFlow.row(videos.videoList, 1).itemView.findViewById(R.id.mainView).performClick();
        Intent play = AppFlow.nextStarted(videos);
        AppFlow.expectStarted(VideoPlayerActivity.class, play);
        VideoPlayerActivity player = AppFlow.open(play);
        // The player's VideoView must get the URL at the same index as the tapped row.
        assertEquals(served.getJSONObject(1).getString("videoUrl"), shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void noVideosOnTheServerShowsItsMessageInsteadOfTheList() throws Exception {
        OthersActivity others = OthersFlow.openOthers();
        JSONObject state = OthersFlow.others();
        JSONArray served;
        synchronized (AppFlow.server.state) {
            // Keeps the original array to restore in finally. It is replaced with an empty one
            // before the list makes its fetch.
            served = state.getJSONArray("videos");
            state.put("videos", new JSONArray());
        }
        try {
            VideoListActivity videos = AppFlow.openOthersRow(others, 3, VideoListActivity.class);
            assertTrue(AppFlow.idleUntil(() -> videos.viewNorecords.getVisibility() == View.VISIBLE));
            assertEquals("No training videos available", videos.lblNorecords.getText().toString());
            assertEquals(View.GONE, videos.videoList.getVisibility());
        } finally {
            synchronized (AppFlow.server.state) {
                state.put("videos", served);
            }
        }
    }
}
