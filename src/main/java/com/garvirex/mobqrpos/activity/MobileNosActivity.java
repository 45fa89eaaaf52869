/*
 * Shows a two-row list that asks the user to confirm a mobile number found for a terminal. The
 * number, TID and bank code arrive through the launching intent. Pressing the first row's button
 * stores the full number in a static field and runs a background request, which encrypts the
 * number with the bank code, posts it and decrypts the reply. A "Success" reply shows a toast and,
 * three seconds later, replaces the whole task stack with the sign-up screen; any other reply is
 * shown as a toast. The second row's button opens the ticket screen with the same three intent
 * values.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.CalloutMenuPojo;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.ProductionUrl;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileNosActivity extends AppCompatActivity {
    public Context context;
    public PosmanagerHelper helper;
    public Typeface face;
    public Activity activity;
    public String number;
    public TextView textView_terminalid;

    public List<CalloutMenuPojo> tid_lists;
    public ImageButton imageButton;
    public ListView listView_terminalid;
    public TerminalIdAdapter adapter;
    public String tid = "";
    public static String tid_select = "false";
    public static String  common_tid;
    public String bank_code;
    /**
     * Set to the full number when the proceed button is pressed, and read both by the request and
     * by the sign-up hand-off. It is cleared when leaving by back or by raising a ticket. Being
     * static, it outlives this screen.
     */
    public static String  activate_mobile_no;
    public String title;
    public SharedPreferences pref;
    /**
     * Holds the last started request so onDestroy can cancel it.
     */
    public AsyncTask task;
    /**
     * Created on the main thread, so the delayed sign-up hand-off runs there and can be dropped in
     * onDestroy.
     */
    public Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_no_activate);
        // getSupportActionBar can return null under a theme without an action bar; the resulting
        // exception is swallowed so the screen still opens.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        activity = MobileNosActivity.this;
        context = getApplicationContext();
        helper = new PosmanagerHelper(getApplicationContext());
        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        listView_terminalid = findViewById(R.id.list_view);
        TextView textView_mobileno= findViewById(R.id.textview_mobileno);
        Button none= findViewById(R.id.none);
        tid_lists = new ArrayList<>();
        Intent intent=getIntent();
        // These are the keys the TID lookup screen sets; a missing extra leaves the field null.
        number=intent.getStringExtra("mob_no");
        tid=intent.getStringExtra("tid");
        bank_code=intent.getStringExtra("bank_code");

        // Each row reuses CalloutMenuPojo: the customer name holds the row text and the tid holds
        // the button label. This row carries the unmasked number, which getView masks for display
        // only.
        CalloutMenuPojo calloutMenuPojo1 = new CalloutMenuPojo();
        calloutMenuPojo1.setCustomer_name(number);
        calloutMenuPojo1.setTid(getString(R.string.proceed_bt_label));

        // getView and the click handler tell this row apart by comparing its text, ignoring case,
        // with the literal "No. This number is not correct"; any other text is treated as a number
        // row.
        CalloutMenuPojo calloutMenuPojo = new CalloutMenuPojo();
        calloutMenuPojo.setCustomer_name(getString(R.string.no_this_is_not_correct));
        calloutMenuPojo.setTid(getString(R.string.raise_ticket));

        tid_lists.add(calloutMenuPojo1);
        tid_lists.add(calloutMenuPojo);
        adapter = new MobileNosActivity.TerminalIdAdapter(MobileNosActivity.this, tid_lists);
        listView_terminalid.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // The adapter is cleared only when a task was started. A task that is still running is
        // cancelled, and a pending hand-off to sign-up dropped, so neither acts on a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        if (task != null) {
            task.cancel(true);
            adapter = null;
        }
        super.onDestroy();
        freeMemory();
    }

    /**
     * Requests finalization and garbage collection; the VM may treat these calls as hints, so
     * nothing is guaranteed to be freed when this returns.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    @Override
    public void onBackPressed() {
        // Clears the chosen number and closes without calling the superclass, so finish is the
        // only back action.
        activate_mobile_no =null;
        finish();
    }
    private PendingIntent pendingIntent;

    /**
     * Activates the selected mobile number for the bank.
     */

    public class BackgroundTaskget extends AsyncTask<String, Void, String> {

        private TextView textView_loadings;
        private ProgressDialog pDialogs;

        @Override
        public String doInBackground(String... ulr) {

            helper.get_App_Id();
            // The endpoint is passed both to the encryption call and to the post. If encryption
            // throws, no request is sent and responseData keeps its initial value. The reply is
            // returned still encrypted for onPostExecute to decode.
            String methodECR = ProductionUrl.inserMobileUserProfileNew;
            String jsonData = "{" +
                    "\"mobileNum\":\"" + activate_mobile_no + "\","+"\"bankCode\":\"" + bank_code+ "\""
                    + "}";
            String responseData = "";
            try {
                responseData = JSONParser.getJsonResultNew(methodECR, AESCryptNew.encryptJson(jsonData, methodECR));
            } catch (GeneralSecurityException ignored) {

            }
            return responseData;
        }

        @Override
        public void onPreExecute() {
            // show() comes first because ProgressDialog builds its own layout when first shown.
            // Setting the custom layout afterwards replaces it, and textView_loading can only be
            // found once that layout is in place.
            pDialogs = new ProgressDialog(MobileNosActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // Back dismisses the dialog but does not cancel the task, so onPostExecute still runs;
            // touches outside the dialog are ignored.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }


        @Override
        public void onPostExecute(String response) {
            // Dismisses only if still showing, since the user may already have closed it with
            // back.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // A reply equal to "exception", in any case, is treated as a failed call and answered
            // with the server-busy toast without decrypting.
            if (response.equalsIgnoreCase("exception")) {
                Toast.makeText(getApplicationContext(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            } else {
                try {

                    String decrypted = AESCryptNew.decryptJson(response);
                    JSONObject ipresponse = new JSONObject(decrypted);
                    // returnMessage is required; if it is absent, get throws JSONException and the
                    // server-busy toast below is shown.
                    String returnMessage = ipresponse.get("returnMessage").toString();

                    if (returnMessage.equalsIgnoreCase("Success")) {
                        final android.widget.Toast toast2= Toast.makeText(getApplicationContext(),getString(R.string.your_mobile_no_is_activated_please_proceed_to_sign),Toast.LENGTH_LONG);
                        toast2.show();
                        // The toast stays up for the three-second delay and is cancelled just
                        // before the hand-off.
                        handler.postDelayed(new Runnable() {
							
						@Override
							public void run() {
								toast2.cancel();
								MobileNosActivity.this.finish();
                                Intent intent=new Intent(MobileNosActivity.this, SignupTwoActivity.class);
                                intent.putExtra("mob",activate_mobile_no);
                                // NEW_TASK with CLEAR_TASK removes every activity in the task, so
                                // back from sign-up does not return to this flow.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

								
							}
						}, 3000);
						

                    }else {
                        // Any reply other than "Success" is shown to the user as the server sent
                        // it.
                        Toast.makeText(getApplicationContext(), ipresponse.get("returnMessage").toString(),   Toast.LENGTH_LONG).show();
                    }


                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();

                } catch (GeneralSecurityException ignored) {

                }

            }

        }
    }
    // manage customer show all data in list view put in adapter
    public class TerminalIdAdapter extends BaseAdapter {
        public Context mContext;
        /**
         * The list is kept by reference, so changes to the activity's tid_lists show up here;
         * arraylist is a separate copy of the elements taken once, at construction.
         */
        private List<CalloutMenuPojo> terminalidlist = null;
        public LayoutInflater inflater;
        private ArrayList<CalloutMenuPojo> arraylist;

        public TerminalIdAdapter(Context context, List<CalloutMenuPojo> term_lists) {
            mContext = context;
            terminalidlist = term_lists;
            inflater = LayoutInflater.from(mContext);
            arraylist = new ArrayList<CalloutMenuPojo>();
            arraylist.addAll(term_lists);
        }

        public class ViewHolder {
            public Button button;
            public TextView terminal_id;
            public RelativeLayout relative;
            public TextView textView_customer_name;

        }

        @Override
        public int getCount() {
            // Count and items come from the shared list, not from the copy.
            return terminalidlist.size();
        }

        @Override
        public CalloutMenuPojo getItem(int position) {
            return terminalidlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            final MobileNosActivity.TerminalIdAdapter.ViewHolder holder;


            // A recycled row keeps its ViewHolder in its tag, so the views are looked up only when
            // a row is first inflated.
            if (view == null) {
                holder = new MobileNosActivity.TerminalIdAdapter.ViewHolder();
                view = inflater.inflate(R.layout.mobile_no_activate_process, null);
                holder.relative =  view.findViewById(R.id.relative);
                holder.terminal_id =  view.findViewById(R.id.terminalid);
                holder.button =  view.findViewById(R.id.button);
                holder.textView_customer_name =  view.findViewById(R.id.textView_customer_name);
                Typeface face = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.otf");

                holder.textView_customer_name.setTextSize(17);
                holder.terminal_id.setTextSize(15);
                holder.button.setTextSize(17);


                view.setTag(holder);
            } else {
                holder =(MobileNosActivity.TerminalIdAdapter.ViewHolder) view.getTag();
            }
            // The "not correct" row is shown as is; every other row is treated as a number and
            // masked.
            if (terminalidlist.get(position).getCustomer_name().equalsIgnoreCase("No. This number is not correct")){
                holder.textView_customer_name.setText(terminalidlist.get(position).getCustomer_name());
                holder.button.setText(terminalidlist.get(position).getTid());
            }else {
               try
               {
                   // show only the last four digits of the mobile number
                   int  i=terminalidlist.get(position).getCustomer_name().length()-4;


                   // Worked example: "9876543210" has length 10, so i is 6 and substring(6, 10)
                   // gives "3210", shown as "XXXXXX3210". A text shorter than four characters
                   // makes i negative and substring throws; the empty catch then leaves the row's
                   // texts as they were.
                   String mobile=terminalidlist.get(position).getCustomer_name().substring(i,i+4);
                   holder.textView_customer_name.setText("XXXXXX"+mobile);


                   holder.button.setText(terminalidlist.get(position).getTid());

               } catch (Exception e) {

               }
            }

            // Listeners are set again on every bind because a recycled row may now show a
            // different position.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (terminalidlist.get(position).getCustomer_name().equalsIgnoreCase("No. This number is not correct")) {
                            // Raising a ticket clears the chosen number and keeps this screen on
                            // the back stack. It passes on the intent values received in onCreate.
                            activate_mobile_no =null;
                            Intent intent=new Intent(MobileNosActivity.this,RiseTicket.class);
                            intent.putExtra("mob_no",number);
                        intent.putExtra("tid",tid);
                        intent.putExtra("bank_code",bank_code);
                            startActivity(intent);
                    } else {

                        // The full, unmasked number from the list is what gets sent, not the
                        // masked text on screen.
                        activate_mobile_no =terminalidlist.get(position).getCustomer_name().toString();
                        // The task is stored so onDestroy can cancel it; pressing again starts
                        // another request and replaces the stored one.
                        task = new MobileNosActivity.BackgroundTaskget().execute();
                    }


                }
            });
            // Taps on the row outside its button are handled here and do nothing, so only the
            // button acts.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                }
            });
            return view;
        }
    }


}
