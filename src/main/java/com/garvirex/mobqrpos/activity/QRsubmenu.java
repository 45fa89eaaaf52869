/*
 * Builds the QR submenu screen, which has a fixed four-row list of QR actions and a floating arc
 * menu of top-level screens read from PosmanagerHelper.getAllMenu(). Opening the arc menu hides
 * the list through showMenuOpenClose(), and closing it or choosing its QR item brings the list
 * back after a 700 ms delay. The static layout_visible flag records which of the two states is
 * showing. List taps arrive in onItemClick by row position, and arc items dispatch on their title
 * text. The tidOption and communicationcode values held by MrlConstantField decide which TID label
 * and which arc items appear.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.QrsubmenuAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.PojoMenu;
import com.garvirex.mobqrpos.pojo.TidSoundbox;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class QRsubmenu extends AppCompatActivity implements QrsubmenuAdapter.ItemClickListener {
    /**
     * Static, so every instance shares it; true while the list and title are hidden behind the
     * open arc menu. onCreate resets it to false.
     */
    public static boolean layout_visible;
    public String forwarded_mid;
    private String currentVersion = "";
    public Context context;
    public Activity activity;
    public RelativeLayout relative_parent_layout, relative_layout_title, relative_layout_recyclerview;
    public TextView textView_tid, textView_single_tid;
    public RecyclerView recyclerview;
    public ArcMenu arcMenu;
    public Typeface face;
    public PosmanagerHelper helper;
    public ArrayList<String> qr_itemlist;
    public QrsubmenuAdapter qrsubmenuAdapter;
    /**
     * Read from the private "MY_PREFS_NAME" store; it is null when no bank code has been saved.
     */
    public String bankcode = "";
    public ProgressDialog pDialog;
    public String upcoming_soundboxsno = "";
    public String upcoming_mid = "";
    public JSONArray jsonArray;
    private List<TidSoundbox> tidsoundbox_arraylist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_myqr);
        context = getApplicationContext();
        try {
            // getSupportActionBar() can return null, and the empty catch absorbs the resulting
            // exception so the screen simply has no action bar.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        SharedPreferences prefs = this.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        bankcode = prefs.getString("bank_code", null);
        // Replaces the application context assigned above, so the typeface, adapter, colors and
        // Intents built later all use this activity.
        context = this;
        activity = this;
        // Starting from false means the first tap on the arc menu takes the hide branch of
        // showMenuOpenClose.
        layout_visible = false;
        helper = new PosmanagerHelper(this);
        ImageView imageView = (ImageView) findViewById(R.id.btn_backpress);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        relative_parent_layout = (RelativeLayout) findViewById(R.id.relative_parent_layout);
        relative_layout_title = (RelativeLayout) findViewById(R.id.relative_layout_title);
        relative_layout_recyclerview = (RelativeLayout) findViewById(R.id.relative_layout_recyclerview);
        textView_tid = (TextView) findViewById(R.id.textView_tid);
        textView_single_tid = (TextView) findViewById(R.id.textView_single_tid);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        face = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.otf");
        arcMenu = (ArcMenu) findViewById(R.id.arcMenuX);
        arcMenu.setToolTipTextSize(14);
        arcMenu.setMinRadius(165);
        arcMenu.setArc(177, 252);//Min angle and max angle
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

        helper.get_approval_history_Count();
        List<PojoMenu> items = helper.getAllMenu();
        // Parallel arrays sized to the menu rows, so index i in both refers to the same row.
        // Titles are matched case-insensitively and must include any embedded newline, for example
        // "Accept \nPayment".
        String arr[] = new String[items.size()];
        int imgge[] = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTitle().equalsIgnoreCase("Tickets")) {
                arr[i] = items.get(i).getTitle();
                imgge[i] = R.mipmap.icon_tickets;
            } else if (items.get(i).getTitle().equalsIgnoreCase("Paper Roll")) {
                arr[i] = items.get(i).getTitle();
                imgge[i] = R.mipmap.icon_paparroll;
            } else if (items.get(i).getTitle().equalsIgnoreCase("Current Batch")) {
                arr[i] = items.get(i).getTitle();
                imgge[i] = R.mipmap.icon_white_currentbatch;
            } else if (items.get(i).getTitle().equalsIgnoreCase("Settlement")) {
                arr[i] = items.get(i).getTitle();
                imgge[i] = R.mipmap.icon_settle_statements;
            } else if (items.get(i).getTitle().equalsIgnoreCase("Settlement & \nStatement")) {
                arr[i] = items.get(i).getTitle();
                imgge[i] = R.mipmap.icon_settle_statements;
            } else if (items.get(i).getTitle().equalsIgnoreCase("Accept \nPayment")) {
                arr[i] = items.get(i).getTitle();
                imgge[i] = R.mipmap.icon_rupee_menu;
            } else if (items.get(i).getTitle().equalsIgnoreCase("Others")) {
                arr[i] = items.get(i).getTitle();
                imgge[i] = R.mipmap.icon_white_others;
            } else if (items.get(i).getTitle().equalsIgnoreCase("QR")) {
                arr[i] = items.get(i).getTitle();
                imgge[i] = R.mipmap.arcicon_qrmenu;
            }
        }
        // Passing items.size() as max makes initArcMenu visit every slot filled by the loop above.
        initArcMenu(arcMenu, arr, imgge, items.size());

        // Rows hold only display text; the adapter pairs each with the icon at the same index of
        // img_itemList.
        qr_itemlist = new ArrayList<>();
        // The order of these entries is significant. onItemClick maps positions 0 to 3 to
        // screens in this same order.
        qr_itemlist.add("My QR Code");
        qr_itemlist.add("Request Paper QR");
        qr_itemlist.add("Link/Delink SoundBox");
        qr_itemlist.add("New QR TID");

        // Must stay index-aligned with qr_itemlist: entry 2, icon_linkdlink2, is shown beside
        // "Link/Delink SoundBox".
        ArrayList<Integer> img_itemList = new ArrayList<>();
        img_itemList.add(R.mipmap.icon_myqrcode);
        img_itemList.add(R.mipmap.paperqr);
        img_itemList.add(R.mipmap.icon_linkdlink2);
        img_itemList.add(R.mipmap.arcicon_qrmenu);

        qrsubmenuAdapter = new QrsubmenuAdapter(context, qr_itemlist,img_itemList);
        // Row taps come back to this activity through onItemClick.
        qrsubmenuAdapter.setClickListener(QRsubmenu.this);
        recyclerview.setAdapter(qrsubmenuAdapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(mLayoutManager);
    }

    /**
     * Builds one normal-size arc button with the given drawable id on the primary color.
     * initArcMenu also reads its intrinsic height to size the menu's children.
     */
    private FloatingActionButton getChildItem(int i) {
        FloatingActionButton menuItem1 = new FloatingActionButton(this);
        menuItem1.setSize(FloatingActionButton.SIZE_NORMAL);
        menuItem1.setIcon(i);
        menuItem1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return menuItem1;
    }

    /**
     * Hiding happens at once, but restoring waits 700 ms, and layout_visible flips back to false
     * only when the delayed task runs. A second tap inside that window therefore takes the else
     * branch again and posts another restore.
     */
    public void showMenuOpenClose() {
        if (!layout_visible) {
            relative_layout_title.setVisibility(View.INVISIBLE);
            relative_layout_recyclerview.setVisibility(View.INVISIBLE);
            relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));
            layout_visible = true;
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    relative_layout_recyclerview.setVisibility(View.VISIBLE);
                    relative_layout_title.setVisibility(View.VISIBLE);
                    relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    layout_visible = false;
                    // Clears the shared Utilities flag so a back press after closing the menu
                    // starts a fresh double-press count.
                    Utilities.doubleBackPressToLogOut = false;
                }
            }, 700);
        }
    }

    /**
     * Set on the arc menu itself in initArcMenu, so each open or close of the menu toggles the
     * list through showMenuOpenClose.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMenuOpenClose();
        }
    };

    private void initArcMenu(final ArcMenu menu, final String[] itemDrawables, int[] imggg, int max) {
        String communicationcode = PreferenceManager.getDefaultSharedPreferences(context).getString("communicationcode", "");
        // Child size and the menu click listener are set again on every pass with the same values.
        // A skipped title still gets a button built, but that button is never added.
        for (int i = 0; i < max; i++) {
            FloatingActionButton item = getChildItem(imggg[i]);
            // Copied to a final local so the anonymous listener below can read the index it was
            // created for.
            final int position = i;
            menu.setChildSize(item.getIntrinsicHeight());
            menu.setOnClickListener(clickListener);
            // Paper Roll is hidden for paper communication; QR is shown only for paper communication
            if (MrlConstantField.communicationcode.equalsIgnoreCase("Paper") && itemDrawables[i].equalsIgnoreCase("Paper Roll")) {
                continue;
            } else if (!communicationcode.equalsIgnoreCase("Paper") && itemDrawables[i].equalsIgnoreCase("QR")) {
                continue;
            } else {
                // Each listener dispatches on the title at its captured position rather than on
                // the button, so two identical titles behave the same way.
                menu.addItem(item, itemDrawables[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemDrawables[position].equalsIgnoreCase("Tickets")) {
                            // Every navigating branch closes the arc menu before starting the next
                            // screen. The slide animation pair differs by target: right slides for
                            // Current Batch and Others, plain slides for the rest.
                            arcMenu.closemenu();
                            Intent QRIntent = new Intent(context, NewIssuePastIssues.class);
                            startActivity(QRIntent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else if (itemDrawables[position].equalsIgnoreCase("Paper Roll")) {
                            arcMenu.closemenu();
                            Intent paperRollIntent = new Intent(context, PaperRollActivity.class);
                            startActivity(paperRollIntent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else if (itemDrawables[position].equalsIgnoreCase("Current Batch")) {
                            arcMenu.closemenu();
                            Intent intent = new Intent(context, CurrentBatchActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                        } else if (itemDrawables[position].equalsIgnoreCase("Settlement") || itemDrawables[position].equalsIgnoreCase("Settlement & \nStatement")) {
                            arcMenu.closemenu();
                            Intent settlement = new Intent(context, Settlement_Statement_Activity.class);
                            startActivity(settlement);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else if (itemDrawables[position].equalsIgnoreCase("Accept \nPayment")) {
                            arcMenu.closemenu();
                            Intent qrcIntent = new Intent(context, CustomKeyboard.class);
                            startActivity(qrcIntent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else if (itemDrawables[position].equalsIgnoreCase("Others")) {
                            arcMenu.closemenu();
                            Intent othersIntent = new Intent(context, OthersActivity.class);
                            startActivity(othersIntent);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                        } else if (itemDrawables[position].equalsIgnoreCase("Brand EMI")) {
                        } else if (itemDrawables[position].equalsIgnoreCase("QR")) {
                            arcMenu.closemenu();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    relative_layout_recyclerview.setVisibility(View.VISIBLE);
                                    relative_layout_title.setVisibility(View.VISIBLE);
                                    relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                    layout_visible = false;
                                }
                            }, 700);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves to CurrentBatchActivity and finishes this activity, so this screen does not
        // remain on the back stack.
        Intent pin_back = new Intent(this, CurrentBatchActivity.class);
        startActivity(pin_back);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared double-back flag each time the screen returns to the foreground.
        Utilities.doubleBackPressToLogOut = false;
        // With "single", the single-TID label shows the selected TID, for example selectTid
        // "12345" gives "TID 12345". Every other value, including "multiple", only hides
        // textView_tid and leaves textView_single_tid as it was.
        if (MrlConstantField.tidOption.equalsIgnoreCase("single")) {
            textView_tid.setVisibility(View.INVISIBLE);
            textView_single_tid.setVisibility(View.VISIBLE);
            textView_single_tid.setText("TID " + MrlConstantField.selectTid);
        } else if (MrlConstantField.tidOption.equalsIgnoreCase("multiple")) {
            textView_tid.setVisibility(View.INVISIBLE);
        } else {
            textView_tid.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions follow the order of qr_itemlist. Position 3, "New QR TID", opens
        // Termsconditiondialog on this activity instead of starting a screen.
        if (position == 0) {
            startActivity(new Intent(QRsubmenu.this, Mystaticqrtid.class));
        } else if (position == 1) {
            startActivity(new Intent(QRsubmenu.this, RequestPaperQrActivity.class));
        } else if (position == 2) {
            startActivity(new Intent(QRsubmenu.this, SoundBoxList.class));
        } else if (position == 3) {
            new Termsconditiondialog().showDialog(activity, false, context);
        }
    }
}
