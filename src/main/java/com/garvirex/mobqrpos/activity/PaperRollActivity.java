/*
 * Lets a logged-in user ask for a quantity of paper rolls for one or more terminal IDs. The
 * request is built as JSON, encrypted with AESCryptNew, posted through JSONParser on an AsyncTask,
 * and the decrypted reply's message is shown as a toast. The login's user flag picks the path.
 * "WL" users send a "tidList" array, holding either one entry from the static MrlConstantField
 * selection or one entry per list row with a nonzero count. Other users send one TID with a 1–9
 * quantity typed in the field. An arc menu overlay leads to other screens. Opening it hides the
 * form, and closing it rebuilds the TID views.
 */
package com.garvirex.mobqrpos.activity;

import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.pojo.PojoMenu;
import com.garvirex.mobqrpos.pojo.TidPojo;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's callback so that list rows can report count changes through
 * paperRollTotal, which keeps the running total shown in text_totalcount.
 */
public class PaperRollActivity extends AppCompatActivity implements ListViewPaperRollAdapter.paperRollTotalCallback {

    public ImageButton minus, plus;
    public EditText editText_paper_roll;
    public RelativeLayout relative_layout_recyclerview, relative_layout_title, relative_parent_layout;
    /**
     * Static, so one value is shared by every instance of this activity. It is true while the arc
     * menu overlay is open: onCreate resets it, openmenu sets it, and closemenu and the "Paper
     * Roll" menu item clear it.
     */
    public static boolean layout_visible;
    public LinearLayout pagination, txt_totalPaperRoll;
    /**
     * Holds the last AsyncTask started by submit, singleTIDPaperRoll or multipleTIDPaperRoll, and
     * is replaced on each submit.
     */
    public AsyncTask task;
    public TextView textView_message, textView_single_tid, textView_tid, text_totalcount;
    public ArcMenu arcMenu;
    public int check_server = 0;
    public Button button_submit;
    public PosmanagerHelper helper;
    /**
     * Logged-in user from the helper. Its user flag chooses between the WL and other paths in the
     * submit button and in tidUserFlag, and it is sent as "userFlag" in WL entries.
     */
    public Login object;
    public String bankcode = "";
    /**
     * Copied from the field on the UI thread in submit() before the task starts, so the background
     * thread reads the value fixed at submit time.
     */
    public String paper_roll_value;
    public Activity activity;
    public Context context;
    public Typeface face;
    public ListViewPaperRollAdapter listViewPaperRollAdapter;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_paper_roll);
        context = getApplicationContext();
        try {
            // getSupportActionBar returns null when the theme has no action bar; the empty catch
            // keeps the screen opening in that case.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        // Read from the private "MY_PREFS_NAME" file; a missing key gives null.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        bankcode = prefs.getString("bank_code", null);
        helper = new PosmanagerHelper(this);
        object = helper.get_Login();
        // Reset here because the field is static and may still be true from an earlier instance.
        layout_visible = false;
        face = Typeface.createFromAsset(this.context.getAssets(),
                "OpenSans-Regular.otf");
        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        relative_layout_recyclerview = (RelativeLayout) findViewById(R.id.relative_layout_recyclerview);
        txt_totalPaperRoll = (LinearLayout) findViewById(R.id.txt_totalPaperRoll);
        relative_layout_title = (RelativeLayout) findViewById(R.id.relative_layout_title);
        relative_parent_layout = (RelativeLayout) findViewById(R.id.relative_parent_layout);
        editText_paper_roll = (EditText) findViewById(R.id.editText_paper_roll);

        // Starts at 1, the lowest value the minus button allows. The cursor goes to the end so
        // that the next typed digit is appended and then kept by the watcher below.
        editText_paper_roll.setText("1");
        editText_paper_roll.setSelection(editText_paper_roll.length());
        textView_tid = (TextView) findViewById(R.id.textView_tid);

        textView_single_tid = (TextView) findViewById(R.id.textView_single_tid);
        text_totalcount = (TextView) findViewById(R.id.text_totalcount);
        button_submit = (Button) findViewById(R.id.button_submit);
        plus = (ImageButton) findViewById(R.id.plus);
        minus = (ImageButton) findViewById(R.id.minus);
        textView_message = (TextView) findViewById(R.id.textView_message);
        arcMenu = (ArcMenu) findViewById(R.id.arcMenuX);
        arcMenu.setToolTipTextSize(14);
        arcMenu.setMinRadius(165);
        arcMenu.setArc(177, 252);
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
        // Menu rows come from the helper. Titles are matched ignoring case, and the two titles
        // with an embedded newline match only if the stored title has that newline too. Both
        // settlement titles share one icon.
        List<PojoMenu> list = helper.getAllMenu();
        listView = findViewById(R.id.paperRoll_listview);
        String[] titles = new String[list.size()];
        int[] icons = new int[list.size()];

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getTitle().equalsIgnoreCase("Tickets")) {
                titles[i] = list.get(i).getTitle();
                icons[i] = R.mipmap.icon_tickets;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Paper Roll")) {

                titles[i] = list.get(i).getTitle();
                icons[i] = R.mipmap.icon_paparroll;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Current Batch")) {

                titles[i] = list.get(i).getTitle();
                icons[i] = R.mipmap.icon_white_currentbatch;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Settlement")) {
                titles[i] = list.get(i).getTitle();
                icons[i] = R.mipmap.icon_settle_statements;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Settlement & \nStatement")) {
                titles[i] = list.get(i).getTitle();
                icons[i] = R.mipmap.icon_settle_statements;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Accept \nPayment")) {
                titles[i] = list.get(i).getTitle();
                icons[i] = R.mipmap.icon_rupee_menu;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Others")) {
                titles[i] = list.get(i).getTitle();
                icons[i] = R.mipmap.icon_white_others;
            } else if (list.get(i).getTitle().equalsIgnoreCase("QR")) {
                titles[i] = list.get(i).getTitle();
                icons[i] = R.mipmap.arcicon_qrmenu;
            }
        }
        initArcMenu(arcMenu, titles, icons, list.size());
        textView_tid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent selectTidActivity = new Intent(PaperRollActivity.this, TidActivity.class);
                startActivity(selectTidActivity);
                overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
            }
        });// end onClick


        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A "WL" flag (any case) goes to the array path; any other flag goes to submit(),
                // which validates the single quantity first.
                if (object.getUserFlag().equalsIgnoreCase("WL")) {
                    wlSubmit();
                } else {
                    submit();
                }


            }
        });


        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (editText_paper_roll.getText().toString().equals("")) {


                    Toast.makeText(PaperRollActivity.this, getString(R.string.please_enter_number), Toast.LENGTH_SHORT).show();

                } else {
                    int i = Integer.parseInt(editText_paper_roll.getText().toString());

                    // Upper bound of 9. At 9 the click returns with the value unchanged, so 8
                    // becomes 9 and 9 stays 9. With the one-digit watcher, the buttons keep the
                    // value within 1..9.
                    if (i >= 9) {
                        return;
                    } else {
                        i++;
                        editText_paper_roll.setText(String.valueOf(i));
                        final EditText edittext = editText_paper_roll;
                        edittext.setSelection(edittext.getText().length());


                    }
                }
            }


        });

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText_paper_roll.getText().toString().equals("")) {


                    Toast.makeText(PaperRollActivity.this, getString(R.string.please_enter_number), Toast.LENGTH_SHORT).show();

                } else {
                    int i = Integer.parseInt(editText_paper_roll.getText().toString());
                    // Lower bound of 1. A value of 2 becomes 1, and at 1 nothing changes.
                    if (i > 1) {
                        editText_paper_roll.setText(String.valueOf(--i));
                        final EditText edittext = editText_paper_roll;
                        edittext.setSelection(edittext.getText().length());
                    } else {
                        return;
                    }
                }
            }
        });

        // keeps only the last typed digit in the field
        editText_paper_roll.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(final Editable s) {

                // Runs after every edit. Empty text is left alone, so the field can be empty, and
                // the buttons and submit() answer that with a message.
                if (s != null && s.length() > 0) {

                    // setText would fire this watcher again, so it is removed first and added back
                    // after, which stops the recursion. For example, "3" plus a typed "7" gives
                    // "37", which substring keeps as "7".
                    editText_paper_roll.removeTextChangedListener(this);
                    editText_paper_roll.setText(s.toString().substring(s.toString().length() - 1));
                    final EditText edittext = editText_paper_roll;
                    edittext.setSelection(edittext.getText().length());
                    editText_paper_roll.addTextChangedListener(this);


                }
            }

            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }
        });

    }

    // arc menu item icons
    private FloatingActionButton getChildItem(int icon) {
        // Builds one child button with the given icon on the primary colour. Its intrinsic height
        // becomes the menu's child size.
        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setSize(FloatingActionButton.SIZE_NORMAL);
        fab.setIcon(icon);
        fab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return fab;
    }


    /**
     * Set on the arc menu itself in initArcMenu, so each tap on the menu toggles the overlay.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            showMenuOpenClose();
        }
    };

    private void initArcMenu(ArcMenu menu, final String[] itemTitles, int[] itemDrawables, int number) {
        // Read from the default shared preferences with "" as the default. This is a separate
        // source from the static MrlConstantField.communicationcode tested below, so each of the
        // two items is hidden by a different setting.
        String communicationcode = PreferenceManager.getDefaultSharedPreferences(this).getString("communicationcode", "");
        for (int i = 0; i < number; i++) {

            FloatingActionButton item = getChildItem(itemDrawables[i]);

            // Set again on every pass, so the last item's height wins. Every child is built with
            // SIZE_NORMAL.
            menu.setChildSize(item.getIntrinsicHeight());
            menu.setOnClickListener(clickListener);
            // "Paper Roll" is dropped when the static code is "Paper". "QR" is dropped unless the
            // preference code is "Paper", so with the default "" the QR item is never added.
            if (MrlConstantField.communicationcode.equalsIgnoreCase("Paper") && itemTitles[i].equalsIgnoreCase("Paper Roll")) {
                // paper roll item is not shown
            } else if (!communicationcode.equalsIgnoreCase("Paper") && itemTitles[i].equalsIgnoreCase("QR")) {
                // QR item is not shown
            } else {


                // The loop index is copied to a final local so the anonymous listener can use it;
                // the title is looked up from the array at tap time.
                final int position = i;
                menu.addItem(item, itemTitles[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        menu(itemTitles[position]);
                    }
                });
            }
        }
    }//end menu


    public void showMenuOpenClose() {


        // Opening is immediate. Closing waits 700 ms, the same delay the "Paper Roll" item uses,
        // before restoring the form, and it also clears the double-back-to-logout flag.
        if (!layout_visible) {

            openmenu();

        } else {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    closemenu();
                    Utilities.doubleBackPressToLogOut = false;


                }
            }, 700);

        }


    }

    /**
     * Reverses openmenu and resets the count label. showTid and tidUserFlag then run last and
     * decide the final visibility of the TID views, so they may hide the list again. For a non-WL
     * user, listView is set VISIBLE here and then GONE by tidUserFlag.
     */
    public void closemenu() {
        relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        relative_layout_title.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        button_submit.setVisibility(View.VISIBLE);
        text_totalcount.setText("0");
        showTid();
        tidUserFlag();
        layout_visible = false;

    }

    /**
     * Hides the form behind a black background while the overlay is open; the TID labels and the
     * total bar are not touched.
     */
    public void openmenu() {

        relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));
        relative_layout_title.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
        button_submit.setVisibility(View.INVISIBLE);
        relative_layout_recyclerview.setVisibility(View.INVISIBLE);

        layout_visible = true;
    }

    /**
     * Used by non-WL users. It sends one TID, the selected MID and the quantity from
     * paper_roll_value, and is started only by submit().
     */
    public class BackgroundTaskgetgetRequestPaperRoll extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        public BackgroundTaskgetgetRequestPaperRoll() {
            super();


        }

        @Override
        public void onPreExecute() {
            // The dialog is shown before setContentView so the custom layout replaces its content.
            // Back cancels the dialog but a touch outside does not, and cancelling it does not
            // stop the task.
            pDialogs = new ProgressDialog(PaperRollActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);


        }

        @Override
        public String doInBackground(String... ulr) {
            String response = "";
            String url = ProductionUrl.getRequestPapaerRoll_ProductionNew;
            // The body is built by string concatenation with no escaping. A quote in the TID, MID
            // or quantity would break the JSON. The object ends with a single closing brace.
            String json = "{" + "\"stTid\":" + "\"" + MrlConstantField.selectTid + "\"," + "\"stQuantity\":"
                    + "\"" + paper_roll_value + "\"," + "\"mid\":" + "\"" + MrlConstantField.selectMid + "\"," + "\"midSystemFlag\":" + "\"" + Constants.getmidsysFlag(PaperRollActivity.this.context) + "\"}";
            try {
                // The URL goes both to the encryption and to the post. On GeneralSecurityException
                // the response stays "" and still reaches onPostExecute.
                String jsonEncrpyt = AESCryptNew.encryptJson(json, url);
                response = JSONParser.getJsonResultNew(url, jsonEncrpyt);


            } catch (GeneralSecurityException e) {

            }
            return response;
        }

        // display the UI.
        @Override
        public void onPostExecute(String result) {
            // Dismissed first so the dialog closes on every outcome, including the exceptions
            // caught below.
            if (pDialogs.isShowing())
                pDialogs.dismiss();

            try {
                // The literal "exception" marks a failed request. A toast appears only when the
                // device has no connection; otherwise nothing is shown.
                if (result.equalsIgnoreCase("exception")) {
                    if (!Utilities.haveInternetConnection(PaperRollActivity.this)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    }


                } else {
                    JSONObject jObj = new JSONObject(AESCryptNew.decryptJson(result));
                    // optInt gives 0 when "returnCode" is missing or not numeric, so such a reply
                    // takes the success branch. Both branches end the same way: the reply's
                    // "object" text is shown, the button colours are restored and check_server is
                    // reset.
                    int returnCode = jObj.optInt("returnCode");
                    String returnMessage = jObj.optString("returnMessage");
                    String object = jObj.optString("object");
                    if (returnCode == 0) {

                        check_server = 0;
                        button_submit.setBackgroundColor(ContextCompat.getColor(PaperRollActivity.this, R.color.colorPrimary));
                        button_submit.setTextColor(Color.WHITE);

                        final Toast toast = Toast.makeText(getApplicationContext(), object, Toast.LENGTH_LONG);
                        toast.show();
                        // The toast is cancelled 5000 ms after it is shown.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                toast.cancel();

                            }
                        }, 5000);


                    } else {

                        check_server = 0;
                        final Toast toast = Toast.makeText(getApplicationContext(), object, Toast.LENGTH_LONG);
                        toast.show();
                        button_submit.setBackgroundColor(ContextCompat.getColor(PaperRollActivity.this, R.color.colorPrimary));
                        button_submit.setTextColor(Color.WHITE);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toast.cancel();

                            }
                        }, 5000);


                    }
                }


            } catch (JSONException e) {

                // Reached when the decrypted text is not a JSON object. A GeneralSecurityException
                // from decryption is dropped with no message, but the dialog is already gone.
                Toast.makeText(PaperRollActivity.this, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            } catch (GeneralSecurityException e) {
            }

        }

    }

    /**
     * Used by the WL path. It receives a ready-built JSONArray of per-TID entries from
     * singleTIDPaperRoll or multipleTIDPaperRoll.
     */
    public class BackgroundTaskgetgetRequestPaperRollWorldLine extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        private JSONArray jsonArray;
        private TextView textView_loadings;


        public BackgroundTaskgetgetRequestPaperRollWorldLine(JSONArray jsonArray) {

            this.jsonArray = jsonArray;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(PaperRollActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);


        }

        @Override
        public String doInBackground(String... ulr) {
            String response = "";
            String url = ProductionUrl.paperRollWL;
            // JSONArray.toString gives compact JSON with quoted, escaped strings, so this
            // concatenation yields a valid {"tidList":[{...},...]} body.
            String json = "{" + "\"tidList\":" + jsonArray + "}";

            try {


                String jsonEncrpyt = AESCryptNew.encryptJson(json, url);
                response = JSONParser.getJsonResultNew(url, jsonEncrpyt);


            } catch (GeneralSecurityException e) {

            }
            return response;
        }

        // display the UI.
        @Override
        public void onPostExecute(String result) {
            if (pDialogs.isShowing())
                pDialogs.dismiss();

            try {
                if (result.equalsIgnoreCase("exception")) {
                    if (!Utilities.haveInternetConnection(PaperRollActivity.this)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                    }


                } else {
                    JSONObject jObj = new JSONObject(AESCryptNew.decryptJson(result));

                    int returnCode = jObj.optInt("returnCode");
                    String returnMessage = jObj.optString("returnMessage");
                    String object = jObj.optString("resultList");
                    String object2 = jObj.optString("object");

                    // get, unlike opt, throws JSONException when "object" is absent, and that
                    // shows the server-busy toast below. An empty "object" shows the fixed message
                    // and skips the returnCode branches; any other value is shown from object2 in
                    // both branches.
                    if (jObj.get("object").toString().equalsIgnoreCase("")) {
                        Toast.makeText(context, "Paper Roll should be greater than 0", Toast.LENGTH_SHORT).show();
                    } else if (returnCode == 0) {

                        check_server = 0;
                        button_submit.setBackgroundColor(ContextCompat.getColor(PaperRollActivity.this, R.color.colorPrimary));
                        button_submit.setTextColor(Color.WHITE);

                        final Toast toast = Toast.makeText(getApplicationContext(), object2, Toast.LENGTH_LONG);
                        toast.show();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                toast.cancel();

                            }
                        }, 5000);


                    } else {

                        check_server = 0;
                        final Toast toast = Toast.makeText(getApplicationContext(), object2, Toast.LENGTH_LONG);
                        toast.show();
                        button_submit.setBackgroundColor(ContextCompat.getColor(PaperRollActivity.this, R.color.colorPrimary));
                        button_submit.setTextColor(Color.WHITE);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toast.cancel();

                            }
                        }, 5000);


                    }
                }


            } catch (JSONException e) {

                Toast.makeText(PaperRollActivity.this, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            } catch (GeneralSecurityException e) {
            }

        }

    }

    /**
     * Builds one WL entry from the static TID and MID selection and the field text. Unlike
     * submit(), there is no empty or zero check here, so the text is sent as it stands, including
     * "".
     */
    public void singleTIDPaperRoll() {
        JSONObject customObj, cartobj = null;
        JSONArray jsonArray = new JSONArray();
        customObj = new JSONObject();


        try {
            cartobj = new JSONObject();
            cartobj.put("userFlag", object.getUserFlag());
            cartobj.put("stTid", MrlConstantField.selectTid);
            cartobj.put("stQuantity", editText_paper_roll.getText().toString());
            cartobj.put("mid", MrlConstantField.selectMid);
            cartobj.put("midSystemFlag", Constants.getmidsysFlag(context));

        } catch (JSONException e) {

        }

        jsonArray.put(cartobj);

        try {
            customObj.put("tidList", jsonArray);
        } catch (JSONException e) {

        }

        // The task wraps jsonArray itself into the "tidList" body.
        task = new BackgroundTaskgetgetRequestPaperRollWorldLine(jsonArray).execute();
    }

    /**
     * Needs listViewPaperRollAdapter, which only showTid builds, in its "multiple" branch. Each
     * row's cart count becomes that TID's quantity.
     */
    public void multipleTIDPaperRoll() {
        JSONObject customObj, cartobj = null;
        JSONArray jsonArray = new JSONArray();
        customObj = new JSONObject();
        List<TidPojo> listTid = listViewPaperRollAdapter.getTidList();

        for (int i = 0; i < listTid.size(); i++) {
            TidPojo tiddata = listTid.get(i);
            // Only rows with a nonzero count are sent. Counts of 2, 0 and 1 give two entries with
            // quantities "2" and "1". If every count is 0, an empty array is still posted as
            // {"tidList":[]}.
            if (tiddata.getCartCount() != 0) {
                cartobj = new JSONObject();
                try {
                    cartobj.put("userFlag", object.getUserFlag());
                    cartobj.put("stTid", tiddata.getTid());
                    cartobj.put("stQuantity", String.valueOf(tiddata.getCartCount()));
                    cartobj.put("mid", tiddata.getMid());
                    cartobj.put("midSystemFlag", Constants.getmidsysFlag(context));


                } catch (JSONException e) {

                }
                jsonArray.put(cartobj);

            }

        }

        try {
            customObj.put("tidList", jsonArray);
        } catch (JSONException e) {

        }

        task = new BackgroundTaskgetgetRequestPaperRollWorldLine(jsonArray).execute();

    }

    public void wlSubmit() {

        // "single" (any case) sends one entry; every other tidOption value takes the list path.
        if (MrlConstantField.tidOption.equalsIgnoreCase("single")) {
            singleTIDPaperRoll();
        } else {
            multipleTIDPaperRoll();
        }


    }

    /**
     * Validates the field for the non-WL path. Empty text shows one message, and "0" or "00" shows
     * the greater-than-zero message, both in red and centred. A valid value hides the message, is
     * copied to paper_roll_value, and starts the request.
     */
    public void submit() {
        if (editText_paper_roll.getText().toString().equals("")) {
            textView_message.setText(getString(R.string.please_enter_number));
            textView_message.setTextColor(Color.RED);
            textView_message.setVisibility(View.VISIBLE);
            textView_message.setGravity(Gravity.CENTER);
        } else {
            if (editText_paper_roll.getText().toString().equals("0") || editText_paper_roll.getText().toString().equals("00")) {
                textView_message.setText(getString(R.string.please_enter_number_greater_than_zero));
                textView_message.setTextColor(Color.RED);
                textView_message.setVisibility(View.VISIBLE);
                textView_message.setGravity(Gravity.CENTER);
            } else {

                textView_message.setVisibility(View.INVISIBLE);
                paper_roll_value = editText_paper_roll.getText().toString();
                task = new BackgroundTaskgetgetRequestPaperRoll().execute();
            }
        }

    }

    /**
     * Running total of the counts the adapter reports; onResume sets it back to 0.
     */
    public int total = 0;

    @SuppressLint("SetTextI18n")
    @Override
    public void paperRollTotal(int tot) {

        // A call with 1 adds one; any other value subtracts one. Calls of 1, 1 and 0 leave total
        // at 1, and the label mirrors it.
        if (tot == 1) {
            total = total + 1;
            text_totalcount.setText("" + total);
        } else {
            total = total - 1;
            text_totalcount.setText("" + total);
        }


    }

    /**
     * Runs after onCreate and on every return, for example from TidActivity. The TID views are
     * rebuilt from the current static selection, and the total and its label start again at 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utilities.doubleBackPressToLogOut = false;
        text_totalcount.setText("0");
        total = 0;
        tidUserFlag();
    }

    /**
     * Chooses the TID views from the user flag and tidOption. WL hides the quantity section and
     * lets showTid build the views. Non-WL always hides the list and total bar. "single" shows the
     * fixed TID label; any other value shows the tappable textView_tid, which opens TidActivity.
     */
    public void tidUserFlag() {
        if (object.getUserFlag().equalsIgnoreCase("WL")) {
            relative_layout_recyclerview.setVisibility(View.GONE);
            showTid();
        } else {
            if (MrlConstantField.tidOption.equalsIgnoreCase("single")) {
                textView_tid.setVisibility(View.INVISIBLE);
                textView_single_tid.setText("TID " + MrlConstantField.selectTid);
                txt_totalPaperRoll.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.GONE);
                relative_layout_recyclerview.setVisibility(View.VISIBLE);

            } else {
                relative_layout_recyclerview.setVisibility(View.VISIBLE);


                textView_tid.setVisibility(View.VISIBLE);
                textView_tid.setText("TID " + MrlConstantField.selectTid);
                listView.setVisibility(View.GONE);
                txt_totalPaperRoll.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * "single" shows the fixed TID label and "multiple" builds the list; any other value only
     * hides textView_tid. Here "multiple" must match (any case), while wlSubmit treats every value
     * other than "single" as the list path.
     */
    public void showTid() {
        if (MrlConstantField.tidOption.equalsIgnoreCase("single")) {
            textView_tid.setVisibility(View.INVISIBLE);
            textView_single_tid.setVisibility(View.VISIBLE);
            textView_single_tid.setText("TID " + MrlConstantField.selectTid);
            relative_layout_recyclerview.setVisibility(View.VISIBLE);
            txt_totalPaperRoll.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else if (MrlConstantField.tidOption.equalsIgnoreCase("multiple")) {
            List<TidPojo> tidList = helper.getTidList();
            List<TidPojo> list = new ArrayList<>();
            for (int i = 0; i < tidList.size(); i++) {
                // Drops TIDs whose communication code equals "Paper". This test is case-sensitive,
                // unlike the ones in initArcMenu, so a code of "paper" stays in the list.
                if (!tidList.get(i).getCommunicationcode().equals("Paper")) {

                    list.add(tidList.get(i));
                }

            }

            // A new adapter is made on every call. this is passed as both the context and the
            // callback, so row changes reach paperRollTotal; the count label is reset by onResume
            // and closemenu, not here.
            listViewPaperRollAdapter = new ListViewPaperRollAdapter(this, list, activity, face, this);
            listView.setAdapter(listViewPaperRollAdapter);

            textView_tid.setVisibility(View.INVISIBLE);
            txt_totalPaperRoll.setVisibility(View.VISIBLE);
            relative_layout_recyclerview.setVisibility(View.GONE);
            // The text and arrow are set even though the view stays INVISIBLE in this branch.
            textView_tid.setText("TID " + MrlConstantField.selectTid);
            textView_tid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arrow, 0);
        } else {
            textView_tid.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Dispatches a tapped arc menu title. Most titles close the overlay and start another screen
     * with a transition. "Brand EMI" matches but does nothing, not even close the menu.
     */
    public void menu(String itemTitles) {

        if (itemTitles.equalsIgnoreCase("Tickets")) {

            arcMenu.closemenu();
            final Intent intent = new Intent(this, NewIssuePastIssues.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (itemTitles.equalsIgnoreCase("Paper Roll")) {

            // Starts no activity, since this is the current screen. After 700 ms only the white
            // background is restored and the overlay flag cleared.
            arcMenu.closemenu();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    layout_visible = false;
                }
            }, 700);
        } else if (itemTitles.equalsIgnoreCase("Current Batch")) {

            arcMenu.closemenu();
            final Intent intent = new Intent(this, CurrentBatchActivity.class);
            startActivity(intent);

            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (itemTitles.equalsIgnoreCase("Settlement") || itemTitles.equalsIgnoreCase("Settlement & \nStatement")) {

            arcMenu.closemenu();
            final Intent intent = new Intent(this, Settlement_Statement_Activity.class);
            startActivity(intent);

            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (itemTitles.equalsIgnoreCase("Accept \nPayment")) {

            arcMenu.closemenu();
            final Intent intent = new Intent(this, CustomKeyboard.class);
            startActivity(intent);

            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (itemTitles.equalsIgnoreCase("Others")) {

            arcMenu.closemenu();
            final Intent intent = new Intent(this, OthersActivity.class);
            startActivity(intent);

            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        } else if (itemTitles.equalsIgnoreCase("Brand EMI")) {


        } else if (itemTitles.equalsIgnoreCase("QR")) {

            arcMenu.closemenu();
            final Intent intent = new Intent(this, QRsubmenu.class);
            // The selected MID is passed under "forwarded_mid".
            intent.putExtra("forwarded_mid", MrlConstantField.selectMid);
            startActivity(intent);

            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour. The back image in onCreate also calls this
        // method.
        super.onBackPressed();
    }
}
