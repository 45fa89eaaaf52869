/*
 * Lists eleven rows whose actions OtherAdapter handles, and shows an arc menu of entitled sections
 * that opens other screens. Opening the arc menu darkens the screen and hides the title and list
 * until it is toggled again or an item is chosen. Because startActivity is overridden, any
 * explicit start of LoginActivity from this activity, the adapter's included, is held back.
 * LogoutTask ends the session first, and only a "Success" reply lets the start go through the
 * superclass method. Arc items are filtered by title and by two separate communication-code
 * sources, then routed by menu().
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.OtherAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.HelpSupportPojo;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.pojo.PojoMenu;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The "Others" menu, opened from the arc menu of the other screens. OtherAdapter gives its rows
 * their meaning by position, so the titles are listed here in that order: brand EMI, EMI
 * calculator, profile, training videos, FAQ, change PIN, call support, call support (WL only),
 * privacy policy, voice notification (by position 9) and logout (by title). The logout
 * confirmation of OtherAdapter starts LoginActivity; that start first ends the session on the
 * server (deleteProfileAuthValuesNewAES).
 */
public class OthersActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ArcMenu arcMenu;
    public OtherAdapter otherAdapter;
    public PosmanagerHelper helper;
    public Context context;
    public List<HelpSupportPojo> list_others;
    private RelativeLayout relative_parent_layout;
    private RelativeLayout relative_layout_title;
    /**
     * Tracks whether the arc menu is open. showMenuOpenClose flips it, and closemenu always sets
     * it back to false.
     */
    private boolean layout_visible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others);
        context = getApplicationContext();
        helper = new PosmanagerHelper(this);

        relative_parent_layout = (RelativeLayout) findViewById(R.id.relative_parent_layout);
        relative_layout_title = (RelativeLayout) findViewById(R.id.relative_layout_title);
        TextView textView_single_tid = (TextView) findViewById(R.id.textView_single_tid);
        // An empty selectTid leaves the label blank instead of showing a bare "TID " prefix.
        textView_single_tid.setText(MrlConstantField.selectTid.isEmpty() ? "" : "TID " + MrlConstantField.selectTid);
        ImageView iv_backpress = (ImageView) findViewById(R.id.btn_backpress);
        iv_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        arcMenu = (ArcMenu) findViewById(R.id.arcMenuX);
        arcMenu.setToolTipTextSize(14);
        arcMenu.setMinRadius(165);
        arcMenu.setArc(177f, 252f);
        arcMenu.setToolTipSide(3875);
        arcMenu.setToolTipTextColor(Color.WHITE);
        arcMenu.setToolTipBackColor(Color.parseColor("#88000000"));
        arcMenu.setToolTipCorner(5f);
        arcMenu.setToolTipPadding(8f);
        arcMenu.setColorNormal(ContextCompat.getColor(context, R.color.colorPrimary));
        arcMenu.showTooltip(true);
        arcMenu.setDuration(ArcMenu.ArcMenuDuration.LENGTH_LONG);
        // The arc menu is filled from the menu rows that LoginActivity stored from the entitlement
        // reply.
        initArcMenu(arcMenu, helper.getAllMenu());

        list_others = new ArrayList<>();
        // The first row's title depends on brand_emi being exactly "1". The row is kept in either
        // case, so every later row keeps its position.
        addRow(MrlConstantField.brand_emi.equals("1") ? getString(R.string.others_brand_emi) : getString(R.string.others_no_brand_emi));
        addRow(getString(R.string.others_emi_calculator));
        addRow(getString(R.string.others_profile));
        addRow(getString(R.string.others_training_videos));
        addRow(getString(R.string.others_faq));
        addRow(getString(R.string.others_change_pin));
        addRow(getString(R.string.others_call_support));
        addRow(getString(R.string.others_call_support_wl));
        addRow(getString(R.string.others_privacy_policy));
        addRow(getString(R.string.voice_Notification));
        addRow(getString(R.string.logout));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity, the list, its size and the arc menu, so it can start
        // screens and close the menu from a row.
        otherAdapter = new OtherAdapter(this, this, list_others, recyclerView, list_others.size(), arcMenu);
        recyclerView.setAdapter(otherAdapter);
    }

    private void addRow(String title) {
        HelpSupportPojo row = new HelpSupportPojo();
        row.setTicket_tiltle(title);
        list_others.add(row);
    }

    /**
     * OtherAdapter's logout confirmation starts LoginActivity (clearing the task). That start waits
     * for the server to end the session; every other start goes through at once.
     */
    @Override
    public void startActivity(Intent intent) {
        // Only an explicit intent naming LoginActivity is intercepted. Implicit intents have no
        // component and go straight through.
        if (intent.getComponent() != null
                && LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // The intent is handed to the task and started only after the server confirms the
            // logout.
            new LogoutTask(intent).execute();
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Ends this device's session for the logged-in app id. On "Success" the login screen is
     * started and the default preferences are cleared, as the other logout paths do; any other
     * reply is shown and the user stays here.
     */
    public class LogoutTask extends AsyncTask<String, Void, String> {

        private final Intent loginIntent;
        private final Login login;
        private final String deviceId;
        private ProgressDialog pDialogs;

        LogoutTask(Intent loginIntent) {
            this.loginIntent = loginIntent;
            // Read when the task is created. If no Login row exists, the request at the appId line
            // sends an empty app id.
            this.login = helper.get_Login();
            this.deviceId = Utilities.getAndroidId(OthersActivity.this);
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(OthersActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            TextView textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            textView_loading.setText(getString(R.string.logging_out));
            pDialogs.setCancelable(false);
        }

        @Override
        public String doInBackground(String... params) {
            String url = ProductionUrl.deleteProfileAuthValuesNew;
            try {
                JSONObject request = new JSONObject();
                request.put("appId", login == null ? "" : login.getAppId());
                request.put("imeiNumber", deviceId);
                // LoginActivity stores the bank code in bank_name, so this sends the bank code.
                request.put("bankCode", MrlConstantField.bank_name);
                return JSONParser.getJsonResultNew(url, AESCryptNew.encryptJson(request.toString(), url));
            } catch (Exception e) {
                return "exception";
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // Covers every failure in doInBackground. The user stays here with a server-busy
            // toast, and nothing is cleared.
            if (result.equalsIgnoreCase("exception")) {
                Toast.makeText(context, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONObject reply = new JSONObject(AESCryptNew.decryptJson(result));
                // Only "Success", compared ignoring case, logs out. optString returns "" for a
                // missing key, which counts as failure.
                if (reply.optString("returnMessage").equalsIgnoreCase("Success")) {
                    // Only the default preferences are cleared. They hold the "communicationcode"
                    // that initArcMenu reads, while the bank code LoginActivity writes to
                    // "MY_PREFS_NAME" is kept.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(OthersActivity.this).edit();
                    editor.clear();
                    editor.apply();
                    Utilities.doubleBackPressToLogOut = false;
                    // Calling the superclass method skips this class's override. Calling
                    // startActivity here would create another LogoutTask for the same intent.
                    OthersActivity.super.startActivity(loginIntent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                } else {
                    // Shows "message" if present, otherwise the returnMessage, which is empty when
                    // both keys are missing.
                    Toast.makeText(context, reply.optString("message", reply.optString("returnMessage")), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(context, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            }
        }
    }

    private FloatingActionButton getChildItem(int resImgId) {
        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setSize(FloatingActionButton.SIZE_NORMAL);
        fab.setIcon(resImgId);
        // Each arc item uses the app's primary color, the same as the arc menu button set in
        // onCreate.
        fab.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        return fab;
    }

    /**
     * The entitled sections, as on the other screens: "Paper Roll" is left out for paper
     * terminals, "QR" unless the stored communication code is "Paper".
     */
    private void initArcMenu(ArcMenu menu, List<PojoMenu> menulist) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to "" when nothing is stored. "" is not "Paper", so the QR item is then hidden.
        String communicationcode = settings.getString("communicationcode", "");
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuOpenClose();
            }
        });
        for (PojoMenu pojoMenu : menulist) {
            final String title = pojoMenu.getTitle();
            int icon = menuIcon(title);
            // A zero icon means the title is not one of the known sections, so it is skipped.
            // Paper Roll is checked against the communication code set at login, which is "" when
            // several TIDs exist, so it is then shown. QR is checked against the stored
            // preference.
            if (icon == 0
                    || (MrlConstantField.communicationcode.equalsIgnoreCase("Paper") && title.equalsIgnoreCase("Paper Roll"))
                    || (!communicationcode.equalsIgnoreCase("Paper") && title.equalsIgnoreCase("QR"))) {
                continue;
            }
            FloatingActionButton item = getChildItem(icon);
            // Sets the child size on every pass, so it takes the height of the last item added.
            menu.setChildSize(item.getIntrinsicHeight());
            menu.addItem(item, title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu(title);
                }
            });
        }
    }

    /**
     * Titles must match exactly apart from case, embedded "\n" included. Any other title returns
     * 0, and initArcMenu skips it.
     */
    private static int menuIcon(String title) {
        if (title.equalsIgnoreCase("Tickets")) {
            return R.mipmap.icon_tickets;
        } else if (title.equalsIgnoreCase("Paper Roll")) {
            return R.mipmap.icon_paparroll;
        } else if (title.equalsIgnoreCase("Current Batch")) {
            return R.mipmap.icon_white_currentbatch;
        } else if (title.equalsIgnoreCase("Settlement & \nStatement")) {
            return R.mipmap.icon_settle_statements;
        } else if (title.equalsIgnoreCase("Accept \nPayment")) {
            return R.mipmap.icon_rupee_menu;
        } else if (title.equalsIgnoreCase("Others")) {
            return R.mipmap.icon_white_others;
        } else if (title.equalsIgnoreCase("QR")) {
            return R.mipmap.arcicon_qrmenu;
        }
        return 0;
    }

    /**
     * The first call darkens the background and hides the title and list. The next call restores
     * them through closemenu.
     */
    public void showMenuOpenClose() {
        if (!layout_visible) {
            relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));
            relative_layout_title.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            layout_visible = true;
        } else {
            closemenu();
        }
    }

    private void closemenu() {
        relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        relative_layout_title.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        layout_visible = false;
        // Every close also resets the double-back-press logout flag, so a back press just before
        // opening the menu does not count toward logging out.
        Utilities.doubleBackPressToLogOut = false;
    }

    /** "Others" stays here; the other sections open their screens. */
    public void menu(String title) {
        // Closes both the arc menu and this screen's darkened state before navigating, so coming
        // back shows the normal list.
        arcMenu.closemenu();
        closemenu();
        Class<?> screen;
        if (title.equalsIgnoreCase("Tickets")) {
            screen = NewIssuePastIssues.class;
        } else if (title.equalsIgnoreCase("Paper Roll")) {
            screen = PaperRollActivity.class;
        } else if (title.equalsIgnoreCase("Current Batch")) {
            screen = CurrentBatchActivity.class;
        } else if (title.equalsIgnoreCase("Settlement & \nStatement")) {
            screen = Settlement_Statement_Activity.class;
        } else if (title.equalsIgnoreCase("Accept \nPayment")) {
            screen = CustomKeyboard.class;
        } else if (title.equalsIgnoreCase("QR")) {
            screen = QRsubmenu.class;
        } else {
            // "Others" and any title not matched above stay on this screen without opening
            // anything.
            return;
        }
        Intent intent = new Intent(this, screen);
        if (screen == QRsubmenu.class) {
            // QRsubmenu receives the currently selected MID as "forwarded_mid".
            intent.putExtra("forwarded_mid", MrlConstantField.selectMid);
        }
        // This goes through the overridden startActivity, but none of these screens is
        // LoginActivity, so it starts at once.
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen resets the double-back-press logout flag.
        Utilities.doubleBackPressToLogOut = false;
    }
}
