/*
 * Shows the terminals whose payment-address status came back as SUCCESS, lets the user pick some
 * of them, and sends an encrypted request for those terminal IDs to the server. onCreate builds an
 * arc menu from rows stored by PosmanagerHelper, then starts
 * BackgroundTask_Get_MerchantdetailFromServer, which fills tid_list and attaches a
 * RequestPaperQrAdapter to the RecyclerView. The adapter's static tidno string carries the
 * selection to the submit button. The button starts BackgroundTask_Request_Paper_QR_FromServer
 * only when that string is non-empty. Both tasks encrypt their JSON with AESCryptNew, post it
 * through JSONParser, decrypt the reply, and report the outcome in a dialog, toast or message
 * view.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the submit button's click listener; arc-menu items and the back arrow use
 * their own anonymous listeners.
 */
public class RequestPaperQrActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerview;
    public TextView textView_tid, textView_message, textView_single_tid;
    public RequestPaperQrAdapter requestPaperQrAdapter;
    public ArrayList<String> tid_list;
    public Typeface face;
    public PosmanagerHelper helper;
    public Context context;
    public ArcMenu arcMenu;
    /**
     * Static, so the value outlives any single instance; it records whether the content is hidden
     * behind the open arc menu.
     */
    public static boolean layout_visible = false;
    public View.OnClickListener clickListener;
    public RelativeLayout relative_parent_layout, relative_layout_title, relative_layout_recyclerview;
    public Button button_submit;
    public Activity activity;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requestpaper_qr);

        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        context = this;
        activity = this;
        // Cleared on every creation so a value left behind by an earlier instance of this screen
        // does not start the menu toggle in the wrong state.
        layout_visible = false;

        // Set as the arc menu's own click listener in initArcMenu, so each tap on the menu flips
        // the content between hidden and shown.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuOpenClose();
            }
        };
        helper = new PosmanagerHelper(this);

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

        arcMenu = (ArcMenu) findViewById(R.id.arcMenuX);
        arcMenu.setToolTipTextSize(14);
        arcMenu.setMinRadius(165);
        arcMenu.setArc(177, 252);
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

        // Both arrays match the full menu list in size, so index i lines up with row i both here
        // and in initArcMenu.
        List<PojoMenu> menuList = helper.getAllMenu();
        String[] titles = new String[menuList.size()];

        int childCount = menuList.size();
        int[] itemDrawables = new int[childCount];

        // Only the titles listed below get a title and icon; comparisons ignore case, and two of
        // the titles contain an embedded newline that must match the stored text exactly.
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).getTitle().equalsIgnoreCase("Tickets")) {
                titles[i] = menuList.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_tickets;

            } else if (menuList.get(i).getTitle().equalsIgnoreCase("Paper Roll")) {
                titles[i] = menuList.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_paparroll;

            } else if (menuList.get(i).getTitle().equalsIgnoreCase("Current Batch")) {
                titles[i] = menuList.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_white_currentbatch;

            } else if (menuList.get(i).getTitle().equalsIgnoreCase("Settlement")) {
                titles[i] = menuList.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_settle_statements;

            } else if (menuList.get(i).getTitle().equalsIgnoreCase("Settlement & \nStatement")) {
                titles[i] = menuList.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_settle_statements;

            } else if (menuList.get(i).getTitle().equalsIgnoreCase("Accept \nPayment")) {
                titles[i] = menuList.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_rupee_menu;

            } else if (menuList.get(i).getTitle().equalsIgnoreCase("Others")) {
                titles[i] = menuList.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_white_others;
            } else if (menuList.get(i).getTitle().equalsIgnoreCase("QR")) {
                titles[i] = menuList.get(i).getTitle();
                itemDrawables[i] = R.mipmap.arcicon_qrmenu;

            }
        }
        // Passes childCount as the item count, so initArcMenu walks every slot filled above.
        initArcMenu(arcMenu, titles, itemDrawables, childCount);


        // AsyncTask runs onPostExecute on the main thread after onCreate has returned, so tid_list
        // is already created by the time the task adds to it.
        new BackgroundTask_Get_MerchantdetailFromServer().execute();

        tid_list = new ArrayList<>();
        button_submit.setOnClickListener(this);

    }

    /**
     * Builds one normal-size floating button with the given icon on the primary colour;
     * initArcMenu also reads its intrinsic height to size the menu's children.
     */
    private FloatingActionButton getChildItem(int drawRes) {
        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setSize(FloatingActionButton.SIZE_NORMAL);
        fab.setIcon(drawRes);
        fab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        return fab;

    }

    /**
     * The first call hides the title, list and submit button at once and blackens the background.
     * The next call restores them and a white background only after 700 ms, letting the menu's
     * close animation finish before the content reappears.
     */
    public void showMenuOpenClose() {
        if (!layout_visible) {

            relative_layout_title.setVisibility(View.INVISIBLE);
            relative_layout_recyclerview.setVisibility(View.INVISIBLE);
            button_submit.setVisibility(View.INVISIBLE);
            relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));
            layout_visible = true;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    relative_layout_recyclerview.setVisibility(View.VISIBLE);
                    relative_layout_title.setVisibility(View.VISIBLE);
                    button_submit.setVisibility(View.VISIBLE);
                    relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    layout_visible = false;
                    // Clears the shared double-back-to-logout flag, so a back press that closed
                    // the menu is not counted toward logging out.
                    Utilities.doubleBackPressToLogOut = false;
                }

            }, 700);
        }
    }

    /**
     * Adds one arc item per title unless one of the two skip rules matches. Each added item's
     * click handler picks its target screen by comparing the title text.
     */
    private void initArcMenu(ArcMenu menu, final String[] titles, int[] itemDrawables, int size) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the saved communication code, defaulting to an empty string, which never equals
        // "Paper" and so hides the QR item.
        String communicationcode_app = sharedPreferences.getString("communicationcode", "");

        for (int i = 0; i < size; i++) {
            FloatingActionButton item = getChildItem(itemDrawables[i]);
            // Runs for every slot, including skipped ones, so the child size follows the last
            // button built.
            menu.setChildSize(item.getIntrinsicHeight());
            menu.setOnClickListener(clickListener);
            // The Paper Roll item is omitted when the global communication code is "Paper". The QR
            // item is omitted unless the saved preference is "Paper". Empty branches mean "add
            // nothing".
            if (MrlConstantField.communicationcode.equalsIgnoreCase("Paper") && titles[i].equalsIgnoreCase("Paper Roll")) {
            } else if (!communicationcode_app.equalsIgnoreCase("Paper") && titles[i].equalsIgnoreCase("QR")) {
            } else {

                // Copies the loop index into a final local so the listener below can read the
                // title it was created for.
                final int itemPosition = i;
                menu.addItem(item, titles[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (titles[itemPosition].equalsIgnoreCase("Tickets")) {
                            arcMenu.closemenu();
                            Intent nextActivity = new Intent(RequestPaperQrActivity.this, NewIssuePastIssues.class);
                            startActivity(nextActivity);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else if (titles[itemPosition].equalsIgnoreCase("Paper Roll")) {
                            arcMenu.closemenu();
                            Intent nextActivity = new Intent(RequestPaperQrActivity.this, PaperRollActivity.class);
                            startActivity(nextActivity);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                        } else if (titles[itemPosition].equalsIgnoreCase("Current Batch")) {
                            arcMenu.closemenu();
                            Intent nextActivity = new Intent(RequestPaperQrActivity.this, CurrentBatchActivity.class);
                            startActivity(nextActivity);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                        } else if (titles[itemPosition].equalsIgnoreCase("Settlement") || titles[itemPosition].equalsIgnoreCase("Settlement & \nStatement")) {
                            arcMenu.closemenu();
                            Intent nextActivity = new Intent(RequestPaperQrActivity.this, Settlement_Statement_Activity.class);
                            startActivity(nextActivity);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                        } else if (titles[itemPosition].equalsIgnoreCase("Accept \nPayment")) {
                            arcMenu.closemenu();
                            Intent nextActivity = new Intent(RequestPaperQrActivity.this, CustomKeyboard.class);
                            startActivity(nextActivity);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                        } else if (titles[itemPosition].equalsIgnoreCase("Others")) {
                            arcMenu.closemenu();
                            Intent nextActivity = new Intent(RequestPaperQrActivity.this, OthersActivity.class);
                            startActivity(nextActivity);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                        } else if (titles[itemPosition].equalsIgnoreCase("Brand EMI")) {

                        } else if (titles[itemPosition].equalsIgnoreCase("QR")) {
                            arcMenu.closemenu();
                            Intent nextActivity = new Intent(RequestPaperQrActivity.this, QRsubmenu.class);
                            startActivity(nextActivity);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                        }
                    }
                });
            }
        }
    }

    /**
     * Calls super first, which finishes this screen. It then opens QRsubmenu with a right-slide
     * transition, so back always lands on that submenu rather than whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i_back = new Intent(RequestPaperQrActivity.this, QRsubmenu.class);
        startActivity(i_back);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        finish();
    }

    /**
     * Also clears the double-back flag whenever the screen returns to the foreground. Every branch
     * leaves the TID label invisible.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utilities.doubleBackPressToLogOut = false;
        if (MrlConstantField.tidOption.equalsIgnoreCase("single")) {

            textView_tid.setVisibility(View.INVISIBLE);
            textView_single_tid.setVisibility(View.INVISIBLE);
            // In single mode the selected TID is written into its view even though that view has
            // just been made invisible.
            textView_single_tid.setText("TID " + MrlConstantField.selectTid);


        } else if (MrlConstantField.tidOption.equalsIgnoreCase("multiple")) {

            textView_tid.setVisibility(View.INVISIBLE);

        } else {
            textView_tid.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * The guard matters because the request task strips the last character of tidno; with an empty
     * string that substring call would throw.
     */
    @Override
    public void onClick(View view) {

        if (!RequestPaperQrAdapter.tidno.equalsIgnoreCase("")) {

            new BackgroundTask_Request_Paper_QR_FromServer().execute();
        }
    }

    /**
     * Sends the selected TIDs and turns the per-terminal reply into a single summary dialog.
     */
    public class BackgroundTask_Request_Paper_QR_FromServer extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        String requestData = "";
        String tid_no = "";
        String result = "";
        String str = "";

        @Override
        public void onPreExecute() {

            pDialogs = new ProgressDialog(RequestPaperQrActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public String doInBackground(String... strings) {

            // Read in the background thread from the adapter's static field, so it holds whatever
            // selection existed when the task ran.
            tid_no = RequestPaperQrAdapter.tidno;

            // drop the trailing separator from the selected TID list
            requestData = "{\"tid\":\"" + tid_no.substring(0, tid_no.length() - 1) + "\"}";
            try {
                // The endpoint URL is passed to encryptJson and to getJsonResultNew alike. If
                // encryption throws, str stays an empty string and is returned as is.
                result = AESCryptNew.encryptJson(requestData, ProductionUrl.requestpaperqrUpi);
                str = JSONParser.getJsonResultNew(ProductionUrl.requestpaperqrUpi, result);
            } catch (GeneralSecurityException e) {

            }

            return str;
        }

        @Override
        public void onPostExecute(String result) {

            // Dismissed before parsing, so every branch below, including the exception handlers,
            // starts with the dialog already closed.
            if (pDialogs.isShowing())
                pDialogs.dismiss();



            try {

                // A reply equal to "exception" marks a failed call; a toast appears only when the
                // device also has no connection, so other failures end silently.
                if (result.equalsIgnoreCase("exception")) {
                    if (!Utilities.haveInternetConnection(RequestPaperQrActivity.this))
                        Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();

                } else {
                    JSONObject jObject, jobject_response;
                    jObject = new JSONObject(AESCryptNew.decryptJson(result));
                    // Read before the return code, so a reply without an "object" member throws
                    // JSONException and shows the server-busy toast whatever returnCode says.
                    jobject_response = jObject.getJSONObject("object");
                    String responsetext = "";
                    // optInt yields 0 when returnCode is absent or not numeric, which lands in the
                    // success branch.
                    int responseCode = jObject.optInt("returnCode");
                    String returnMessage = jObject.optString("returnMessage");

                    if (responseCode == 0) {
                        JSONObject jobject_single;

                        @SuppressWarnings("unchecked")
                        Iterator<String> iter = jobject_response.keys();
                        List<String> datas = new ArrayList<>();
                        // Each key of the response object is a TID mapped to its own result
                        // object.
                        while (iter.hasNext()) {
                            String key = iter.next();
                            jobject_single = jobject_response.getJSONObject(key);

                            // A per-TID code of "00" lists the bare TID; any other code appends
                            // the server's text, giving for example "T2 is Paper exhausted".
                            if (jobject_single.getString("responseCode").equalsIgnoreCase("00"))
                                responsetext = key;
                            else
                                responsetext = key + " is " + jobject_single.getString("responseText");

                            datas.add(responsetext);

                            // Rebuilt from the whole list on every pass. With entries ["T1", "T2
                            // is Failed"], ArrayList.toString gives "[T1, T2 is Failed]", and
                            // stripping the brackets leaves "T1, T2 is Failed".
                            responsetext = datas.toString().replace("[", "").replace("]", "");

                        }
                        // Shown even when the object had no keys, in which case responsetext is
                        // still empty.
                        new ViewDialog().showDialog(activity, "Request sent successfully for these TID " + responsetext + ".", false, getApplicationContext());

                    } else if (responseCode == 1) {
                        // Codes 1 and any other non-zero value both show the server's
                        // returnMessage unchanged.
                        new ViewDialog().showDialog(activity, returnMessage, false, getApplicationContext());

                    } else {
                        new ViewDialog().showDialog(activity, returnMessage, false, getApplicationContext());

                    }
                }
            } catch (NullPointerException exception) {
                // Reached for a null result, since calling equalsIgnoreCase on null throws; only
                // the already-closed dialog is checked.
                if (pDialogs.isShowing())
                    pDialogs.dismiss();
            } catch (JSONException exception) {
                if (pDialogs.isShowing())
                    pDialogs.dismiss();
                // Malformed or incomplete JSON ends in the server-busy toast rather than a dialog.
                Toast.makeText(RequestPaperQrActivity.this,getString(R.string.server_busy),Toast.LENGTH_LONG).show();
            } catch (GeneralSecurityException e) {

                if (pDialogs.isShowing())
                    pDialogs.dismiss();
            }

        }

    }

    /**
     * Loads the merchant's terminals for the logged-in mobile number and keeps only those whose
     * vpaStatus is SUCCESS.
     */
    public class BackgroundTask_Get_MerchantdetailFromServer extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        String requestData = "";

        @Override
        public void onPreExecute() {

            pDialogs = new ProgressDialog(RequestPaperQrActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);

        }

        @Override
        public String doInBackground(String... strings) {
            Log.e("AAA", "AAA");


            // A missing bank_code stays null, and string concatenation then writes the literal
            // text null into the request.
            SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
            String bank_code = prefs.getString("bank_code", null);

            // The mobile number comes from the login row stored by PosmanagerHelper, so this
            // relies on a saved login being present.
            requestData = "{\"mobile\":\"" + helper.get_Login().getMobile_no() + "\",\"bankcode\":\"" + bank_code + "\"}";

            String strJsonValue = "";
            try {
                String encryptJson = AESCryptNew.encryptJson(requestData, ProductionUrl.getMerchantDetails);
                strJsonValue = JSONParser.getJsonResultNew(ProductionUrl.getMerchantDetails, encryptJson);
            } catch (GeneralSecurityException e) {

            }


            // Empty when encryption fails; decrypting it then fails in onPostExecute, where the
            // catch swallows the error.
            return strJsonValue;
        }

        @Override
        public void onPostExecute(String result) {
            if (pDialogs.isShowing())
                pDialogs.dismiss();
            try {

                JSONObject jObject;
                // All failures from here on land in the empty catch at the end, so a bad reply
                // leaves the list and message view unchanged.
                jObject = new JSONObject(AESCryptNew.decryptJson(result));


                // Comparing through toString accepts returnCode sent either as the number 0 or as
                // the string "0".
                if (jObject.get("returnCode").toString().equalsIgnoreCase("0")) {

                    // org.json represents a JSON null as JSONObject.NULL, whose equals(null)
                    // returns true, so an explicit null resultList takes the else branch. A
                    // missing key makes get throw instead.
                    if (!jObject.get("resultList").equals(null)) {
                        JSONArray jarrey_result = jObject.getJSONArray("resultList");

                        for (int i = 0; i < jarrey_result.length(); i++) {

                            // A cast failure here, for an element that is not an object, is not
                            // among the caught exception types.
                            JSONObject jobject_res = (JSONObject) jarrey_result.get(i);


                            String mid_no = jobject_res.get("tid").toString();
                            String vpa_status = jobject_res.get("vpaStatus").toString();

                            // Matching ignores case, so "success" also counts. The TID value is
                            // stored even though the local is named mid_no.
                            try {
                                if (vpa_status.equalsIgnoreCase("SUCCESS")) {
                                    tid_list.add(mid_no);
                                }
                            } catch (Exception e) {

                            }



                        }

                        // Only warns; the adapter is still attached below with the empty list.
                        if (tid_list.size() == 0) {
                            new ViewDialog().showDialog(activity, "No Active Paper TID", false, getApplicationContext());
                        }

                        // Attached once per load; the list is built from tid_list as filled above.
                        requestPaperQrAdapter = new RequestPaperQrAdapter(context, tid_list);
                        recyclerview.setAdapter(requestPaperQrAdapter);
                        recyclerview.setItemAnimator(new DefaultItemAnimator());
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                        recyclerview.setLayoutManager(layoutManager);
                    } else {
                        textView_message.setVisibility(View.VISIBLE);
                    }
                } else if (jObject.get("returnCode").toString().equalsIgnoreCase("1")) {

                    // Codes 1 and any other value both reveal the message view and fill it with
                    // the server's returnMessage.
                    textView_message.setVisibility(View.VISIBLE);
                    textView_message.setText(jObject.get("returnMessage").toString());

                } else {
                    textView_message.setVisibility(View.VISIBLE);
                    textView_message.setText(jObject.get("returnMessage").toString());
                }


            } catch (NullPointerException | JSONException | GeneralSecurityException e) {

            }
        }
    }
}
