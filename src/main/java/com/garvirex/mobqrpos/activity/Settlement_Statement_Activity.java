/*
 * Shows a two-tab settlement and statement screen, with a slide-in filter panel, an arc menu of
 * navigation items and a TID label. onCreate binds the views, builds the arc menu from the items
 * returned by helper.getAllMenu() and wires the listeners. onResume then calls showTid, which
 * refreshes the TID label and the filter button, and installs a fresh pager adapter. Public static
 * fields (imageView, tab_selection, layout_visible, deviceWidth, filter_show_not) hold the tab,
 * menu and filter state that the listeners read. The filter panel is a FragmentFilter added on the
 * back stack and removed by popping it.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.fragment.FragmentFilter;
import com.garvirex.mobqrpos.fragment.SettlementFragment;
import com.garvirex.mobqrpos.fragment.StatementFragment;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.PojoMenu;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the tab pager, the filter overlay and the arc menu; most of its mutable state lives in the
 * public static fields below rather than in the instance.
 */
public class Settlement_Statement_Activity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    public PosmanagerHelper helper;
    public Activity activity;
    public LinearLayout linear_layout_fragment;
    public Context context;
    public Typeface face;
    public String bankcode = "";
    public RelativeLayout relative_layout_title;
    /**
     * Filter button; static, so it always refers to the view of the most recently created instance
     * of this activity.
     */
    public static ImageView imageView;
    public TextView textView_tid, textView_single_tid;
    /**
     * Distance in pixels that the filter and close buttons slide; set by the global layout
     * listener in onCreate.
     */
    public static int deviceWidth;
    /**
     * Selected tab as a string, "0" for position 0 and "1" for position 1; while it is "1" the
     * filter button stays hidden.
     */
    public static String tab_selection;
    /**
     * While true, tapping the filter button does nothing.
     */
    public static boolean filter_show_not = false;
    /**
     * True while the arc menu overlay is open; openmenu sets it, and closemenu and the Settlement
     * menu item clear it.
     */
    public static boolean layout_visible;
    public ImageView fab_close;
    public RelativeLayout relative_parent_layout;
    public ArcMenu arcMenu;
    private String objectUserFlag;
    /**
     * Attached to the arc menu by initArcMenu; each tap toggles the dimmed overlay through
     * showMenuOpenClose.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMenuOpenClose();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_main_statement_settlement);
        context = getApplicationContext();
        activity = Settlement_Statement_Activity.this;
        // getSupportActionBar() can return null when the theme has no action bar; the resulting
        // exception is swallowed so the screen still opens.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }

        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // bankcode is null when no "bank_code" entry has been stored.
        bankcode = prefs.getString("bank_code", null);
        helper = new PosmanagerHelper(this);
        objectUserFlag = helper.getUserFlag();
        face = Typeface.createFromAsset(context.getAssets(),
                "OpenSans-Regular.otf");

        ImageView btn_backpress = findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        linear_layout_fragment = findViewById(R.id.linear_layout_fragment);
        relative_layout_title = findViewById(R.id.relative_layout_title);
        relative_parent_layout = findViewById(R.id.relative_parent_layout);
        textView_tid = findViewById(R.id.textView_tid);
        textView_single_tid = findViewById(R.id.textView_single_tid);
        imageView = findViewById(R.id.fab);
        fab_close = findViewById(R.id.fab1);
        // Static state can outlive a previous instance, so it is reset here: menu closed and the
        // first tab selected.
        layout_visible = false;
        tab_selection = "0";
        ////////////////////////////ARC MENU//////////////////
        arcMenu = findViewById(R.id.arcMenuX);
        // The numeric settings are passed unchanged to the ArcMenu library.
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
        // Titles and icons are filled into two parallel arrays with the same index, sized to the
        // menu list; matching ignores case but must be exact, including the embedded newlines in
        // "Settlement & \nStatement" and "Accept \nPayment".
        List<PojoMenu> list = helper.getAllMenu();
        String[] itemTitles = new String[list.size()];
        int size = list.size();
        int[] itemDrawables = new int[size];


        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTitle().equalsIgnoreCase("Tickets")) {
                itemTitles[i] = list.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_tickets;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Paper Roll")) {
                itemTitles[i] = list.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_paparroll;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Current Batch")) {
                itemTitles[i] = list.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_white_currentbatch;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Settlement")) {
                itemTitles[i] = list.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_settle_statements;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Settlement & \nStatement")) {
                itemTitles[i] = list.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_settle_statements;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Accept \nPayment")) {
                itemTitles[i] = list.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_rupee_menu;
            } else if (list.get(i).getTitle().equalsIgnoreCase("Others")) {
                itemTitles[i] = list.get(i).getTitle();
                itemDrawables[i] = R.mipmap.icon_white_others;
            } else if (list.get(i).getTitle().equalsIgnoreCase("QR")) {
                itemTitles[i] = list.get(i).getTitle();
                itemDrawables[i] = R.mipmap.arcicon_qrmenu;
            }
        }
        // size is the full list length, so initArcMenu walks every slot, including any whose title
        // matched none of the branches above.
        initArcMenu(arcMenu, itemTitles, itemDrawables, size);
        ////////////////////////////ARC MENU//////////////////////
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // The tabs take their titles from the adapter; no adapter exists until showTid runs
        // setupViewPager in onResume.
        tabLayout.setupWithViewPager(viewPager);
        // Selecting position 1 records "1" and hides the filter button. Selecting position 0
        // records "0" and shows the button, unless the arc menu is open.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    tab_selection = "1";
                    imageView.setVisibility(View.GONE);
                } else {
                    tab_selection = "0";
                    imageView.setVisibility(View.VISIBLE);
                    if (layout_visible) {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is never removed, so deviceWidth is re-read on every layout pass. For
        // example, a width of 1080 becomes 830, a width of 720 becomes 575, and any other width is
        // used as is.
        ViewTreeObserver observer = relative_parent_layout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                deviceWidth = relative_parent_layout.getWidth();
                if (deviceWidth == 1080) {
                    deviceWidth = deviceWidth - 250;
                } else if (deviceWidth == 720) {
                    deviceWidth = 575;
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button slides left by deviceWidth over 800 ms and is hidden. FragmentFilter
                // is added over relative_parent_layout with a back stack entry, so
                // filterScreenClose can remove it with popBackStack.
                if (!filter_show_not) {
                    TranslateAnimation animate = new TranslateAnimation(
                            0,
                            -deviceWidth,
                            0,
                            0);
                    animate.setDuration(800);
                    // With fillAfter false the view snaps back after the animation, but it is
                    // already GONE by then.
                    animate.setFillAfter(false);
                    imageView.startAnimation(animate);
                    imageView.setVisibility(View.GONE);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.setCustomAnimations(R.anim.filter_slide, R.anim.filter_out);
                    transaction.add(R.id.relative_parent_layout, new FragmentFilter()).addToBackStack(null).commit();
                    // The close button appears only after the same 800 ms the slide takes, so the
                    // two buttons never show at once.
                    imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fab_close.setVisibility(View.VISIBLE);
                        }
                    }, 800);
                }
            }
        });
        fab_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterScreenClose();
            }
        });
        textView_tid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settlement_Statement_Activity.this, TidActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
            }
        });
    }

    /**
     * Reverses the filter open: the close button slides right by deviceWidth over 300 ms and is
     * hidden, and the top back stack entry is popped. The filter button reappears after 300 ms
     * regardless of the selected tab.
     */
    private void filterScreenClose() {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                deviceWidth,
                0,
                0);
        animate.setDuration(300);
        animate.setFillAfter(false);
        fab_close.startAnimation(animate);
        fab_close.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack is asynchronous; it removes the most recently added back stack entry on a
        // later frame.
        fm.popBackStack();
        fab_close.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    /**
     * Moves the tab indicator and the pager together, so both show the same position.
     */
    private void selectPage(int pos) {
        tabLayout.setScrollPosition(pos, 0f, true);
        viewPager.setCurrentItem(pos);
    }

    /**
     * Builds one arc menu child button with the given icon resource on the primary colour
     * background.
     */
    private FloatingActionButton getChildItem(int drawable) {
        FloatingActionButton floatingActionButton = new FloatingActionButton(this);
        floatingActionButton.setSize(FloatingActionButton.SIZE_NORMAL);
        floatingActionButton.setIcon(drawable);
        floatingActionButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return floatingActionButton;
    }

    /**
     * Opening happens at once; closing waits 700 ms and also clears the double-back-press logout
     * flag.
     */
    public void showMenuOpenClose() {
        if (!layout_visible) {
            openmenu();
        } else {
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    closemenu();
                    Utilities.doubleBackPressToLogOut = false;
                }
            };
            handler.postDelayed(r, 700);
        }
    }

    /**
     * Restores the white background, title and fragment area; the filter button comes back only
     * when tab "0" is selected.
     */
    public void closemenu() {
        relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        relative_layout_title.setVisibility(View.VISIBLE);
        linear_layout_fragment.setVisibility(View.VISIBLE);
        if (tab_selection.equalsIgnoreCase("1")) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        layout_visible = false;
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not shift under
     * the black backdrop.
     */
    public void openmenu() {
        relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));
        relative_layout_title.setVisibility(View.INVISIBLE);
        linear_layout_fragment.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        layout_visible = true;
    }

    /**
     * The click listener and child size are set on the menu in every iteration with the same
     * values. Two checks drop items. "Paper Roll" is skipped when
     * MrlConstantField.communicationcode is "Paper". "QR" is skipped unless the
     * default-preferences value "communicationcode" is "Paper"; that value defaults to "", which
     * hides QR.
     */
    private void initArcMenu(ArcMenu menu, final String[] itemTitles, int[] itemDrawables, int size) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String mode = sharedPreferences.getString("communicationcode", "");
        for (int i = 0; i < size; i++) {
            FloatingActionButton item = getChildItem(itemDrawables[i]);
            menu.setChildSize(item.getIntrinsicHeight());
            menu.setOnClickListener(clickListener);
            // Paper Roll is hidden in paper mode; QR is only shown in paper mode
            if ((MrlConstantField.communicationcode.equalsIgnoreCase("Paper") && (itemTitles[i]).equalsIgnoreCase("Paper Roll"))) {
            } else if ((!mode.equalsIgnoreCase("Paper") && (itemTitles[i]).equalsIgnoreCase("QR"))) {
            } else {
                // The index is copied into a final local so each item's listener dispatches its
                // own title.
                final int position = i;
                menu.addItem(item, itemTitles[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu(itemTitles[position]);
                    }
                });
            }
        }
    }


    /**
     * The settlement fragment sits at position 0 and the statement fragment at position 1, which
     * matches the "0" and "1" values of tab_selection.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SettlementFragment(), getResources().getString(R.string.settlement_tab));
        adapter.addFragment(new StatementFragment(), getResources().getString(R.string.statement));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists; a page's position is the order in which
     * addFragment was called.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance; the adapter does not create a new fragment here.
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

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen clears any pending double-back-press logout.
        Utilities.doubleBackPressToLogOut = false;
        showTid();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears FragmentFilter's static amount range and card selections so the next opening of
        // the filter starts empty.
        FragmentFilter.minimum_value = FragmentFilter.maximum_value = 0;
        FragmentFilter.amount_range = false;
        FragmentFilter.add_cards_association = new ArrayList<>();
        FragmentFilter.add_cards = new ArrayList<>();
    }

    /**
     * With tidOption "single", the plain label shows the TID. With "multiple", the tappable label
     * shows it with an arrow and opens TidActivity when tapped. With any other value, textView_tid
     * is hidden and textView_single_tid is left as it was.
     */
    public void showTid() {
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
        // The filter button is hidden on tab "1" or while the arc menu is open, and shown
        // otherwise.
        if (tab_selection.equalsIgnoreCase("1")) {
            imageView.setVisibility(View.GONE);
        } else if (layout_visible) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        // Runs on every resume, so the pager gets a new adapter with new fragment instances each
        // time.
        setupViewPager(viewPager);
    }

    /**
     * Most items close the arc menu, reset FragmentFilter's amount range and card lists, and start
     * another activity with a slide transition. "Brand EMI" does nothing. "QR" keeps the filter
     * state and forwards MrlConstantField.selectMid as "forwarded_mid".
     */
    public void menu(String menu_title) {
        if (menu_title.equalsIgnoreCase("Tickets")) {
            arcMenu.closemenu();
            FragmentFilter.amount_range = false;
            FragmentFilter.add_cards_association = new ArrayList<>();
            FragmentFilter.add_cards = new ArrayList<>();
            Intent intent = new Intent(this, NewIssuePastIssues.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (menu_title.equalsIgnoreCase("Paper Roll")) {
            arcMenu.closemenu();
            FragmentFilter.amount_range = false;
            FragmentFilter.add_cards_association = new ArrayList<>();
            FragmentFilter.add_cards = new ArrayList<>();
            Intent intent = new Intent(this, PaperRollActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (menu_title.equalsIgnoreCase("Current Batch")) {
            arcMenu.closemenu();
            FragmentFilter.amount_range = false;
            FragmentFilter.add_cards_association = new ArrayList<>();
            FragmentFilter.add_cards = new ArrayList<>();
            Intent intent = new Intent(this, CurrentBatchActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (menu_title.equalsIgnoreCase("Settlement") || (menu_title).equalsIgnoreCase("Settlement & \nStatement")) {
            // Stays on this screen. After 700 ms it only restores the white background and clears
            // layout_visible; the title and fragment area are not re-shown here.
            arcMenu.closemenu();
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    layout_visible = false;
                }
            };
            handler.postDelayed(r, 700);
        } else if (menu_title.equalsIgnoreCase("Accept \nPayment")) {
            arcMenu.closemenu();
            FragmentFilter.amount_range = false;
            FragmentFilter.add_cards_association = new ArrayList<>();
            FragmentFilter.add_cards = new ArrayList<>();
            Intent intent = new Intent(this, CustomKeyboard.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (menu_title.equalsIgnoreCase("Others")) {
            arcMenu.closemenu();
            FragmentFilter.amount_range = false;
            FragmentFilter.add_cards_association = new ArrayList<>();
            FragmentFilter.add_cards = new ArrayList<>();
            Intent intent = new Intent(this, OthersActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        } else if (menu_title.equalsIgnoreCase("Brand EMI")) {
        } else if (menu_title.equalsIgnoreCase("QR")) {
            arcMenu.closemenu();
            Intent intent = new Intent(this, QRsubmenu.class);
            intent.putExtra("forwarded_mid", MrlConstantField.selectMid);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    /**
     * btn_backpress also routes here. The default back handling runs first, then filterScreenClose
     * runs its slide, its pop and the delayed reveal of the filter button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        filterScreenClose();
    }
}
