/*
 * Hosts the issues screen: a tab pager with a New Issues and a Past Issues fragment, a TID label,
 * and an arc menu of shortcuts to other screens. onCreate wires the views and builds the arc menu
 * from the rows returned by PosmanagerHelper.getAllMenu, giving each known title an icon.
 * initArcMenu then adds the items, leaving out Paper Roll or QR depending on communication codes,
 * and menu sends a tapped title to its activity. Tapping the arc button toggles an overlay through
 * showMenuOpenClose, which darkens the background and hides the title and fragments; the static
 * layout_visible flag tracks this state. onResume refreshes the TID label from MrlConstantField
 * and installs a new pager adapter each time.
 */
package com.garvirex.mobqrpos.activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.fragment.NewIssuesFragment;
import com.garvirex.mobqrpos.fragment.PastIssuesFragment;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.PojoMenu;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class NewIssuePastIssues extends AppCompatActivity {
    public Context context;
    public TextView textView_tid, textView_single_tid;
    private ViewPager viewPager;
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them.
     * onCreate resets it to false so a new screen starts with the overlay closed, and openmenu,
     * closemenu and the Tickets action keep it in step with what is shown.
     */
    public static boolean layout_visible = false;
    public Typeface face;
    public ImageView iv_backpress;
    private TabLayout tabLayout;
    public RelativeLayout relative_layout_title, relative_parent_layout;
    public LinearLayout linear_layout_fragment;
    /**
     * Overwritten in onCreate from the MY_PREFS_NAME preferences, so it ends up null, not empty,
     * when no bank_code is stored.
     */
    public String bankcode = "";
    public PosmanagerHelper helper;
    public ArcMenu arcMenu;


    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.layout_main_issues);
        context = getApplicationContext();
        // getSupportActionBar returns null when the theme has no action bar; the catch lets the
        // screen open either way.
        try {
            getSupportActionBar().hide();
        } catch (Exception ignored) {
        }

        SharedPreferences settings = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        bankcode = settings.getString("bank_code", null);
        helper = new PosmanagerHelper(this);
        layout_visible = false;
        face = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.otf");
        relative_layout_title = (RelativeLayout) findViewById(R.id.relative_layout_title);
        relative_parent_layout = (RelativeLayout) findViewById(R.id.relative_parent_layout);
        linear_layout_fragment = (LinearLayout) findViewById(R.id.linear_layout_fragment);
        textView_tid = (TextView) findViewById(R.id.textView_tid);
        textView_single_tid = (TextView) findViewById(R.id.textView_single_tid);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        arcMenu = (ArcMenu) findViewById(R.id.arcMenuX);

        // Tooltip, radius, arc angles, colours, gravity, duration and animations are fixed
        // look-and-feel settings for the shortcut menu; the integer arguments go straight to the
        // ArcMenu library.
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


        arcMenu.setMenuGravity(3845);

        arcMenu.setDuration(ArcMenu.ArcMenuDuration.LENGTH_LONG);
