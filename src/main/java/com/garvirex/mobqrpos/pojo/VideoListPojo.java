package com.garvirex.mobqrpos.pojo;

import org.json.JSONObject;

/**
 * One training video of the getVideoDetails reply: its title and the URL it plays from.
 */
public class VideoListPojo {

    private String videoTitle;
    private String videoUrl;

    public VideoListPojo(JSONObject jsonObject) {
        // optString gives "" for a missing key, so a video without a title or URL still builds.
        this.videoTitle = jsonObject.optString("videoTitle");
        this.videoUrl = jsonObject.optString("videoUrl");
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
