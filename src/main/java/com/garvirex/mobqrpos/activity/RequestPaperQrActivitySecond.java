/*
 * Requests paper QR for a terminal ID passed in the launching intent, and hosts an arc navigation
 * menu. onCreate builds the layout, turns the menu entries from PosmanagerHelper into icons and
 * titles, and shows the TID in a one-row RecyclerView. The submit button starts an AsyncTask only
 * when the adapter's static tidno is non-empty. That task trims tidno, wraps it in JSON, encrypts
 * and sends it, then decrypts the reply and shows a dialog listing each TID's outcome. The static
 * layout_visible flag links opening the menu to hiding the page content, and back navigation
 * always goes to QRsubmenu.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.RequestPaperQrAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.PojoMenu;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPaperQrActivitySecond extends AppCompatActivity implements View.OnClickListener {

    /**
     * Font loaded in onCreate from the OpenSans-Regular.otf asset.
     */
    public Typeface face;
    public RelativeLayout relative_layout_title, relative_layout_recyclerview, relative_parent_layout;

    public RecyclerView recyclerview;
    public RequestPaperQrAdapter requestPaperQrAdapter;

    public ArcMenu arcMenu;
    public PosmanagerHelper helper;
    public TextView textView_single_tid, textView_tid, textView_message;

    public Context context;
    /**
     * Replaced in onCreate by the "tid" intent extra, which is null when the extra is missing.
     */
    public String tid = "";
    /**
     * Static, so one value is shared by every instance of this activity. It is true while the menu
     * is open and the page content is hidden.
     */
    public static boolean layout_visible;
    /**
     * Holds one entry, the intent's tid, as the adapter's data.
     */
    public ArrayList<String> tid_list;
    public Button button_submit;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("BBB", "BBB");

        setContentView(R.layout.activity_requestpaper_qr);
        Intent intent = getIntent();
        tid = intent.getStringExtra("tid");
        try {
            // getSupportActionBar returns null when the theme has no action bar. The empty catch
            // lets the screen open anyway.
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
        context = this;
        activity = this;
        // Reset here because the static flag may still be true from an earlier instance, which
        // would make the first menu click restore the page instead of hiding it.
        layout_visible = false;

        helper = new PosmanagerHelper(RequestPaperQrActivitySecond.this);

        ImageView btn_backpress = findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        relative_parent_layout = findViewById(R.id.relative_parent_layout);
        relative_layout_title = findViewById(R.id.relative_layout_title);
        relative_layout_recyclerview = findViewById(R.id.relative_layout_recyclerview);
        textView_tid = findViewById(R.id.textView_tid);
        textView_message = findViewById(R.id.textView_message);
        textView_single_tid = findViewById(R.id.textView_single_tid);
        recyclerview = findViewById(R.id.paperRoll_recyclerview);
        face = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.otf");
        button_submit = findViewById(R.id.requestpaperqr_submit);


        arcMenu = findViewById(R.id.arcMenuX);

        // Tooltip, arc, gravity and animation settings are passed to the ArcMenu library
        // unchanged.
        arcMenu.setToolTipTextSize(14);
        arcMenu.setMinRadius(165);
        arcMenu.setArc(177.0f, 252.0f);
        arcMenu.setToolTipSide(3875);
        arcMenu.setToolTipTextColor(Color.WHITE);
        arcMenu.setToolTipBackColor(Color.parseColor("#88000000"));
        arcMenu.setToolTipCorner(5);
        arcMenu.setToolTipPadding(5);


        arcMenu.setColorNormal(ContextCompat.getColor(context, R.color.colorPrimary));
        arcMenu.showTooltip(true);
        arcMenu.setMenuGravity(3845);
        arcMenu.setDuration(ArcMenu.ArcMenuDuration.LENGTH_LONG);
        arcMenu.setAnim(500, 500, 3854, 3855, 3865, 3865);
        // Both arrays are sized to the menu list, so index i in ITEM_TITLES and ITEM_DRAWABLES
        // describes menu entry i.
        List<PojoMenu> ls = helper.getAllMenu();
        String[] ITEM_TITLES = new String[ls.size()];
        int LEN = ls.size();
        int[] ITEM_DRAWABLES = new int[LEN];

        // Titles are matched to icons ignoring case. A title matching no branch leaves
        // ITEM_TITLES[i] null and ITEM_DRAWABLES[i] 0.
        for (int i = 0; i < ls.size(); i++) {
            if (ls.get(i).getTitle().equalsIgnoreCase("Tickets")) {
                ITEM_TITLES[i] = ls.get(i).getTitle();
                ITEM_DRAWABLES[i] = R.mipmap.icon_tickets;
            } else if (ls.get(i).getTitle().equalsIgnoreCase("Paper Roll")) {
                ITEM_TITLES[i] = ls.get(i).getTitle();
                ITEM_DRAWABLES[i] = R.mipmap.icon_paparroll;

            } else if (ls.get(i).getTitle().equalsIgnoreCase("Current Batch")) {
                ITEM_TITLES[i] = ls.get(i).getTitle();
                ITEM_DRAWABLES[i] = R.mipmap.icon_white_currentbatch;

            } else if (ls.get(i).getTitle().equalsIgnoreCase("Settlement")) {
                ITEM_TITLES[i] = ls.get(i).getTitle();
                ITEM_DRAWABLES[i] = R.mipmap.icon_settle_statements;

            } else if (ls.get(i).getTitle().equalsIgnoreCase("Settlement & \nStatement")) {
                ITEM_TITLES[i] = ls.get(i).getTitle();
                ITEM_DRAWABLES[i] = R.mipmap.icon_settle_statements;

            } else if (ls.get(i).getTitle().equalsIgnoreCase("Accept \nPayment")) {
                ITEM_TITLES[i] = ls.get(i).getTitle();
                ITEM_DRAWABLES[i] = R.mipmap.icon_rupee_menu;

            } else if (ls.get(i).getTitle().equalsIgnoreCase("Others")) {
                ITEM_TITLES[i] = ls.get(i).getTitle();
                ITEM_DRAWABLES[i] = R.mipmap.icon_white_others;
            } else if (ls.get(i).getTitle().equalsIgnoreCase("QR")) {
                ITEM_TITLES[i] = ls.get(i).getTitle();
                ITEM_DRAWABLES[i] = R.mipmap.arcicon_qrmenu;
            }
        }
        // LEN is the full list size, so initArcMenu visits every slot.
        initArcMenu(arcMenu, ITEM_TITLES, ITEM_DRAWABLES, LEN);

        tid_list = new ArrayList<>();
        tid_list.add(tid);

        //set tid data in recycler view
        requestPaperQrAdapter = new RequestPaperQrAdapter(context, tid_list);
        recyclerview.setAdapter(requestPaperQrAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(linearLayoutManager);

        //click event...
        button_submit.setOnClickListener(this);
    }

    /**
     * Builds one normal-size floating button with the given icon on the primary colour, used as
     * one arc menu child.
     */
    private FloatingActionButton getChildItem(int resId) {
        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setSize(FloatingActionButton.SIZE_NORMAL);
        fab.setIcon(resId);
        fab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return fab;
    }


    /**
     * Attached to the arc menu itself in initArcMenu, so each tap on the menu toggles the page
     * content.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMenuOpenClose();
        }
    };

    /**
     * The first call hides the title, list and submit button at once and turns the background
     * black. The next call restores them 700 ms later through a Handler on the calling thread's
     * looper, then clears the flag.
     */
    public void showMenuOpenClose() {
        if (!layout_visible) {
            relative_layout_title.setVisibility(View.INVISIBLE);
            relative_layout_recyclerview.setVisibility(View.INVISIBLE);
            button_submit.setVisibility(View.INVISIBLE);
            relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));

            layout_visible = true;
        } else {
            //Restore the layout after a short delay
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    relative_layout_recyclerview.setVisibility(View.VISIBLE);
                    relative_layout_title.setVisibility(View.VISIBLE);
                    button_submit.setVisibility(View.VISIBLE);

                    relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    layout_visible = false;
                    // Cleared along with the restore, the same way onResume clears it.
                    Utilities.doubleBackPressToLogOut=false;
                }
            }, 700);
        }
    }


    /**
     * Adds one child per title and drawable, skipping entries based on the communication code.
     * Each child's click opens the matching screen.
     */
    private void initArcMenu(final ArcMenu menu, final String[] ITEM_TITLES, int[] ITEM_DRAWABLES, int ITEM_COUNT) {
        // The stored preference, which is "" if unset. It is separate from the static
        // MrlConstantField.communicationcode checked below.
        String communicationcode = PreferenceManager.getDefaultSharedPreferences(this).getString("communicationcode", "");
        for (int i = 0; i < ITEM_COUNT; i++) {
            final int position = i;
            FloatingActionButton item = getChildItem(ITEM_DRAWABLES[i]);
            // Called on every pass, so the last item's intrinsic height is the value that stays.
            menu.setChildSize(item.getIntrinsicHeight());
            menu.setOnClickListener(clickListener);

            // && binds tighter than ||. Paper Roll is dropped when the static field is "Paper",
            // and QR is dropped when the preference is not "Paper". For example, field "Paper"
            // with preference "Paper" hides Paper Roll and shows QR, while preference "" hides QR.
            if ((MrlConstantField.communicationcode.equalsIgnoreCase("Paper")) && (ITEM_TITLES[i].equalsIgnoreCase("Paper Roll"))
                    || (!communicationcode.equalsIgnoreCase("Paper")) && (ITEM_TITLES[i].equalsIgnoreCase("QR"))) {
                // this item is not added to the menu
            } else {
                // position is a final copy of i, so each listener reads its own title.
                menu.addItem(item, ITEM_TITLES[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each branch closes the menu, starts its screen and applies a slide
                        // transition. This activity is not finished and stays underneath.
                        if (ITEM_TITLES[position].equalsIgnoreCase("Tickets")) {
                            arcMenu.closemenu();
                            Intent intent = new Intent(RequestPaperQrActivitySecond.this, NewIssuePastIssues.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                        } else if (ITEM_TITLES[position].equalsIgnoreCase("Paper Roll")) {
                            arcMenu.closemenu();
                            Intent intent = new Intent(RequestPaperQrActivitySecond.this, PaperRollActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else if (ITEM_TITLES[position].equalsIgnoreCase("Current Batch")) {
                            arcMenu.closemenu();
                            Intent intent = new Intent(RequestPaperQrActivitySecond.this, CurrentBatchActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                        } else if (ITEM_TITLES[position].equalsIgnoreCase("Settlement") || ITEM_TITLES[position].equalsIgnoreCase("Settlement & \nStatement")) {
                            arcMenu.closemenu();
                            Intent intent = new Intent(RequestPaperQrActivitySecond.this, Settlement_Statement_Activity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                        } else if (ITEM_TITLES[position].equalsIgnoreCase("Accept \nPayment")) {

                            arcMenu.closemenu();
                            Intent intent = new Intent(RequestPaperQrActivitySecond.this, CustomKeyboard.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                        } else if (ITEM_TITLES[position].equalsIgnoreCase("Others")) {
                            arcMenu.closemenu();

                            Intent intent = new Intent(RequestPaperQrActivitySecond.this, OthersActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                        } else if (ITEM_TITLES[position].equalsIgnoreCase("QR")) {
                            arcMenu.closemenu();

                            Intent intent = new Intent(RequestPaperQrActivitySecond.this, QRsubmenu.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                        }
                    }
                });
            }
        }
    }


    //On backpress...
    @Override
    public void onBackPressed() {
        // Back always starts QRsubmenu with a right-slide transition and then ends this activity.
        // The header back arrow takes the same path.
        super.onBackPressed();
        startActivity(new Intent(RequestPaperQrActivitySecond.this, QRsubmenu.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every return to the screen.
        Utilities.doubleBackPressToLogOut = false;

        // "single" hides both TID labels but still fills textView_single_tid with
        // MrlConstantField.selectTid. Any other option hides only textView_tid.
        if (MrlConstantField.tidOption.equalsIgnoreCase("single")) {
            textView_tid.setVisibility(View.INVISIBLE);
            textView_single_tid.setVisibility(View.INVISIBLE);
            textView_single_tid.setText("TID " + MrlConstantField.selectTid);

        } else if (MrlConstantField.tidOption.equalsIgnoreCase("multiple")) {
            textView_tid.setVisibility(View.INVISIBLE);
        } else {
            textView_tid.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // If no TID is held in tidno, the tap does nothing and shows no message.
        if (!RequestPaperQrAdapter.tidno.equalsIgnoreCase("")) {
            new BackgroundTask_Request_Paper_QR_FromServer().execute();
        }
    }


    //AsyncTask that sends the paper QR request for the selected TIDs...
    public class BackgroundTask_Request_Paper_QR_FromServer extends AsyncTask<String, Void, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute or any of its catch blocks.
         */
        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        @Override
        public String doInBackground(String... params) {
            // Stays "" if encryption throws, and that empty string is passed to onPostExecute.
            String result = "";

            String tid_array = RequestPaperQrAdapter.tidno;
            // The last character of tidno is dropped. For example, if tidno were "A,B,", the body
            // becomes {"tid":"A,B"}.
            String tid_array_substring = tid_array.substring(0, tid_array.length() - 1);
            String requestpaperjson = "{\"tid\":\"" + tid_array_substring + "\"}";

            try {
                String urls = ProductionUrl.requestpaperqrUpi;
                // The JSON is encrypted with the endpoint URL as the second argument, and the
                // encrypted text is what JSONParser sends.
                String encryptedData= AESCryptNew.encryptJson(requestpaperjson,urls);
                result = JSONParser.getJsonResultNew(urls, encryptedData);

            } catch (GeneralSecurityException e) {

            }
            return result;
        }

        @Override
        public void onPreExecute() {

            // Runs on the UI thread before doInBackground. The custom layout is set after show,
            // and the dialog view is then looked up inside it.
            pDialogs = new ProgressDialog(RequestPaperQrActivitySecond.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // Back can cancel the dialog, but a touch outside it cannot. Cancelling does not stop
            // the task.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String results) {
            // dismiss the progress dialog once the request has finished
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            try {
                // For the literal reply "exception", a toast appears only when Utilities reports
                // no internet connection. Otherwise nothing is shown.
                if (results.equalsIgnoreCase("exception")) {
                    if (!Utilities.haveInternetConnection(RequestPaperQrActivitySecond.this)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    }
                } else {

                       // The reply is decrypted before parsing. A missing "object" key makes
                       // getJSONObject throw, which leads to the server-busy toast below.
                       String results1=AESCryptNew.decryptJson(results);
                    JSONObject jsonObject1 = new JSONObject(results1);
                    JSONObject jsonObject = jsonObject1.getJSONObject("object");
                    // optInt gives 0 when returnCode is absent, so such a reply takes the success
                    // branch.
                    int returnCode = jsonObject1.optInt("returnCode");
                    String returnMessage = jsonObject1.optString("returnMessage");

                    Log.e("Res", "Res "+returnCode +"--"+returnMessage);


                    if (returnCode==0){
                        // Each key of "object" is reported as a TID. A responseCode of "00" keeps
                        // the bare key, and any other code appends " is " plus responseText. For
                        // example,
                        // {"T1":{"responseCode":"00"},"T2":{"responseCode":"05","responseText":"X"}}
                        // yields "T1, T2 is X".
                        Iterator<String> iter = jsonObject.keys();
                        List<String> strList = new ArrayList<>();
                        String tnids_list = "";
                        while(iter.hasNext()) {
                            String key = iter.next();

                            JSONObject jsonObject2 = jsonObject.getJSONObject(key);
                            String errorCode = jsonObject2.getString("responseCode");
                            if (!errorCode.equalsIgnoreCase("00")){
                                key=key+" is "+jsonObject2.getString("responseText");
                            }

                            strList.add(key);
                            // Rebuilt on every pass from the list's "[a, b]" form with the
                            // brackets removed, so only the value after the last key matters. Any
                            // brackets inside keys are removed too.
                            tnids_list = strList.toString().replace("[", "").replace("]", "");
                        }
                        // The success wording is used even when some TIDs carry an error text. An
                        // empty "object" gives "... TID ."
                        new ViewDialog().showDialog(activity, "Request sent successfully for these TID "+tnids_list+".", Boolean.FALSE,getApplicationContext());
                    }

                    else  if (returnCode==1){
                        // Both returnCode 1 and any other non-zero code show the server's
                        // returnMessage.
                        new ViewDialog().showDialog(activity, returnMessage, Boolean.FALSE, getApplicationContext());
                    }
                    else{
                        new ViewDialog().showDialog(activity, returnMessage, Boolean.FALSE, getApplicationContext());
                    }


                }
            } catch (NullPointerException e) {
                // A NullPointerException while handling the reply only dismisses the dialog, with
                // no message.
                if (pDialogs.isShowing()) {
                    pDialogs.dismiss();
                }
            } catch (JSONException e) {
                if (pDialogs.isShowing()) {
                    pDialogs.dismiss();
                }
                Log.e("Exc", "Exc" + e);
                // Malformed or unexpected JSON is shown to the user as the server-busy message.
                Toast.makeText(RequestPaperQrActivitySecond.this, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            } catch (GeneralSecurityException e) {
                // A decryption failure dismisses the dialog with no message.
                if (pDialogs.isShowing()) {
                    pDialogs.dismiss();
                }
            }

        }

    }


}