// enter / exit / expand / collapse animation
        arcMenu.setAnim(500, 500, 3854,
                3855, 3865, 3865);

        // Titles and icons are kept in two parallel arrays sized to the row count, so index i of
        // each describes the same shortcut. Titles are compared ignoring case but must otherwise
        // match the stored text exactly, including the line break inside the two-line labels.
        List<PojoMenu> menulist = helper.getAllMenu();
        String menutitle[] = new String[menulist.size()];
        int menuicon[] = new int[menulist.size()];

        for (int i = 0; i < menulist.size(); i++) {
            if (menulist.get(i).getTitle().equalsIgnoreCase("Tickets")) {
                menutitle[i] = menulist.get(i).getTitle();
                menuicon[i] = R.mipmap.icon_tickets;
            } else if (menulist.get(i).getTitle().equalsIgnoreCase("Paper Roll")) {
                menutitle[i] = menulist.get(i).getTitle();
                menuicon[i] = R.mipmap.icon_paparroll;
            } else if (menulist.get(i).getTitle().equalsIgnoreCase("Current Batch")) {
                menutitle[i] = menulist.get(i).getTitle();
                menuicon[i] = R.mipmap.icon_white_currentbatch;
            } else if (menulist.get(i).getTitle().equalsIgnoreCase("Settlement")) {
                menutitle[i] = menulist.get(i).getTitle();
                // Both Settlement spellings share this icon, and menu() opens the same screen for
                // either.
                menuicon[i] = R.mipmap.icon_settle_statements;
            } else if (menulist.get(i).getTitle().equalsIgnoreCase("Settlement & \nStatement")) {
                menutitle[i] = menulist.get(i).getTitle();
                menuicon[i] = R.mipmap.icon_settle_statements;
            } else if (menulist.get(i).getTitle().equalsIgnoreCase("Accept \nPayment")) {
                menutitle[i] = menulist.get(i).getTitle();
                menuicon[i] = R.mipmap.icon_rupee_menu;
            } else if (menulist.get(i).getTitle().equalsIgnoreCase("Others")) {
                menutitle[i] = menulist.get(i).getTitle();
                menuicon[i] = R.mipmap.icon_white_others;
            } else if (menulist.get(i).getTitle().equalsIgnoreCase("QR")) {
                menutitle[i] = menulist.get(i).getTitle();
                menuicon[i] = R.mipmap.arcicon_qrmenu;
            }
        }
        // initArcMenu may skip Paper Roll or QR, so fewer buttons can be shown than the arrays
        // hold.
        initArcMenu(arcMenu, menutitle, menuicon);


        // No adapter exists yet at this point; TabLayout follows adapter changes on the pager, so
        // the tabs are filled once onResume calls setupViewPager.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        // The tappable label is made visible only in multiple-TID mode (see onResume); it opens
        // TidActivity with an upward slide.
        textView_tid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(NewIssuePastIssues.this, TidActivity.class);
                startActivity(intent);
                overridePendingTransition(
                        R.anim.sl_up, R.anim.sl_down);
            }
        });

        iv_backpress = (ImageView) findViewById(R.id.btn_backpress);
        iv_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Builds one shortcut button in the primary colour. initArcMenu also uses its intrinsic height
     * as the menu's child size.
     */
    private FloatingActionButton getChildItem(int resImgId) {
        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setSize(FloatingActionButton.SIZE_NORMAL);
        fab.setIcon(resImgId);
        fab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return fab;
    }

    /**
     * Opening applies at once; closing is posted 700 ms later on the main thread and also clears
     * Utilities.doubleBackPressToLogOut. Example: with layout_visible false a tap darkens the
     * screen immediately, and a second tap restores it 700 ms later.
     */
    public void showMenuOpenClose() {




        if (!layout_visible) {
            openmenu();
        } else {
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            closemenu();
                            Utilities.doubleBackPressToLogOut = false;
                        }
                    }, 700);


        }
    }


    /**
     * Undoes openmenu: white background, with the title and fragment area visible again.
     */
    public void closemenu() {
        relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        relative_layout_title.setVisibility(View.VISIBLE);
        linear_layout_fragment.setVisibility(View.VISIBLE);
        layout_visible = false;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the layout keeps its size while the arc menu shows over
     * black.
     */
    public void openmenu() {
        relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));
        relative_layout_title.setVisibility(View.INVISIBLE);
        linear_layout_fragment.setVisibility(View.INVISIBLE);
        layout_visible = true;
    }

    /**
     * Keeps the default back handling; the back button in the title bar also routes here.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * initArcMenu sets this on the arc menu itself, so each tap on its main button toggles the
     * overlay.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            showMenuOpenClose();
        }
    };


    /**
     * itemDrawables holds the titles and itemDrawables2 the icon ids, index-aligned. Paper Roll is
     * left out when MrlConstantField.communicationcode is Paper. QR is left out unless the
     * communicationcode stored in the default shared preferences is Paper, so the two checks read
     * different sources. Example: both codes Paper hides Paper Roll and shows QR.
     */
    private void initArcMenu(ArcMenu menu, final String[] itemDrawables, final int[] itemDrawables2) {
        int itemCount = itemDrawables.length;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(NewIssuePastIssues.this);
        String communicationcode = settings.getString("communicationcode", "");
        for (int i = 0; i < itemCount; i++) {
            FloatingActionButton item = getChildItem(itemDrawables2[i]);

            // Set again on every pass, so the size taken from the last button is what remains.
            menu.setChildSize(item.getIntrinsicHeight());
            menu.setOnClickListener(clickListener);

            // Copied to a final local so each item's listener keeps its own index.
            final int position = i;
            if (MrlConstantField.communicationcode.equalsIgnoreCase("Paper") && itemDrawables[position].equalsIgnoreCase("Paper Roll")) {

            } else if (!communicationcode.equalsIgnoreCase("Paper") && itemDrawables[position].equalsIgnoreCase("QR")) {


            } else {

                menu.addItem(item, itemDrawables[position], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu(itemDrawables[position]);

                    }
                });
            }

        }
    }


    /**
     * Creates a new adapter with two new fragment instances on each call, and onResume calls it
     * every time. Tab order follows the addFragment calls: New Issues first, then Past Issues.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new NewIssuesFragment(), "New Issues");
        adapter.addFragment(new PastIssuesFragment(), "Past Issues");

        viewPager.setAdapter(adapter);

    }

    /**
     * Keeps the fragments and their tab titles in two lists that addFragment fills together, so
     * position i gives both a page and its label.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    /**
     * Opens the screen for the tapped shortcut title, which is matched ignoring case. Every branch
     * that acts closes the arc menu first. Tickets keeps the user here and restores the white
     * background after 700 ms. Brand EMI matches but does nothing, and an unmatched title also
     * does nothing. QR passes the selected MID as the forwarded_mid extra.
     */
    public void menu(String title) {
        if (title.equalsIgnoreCase("Tickets")) {
            arcMenu.closemenu();

            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            layout_visible = false;
                        }
                    }, 700);
        } else if (title.equalsIgnoreCase("Paper Roll")) {
            arcMenu.closemenu();

            Intent intent = new Intent(NewIssuePastIssues.this, PaperRollActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (title.equalsIgnoreCase("Current Batch")) {
            arcMenu.closemenu();

            Intent intent = new Intent(NewIssuePastIssues.this, CurrentBatchActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (title.equalsIgnoreCase("Settlement") || title.equalsIgnoreCase("Settlement & \nStatement")) {
            arcMenu.closemenu();

            Intent intent = new Intent(NewIssuePastIssues.this, Settlement_Statement_Activity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (title.equalsIgnoreCase("Accept \nPayment")) {
            arcMenu.closemenu();

            Intent intent = new Intent(NewIssuePastIssues.this, CustomKeyboard.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (title.equalsIgnoreCase("Others")) {
            arcMenu.closemenu();

            Intent intent = new Intent(NewIssuePastIssues.this, OthersActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        } else if (title.equalsIgnoreCase("Brand EMI")) {
        } else if (title.equalsIgnoreCase("QR")) {

            arcMenu.closemenu();

            Intent  intent = new Intent(NewIssuePastIssues.this, QRsubmenu.class);
            intent.putExtra("forwarded_mid", MrlConstantField.selectMid);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared on every return to this screen, as closing the overlay also does.
        Utilities.doubleBackPressToLogOut = false;
        // tidOption chooses the label. single shows the fixed TID text, and multiple shows the
        // tappable label with an arrow. Any other value hides the tappable label and leaves the
        // single label as the layout set it. Example: multiple with selectTid 42 shows "TID 42"
        // with the arrow.
        if (MrlConstantField.tidOption.equalsIgnoreCase("single")) {
            textView_tid.setVisibility(View.INVISIBLE);
            textView_single_tid.setVisibility(View.VISIBLE);
            textView_single_tid.setText("TID " + MrlConstantField.selectTid);

        } else if (MrlConstantField.tidOption.equalsIgnoreCase("multiple")) {

            textView_tid.setVisibility(View.VISIBLE);
            textView_tid.setText("TID " + MrlConstantField.selectTid);

            textView_tid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.next_arrow, 0);

        } else {
            textView_tid.setVisibility(View.INVISIBLE);
        }

        // Runs after the label update, both on first start and on every return.
        setupViewPager(viewPager);
    }
}
