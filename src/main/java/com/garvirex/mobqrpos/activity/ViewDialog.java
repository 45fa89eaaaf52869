/*
 * Shows a one-button message dialog over the given activity and, when asked, refreshes the stored
 * terminal ID list from the server once the user presses OK. showDialog fills the shared fields
 * (helper, activity, context, login record, mobile) that the inner task later reads, so it must
 * run before the task is started. The task builds a JSON request from the mobile number and the
 * global bank, app and user-flag values, then encrypts and posts it. It decrypts the reply on the
 * UI thread and replaces the local TID records when the reply reports success.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;

import java.security.GeneralSecurityException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewDialog {
    private String currentVersion="";

    public Activity activity;
    public PosmanagerHelper helper;
    public Context con;
    public Login object;
    public String mobile, userFlag, bank_code_param, app_id;
    private String bank_user_flag="";
    /**
     * The login record is read again on every call. setCancelable(false) blocks back press and
     * outside touches, so the OK label is the only way to close the dialog.
     */
    public void showDialog(Activity activity, String msg, final Boolean fetchtids,Context con) {
        this.con=con;
        helper=new PosmanagerHelper(con);
        this.activity = activity;
        object = helper.get_Login();
        userFlag =  object.getUserFlag();
        mobile = object.getMobile_no();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.showmydialog);


        TextView text = (TextView) dialog.findViewById(R.id.textDialog);
        text.setText(msg);

        TextView ok =  (TextView) dialog.findViewById(R.id.ok_text);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                // The activity type is matched by simple class name. The two paper-QR screens are
                // sent on to QRsubmenu, and the current activity is not finished.
                if(activity.getClass().getSimpleName().equals("RequestPaperQrActivity")||activity.getClass().getSimpleName().equals("RequestPaperQrActivitySecond")) {
                    Intent i = new Intent(activity,QRsubmenu.class);
                    activity.startActivity(i);
                }
                // The fetch starts only after the dialog is cancelled, so the progress dialog from
                // onPreExecute shows over the original activity.
                if(fetchtids){
                    new BackgroundTaskfetchTidListAESFromServer().execute();
                }
            }
        });
        dialog.show();

    }
    /**
     * Runs the encrypted TID-list request off the UI thread and applies the result on it. It reads
     * mobile, helper, activity and con from the enclosing ViewDialog.
     */
    public class BackgroundTaskfetchTidListAESFromServer extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        @Override
        public String doInBackground(String... ulr) {
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            String serialNumber = Build.VERSION.RELEASE;

            // Bank code, app id and user flag come from process-wide static fields, so they hold
            // whatever was set last, such as the bank chosen in BankSelectionAdapter.
            bank_code_param = MrlConstantField.bank_name;
            app_id = MrlConstantField.app_id;
            bank_user_flag = MrlConstantField.userflag;

            String jsonStr = "{" + "\"mobileNumber\":" + "\"" + mobile + "\"" + "," + "\"bankCode\":" + "\"" + bank_code_param + "\"" + "," +  "\"appId\":" + "\"" + app_id + "\"" + "," + " \"userFlag\":" + "\"" + bank_user_flag + "\"" +  "}";
            String queryString = ProductionUrl.fetchTidListAES;
            String requestDataAES="";
            String responseNew = "";
            try {
                // The endpoint string is passed to the encryptor and is also used as the request
                // URL. If encryption throws GeneralSecurityException, nothing is sent and
                // onPostExecute receives an empty string.
                requestDataAES = AESCryptNew.encryptJson(jsonStr, queryString);
                responseNew = JSONParser.getJsonResultNew(queryString,requestDataAES);
            } catch (GeneralSecurityException e) {
            }

            return responseNew;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(activity, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // Back press dismisses only the progress dialog; the background request keeps running.
            // Outside touches are ignored.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }

            String response = "";
            JSONObject jsObj2;
            // A null result, malformed JSON or a crypto error ends the method quietly, and the
            // stored TIDs are left untouched.
            try {
                response = AESCryptNew.decryptJson(result);
                jsObj2 = new JSONObject(response);
            } catch (NullPointerException e) {
                return;
            }catch (JSONException e) {
                return;
            }catch (GeneralSecurityException e) {
                return;
            }

            try {
                // Both success messages are handled the same way, and tidOption is set to
                // "multiple" even for one TID. Stored rows are deleted before resultList is read,
                // so if resultList is missing or empty, the exception is swallowed after the
                // delete and nothing is inserted.
                if (jsObj2.get("returnMessage").toString().equalsIgnoreCase("Success-MultipleTID")||jsObj2.get("returnMessage").toString().equalsIgnoreCase("Success-OneTID")) {
                    MrlConstantField.tidOption = "multiple";
                    helper.deleteTid();
                    JSONArray tidArray = jsObj2.getJSONArray("resultList");
                    JSONObject jsonObject=(JSONObject)tidArray.get(0);
                    // The MID system flag is taken from the first entry only, and it is saved
                    // before the whole array is inserted.
                    Constants.setmidsysFlag(con, jsonObject.get("midSystemFlag").toString());
                    helper.insertTID(tidArray);
                }
            } catch (Exception e) {

            }
        }
    }
}
