/*
 * Asks the user to confirm creating a new terminal ID, then sends an encrypted add-terminal
 * request and acts on the decrypted reply. showDialog has to run first, because it fills the
 * activity, context and helper fields that the inner AsyncTask reads on the UI thread. On a
 * successful reply with a non-empty TID, it saves "Paper" as the communication mode and sets the
 * static generated_qr_tid flag, which TidActivity reads to reload its list. It then opens
 * GenerateQR with the TID. Error codes are shown in message dialogs, and request fields come from
 * static values in MrlConstantField.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Termsconditiondialog extends Activity {

    public Activity activity;

    public String bank_code_param, app_id;
    public Login object;
    public String userFlag;

    public PosmanagerHelper helper;
    public Context con;

    private String currentVersion = "";
    private String bank_user_flag = "";
    public String tid = "";
    /**
     * Static so it outlives this object. It is set here after a TID is created, and TidActivity
     * clears it once its refreshed list has loaded.
     */
    public static boolean generated_qr_tid = false;
    public Termsconditiondialog() {
    }


    /**
     * Stores the activity and context before building the dialog, because the task started from
     * the accept button uses them for its progress dialog, the preferences and the follow-up
     * screens.
     */
    public void showDialog(Activity activity,Boolean status, final Context context) {
        con = context;
        helper = new PosmanagerHelper(context);
        this.activity = activity;
        object = helper.get_Login();
        userFlag = object.getUserFlag();


        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps do not close it, and only the two
        // buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.termsandconditiondialog);

        TextView terms_condition_text = (TextView) dialog.findViewById(R.id.terms_condition_text);
        TextView cancle_text = (TextView) dialog.findViewById(R.id.cancle_text);
        TextView accept_text = (TextView) dialog.findViewById(R.id.accept_text);

        terms_condition_text.setText("By clicking this you accept T&Cs and authorize creation of new TID.");


        cancle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        accept_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog is closed first so that the progress dialog from onPreExecute
                // is the one left on screen.
                dialog.cancel();
                new BackgroundTask_AddterminalUpi().execute();
            }


        });


        dialog.show();

    }

    //Upi Add Terminal tid start
    public class BackgroundTask_AddterminalUpi extends AsyncTask<String, Void, String> {
        private TextView textView_loadings;
        private ProgressDialog pDialogs;

        public BackgroundTask_AddterminalUpi() {

        }

        @Override
        public String doInBackground(String... ulr) {
            String bank_code = MrlConstantField.bank_code;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String app = MrlConstantField.app_id;
            // The request number is the app id followed by the local time, to the second, in the
            // pattern above.
            String request_no = app + simpleDateFormat.format(new Date());
            String selectMid = MrlConstantField.selectMid;

            // Concatenating with "" turns a null into the text "null", which the request below
            // swaps for an empty string.
            String rrb_aggrigator = "" + MrlConstantField.rrb_aggrigator;

            // Values are spliced in unescaped, so they must not contain quotes or backslashes for
            // the body to stay valid JSON. The fixed fields ask for one static terminal with zero
            // rent and zero limits.
            String request = "{\"request_number\":\"" + request_no + "\"," +
                    "\"customer\":\"" + bank_code + "\",\"add_Terminal\":" +
                    "\"" + selectMid + "\",\"application_source\":\"WL\"," +
                    "\"application_number\":\"\",\"communication_mode_1\":\"Paper\"," +
                    "\"asset_Type_1\":\"Static\",\"asset_owner_1\":\"NO\"," +
                    "\"program_offered_1\":\"CRDB Vanila,UPI VPA\",\"application_parameter_1\":\"\"," +
                    "\"rent_Type_1\":\"Monthly\",\"rent_1\":\"0\",\"rent_tenure_Months_1\":\"\"," +
                    "\"terminal_count_1\":\"1\",\"vendor_File\":\"Yes\",\"qr_Delivery_Mode\":" +
                    "\"Both(Email and Paper)\",\"rrb_aggrigator\":" +
                    "\"" + (rrb_aggrigator.equalsIgnoreCase("null") ? "" : rrb_aggrigator) + "\",\"monthlyLimit\":\"0\",\"dailyLimit\":\"0\"," +
                    "\"perTransactionLimit\":\"0\"}";
            Log.e("Request", "Request" + request);

            String result = "";
            try {
                String url = ProductionUrl.addterminalUpi;
                Log.e("Request", "Request" + url);
                // The body is encrypted before posting, and the reply comes back still encrypted;
                // onPostExecute decrypts it.
                String encryptPincode = AESCryptNew.encryptJson(request, url);
                result = JSONParser.getJsonResultNew(url, encryptPincode);
            } catch (GeneralSecurityException e) {

            }
            // On a security error, the empty string is returned and onPostExecute still runs with
            // it.
            return result;
        }

        @Override
        public void onPreExecute() {
            // The dialog is attached to the activity given to showDialog, so that call must have
            // happened before execute.
            pDialogs = new ProgressDialog(activity, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // Back can hide the progress dialog, but that does not cancel the request;
            // onPostExecute still runs.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {
            // Guarded because the user may already have hidden the dialog with back.
            if (pDialogs.isShowing())
                pDialogs.dismiss();
            JSONObject jobject = null;

            try {
                jobject = new JSONObject(AESCryptNew.decryptJson(result));
                Log.e("Response","Response"+jobject);
                // Branches on responseCode. "00" is success, "03" lists field errors, and "01" or
                // any other code shows returnMessage. A missing key throws JSONException and leads
                // to the generic message.
                String responseCode = jobject.get("responseCode").toString();

                if (responseCode.equalsIgnoreCase("00")) {
                    String returnMessage = jobject.get("returnMessage").toString();

                    // With "00" but a message other than Success, nothing is shown and no TID is
                    // taken.
                    if (returnMessage.equalsIgnoreCase("Success")) {
                        JSONObject jObjectResult = jobject.getJSONObject("result");
                        tid  = jObjectResult.get("TID").toString();

                        Log.e("Tid","Tid"+tid);

                        SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(con);
                        String communication_mode_type = "Paper";
                        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                        // TidActivity reads this key to decide whether to offer the voice
                        // notification dialog. The value matches the communication_mode_1 sent in
                        // the request.
                        editor1.putString("communicationcode", communication_mode_type);
                        editor1.apply();

                        // The flag and the navigation happen only for a non-empty TID, so
                        // TidActivity refetches only after an actual creation.
                        if (!tid.equals("")){
                            generated_qr_tid = true;
                            Intent intent = new Intent(activity, GenerateQR.class);
                            intent.putExtra("tid", tid);
                            activity.startActivity(intent);
                        }

                    }
                }
                else if (responseCode.equalsIgnoreCase("03")) {
                    // Each key except "error" is expected to map to an array, and only its first
                    // message is shown. A different shape throws JSONException, and a general
                    // error is shown.
                    JSONObject jsResults = jobject.getJSONObject("result");
                    List<String> resultlist = new ArrayList<>();
                    Iterator<String> keySetIterator = jsResults.keys();
                    while (keySetIterator.hasNext()) {
                        String keys = keySetIterator.next();
                        if (keys.equalsIgnoreCase("error")) {
                            resultlist.add(jsResults.getString(keys));
                        }
                        else {
                            // For example, the entry "mobile": ["is invalid", "too short"] becomes
                            // "mobile - is invalid".
                            resultlist.add(keys + " - " + jsResults.getJSONArray(keys).getString(0));
                        }
                    }
                    // The list prints as "[a, b]". Commas become line breaks and the brackets are
                    // dropped, so ["error text", "mobile - is invalid"] turns into two lines, the
                    // second starting with a space. Commas inside a message also split it.
                    String termsHtml = resultlist.toString().replace(",", "\n").replace("[", "").replace("]", "");

                    ScrollViewDialog dialog1 = new ScrollViewDialog();
                    dialog1.showDialog(activity, termsHtml,Boolean.FALSE, con);
                }
                else if(responseCode.equalsIgnoreCase("01")){
                    // Code "01" and the fallback branch behave the same way.
                    String returnMessage = jobject.get("returnMessage").toString();
                    ViewDialog dialog = new ViewDialog();
                    dialog.showDialog(activity, returnMessage, Boolean.FALSE, con);
                }
                else {
                    String returnMessage = jobject.get("returnMessage").toString();
                    ViewDialog dialog = new ViewDialog();
                    dialog.showDialog(activity, returnMessage, Boolean.FALSE, con);
                }
            }catch (NullPointerException e) {
                // The progress dialog was already dismissed at the top, so this check normally
                // finds it hidden. All three failures end in the same retry message.
                if (pDialogs.isShowing())
                    pDialogs.dismiss();
                new ViewDialog().showDialog(activity, "Unable to create TID. Please try again.", Boolean.FALSE, con);
            }catch (JSONException e) {
                if (pDialogs.isShowing())
                    pDialogs.dismiss();
                new ViewDialog().showDialog(activity, "Unable to create TID. Please try again.", Boolean.FALSE, con);
            }catch (GeneralSecurityException e) {
                if (pDialogs.isShowing())
                    pDialogs.dismiss();
                new ViewDialog().showDialog(activity, "Unable to create TID. Please try again.", Boolean.FALSE, con);
            }
        }
    }

}
