/*
 * Lists training videos in a vertical RecyclerView fed by a server call. onCreate wires up the
 * views and calls getTraingVideos, which starts BackgroundTaskVideoDetailApi only when a
 * connection exists and otherwise shows the no-records panel with a connection message. The task
 * sends a GET request, decrypts the JSON reply, builds one VideoListPojo per element of resultList
 * and binds the list through its own initAdapter. The no-records panel and the list swap
 * visibility depending on whether any items arrived or the server sent back a non-Success message.
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.VideoListAdapter;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.VideoListPojo;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView videoList;
    /**
     * Set to this activity in onCreate; the task uses it for its dialog and toasts, so it must be
     * assigned before the task runs.
     */
    public Context context;
    public ImageView imgBack;
    /**
     * This panel and its label stand in for the list when the device is offline, the server sends
     * an error, or no items arrive.
     */
    public ConstraintLayout viewNorecords;

    public TextView lblNorecords;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);


        imgBack = (ImageView) findViewById(R.id.imgBack);
        viewNorecords = (ConstraintLayout) findViewById(R.id.viewNorecords);
        lblNorecords  = (TextView) findViewById(R.id.lblNorecords);
        imgBack.setOnClickListener(this);

        context =this;
        videoList = (RecyclerView) findViewById(  R.id.recycler_view);
        // Vertical orientation, not reversed, so items appear top to bottom in server order.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);

        videoList.setLayoutManager(layoutManager);
        // The fetch runs once per onCreate; onResume does not reload the list.
        getTraingVideos();

    }



    public void getTraingVideos(){
        boolean isConnected = Utilities.haveInternetConnection(context);
        if (isConnected){
            new BackgroundTaskVideoDetailApi().execute();
        }else {
            lblNorecords.setText("Please Check Your Internet Connection");
            viewNorecords.setVisibility(View.VISIBLE);
            videoList.setVisibility(View.GONE);
        }


    }

    private void initAdapter(final List<VideoListPojo> list) {

        final RecyclerView.Adapter<VideoListAdapter.ViewHolder> adapter = new VideoListAdapter(this, VideoListActivity.this, list);
        videoList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled; clicks from any other view are ignored.
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    public class BackgroundTaskVideoDetailApi extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        @Override
        public void onPreExecute() {

            // The dialog uses the activity context saved in onCreate and is shown before its
            // custom layout is applied.
            pDialogs = new ProgressDialog(context,R.style.StyledDialog);

            pDialogs.show();

            pDialogs.setContentView(R.layout.custom_progressdialog);

            textView_loadings = pDialogs.findViewById(R.id.textView_loading);

            // The back key may dismiss the dialog, but the request keeps running and onPostExecute
            // still updates the views.
            pDialogs.setCancelable(true);

            pDialogs.setCanceledOnTouchOutside(false);

        }

        @Override
        public String doInBackground(String... ulr) {
            // Sends a plain GET request with no body; the parser's result string is handed to
            // onPostExecute unchanged.
            return JSONParser.GetMethodJsonResultNew(ProductionUrl.traingVideoAPI);
        }

        @Override
        public void onPostExecute(String jsonResult) {
            if(pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            try {
                // On "exception" only a server-busy toast appears, and the list and panel keep
                // their current visibility.
                if (jsonResult.equalsIgnoreCase("exception")) {
                    Toast.makeText(context, getString(R.string.server_busy), Toast.LENGTH_LONG).show();

                } else {
                    JSONObject jsonObjectData = new JSONObject(AESCryptNew.decryptJson(jsonResult));
                    // Only a returnMessage equal to "Success", in any case, is read as a list
                    // result.
                    if (jsonObjectData.get("returnMessage").toString().equalsIgnoreCase("Success")) {
                        List<VideoListPojo> videoListPojoList = new ArrayList<VideoListPojo>();
                        JSONArray jsonArray = jsonObjectData.getJSONArray("resultList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectList = jsonArray.getJSONObject(i);
                            VideoListPojo videoListPojo = new VideoListPojo(jsonObjectList);
                            videoListPojoList.add(videoListPojo);
                        }

                        // The adapter is attached only when items exist. For example, 0 items
                        // shows the panel and hides the list, while 3 items does the reverse. With
                        // 0 items the label keeps whatever text it already had.
                        if (videoListPojoList.size()>0) {
                            initAdapter(videoListPojoList);
                        }
                        viewNorecords.setVisibility(videoListPojoList.size()==0?View.VISIBLE:View.GONE);
                        videoList.setVisibility(videoListPojoList.size()!=0?View.VISIBLE:View.GONE);
                    }else {
                        // For any other returnMessage, the server's message becomes the panel
                        // text.
                        lblNorecords.setText(jsonObjectData.get("returnMessage").toString());
                        viewNorecords.setVisibility(View.VISIBLE);
                        videoList.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException | GeneralSecurityException e) {

            }
        }

        private void initAdapter(final List<VideoListPojo> list) {

            // Both adapter arguments refer to the same activity instance, because context was set
            // to this in onCreate.
            final RecyclerView.Adapter<VideoListAdapter.ViewHolder> adapter = new VideoListAdapter(VideoListActivity.this, context, list);
            videoList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
