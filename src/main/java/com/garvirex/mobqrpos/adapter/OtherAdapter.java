/*
 * Shows a fixed settings-style menu as RecyclerView rows, in which the row's position mostly
 * decides the icon and what a tap does. Rows come from a HelpSupportPojo list, and a null entry is
 * drawn as a loading spinner instead of a menu row. Each bind sets the row's icon, visibility and
 * title, and reads the user flag from PosmanagerHelper. It also wires the row tap and the voice
 * notification switch. A tap starts another activity, opens the dialer on a support number or
 * shows a logout confirmation dialog, while the switch saves its state to SharedPreferences. The
 * list order must match the hard-coded positions 0 to 9, or icons and tap targets land on the
 * wrong titles.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.BrandEmilOptionsActivity;
import com.garvirex.mobqrpos.activity.ChangePinOthers;
import com.garvirex.mobqrpos.activity.FaqActivity;
import com.garvirex.mobqrpos.activity.LoginActivity;
import com.garvirex.mobqrpos.activity.PrivacyPolicy;
import com.garvirex.mobqrpos.activity.ProfileDetailsActivity;
import com.garvirex.mobqrpos.activity.VideoListActivity;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.pojo.HelpSupportPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.worldline.emi.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types are the only values getItemViewType returns, and onCreateViewHolder picks
     * a layout by them.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The RecyclerView and ArcMenu are only stored here; the constructor reads the RecyclerView's
     * layout manager, so it must already have one set.
     */
    public RecyclerView recyclerView;
    public ArcMenu menu;
    private final int SUPPORT_CALL_PHONE_REQUEST = 1;
    private boolean isLoading;
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;
    private LayoutInflater inflater = null;
    private OnLoadMoreListener mOnLoadMoreListener;
    private List<HelpSupportPojo> list_tickets;
    private Context context;
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private int count;
    private PosmanagerHelper helper;
    /**
     * Refreshed from PosmanagerHelper on every item bind, and read later by the support-call tap
     * on position 6.
     */
    private String objectUserFlag;

    /**
     * Activity is used to start screens, open asset fonts and get the inflater, and Context is
     * used for dialogs, preferences, resources and toasts. Count, menu and the RecyclerView are
     * stored as given.
     */
    public OtherAdapter(Activity a, Context con, List<HelpSupportPojo> list_tickets, RecyclerView recyclerView, int count, ArcMenu menu) {
        activity = a;
        this.list_tickets = list_tickets;
        this.count = count;
        this.context = con;
        this.menu = menu;
        this.recyclerView = recyclerView;
        helper=new PosmanagerHelper(con);
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // The cast assumes a LinearLayoutManager is attached; another manager type would throw
        // ClassCastException here.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }


    /**
     * Only stores the listener; it is not called anywhere in this adapter.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list entry acts as a loading placeholder, so callers can add null to show a
        // spinner row at that position.
        return list_tickets.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // vh stays null only for a view type other than the two constants, which getItemViewType
        // never produces.
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ticket_row_list, parent, false);
            vh = new CurrentViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            vh = new LoadingViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // This can be null for a loading row, but it is dereferenced only inside the
        // CurrentViewHolder branch.
        final HelpSupportPojo tickets = list_tickets.get(position);

        if (viewHolder instanceof CurrentViewHolder) {

            final CurrentViewHolder currentViewHolder = (CurrentViewHolder) viewHolder;
            currentViewHolder.textView_ticket.setText(tickets.getTicket_tiltle());
            // The helper is rebuilt on each bind so the user flag reflects its current stored
            // value when the row is drawn.
            helper=new PosmanagerHelper(context);
            objectUserFlag= helper.getUserFlag();

            // Rows 0 and 7 can hide their views with GONE, and only the voice row shows the
            // switch, so every bind first restores the default visibility of a recycled holder.
            currentViewHolder.textView_ticket.setVisibility(View.VISIBLE);
            currentViewHolder.imageView_ticket.setVisibility(View.VISIBLE);
            currentViewHolder.textView_line.setVisibility(View.VISIBLE);
            currentViewHolder.toggleButton.setVisibility(View.GONE);
            if (position == 0) {

                // The row-0 title "No Brand Emi" (case-insensitive) hides its text, icon and
                // divider. The row keeps its slot and its click listener.
                if(list_tickets.get(position).getTicket_tiltle().equalsIgnoreCase("No Brand Emi"))
                {
                    currentViewHolder.textView_ticket.setVisibility(View.GONE);
                    currentViewHolder.imageView_ticket.setVisibility(View.GONE);
                    currentViewHolder.textView_line.setVisibility(View.GONE);


                }
                else {
                    currentViewHolder.textView_ticket.setVisibility(View.VISIBLE);
                    currentViewHolder.imageView_ticket.setVisibility(View.VISIBLE);
                    currentViewHolder.imageView_ticket.setImageResource(R.drawable.icon_bemi);
                    currentViewHolder.textView_line.setVisibility(View.VISIBLE);
                }

            } else if (position == 1) {
                currentViewHolder.imageView_ticket.setImageResource(R.drawable.icon_calculator);
            } else if (position == 2) {
                currentViewHolder.imageView_ticket.setImageResource(R.drawable.user);
            } else if (position == 3) {
                currentViewHolder.imageView_ticket.setImageResource(R.drawable.training_video_icon);
            } else if (position == 4) {
                currentViewHolder.imageView_ticket.setImageResource(R.drawable.icon_faq_ans);
            } else if (position == 5) {
                currentViewHolder.imageView_ticket.setImageResource(R.drawable.icon_change_pin);
            } else if (position == 6) {
                currentViewHolder.imageView_ticket.setImageResource(R.drawable.icon_call_support);
            }
            else if(position==7){
                // Row 7 is shown only when the static MrlConstantField.userflag equals "WL". For
                // example, "wl" also shows it, because the comparison ignores case.
                if(MrlConstantField.userflag.equalsIgnoreCase("WL"))
                {
                    currentViewHolder.imageView_ticket.setVisibility(View.VISIBLE);
                    currentViewHolder.textView_ticket.setVisibility(View.VISIBLE);
                    currentViewHolder.textView_line.setVisibility(View.VISIBLE);
                    currentViewHolder.imageView_ticket.setImageResource(R.drawable.icon_call_support);
                }
                else
                {
                    currentViewHolder.imageView_ticket.setVisibility(View.GONE);
                    currentViewHolder.textView_ticket.setVisibility(View.GONE);
                    currentViewHolder.textView_line.setVisibility(View.GONE);
                }
            }
            else if(position==8)
            {
                currentViewHolder.imageView_ticket.setImageResource(R.drawable.icon_privacy_policy);
            }
            else if (tickets.getTicket_tiltle().equalsIgnoreCase(context.getResources().getString(R.string.logout))) {

                currentViewHolder.imageView_ticket.setImageResource(R.drawable.icon_logout);
            } else if (position == 9) {
                // Only this row makes the switch visible; the earlier reset hides it on every
                // other bind.
                currentViewHolder.imageView_ticket.setImageResource(R.drawable.voicenotification);
                currentViewHolder.toggleButton.setVisibility(View.VISIBLE);

               // The switch state is read from the "voice_notification" key of the
               // "voice_notification_enable" preferences, with the text "null" as the default when
               // the key is absent.
               SharedPreferences sharedPreferences= context.getSharedPreferences("voice_notification_enable",Context.MODE_PRIVATE);
               String notification=sharedPreferences.getString("voice_notification","null");
               // Any stored value other than "null" or "0" counts as enabled. The listener writes
               // "1", so "1" gives a checked switch with the enabled tint pair. A fresh install
               // falls back to "null" and shows an unchecked, grey-tinted switch.
               if(!notification.equalsIgnoreCase("null")&&!notification.equalsIgnoreCase("0"))
               {

                   currentViewHolder.toggleButton.setChecked(true);
                   currentViewHolder.toggleButton.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#fa5d27")));
                   currentViewHolder.toggleButton.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#FAB480")));
               }
               else {
                   currentViewHolder.toggleButton.setChecked(false);
                   currentViewHolder.toggleButton.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#8e8e8e")));
                   currentViewHolder.toggleButton.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#A9A9A8")));
               }

            }



            // A new listener replaces the previous one on each bind. It captures this bind's
            // holder, so the tint is applied to the switch that was toggled.
            currentViewHolder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton toggleSwitch, boolean enable) {
                    if (enable) {

                        SharedPreferences sharedPreferences= context.getSharedPreferences("voice_notification_enable",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPreferences.edit();

                        // apply() writes to disk in the background. The in-memory value is updated
                        // at once, so the next bind already sees "1".
                        editor.putString("voice_notification","1");
                        editor.apply();
                        currentViewHolder.toggleButton.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#fa5d27")));
                        currentViewHolder.toggleButton.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#FAB480")));
                        Toast.makeText(context,"Voice Notification Now Enabled" ,Toast.LENGTH_LONG).show();
                    } else {
                        SharedPreferences sharedPreferences= context.getSharedPreferences("voice_notification_enable",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPreferences.edit();
                        // "0" is written rather than removing the key, and the bind check treats
                        // it as disabled just like the missing-key "null" default.
                        editor.putString("voice_notification","0");
                        editor.apply();
                        currentViewHolder.toggleButton.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#8e8e8e")));
                        currentViewHolder.toggleButton.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#A9A9A8")));
                        Toast.makeText(context,"Voice Notification Now Disabled" ,Toast.LENGTH_LONG).show();

                    }
                }
            });

        // The listener captures this bind's position, and most rows are dispatched by that index.
        // The logout row and the voice notification row are matched by comparing titles with
        // string resources.
        currentViewHolder.relative_layout_row.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                if(position==0)
                {
                    Intent intent=new Intent(activity, BrandEmilOptionsActivity.class);
                    activity.startActivity(intent);
                    // The slide-right animation pair is used for each activity opened from this
                    // menu except the privacy policy screen.
                    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                }
                else if(position==1) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    // The calculator, profile and video screens receive an "EMICflag" extra of
                    // "1"; what each screen does with it is decided there.
                    intent.putExtra("EMICflag", "1");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                }

                else if(position==2)
                {
                    Intent intent=new Intent(activity, ProfileDetailsActivity.class);
                    intent.putExtra("EMICflag", "1");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                }
                else if(position==3)
                {
                    Intent intent=new Intent(activity, VideoListActivity.class);
                    intent.putExtra("EMICflag", "1");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                }
                else if(position==4) {
                    Intent intent = new Intent(activity, FaqActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                }
                else if(position==5)
                {
                    Intent intent=new Intent(activity, ChangePinOthers.class);
                    // ChangePinOthers receives "changePinFlag" as the string "true", not as a
                    // boolean extra.
                    intent.putExtra("changePinFlag", "true");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                }
                else if(position==6)
                {
                    // Three support numbers are tried in order: bank_name "JK_BANK" wins first,
                    // then a stored user flag of "WL", then the default. For example, another bank
                    // name with flag "WL" dials the second number.
                    if (MrlConstantField.bank_name.equalsIgnoreCase("JK_BANK")) {

                        // ACTION_DIAL only fills in the dialer and does not place the call, so it
                        // needs no call permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"));
                        activity.startActivity(intent);
                    }
                    else if(objectUserFlag.equalsIgnoreCase("WL"))
                    {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550101"));
                        activity.startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550102"));
                        activity.startActivity(intent);
                    }

                }

                else if(position==7) {
                    // Row 7 always dials its own number when tapped. Its views are GONE for users
                    // without the "WL" flag, but the row's click listener is still set.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550103"));
                    activity.startActivity(intent);
                }

                else if(position==8) {

                    // This intent is built from the stored Context, and it opens with its own
                    // slide-in and slide-out pair instead of the right-slide pair.
                    Intent intent = new Intent(context, PrivacyPolicy.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                }
                 else if (tickets.getTicket_tiltle().equals(context.getResources().getString(R.string.logout))) {


                    // Logout asks for confirmation first, and only the dialog's confirm button
                    // leaves the screen.
                    showDialogue();
                }
                else if(list_tickets.get(position).getTicket_tiltle().equals(context.getResources().getString(R.string.voice_Notification)))
                {
                    // the voice notification row is handled by its switch
                }
            }
        });

        }else if (viewHolder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
            // The spinner is made indeterminate because the row has no progress value to show.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return list_tickets == null ? 0 : list_tickets.size();
    }

    /**
     * Clears the loading flag; the flag is only written here.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Holds the views of one menu row, looked up once when the holder is created so that each bind
     * only updates them.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relative_layout_row;
        public ImageView imageView_ticket;
        public TextView textView_ticket;
        public Switch toggleButton;
        public TextView textView_line;

        public CurrentViewHolder(View vi) {
            super(vi);

            relative_layout_row = (RelativeLayout) vi.findViewById(R.id.relative_layout_row);
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
            textView_ticket = (TextView) vi.findViewById(R.id.textView_ticket);
            imageView_ticket = (ImageView) vi.findViewById(R.id.imageView_ticket);
            // The Switch is looked up in every row, but binding shows it only on the voice
            // notification row.
            toggleButton = (Switch) vi.findViewById(R.id.toggle_ticket);
            textView_line = (TextView) vi.findViewById(R.id.textView_line);



        }
    }

    /**
     * Holds the spinner that fills a row for a null list entry.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;


        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Builds and shows a logout confirmation dialog from the dialog_logout layout. One button
     * closes it, and the other returns to the login screen.
     */
    public void showDialogue(){

        final Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, or Dialog throws an
        // exception.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_logout);
        Typeface typeface = Typeface.createFromAsset(
                activity.getAssets(), "OpenSans-Regular.otf");

        TextView tv = (TextView) dialog.findViewById(R.id.textDialog);


        // The window type is set before show() so that it applies when the window is added.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialog.show();

        // The confirm action is bound to the view with id declineButton, and the cancel action to
        // textview_no.
        TextView textview_yes = (TextView) dialog.findViewById(R.id.declineButton);
        TextView textView_no = (TextView) dialog.findViewById(R.id.textview_no);

        textView_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        textview_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so its window is closed before the login screen
                // replaces this activity's task.
                dialog.dismiss();

                Intent intent = new Intent(context,
                        LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK clears the existing task, so Back from the
                // login screen cannot return to this menu.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

            }
        });

    }
}
