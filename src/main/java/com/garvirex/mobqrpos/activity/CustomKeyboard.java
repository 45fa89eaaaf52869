/*
 * Runs an amount-entry screen: a numeric keypad builds an amount string, and an arc menu of
 * actions opens other screens. Each key press appends its text to both add_str (one entry per
 * press) and sn (the joined text), and backspace pops the last entry and trims sn by that entry's
 * length, so the two must stay in step. count tracks digits after the decimal point so that at
 * most two are accepted. move_next checks the displayed text, formats it to two decimals and
 * passes it to PaymentOption, while menu() routes each arc-menu tap either to TidActivityTwo or
 * straight to a feature screen, depending on MrlConstantField.tidOption.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.PojoMenu;
import com.garvirex.mobqrpos.util.MrlConstantField;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CustomKeyboard extends AppCompatActivity {
    public TextView textView_next, textView_quick_txn_status;
    public TextView textView_tip;
    public Button pos_manager;
    public Button no_two, no_three, no_one, no_four, no_five, no_six, no_seven, no_eight, no_nine, no_zero;
    public Button no_zerodot;
    private PendingIntent pendingIntent;
    /**
     * One entry per accepted key press: a single digit, ".", or "0." from the point key on an
     * empty amount; its size is the cap on key presses, not on characters.
     */
    public List<String> add_str = new ArrayList<String>();
    public AlarmManager alarmManager;
    /**
     * Static, so it outlives each instance of the screen; true while the arc menu has dimmed the
     * screen and hidden the keypad.
     */
    public static boolean layout_visible=false;
    public RelativeLayout relative_layout_title,layout;
    public LinearLayout linear_main_layout;
    public LinearLayout linear_layout_part1,linear_layout_part2,linear_layout_part3,linear_layout_part4;
    public ArcMenu arcMenu;
    public static boolean tid_show_first_time;
    public PosmanagerHelper helper;
    public ImageView imageView_delete;
    public TextView number,textView_terminalid;
    /**
     * Concatenation of add_str's entries, shown in number after every change; key handlers test it
     * for "." to decide whether digits are going after the point.
     */
    public StringBuilder sn = new StringBuilder();
    /**
     * Digits typed after the point, 0 to 2; digit keys reset it to 0 while there is no point, and
     * backspace lowers it while a point remains.
     */
    public int count=0;
    public Typeface face;
    /**
     * Reference to this activity for use in inner classes.
     */
    public Activity activity;
    public ImageButton imageButton;
    /**
     * Loaded in onCreate from the "MY_PREFS_NAME" preferences; becomes null when the key is
     * absent, replacing this empty default.
     */
    public String bankcode="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs secondary dex files before super.onCreate, so classes stored there can load
        // during the rest of start-up.
        MultiDex.install(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amount_screen_new);
        try {
            // getSupportActionBar returns null when the theme has no action bar; the catch absorbs
            // the resulting NullPointerException.
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
        SharedPreferences sp = getSharedPreferences("MY_PREFS_NAME",
                Context.MODE_PRIVATE);
        bankcode = sp.getString("bank_code", null);
        helper = new PosmanagerHelper(this);
        activity=this;
        // Reset here because the static flag keeps its value from an earlier instance of this
        // screen; a new screen starts with the menu closed.
        layout_visible=false;
        relative_layout_title=(RelativeLayout)findViewById(R.id.relative_layout_title);
        layout=(RelativeLayout) findViewById(R.id.layout);

        linear_main_layout = (LinearLayout)findViewById(R.id.linear_main_layout);
        linear_layout_part1 =(LinearLayout)findViewById(R.id.linear_layout_part1);
        linear_layout_part2 =(LinearLayout)findViewById(R.id.linear_layout_part2);
        linear_layout_part3 =(LinearLayout)findViewById(R.id.linear_layout_part3);
        linear_layout_part4 =(LinearLayout)findViewById(R.id.linear_layout_part4);
        textView_next = (TextView) findViewById(R.id.textView_next);
        pos_manager=(Button)findViewById(R.id.pos_manager);
        textView_quick_txn_status=(TextView)findViewById(R.id.textView_quick_txn_status);
        // Tapping the quick status text opens TransactionStatus without touching the entered
        // amount.
        textView_quick_txn_status.setOnClickListener(v -> startActivity(new Intent(this, TransactionStatus.class)));
        number = (TextView) findViewById(R.id.number);
        textView_tip=(TextView)findViewById(R.id.textView_tip);
        count=0;
        no_three = (Button) findViewById(R.id.no_three);
        no_one= (Button) findViewById(R.id.no_one);
        no_two= (Button) findViewById(R.id.no_two);

        no_four = (Button)findViewById(R.id.no_four);
        no_five= (Button)findViewById(R.id.no_five);
        no_six= (Button)findViewById(R.id.no_six);
        no_seven= (Button)findViewById(R.id.no_seven);
        no_eight= (Button)findViewById(R.id.no_eight);
        no_nine= (Button)findViewById(R.id.no_nine);
        no_zero= (Button)findViewById(R.id.no_zero);
        no_zerodot= (Button)findViewById(R.id.no_zero0);
        sn = new StringBuilder();
        // The tip label starts hidden; only the text watcher below can make it visible.
        textView_tip.setVisibility(View.GONE);

        // Styles the arc menu before initArcMenu adds any items; the numeric arguments are passed
        // to the library unchanged.
        arcMenu=(ArcMenu)findViewById(R.id.arcMenuX);
        arcMenu.setToolTipTextSize(14);
        arcMenu.setMinRadius(165);
        arcMenu.setArc(177F,252F);
        arcMenu.setToolTipSide(3875);
        arcMenu.setToolTipTextColor(Color.WHITE);
        arcMenu.setToolTipBackColor(Color.parseColor("#88000000"));
        arcMenu.setToolTipCorner(5F);
        arcMenu.setToolTipPadding(5F);
        arcMenu.setColorNormal(getResources().getColor(R.color.colorPrimary));
        arcMenu.showTooltip(true);
        arcMenu.setMenuGravity(3845);
        arcMenu.setDuration(ArcMenu.ArcMenuDuration.LENGTH_LONG);
        arcMenu.setAnim(500, 500, 3854, 3855, 3865, 3865);

        // Menu entries come from PosmanagerHelper; the two arrays below are sized to match, one
        // slot per entry.
        List<PojoMenu> menu=helper.getAllMenuPayment();

        String[] menu_title=new String[menu.size()];
        int[] menu_icon=new int[menu_title.length];

        // Titles are matched ignoring case to pick an icon; an entry whose title matches none of
        // these leaves its slot as a null title and a 0 icon, and that slot is still passed on.
        for(int i=0;i<menu.size();i++){

            if (menu.get(i).getTitle().equalsIgnoreCase("Tickets")) {
                menu_title[i]=menu.get(i).getTitle();
                menu_icon[i]=R.mipmap.icon_tickets;
            } else if (menu.get(i).getTitle().equalsIgnoreCase("Paper Roll")) {
                menu_title[i]=menu.get(i).getTitle();
                menu_icon[i]=R.mipmap.icon_paparroll;
            } else if (menu.get(i).getTitle().equalsIgnoreCase("Current Batch")) {
                menu_title[i]=menu.get(i).getTitle();
                menu_icon[i]=R.mipmap.icon_white_currentbatch;
            } else if (menu.get(i).getTitle().equalsIgnoreCase("Settlement")) {
                menu_title[i]=menu.get(i).getTitle();
                menu_icon[i]=R.mipmap.icon_settle_statements;
            } else if (menu.get(i).getTitle().equalsIgnoreCase("Settlement & \nStatement")) {
                menu_title[i]=menu.get(i).getTitle();
                menu_icon[i]=R.mipmap.icon_settle_statements;
            } else if (menu.get(i).getTitle().equalsIgnoreCase("Accept \nPayment")) {
                menu_title[i]=menu.get(i).getTitle();
                menu_icon[i]=R.mipmap.icon_rupee_menu;
            } else if (menu.get(i).getTitle().equalsIgnoreCase("Others")) {
                menu_title[i]=menu.get(i).getTitle();
                menu_icon[i]=R.mipmap.icon_white_others;
            }
            else if (menu.get(i).getTitle().equalsIgnoreCase("QR")) {
                menu_title[i]=menu.get(i).getTitle();
                menu_icon[i]=R.mipmap.arcicon_qrmenu;
            }
        }

        // Passes the full array length, so initArcMenu visits every slot, including unmatched
        // ones.
        initArcMenu(arcMenu, menu_title,menu_icon,menu_title.length);




        // Runs after every change to the amount display, including each setText from the key
        // handlers, to decide whether the tip label shows.
        number.addTextChangedListener(new TextWatcher() {
                                          @Override
                                          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                          }

                                          @Override
                                          public void onTextChanged(CharSequence s, int start, int before, int count) {

                                          }

                                          @Override
                                          public void afterTextChanged(Editable s) {
                                              // Integer.parseInt throws NumberFormatException for
                                              // text with a point, such as "12.5"; the outer catch
                                              // swallows it, so the label keeps its previous
                                              // visibility.
                                              try {

                                                  // An empty display, for instance after backspacing
                                                  // everything, hides the label.
                                                  if (number.getText().toString().equalsIgnoreCase("")) {
                                                      textView_tip.setVisibility(View.GONE);
                                                  } else if (Integer.parseInt(number.getText().toString()) > 0) {
                                                      try {
                                                          // The label is shown only when tipEnable equals
                                                          // "NoTip"; a null payment_option_object or a missing
                                                          // key is caught and leaves the label unchanged.
                                                          if(MrlConstantField.payment_option_object.getString("tipEnable").toString().equalsIgnoreCase("NoTip")){
                                                              textView_tip.setVisibility(View.VISIBLE);
                                                          }
                                                      }catch (NullPointerException e){

                                                      }catch (JSONException e){

                                                      }

                                                  } else {
                                                      // Reached when the text parses to zero, such as "0"
                                                      // or "00".
                                                      textView_tip.setVisibility(View.GONE);

                                                  }
                                              } catch (Exception e) {

                                              }

                                          }
                                      }

        );


        // The backspace image, found by the id imageView2.
        imageView_delete=(ImageView)findViewById(R.id.imageView2);
        // Backspace. It removes the last list entry and its characters from sn. The point test
        // runs after the removal, so count drops only while a point is still present.
        imageView_delete.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {

          if(add_str.size()>0){
              String removed = add_str.remove(add_str.size()-1);
              // Trims by the removed entry's length, so a leading "0." from the point key
              // disappears in one press, for example "0." becomes "".
              sn.setLength(sn.length()-removed.length());

              number.setText(sn);
              if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) !=  -1) {
                  count--;
              }
              if (sn.toString().equalsIgnoreCase("0")) {
                  sn.append("");
              }
          }else {
              // With no entries left there are no decimal digits, so count goes back to 0.
              count = 0;



              if (sn.toString().equalsIgnoreCase("0")) {
                  sn.deleteCharAt(sn.length()-1);
              }
              sn.append("");
          }



        } });


        // Replaces sn a second time before any listener is attached; the handlers read the field
        // when clicked, so they all share this builder.
        sn = new StringBuilder();
        // Digit key handler; the nine handlers after it repeat the same logic and differ only in
        // which button's label they append.
        no_one.setOnClickListener(new View.OnClickListener()  {

            @Override public void onClick(View v) {
                String i = no_one.getText().toString();
                if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) !=  -1) {

                    // Accepts a press while size is 0 to 7, so an amount holds at most 8 entries;
                    // the ninth press is ignored.
                    if(add_str.size()<=7) {
                        // Allows two digits after the point: with "12." pressing 5 gives "12.5"
                        // (count 1), pressing 3 gives "12.53" (count 2), and a further digit is
                        // ignored because count is 2.
                        if (count <= 1) {
                            add_str.add(i);
                            sn.append(i);
                            number.setText(sn);
                            count++;
                        }
                    }


                } else {

                    if(add_str.size()<=7) {
                        add_str.add(i);
                        sn.append(i);
                        number.setText(sn);
                        // Without a point no digit is after it, so count stays 0 until the point
                        // key is used.
                        count = 0;
                    }
                }
            }




        } );
        // Same rules as the one key: the 8-entry cap, and at most two digits once sn holds a
        // point.
        no_two.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            String i = no_two.getText().toString();
            if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) !=  -1) {
                if(add_str.size()<=7) {
                    if (count <= 1) {
                        add_str.add(i);
                        sn.append(i);
                        number.setText(sn);
                        count++;
                    }
                }
            } else {
                if(add_str.size()<=7) {
                    add_str.add(i);
                    sn.append(i);
                    number.setText(sn);
                    count = 0;
                }
            } } } );
        no_three.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            String i = no_three.getText().toString();
            if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) !=  -1) {
                if(add_str.size()<=7) {
                    if (count <= 1) {
                        add_str.add(i);
                        sn.append(i);
                        number.setText(sn);
                        count++;
                    }
                }
            } else {
                if(add_str.size()<=7) {
                    add_str.add(i);
                    sn.append(i);
                    number.setText(sn);
                    count = 0;
                }
            } } } );
        no_four.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            String i = no_four.getText().toString();
            if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) !=  -1) {
                if(add_str.size()<=7) {
                    if (count <= 1) {
                        add_str.add(i);
                        sn.append(i);
                        number.setText(sn);
                        count++;
                    }
                }
            } else {
                if(add_str.size()<=7) {
                    add_str.add(i);
                    sn.append(i);
                    number.setText(sn);
                    count = 0;
                }
            } } } );
        no_five.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            String i = no_five.getText().toString();
            if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) !=  -1) {
                if(add_str.size()<=7) {
                    if (count <= 1) {
                        add_str.add(i);
                        sn.append(i);
                        number.setText(sn);
                        count++;
                    }
                }
            } else {
                if(add_str.size()<=7) {
                    add_str.add(i);
                    sn.append(i);
                    number.setText(sn);
                    count = 0;
                }
            } } } );
        no_six.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            String i = no_six.getText().toString();
            if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) !=  -1) {
                if(add_str.size()<=7) {
                    if (count <= 1) {
                        add_str.add(i);
                        sn.append(i);
                        number.setText(sn);
                        count++;
                    }
                }
            } else {
                if(add_str.size()<=7) {
                    add_str.add(i);
                    sn.append(i);
                    number.setText(sn);
                    count = 0;
                }
            } } } );
        no_seven.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            String i = no_seven.getText().toString();
            if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) !=  -1) {
                if(add_str.size()<=7) {
                    if (count <= 1) {
                        add_str.add(i);
                        sn.append(i);
                        number.setText(sn);
                        count++;
                    }
                }
            } else {
                if(add_str.size()<=7) {
                    add_str.add(i);
                    sn.append(i);
                    number.setText(sn);
                    count = 0;
                }
            } } } );
        no_eight.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            String i = no_eight.getText().toString();
            if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) !=  -1) {
                if(add_str.size()<=7) {
                    if (count <= 1) {
                        add_str.add(i);
                        sn.append(i);
                        number.setText(sn);
                        count++;
                    }
                }
            } else {
                if(add_str.size()<=7) {
                    add_str.add(i);
                    sn.append(i);
                    number.setText(sn);
                    count = 0;
                }
            } } } );
        no_nine.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            String i = no_nine.getText().toString();
            if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) !=  -1) {
                if(add_str.size()<=7) {
                    if (count <= 1) {
                        add_str.add(i);
                        sn.append(i);
                        number.setText(sn);
                        count++;
                    }
                }
            } else {
                if(add_str.size()<=7) {
                    add_str.add(i);
                    sn.append(i);
                    number.setText(sn);
                    count = 0;
                }
            } } } );
        // The zero key obeys the same limits as the other digits.
        no_zero.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            String i = no_zero.getText().toString();
            if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) !=  -1) {
                if(add_str.size()<=7) {
                    if (count <= 1) {
                        add_str.add(i);
                        sn.append(i);
                        number.setText(sn);
                        count++;
                    }
                }
            } else {
                if(add_str.size()<=7) {
                    add_str.add(i);
                    sn.append(i);
                    number.setText(sn);
                    count = 0;
                }
            } } } );

        // The POS manager button only shows a toast and opens nothing.
        pos_manager.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            Toast.makeText(getApplicationContext(),"COMING SOON",Toast.LENGTH_LONG).show();
        } } );




        // Point key: an empty amount becomes "0." in one entry; otherwise one "." is added if
        // there is room and no point yet.
        no_zerodot.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            String i = no_zerodot.getText().toString();
            if (add_str.size() == 0) {
                add_str.add("0.");
                sn.append("0.");
                number.setText(sn);
            } else if (add_str.size() < 6) {
                if (sn.toString().toLowerCase().indexOf(".".toLowerCase()) ==  -1) {
                    if (add_str.size() <= 7) {
                        add_str.add(".");
                        sn.append(".");
                        number.setText(sn);
                    }
                }
            }} } );

    }

    /**
     * Builds one floating button per slot and adds it to the arc menu unless the communication
     * settings hide that title; each added item calls menu() with its own title.
     */
    private void initArcMenu(ArcMenu menu, final String[] str, int[] itemDrawables,int size) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the default preferences, a different store from "MY_PREFS_NAME"; a missing key
        // gives "" and therefore hides QR.
        String  MobAcceptpayment = prefs.getString("communicationcode", "");
        for (int i = 0; i < size; i++) {

            FloatingActionButton item = getChildItem(itemDrawables[i]);

            // Child size is set again on every pass, so the menu ends with the last item's
            // intrinsic height.
            int itemSize = item.getIntrinsicHeight();

            menu.setChildSize(itemSize);

            // Attaches the same listener on every pass; tapping the menu toggles the dimmed state
            // through showMenuOpenClose.
            menu.setOnClickListener(clickListener);


            // Paper Roll is hidden for "Paper" communication; QR is only shown when the stored code is "Paper"
            if (MrlConstantField.communicationcode.equalsIgnoreCase("Paper") && str[i].equalsIgnoreCase("Paper Roll")) {

            }else if (!MobAcceptpayment.equalsIgnoreCase("Paper") && str[i].equalsIgnoreCase("QR")) {

            }  else {
                // A final copy of i is needed so the anonymous listener can capture it; each item
                // keeps the index of its own title.
                final int position = i;
                menu.addItem(item, str[i], new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu(str[position]);

                    }
                });
            }

        }
    }

    /**
     * Creates a normal-size floating action button with the given icon on the primary colour.
     */
    private FloatingActionButton getChildItem(int itemDrawables) {
        FloatingActionButton button = new FloatingActionButton(this);
        button.setSize(FloatingActionButton.SIZE_NORMAL);
        button.setIcon(itemDrawables);
        button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return button;
    }

    /**
     * Shared by the arc menu itself; each tap flips between dimmed and normal via
     * showMenuOpenClose.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
          showMenuOpenClose();
        }
    };

    /**
     * Dispatches an arc-menu title, matched ignoring case; most branches close the menu, schedule
     * closeAccept to restore the keypad, then open a screen, and titles matching no branch do
     * nothing.
     */
    public void menu(String menu_title){
        if (menu_title.equalsIgnoreCase("Tickets")) {
            arcMenu.closemenu();
            closeAccept();
            // With tidOption "multiple", every routed branch opens TidActivityTwo with the chosen
            // title in the "menu" extra instead of going straight to the feature screen.
            if(MrlConstantField.tidOption.equalsIgnoreCase("multiple")){
                Intent tid_two=new Intent(this,TidActivityTwo.class);
                tid_two.putExtra("menu",menu_title);
                startActivity(tid_two);
                overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
            }else {

                arcMenu.closemenu();
                Intent i = new Intent(this, NewIssuePastIssues.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
        else if (menu_title.equalsIgnoreCase("Paper Roll")) {
            arcMenu.closemenu();
            closeAccept();
            if(MrlConstantField.tidOption.equalsIgnoreCase("multiple")){
                Intent tid_two=new Intent(this,TidActivityTwo.class);
                tid_two.putExtra("menu",menu_title);
                startActivity(tid_two);
                overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
            }else{
                Intent i=new Intent(this,PaperRollActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
        else if (menu_title.equalsIgnoreCase("Current Batch")) {
            arcMenu.closemenu();
            closeAccept();
            if(MrlConstantField.tidOption.equalsIgnoreCase("multiple")){
                Intent tid_two=new Intent(this,TidActivityTwo.class);
                tid_two.putExtra("menu",menu_title);
                startActivity(tid_two);
                overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
            }else{
                Intent i=new Intent(this,CurrentBatchActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
        else if (menu_title.equalsIgnoreCase("Settlement")) {
            arcMenu.closemenu();
            closeAccept();
            if(MrlConstantField.tidOption.equalsIgnoreCase("multiple")){
                Intent tid_two=new Intent(this,TidActivityTwo.class);
                tid_two.putExtra("menu",menu_title);
                startActivity(tid_two);
                overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
            } else {

                Intent i = new Intent(this, Settlement_Statement_Activity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        }
        else if (menu_title.equalsIgnoreCase("Settlement & \nStatement")) {
            arcMenu.closemenu();
            closeAccept();
            if(MrlConstantField.tidOption.equalsIgnoreCase("multiple")){
                Intent tid_two=new Intent(this,TidActivityTwo.class);
                tid_two.putExtra("menu",menu_title);
                startActivity(tid_two);
                overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
            }else {

                Intent i = new Intent(this, Settlement_Statement_Activity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        }
        else if (menu_title.equalsIgnoreCase("Accept \nPayment")) {
            // This screen already is the payment entry, so this item only closes the menu.
            arcMenu.closemenu();
            closeAccept();
        }

        else if (menu_title.equalsIgnoreCase("Others")) {
            arcMenu.closemenu();
            closeAccept();
            if(MrlConstantField.tidOption.equalsIgnoreCase("multiple")){
                Intent tid_two=new Intent(this,TidActivityTwo.class);
                tid_two.putExtra("menu",menu_title);
                startActivity(tid_two);
                overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
            }else{
                Intent i=new Intent(this,OthersActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        }
        else if (menu_title.equalsIgnoreCase("Brand Emi")) {

        }

        else if (menu_title.equalsIgnoreCase("QR")) {
            arcMenu.closemenu();
            closeAccept();
            if(MrlConstantField.tidOption.equalsIgnoreCase("multiple")){
                Intent tid_two=new Intent(this,TidActivityTwo.class);
                tid_two.putExtra("menu",menu_title);
                startActivity(tid_two);
                overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
            }else{
                Intent qrsub = new Intent(this, QRsubmenu.class);
                // QR passes the selected merchant value from MrlConstantField.selectMid as
                // "forwarded_mid".
                qrsub.putExtra("forwarded_mid", MrlConstantField.selectMid);
                startActivity(qrsub);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

            }
        }
    }

    /**
     * First call dims the screen with a black background and hides the keypad (INVISIBLE keeps its
     * space); a later call hands off to closeAccept.
     */
    public void showMenuOpenClose() {

        if (layout_visible == false) {
            layout_visible = true;
            layout.setBackgroundColor(Color.parseColor("#000000"));
            linear_main_layout.setVisibility(View.INVISIBLE);

        } else {
            closeAccept();
        }

    }

    /**
     * Restores the white background and keypad after 700 ms; layout_visible stays true until then,
     * so a tap within that window just schedules another restore.
     */
    public void closeAccept() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                linear_main_layout.setVisibility(View.VISIBLE);
                layout_visible=false;
            }
        }, 700L);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Puts the three key's label in the display without updating sn or add_str, so the next digit
     * press rewrites the display from sn.
     */
    public void show(View view){

        String i = no_three.getText().toString();
        number.setText(i);


    }
    /**
     * Rejects "" or "0" and the zero forms "0.", "0.0" and "0.00" with a toast; any other text is
     * formatted and sent to PaymentOption as the "amount" extra.
     */
    public void move_next(View view){

        if (number.getText().toString().equalsIgnoreCase("0") || number.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Amount", Toast.LENGTH_LONG).show();
        } else if(number.getText().toString().equalsIgnoreCase("0.") || number.getText().toString().equalsIgnoreCase("0.00")
                || number.getText().toString().equalsIgnoreCase("0.0")){
            Toast.makeText(getApplicationContext(), "Please enter amount greater than 0", Toast.LENGTH_LONG).show();        }

        else {

            try {
                // For example "12.5" becomes "12.50" and "7" becomes "7.00"; a parse failure is
                // swallowed and nothing is opened.
                String finalAmount=getConvertDoubleval(number.getText().toString());
                Intent a=new Intent(this,PaymentOption.class);
                a.putExtra("amount", finalAmount);
                startActivity(a);
            }catch (Exception e){

            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Copies str one character at a time and stops at the first digit that would exceed either
     * limit; for example ("12345.678", 4, 2) gives "1234" and ("12.345", 4, 2) gives "12.34".
     */
    public  String PerfectDecimal(String str,int MAX_BEFORE_POINT,int MAX_DECIMAL){

        // A leading point gets a zero, so ".5" is handled as "0.5"; an empty str throws
        // StringIndexOutOfBoundsException here.
        if(str.charAt(0) == '.' ) str = "0"+str;
        int max = str.length();

        String rFinal = "";
        boolean after = false;
        int i = 0, up = 0, decimal = 0; char t;
        // Points are copied without counting; once the first is seen, all later digits count
        // toward MAX_DECIMAL.
        while(i < max){
            t = str.charAt(i);
            if(t != '.' && after == false){
                up++;
                if(up > MAX_BEFORE_POINT) return rFinal;
            }
            else if(t == '.'){
                after = true;
            }else{
                decimal++;
                if(decimal > MAX_DECIMAL )
                    return rFinal;
            }
            rFinal = rFinal + t;
            i++;
        }return rFinal;
    }
    /**
     * Shows a confirmation dialog from dialog_logout; "no" just dismisses it, while the decline
     * button dismisses it and opens LoginActivity.
     */
    public void showDialogue() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_logout);
        Typeface typeface=Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        TextView textView=(TextView)dialog.findViewById(R.id.textDialog);
        // The window type must be set before show() for it to apply to the displayed dialog.
        dialog.getWindow().setType(
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialog.show();
        TextView declinebtn = (TextView) dialog.findViewById(R.id.declineButton);
        TextView textview_no = (TextView) dialog.findViewById(R.id.textview_no);
        textview_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
            }
        });
        declinebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

                Intent i = new Intent(CustomKeyboard.this , LoginActivity.class);
                // CLEAR_TASK with NEW_TASK clears the whole existing task first, so Back cannot
                // return to this screen after the switch to LoginActivity.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        });
    }

    /**
     * Parses the text as a double and formats it with at least one integer digit and exactly two
     * decimals, for example "0.5" to "0.50"; the pattern uses the default locale's symbols, and
     * non-numeric text throws NumberFormatException.
     */
    public String getConvertDoubleval (String value){

        DecimalFormat df=new DecimalFormat("#0.00");
        double fdf=  Double.parseDouble (value);
        String changeval=df.format(fdf).toString();
        return changeval;
    }

}
