/*
 * Shows the current batch of transactions for the selected terminal ID and loads it from the
 * server in numbered ranges such as 1 to 10. Each load posts an encrypted JSON request from
 * BackgroundTaskLazyLoading, then decrypts the reply on the main thread, appends rows to
 * list_pojos and updates the sale and void totals. Both onResume (through showTid) and the refresh
 * icon clear the lists, start the first range and bind a new adapter, whose load-more callback
 * requests the following ranges. The static asyntask flag keeps a second range from being
 * requested while one is pending, and an arc menu opens the app's other screens.
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.CustomListviewAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.pojo.CurrentBatchPojo;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.pojo.PojoMenu;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentBatchActivity extends AppCompatActivity {
    /**
     * Database helper created in onCreate; it supplies the stored login and the arc menu entries.
     */
    public PosmanagerHelper helper;
    /**
     * Stored login read through the helper; its app ID is sent with every batch request.
     */
    public Login object;
    public String title;
    public ArcMenu arcMenu;

    /**
     * Progress dialog created in onPreExecute for a first-range request and dismissed in
     * onPostExecute or its catch blocks.
     */
    private ProgressDialog pDialogs;


    public Typeface face;
    public TextView textview_title,textView_single_tid,textView_tid,textview_amount,textView_txns,
            textView_norecord,textview_held;
    /**
     * Static, so the void total views are reachable without an instance; each new onCreate rebinds
     * them to the latest layout.
     */
    public static TextView textview_amount_void,textView_txns_void;
    public RelativeLayout relative_layout,relative_layout_title,relative_layout_recyclerview,relative_layout_held,relative_layout_void;
    /**
     * Static like the void views; showMenuOpenClose and menu switch its background between black
     * and white.
     */
    public static RelativeLayout relative_parent_layout;

    public RecyclerView recyclerView;
    /**
     * Rows shown by the adapter; replaced by a new list on each reload and grown in onPostExecute.
     * A null entry is appended for a while as a loading placeholder during load-more.
     */
    public List<CurrentBatchPojo> list_pojos = new ArrayList<>();


    public String forwarded_mid;

    public CustomListviewAdapter mAdapter;


    public ImageView imageview_refresh;

    /**
     * Static list of row indexes that end a day group, filled in onPostExecute when a row with a
     * new transaction day arrives; it is reset alongside list_pojos.
     */
    public static List<Integer> remove_top_border = new ArrayList<>();
    /**
     * Static guard for load-more: true while a range request is pending, so onLoadMore does
     * nothing; cleared at the end of onPostExecute for any response other than the failure
     * sentinel.
     */
    public static boolean asyntask = false;
    public AsyncTask task;

    /**
     * Static state of the arc menu overlay: true while the content is hidden behind the open menu.
     */
    public static boolean layout_visible = false;

    
    /**
     * Transaction day label of each row added so far, in order, used to detect the start of a new
     * day group.
     */
    public List<String> list_day = new ArrayList<>();

    /**
     * Application context, used for assets, the layout manager in showadapter and the mid system
     * flag in requests.
     */
    public Context context;
    public String bankcode = "";


    public static TextView textView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_current_batch);
        // Hiding the action bar fails when none is attached; that case is ignored.
        try {
            //Remove title bar
            this.getSupportActionBar().hide();
        } catch (Exception e) {
        }

        // Bank code from the private preferences file; null when the key was never stored.
        SharedPreferences prefs2 = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        bankcode = prefs2.getString("bank_code",null);

        // permitAll relaxes StrictMode on the main thread so none of its thread-policy checks are
        // reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        helper = new PosmanagerHelper(CurrentBatchActivity.this);

        context = CurrentBatchActivity.this.getApplicationContext();

        // Typeface loaded from the app assets and passed to each adapter built in showadapter.
        face = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.otf");
        object = helper.get_Login();
        //Assign layout id
        relative_layout = findViewById(R.id.relative_layout);
        // Assigning the static field here means the most recently created instance owns it.
        relative_parent_layout = findViewById(R.id.relative_parent_layout);
        relative_layout_title = findViewById(R.id.relative_layout_title);
        relative_layout_held = findViewById(R.id.relative_layout_held);
        relative_layout_void = findViewById(R.id.relative_layout_void);
        relative_layout_recyclerview = findViewById(R.id.relative_layout_recyclerview);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        textview_title = findViewById(R.id.textview_title);
        textView_tid = findViewById(R.id.textView_tid);
        textView_single_tid = findViewById(R.id.textView_single_tid);
        textview_amount = findViewById(R.id.textview_amount);
        textView_txns = findViewById(R.id.textView_txns);

        textview_amount_void = findViewById(R.id.textview_amount_void);
        textView_txns_void = findViewById(R.id.textView_txns_void);

        imageview_refresh = findViewById(R.id.imageView);
        textView_norecord = findViewById(R.id.textView_norecord);
        textview_held = findViewById(R.id.textview_held);




         // Configures tooltip style, radius, arc, gravity and animation of the arc menu before any
         // items are added.
         arcMenu = findViewById(R.id.arcMenuX);
        arcMenu.setToolTipTextSize(14);

        arcMenu.setMinRadius(165);

        arcMenu.setArc(177,252);
        arcMenu.setToolTipSide(3875);
        arcMenu.setToolTipTextColor(Color.WHITE);
        arcMenu.setToolTipBackColor(Color.parseColor("#88000000"));
        arcMenu.setToolTipCorner(5);
        arcMenu.setToolTipPadding(5);
        arcMenu.setColorNormal(getResources().getColor(R.color.colorPrimary));
        arcMenu.showTooltip(true);

        arcMenu.setMenuGravity(3845);
        arcMenu.setDuration(ArcMenu.ArcMenuDuration.LENGTH_LONG);
        arcMenu.setAnim(500, 500, 3854, 3855, 3865, 3865);

        // Reset because the flag is static and may still be true from an earlier instance whose
        // menu was left open.
        layout_visible = false;


        // load the database
        List<PojoMenu> list_pojo_menu = helper.getAllMenu();
        // Arrays are sized to the full menu list so index i matches the database row; titles are
        // compared case-insensitively and must match exactly, including the embedded newlines, and
        // an entry matching none keeps a null title and icon resource 0.
        String[] itemTitles = new String[list_pojo_menu.size()];
        int[] itemResources = new int[list_pojo_menu.size()];
        int itemCount = list_pojo_menu.size();
        for (int i = 0; i < list_pojo_menu.size(); i++) {
            if (list_pojo_menu.get(i).getTitle().equalsIgnoreCase("Tickets")) {
                itemTitles[i] = list_pojo_menu.get(i).getTitle();
                itemResources[i] = R.mipmap.icon_tickets;
            } else if (list_pojo_menu.get(i).getTitle().equalsIgnoreCase("Paper Roll")) {
                itemTitles[i] = list_pojo_menu.get(i).getTitle();
                itemResources[i] = R.mipmap.icon_paparroll;
            } else if (list_pojo_menu.get(i).getTitle().equalsIgnoreCase("Current Batch")) {
                itemTitles[i] = list_pojo_menu.get(i).getTitle();
                itemResources[i] = R.mipmap.icon_white_currentbatch;
            } else if (list_pojo_menu.get(i).getTitle().equalsIgnoreCase("Settlement")) {
                itemTitles[i] = list_pojo_menu.get(i).getTitle();
                itemResources[i] = R.mipmap.icon_settle_statements;
            } else if (list_pojo_menu.get(i).getTitle().equalsIgnoreCase("Settlement & \nStatement")) {
                itemTitles[i] = list_pojo_menu.get(i).getTitle();
                itemResources[i] = R.mipmap.icon_settle_statements;
            } else if (list_pojo_menu.get(i).getTitle().equalsIgnoreCase("Accept \nPayment")) {
                itemTitles[i] = list_pojo_menu.get(i).getTitle();
                itemResources[i] = R.mipmap.icon_rupee_menu;
            } else if (list_pojo_menu.get(i).getTitle().equalsIgnoreCase("Others")) {
                itemTitles[i] = list_pojo_menu.get(i).getTitle();
                itemResources[i] = R.mipmap.icon_white_others;
            } else if (list_pojo_menu.get(i).getTitle().equalsIgnoreCase("QR")) {
                itemTitles[i] = list_pojo_menu.get(i).getTitle();
                itemResources[i] = R.mipmap.arcicon_qrmenu;
            }

        }
        // itemCount equals the array length, so initArcMenu visits every database entry.
        initArcMenu(arcMenu, itemTitles, itemResources,itemCount);


        // Opens the held transactions screen on top of this one without finishing it.
        textview_held.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CurrentBatchActivity.this, HeldTxnActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        });


        // Switching terminal ID finishes this screen, so returning from TidActivity creates a
        // fresh instance.
        textView_tid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CurrentBatchActivity.this, TidActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
                finish();
            }
        });


        imageview_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fresh lists detach the previous adapter's data; the request starts before
                // showadapter, but its onPostExecute runs later on the main thread and so adds
                // rows to the list the new adapter holds.
                list_pojos = new ArrayList<>();
                remove_top_border = new ArrayList<>();
                list_day = new ArrayList<>();
                // Paper mode numbers rows from 0, other modes from 1; the first range ends at 10
                // in both cases.
                String startCount = MrlConstantField.communicationcode.equalsIgnoreCase("Paper")?"0":"1";
                task = new BackgroundTaskLazyLoading(startCount,"10").execute();
                showadapter();
            }
        });


    }


    /**
     * Builds a new adapter over the current list_pojos each time, so it must run after the list is
     * replaced; the adapter reports reaching the end through the load-more listener below.
     */
    public  void showadapter(){
        mAdapter = new CustomListviewAdapter(this,list_pojos,title, recyclerView,arcMenu,face);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);

        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                 // Ignored while a range is pending, which prevents a second placeholder and a
                 // duplicate request.
                 if (asyntask == false){
                    // Null placeholder row appended at the end and kept for two seconds before the
                    // next range is requested.
                    list_pojos.add(null);
                    mAdapter.notifyItemInserted(list_pojos.size()-1);
                     new Handler().postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             try {
                                 // Set before the request so onLoadMore stays blocked until
                                 // onPostExecute clears it.
                                 asyntask=true;
                                 // Removes the placeholder on the assumption that it is still the
                                 // last entry; notifyItemRemoved uses the new size, which is the
                                 // placeholder's old index.
                                 list_pojos.remove(list_pojos.size() - 1);
                                 mAdapter.notifyItemRemoved(list_pojos.size());

                                 // The next range continues after the loaded rows: Paper with 10
                                 // rows gives 10 to 19, other modes with 10 rows give 11 to 20.
                                 int startCount = MrlConstantField.communicationcode.equalsIgnoreCase("Paper")?list_pojos.size():(list_pojos.size()+1);
                                 int endCount = startCount+9;
                                 String stStartCount = String.valueOf(startCount);
                                 String stEndCount = String.valueOf(endCount);
                                 task = new BackgroundTaskLazyLoading(stStartCount,stEndCount).execute();
                             }catch (NullPointerException | IndexOutOfBoundsException e){

                             }

                         }
                     }, 2000);
                }
            }
        });
    }



    /*
     * Method to initialise the side menu
     **/

    private void initArcMenu(final ArcMenu menu, final String[] itemTitles, int[] itemResources,int count) {
        // Communication code from the default preferences, which can differ from
        // MrlConstantField.communicationcode used for the Paper Roll check below; empty when
        // absent.
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String agent_communication_code = prefs.getString("communicationcode", "");


        for (int i = 0; i < count; i++) {
            // The button is created even for entries skipped below.
            final FloatingActionButton item = getChildItem(itemResources[i]);






            // Copied into a final local so the click listener opens the title at this index.
            final int position = i;

            // Child size and the open/close listener are set on every pass, before the skip
            // checks, so the last entry decides the child size.
            menu.setChildSize(item.getIntrinsicHeight());
            menu.setOnClickListener(clickListener);



            //Paper devices don't show the paper roll menu
            if (MrlConstantField.communicationcode.equalsIgnoreCase("Paper") && itemTitles[i].equalsIgnoreCase("Paper Roll") ){
                continue;
            }

            //QR menu is shown only for paper agents
            if (!agent_communication_code.equalsIgnoreCase("Paper") && itemTitles[i].equalsIgnoreCase("QR") ){
                continue;
            }



            // Clicks pass the entry's title to menu, which maps it to a screen.
            menu.addItem(item, itemTitles[i], new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menu(itemTitles[position]);


                }
            });
        }
    }

    /*
     * Method to open the payment keyboard when no Bharat QR TID is set
     **/
    public void showAcceptPayment() {
        // Opens the payment keyboard and finishes this screen only when bharatQRTid is the text
        // null or empty; a missing key or unset payment_option_object raises an exception that is
        // swallowed, leaving the screen as it is.
        try {
            if (MrlConstantField.payment_option_object.getString("bharatQRTid").equalsIgnoreCase("null") || MrlConstantField.payment_option_object.getString("bharatQRTid").equalsIgnoreCase("")) {
                finish();
                startActivity(new Intent(CurrentBatchActivity.this, CustomKeyboard.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        } catch (Exception e) {

        }
    }


    /*
     * Method to apply on click listener on side menu open close click
     * */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        // Attached to the arc menu itself in initArcMenu, so each open or close tap toggles the
        // content overlay.
        @Override
        public void onClick(View v) {
            showMenuOpenClose();
        }
    };


    /*
     * Show menu open close animation
     * */
    public void showMenuOpenClose() {
        // Opening hides the title, summary and list at once and darkens the parent; these use
        // INVISIBLE so they keep their space, while the held link is GONE.
        if (layout_visible == false) {
            layout_visible = true;
            relative_layout_title.setVisibility(View.INVISIBLE);
            relative_layout.setVisibility(View.INVISIBLE);
            relative_layout_recyclerview.setVisibility(View.INVISIBLE);
            textview_held.setVisibility(View.GONE);
            relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));


        } else {
            // Closing restores the content after 700 ms rather than at once, and also clears the
            // double-back logout flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    relative_layout_title.setVisibility(View.VISIBLE);
                    relative_layout.setVisibility(View.VISIBLE);
                    relative_layout_recyclerview.setVisibility(View.VISIBLE);

                    textview_held.setVisibility(View.VISIBLE);
                    relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    layout_visible = false;
                    Utilities.doubleBackPressToLogOut = false;

                }
            }, 700);

        }
    }

    /**
     * Builds one normal-size arc menu button with the given icon on the primary colour.
     */
    private FloatingActionButton getChildItem(int icon) {
        FloatingActionButton item = new FloatingActionButton(this);
        item.setSize(FloatingActionButton.SIZE_NORMAL);
        item.setIcon(icon);
        item.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return item;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on each resume; showTid then reloads the batch from its first range, so the list
        // is refetched whenever the screen returns to the foreground.
        Utilities.doubleBackPressToLogOut = false;
        showTid();
    }


    public  void showTid(){
        // single shows the TID as a fixed label; multiple shows it on textView_tid, which opens
        // TidActivity; any other option hides textView_tid and leaves the held row unchanged.
        if (MrlConstantField.tidOption.equalsIgnoreCase("single")) {
            textView_tid.setVisibility(View.INVISIBLE);

            textView_single_tid.setVisibility(View.VISIBLE);

            textView_single_tid.setText("TID "+MrlConstantField.selectTid);
            //Show the held transactions option according to the held flag
            try {

                // The held row is shown only when held_flag is Y; a missing flag throws
                // JSONException, which is ignored and keeps the row's current visibility.
                if (MrlConstantField.payment_option_object.getString("held_flag").toString().equalsIgnoreCase("Y")){


                    relative_layout_held.setVisibility(View.VISIBLE);
                }else {


                    relative_layout_held.setVisibility(View.GONE);
                }
            } catch (JSONException e) {

            }


        }else if (MrlConstantField.tidOption.equalsIgnoreCase("multiple")) {
            textView_tid.setVisibility(View.VISIBLE);

            textView_tid.setText("TID "+MrlConstantField.selectTid);
            try {

                if (MrlConstantField.payment_option_object.getString("held_flag").toString().equalsIgnoreCase("Y")){


                    relative_layout_held.setVisibility(View.VISIBLE);
                }else {


                    relative_layout_held.setVisibility(View.GONE);
                }
            } catch (JSONException e) {

            }

        }else {
            textView_tid.setVisibility(View.INVISIBLE);
        }


        list_pojos = new ArrayList<>();
        remove_top_border = new ArrayList<>();
        list_day = new ArrayList<>();

        // asyntask is set before the request so load-more cannot fire before the first range
        // arrives.
        asyntask = true;
        String startCount = MrlConstantField.communicationcode.equalsIgnoreCase("Paper")?"0":"1";
        task = new BackgroundTaskLazyLoading(startCount,"10").execute();
        showadapter();
    }

    /**
     * Back goes to TidActivity and finishes this screen instead of returning to whatever started
     * it.
     */
    public void onBackPressed() {


        Intent intent = new Intent(CurrentBatchActivity.this,TidActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
        finish();
    }

    /**
     * Titles must match those built in onCreate; Current Batch stays here and only restores the
     * white background after 700 ms, and Brand EMI does nothing.
     */
    public void menu(final String selected_option) {

        if (selected_option.equalsIgnoreCase("Tickets")) {
            arcMenu.closemenu();
            startActivity(new Intent(CurrentBatchActivity.this, NewIssuePastIssues.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (selected_option.equalsIgnoreCase("Paper Roll")) {
            arcMenu.closemenu();
            startActivity(new Intent(CurrentBatchActivity.this, PaperRollActivity.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (selected_option.equalsIgnoreCase("Current Batch")) {
            arcMenu.closemenu();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    layout_visible = false;

                }
            }, 700);
        } else if (selected_option.equalsIgnoreCase("Settlement")) {
            arcMenu.closemenu();
            startActivity(new Intent(CurrentBatchActivity.this, Settlement_Statement_Activity.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (selected_option.equalsIgnoreCase("Settlement & \nStatement")) {
            arcMenu.closemenu();
            startActivity(new Intent(CurrentBatchActivity.this, Settlement_Statement_Activity.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (selected_option.equalsIgnoreCase("Accept \nPayment")) {
            arcMenu.closemenu();
            startActivity(new Intent(CurrentBatchActivity.this, CustomKeyboard.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (selected_option.equalsIgnoreCase("Others")) {
            arcMenu.closemenu();
            startActivity(new Intent(CurrentBatchActivity.this, OthersActivity.class));
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        } else if (selected_option.equalsIgnoreCase("Brand EMI")) {

        } else if (selected_option.equalsIgnoreCase("QR")) {
            arcMenu.closemenu();
            Intent intent = new Intent(CurrentBatchActivity.this, QRsubmenu.class);
            // The selected merchant ID goes along as forwarded_mid.
            intent.putExtra("forwarded_mid", MrlConstantField.selectMid);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }

    }

    /**
     * Fetches one range of batch rows off the main thread and applies it to the list and totals on
     * the main thread.
     */
    public class BackgroundTaskLazyLoading extends AsyncTask<String, Void, String> {
        /**
         * Range bounds as decimal strings; onPreExecute and onPostExecute compare them with 0 and
         * 1 to spot a first range.
         */
        private String stCount, enCount;
        private TextView textView_loadings;

        public BackgroundTaskLazyLoading(String stCount, String enCount) {
            this.stCount = stCount;
            this.enCount = enCount;

        }


        @Override
        public String doInBackground(String... strings) {

            // Sentinel returned for any failure in building, sending or reading the request;
            // onPostExecute tests for it before decrypting.
            String responseJson = "exception";

            try {
                String url = ProductionUrl.currentbatchlistAPI;
                String communicationCode = MrlConstantField.communicationcode;
                // Values are placed between quotes as they are, so none may contain a double quote
                // or backslash if the JSON is to stay valid.
                String json_string = "{\"stTid\": \"" + MrlConstantField.selectTid + "\", \"stCount\": \"" + stCount + "\", \"enCount\": \"" + enCount + "\" ,\"appId\": \"" + object.getAppId() + "\" ,\"userFlag\": \"" + MrlConstantField .userflag+ "\", \"mid\":\"" + MrlConstantField.selectMid+ "\",\"midSystemFlag\":\""+ Constants.getmidsysFlag(context) + "\",\"communication_mode\":\""+ communicationCode + "\"}";

                // The body is the output of encryptJson for this JSON and URL, sent with a JSON
                // media type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AESCryptNew.encryptJson(json_string, url));
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();

                // A new client per request, with 120-second connect and read timeouts; execute
                // blocks this background thread until the reply arrives.
                OkHttpClient client = new OkHttpClient();
                client.setConnectTimeout(120, TimeUnit.SECONDS);
                client.setReadTimeout(120, TimeUnit.SECONDS);
                com.squareup.okhttp.Response response = client.newCall(request).execute();

                responseJson = response.body().string();

            } catch (Exception e) {
            }

            return responseJson;
        }

        @Override
        public void onPreExecute() {

            // A dialog is shown only for a first range: start 1 outside Paper mode, or start 0.
            // Later ranges start higher and show only the placeholder row.
            if (stCount.equalsIgnoreCase("1") && !MrlConstantField.communicationcode.equalsIgnoreCase("Paper")){
                pDialogs = new ProgressDialog(CurrentBatchActivity.this, R.style.StyledDialog);
                pDialogs.show();
                pDialogs.setContentView(R.layout.custom_progressdialog);
                textView_loadings = pDialogs.findViewById(R.id.textView_loading);

                // Back can cancel the dialog, though a touch outside it cannot; cancelling the
                // dialog does not stop the request.
                pDialogs.setCancelable(true);
                pDialogs.setCanceledOnTouchOutside(false);
            }else if (stCount.equalsIgnoreCase("0")){
                pDialogs = new ProgressDialog(CurrentBatchActivity.this, R.style.StyledDialog);
                pDialogs.show();
                pDialogs.setContentView(R.layout.custom_progressdialog);
                textView_loadings = pDialogs.findViewById(R.id.textView_loading);

                pDialogs.setCancelable(true);
                pDialogs.setCanceledOnTouchOutside(false);
            }

        }

        @Override
        public void onPostExecute(String output) {
            // Only first-range requests created a dialog in onPreExecute, so only those dismiss it
            // here.
            if ((stCount.equalsIgnoreCase("1") || stCount.equalsIgnoreCase("0")) && pDialogs.isShowing()) {
                pDialogs.dismiss();
            }

            // The sentinel means the request failed; the connectivity check picks between a server
            // message and a no-internet message, and no rows or totals change.
            if ( output.equalsIgnoreCase("exception")) {


                if (Utilities.haveInternetConnection(CurrentBatchActivity.this)) {
                    //Server exception
                    Toast.makeText(CurrentBatchActivity.this, "Server busy, please try again later", Toast.LENGTH_LONG).show();
                } else {
                    //No Internet connection available
                    Toast.makeText(CurrentBatchActivity.this.getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG).show();

                }



            } else {

                try {

                    // The reply is decrypted before parsing; failures land in the catch blocks
                    // below.
                    JSONObject jObj = new JSONObject(AESCryptNew.decryptJson(output));


                    //Check status
                    if (jObj.get("returnMessage").toString().equalsIgnoreCase("Success")) {
                        // A success restores the list and refresh icon that an earlier no-record
                        // or server-busy result may have hidden.
                        textView_norecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        imageview_refresh.setVisibility(View.VISIBLE);


                        JSONObject jObj1;
                        JSONArray jsonArray;

                        if (!MrlConstantField.communicationcode.equalsIgnoreCase("Paper")) {
                            // Outside Paper mode, object holds the batch totals and resultList the
                            // rows of this range.
                            jObj1 = jObj.getJSONObject("object");
                            jsonArray = jObj.getJSONArray("resultList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                                CurrentBatchPojo object = new CurrentBatchPojo();

                                String cardType = "";

                                // Card type is read only for sale rows, so other non-void rows
                                // keep an empty cardType.
                                if (jsonObject.getString("stTxn_Type").equalsIgnoreCase("sale txn")) {
                                    cardType = jsonObject.getString("stCardType");
                                }

                                String stTxn_type = jsonObject.getString("stTxn_Type");
                                String stPAN = jsonObject.getString("stPAN");

                                // A void row shows VOID; a sale with card type null shows just the
                                // PAN; a sale with card type debit and PAN XXXX1234 shows DEBIT
                                // XXXX1234; any other type gives an empty card type plus a space,
                                // so XXXX1234 shows with a leading space.
                                if (stTxn_type.equalsIgnoreCase("void txn")) {
                                    object.setCardtype("VOID");
                                } else {
                                    if (cardType.equalsIgnoreCase("null")) {
                                        object.setCardtype(stPAN);
                                    } else {
                                        object.setCardtype(cardType.toUpperCase() + " " + stPAN);
                                    }
                                }

                                object.setRrn("RRN " + jsonObject.getString("st_RRN"));
                                object.setAmount(jsonObject.getString("stTxn_Amount"));


                                // Server time uses a 12-hour MM/dd/yyyy hh:mm aa pattern and only
                                // the time of day is kept, e.g. 02:05 PM; a parse failure ends the
                                // loop through the generic catch below, keeping rows already added
                                // but skipping the totals and setLoaded.
                                String time = jsonObject.getString("stTxn_date");
                                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.ENGLISH);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
                                object.setTime(simpleDateFormat.format(sdf.parse(time)));


                                String transn_day_slots = jsonObject.getString("transactionDay");

                                //Condition for changing bg color
                                if (list_pojos.size() != 0) {
                                    // The day is searched as a substring of the list's printed
                                    // form, so a new label marks the previous last row as ending
                                    // its group: with days [Today] and a Yesterday row arriving at
                                    // index 5, index 4 is recorded. A label contained in an
                                    // earlier one counts as already seen.
                                    if (list_day.toString().toLowerCase().indexOf(transn_day_slots.toLowerCase()) == -1) {
                                        remove_top_border.add(list_pojos.size() - 1);
                                    }
                                }

                                // Added after the check, otherwise the row's own day would always
                                // be found and no group change recorded.
                                list_day.add(transn_day_slots);
                                object.setDay_txn(transn_day_slots);

                                list_pojos.add(object);
                                // Each row is announced to the adapter as it is added, at its
                                // final index.
                                mAdapter.notifyItemInserted(list_pojos.size() - 1);
                            }


                            // A sale count of 0 shows ₹0 and 0 txns; an amount of exactly 0.0000
                            // shows ₹0.00; otherwise #.00 formatting turns 1234.5 into 1234.50 and
                            // 0.5 into .50.
                            if (jObj1.getString("totalTxnSaleCount").toString().equalsIgnoreCase("0")) {
                                textview_amount.setText("₹0");
                                textView_txns.setText("0 txns");
                            } else {
                                if (jObj1.getString("totalTxnSaleAmount").toString().equalsIgnoreCase("0.0000")) {
                                    textview_amount.setText("₹0.00");
                                    textView_txns.setText(jObj1.getString("totalTxnSaleCount").toString() + " txns");
                                } else {

                                    double d = Double.parseDouble(jObj1.getString("totalTxnSaleAmount").toString());

                                    String style = "#.00";

                                    DecimalFormat df = new DecimalFormat(style);
                                    String amount = df.format(d);
                                    textview_amount.setText("₹" + amount);
                                    textView_txns.setText(jObj1.getString("totalTxnSaleCount").toString() + " txns");
                                }
                            }

                            // A void count of 0 blanks both void views; otherwise the amount
                            // follows VOID and two spaces, with the count beside it.
                            if (jObj1.getString("totalTxnVoidCount").toString().equalsIgnoreCase("0")) {
                                textview_amount_void.setText("");
                                textView_txns_void.setText("");
                            } else {
                                double d = Double.parseDouble(jObj1.getString("totalTxnVoidAmount").toString());
                                String style = "#.00";
                                DecimalFormat df = new DecimalFormat(style);
                                String amount = df.format(d);
                                textview_amount_void.setText("VOID  ₹" + amount);
                                textView_txns_void.setText(jObj1.getString("totalTxnVoidCount").toString() + " txns");
                            }

                            // Called once per successful range, after its rows and totals are in
                            // place.
                            mAdapter.setLoaded();
                        } else {
                            // Paper mode reads the same fields but labels rows by transaction type
                            // and uses a different date pattern.
                            jObj1 = jObj.getJSONObject("object");
                            jsonArray = jObj.getJSONArray("resultList");
                            for (int i = 0; i < jsonArray.length(); i++) {


                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                                CurrentBatchPojo object = new CurrentBatchPojo();
                                // The raw transaction type is the row's label, with no card or PAN
                                // details.
                                object.setCardtype(jsonObject.getString("stTxn_Type"));
                                object.setRrn("RRN " + jsonObject.getString("st_RRN"));
                                object.setAmount(jsonObject.getString("stTxn_Amount"));

                                // Here a bad date is swallowed and the row is still added with its
                                // time unset; a good one such as 14:05:00 becomes 02:05 PM.
                                try {
                                    String time = jsonObject.getString("stTxn_date");
                                    // Paper dates use the 24-hour "yyyy-MM-dd HH:mm:ss" pattern.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa",Locale.ENGLISH);
                                    object.setTime(simpleDateFormat.format(sdf.parse(time)));
                                }catch (Exception e){

                                }


                                String transn_day_slots = jsonObject.getString("transactionDay");

                                //Condition for changing bg color
                                if (list_pojos.size() != 0) {
                                    // Same day-group check as in the other branch, with the same
                                    // substring behaviour.
                                    if (list_day.toString().toLowerCase().indexOf(transn_day_slots.toLowerCase()) == -1) {
                                        remove_top_border.add(list_pojos.size() - 1);
                                    }
                                }

                                list_day.add(transn_day_slots);
                                object.setDay_txn(transn_day_slots);

                                list_pojos.add(object);
                                mAdapter.notifyItemInserted(list_pojos.size() - 1);

                            }
                            // Same totals formatting as the non-Paper branch.
                            if (jObj1.getString("totalTxnSaleCount").toString().equalsIgnoreCase("0")) {
                                textview_amount.setText("₹0");
                                textView_txns.setText("0 txns");
                            } else {
                                if (jObj1.getString("totalTxnSaleAmount").toString().equalsIgnoreCase("0.0000")) {
                                    textview_amount.setText("₹0.00");
                                    textView_txns.setText(jObj1.getString("totalTxnSaleCount").toString() + " txns");
                                } else {

                                    double d = Double.parseDouble(jObj1.getString("totalTxnSaleAmount").toString());

                                    String style = "#.00";

                                    DecimalFormat df = new DecimalFormat(style);
                                    String amount = df.format(d);
                                    textview_amount.setText("₹" + amount);
                                    textView_txns.setText(jObj1.getString("totalTxnSaleCount").toString() + " txns");
                                }
                            }

                            if (jObj1.getString("totalTxnVoidCount").toString().equalsIgnoreCase("0")) {
                                textview_amount_void.setText("");
                                textView_txns_void.setText("");
                            } else {
                                double d = Double.parseDouble(jObj1.getString("totalTxnVoidAmount").toString());
                                String style = "#.00";
                                DecimalFormat df = new DecimalFormat(style);
                                String amount = df.format(d);
                                textview_amount_void.setText("VOID  ₹" + amount);
                                textView_txns_void.setText(jObj1.getString("totalTxnVoidCount").toString() + " txns");
                            }

                            mAdapter.setLoaded();
                        }

                    } else if (jObj.get("returnMessage").toString().equalsIgnoreCase("No record found")) {

                        // No record found hides the list and zeroes the totals whichever range was
                        // requested, keeping refresh visible for a retry.
                        recyclerView.setVisibility(View.GONE);
                        textView_norecord.setVisibility(View.VISIBLE);
                        textview_amount.setText("₹0");
                        textView_txns.setText("0 txns");

                        textview_amount_void.setText("");
                        textView_txns_void.setText("");

                        imageview_refresh.setVisibility(View.VISIBLE);

                    } else {



                        //Show "server busy" only when no data has been loaded yet
                        if (list_pojos.size()==0){
                            // Any other message replaces the screen with server busy and hides
                            // refresh only when no rows are loaded; with rows already shown, the
                            // range is dropped silently.
                            recyclerView.setVisibility(View.GONE);
                            textView_norecord.setVisibility(View.VISIBLE);
                            textView_norecord.setText(getString(R.string.server_busy));
                            textview_amount.setText("");
                            textView_txns.setText("");

                            textview_amount_void.setText("");
                            textView_txns_void.setText("");

                            imageview_refresh.setVisibility(View.GONE);
                        }

                    }



                } catch (IndexOutOfBoundsException e) {
                    // Each catch dismisses the dialog if it is showing; only a JSON error also
                    // shows a server-busy message.
                    if (pDialogs.isShowing()){
                        pDialogs.dismiss();
                    }
                } catch (JSONException e) {

                    if (pDialogs.isShowing()){
                        pDialogs.dismiss();
                    }
                    Toast.makeText(CurrentBatchActivity.this, "Server busy, please try again later", Toast.LENGTH_LONG).show();

                }catch (Exception e){
                    if (pDialogs.isShowing()){
                        pDialogs.dismiss();
                    }
                }


                // Reached after every reply that got past the sentinel check, reopening load-more;
                // the sentinel branch above never reaches it.
                asyntask = false;
            }

        }
    }
}
