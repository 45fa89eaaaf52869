/*
 * Lists videos by title and opens a player screen for the one tapped. Each row's click passes that
 * item's video URL to VideoPlayerActivity under the "videoUrl" extra and plays a slide transition.
 * The Activity is used to start the player, while the separate Context inflates the rows.
 */
package com.garvirex.mobqrpos.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.VideoPlayerActivity;
import com.garvirex.mobqrpos.pojo.VideoListPojo;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    private List<VideoListPojo> vList;
    private Context mContext;
    private Activity activity;

    /**
     * Rows are read from vList as passed, so changes to that list show only after the adapter is
     * notified.
     */
    public VideoListAdapter(Activity activity, Context mContext, List<VideoListPojo> vList) {
        this.activity = activity;
        this.mContext = mContext;
        this.vList = vList;
    }

    @Override
    public VideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.videolist, parent, false);
        return new VideoListAdapter.ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final VideoListAdapter.ViewHolder holder, int position) {

        // Captured as final so the click listener set below opens the URL of the row it was bound
        // for.
        final VideoListPojo details = vList.get(position);

        holder.tv_videoTitle.setText(details.getVideoTitle());

        // Each bind replaces the row's listener, so a recycled holder never keeps the previous
        // item's URL.
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, VideoPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("videoUrl", details.getVideoUrl());
                i.putExtras(bundle);
                activity.startActivity(i);
                // Called right after startActivity so the slide animation applies to this
                // transition.
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        });

    }

    @Override
    public int getItemCount() {
        return vList.size();
    }

    /**
     * Holds the title, description and root views of one row; only the title is filled in by this
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_videoTitle, tv_videoDesc;
        private ConstraintLayout mainView;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_videoTitle = (TextView) itemView.findViewById(R.id.tv_videoTitle);
            tv_videoDesc = (TextView) itemView.findViewById(R.id.tv_videoDesc);
            mainView = (ConstraintLayout) itemView.findViewById(R.id.mainView);

        }
    }
}
