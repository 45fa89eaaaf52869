/*
 * Binds a child row in which the user types a value and taps a tick to submit it for that row's
 * URN. The value's meaning depends on BrandEmilOptionsActivity.emi_option: UpdateInvoice sends it
 * as the invoice, and any other option sends it as the serial. After a confirm dialog,
 * BackgroundTask posts a JSON action to ProductionUrl.TTMS_API and, on a Success message, moves to
 * OfflineInvoiceActivity or OfflineActivity. The static skuCodeUpdate and invoice_update are
 * shared by every holder, so the most recently tapped row decides what is sent.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valmeza.ViewHolder.ChildViewHolder;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.ChildPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import org.json.JSONObject;

public class BiodataChildViewHolder extends ChildViewHolder {

    private TextView tv_title, tv_tid, tv_mid, tv_created_on, tv_subject, tv_followup, tv_case_status, tv_case_no, tvDesc;
    private ImageView tick_imageview;
    private TextView tvStatus;
    /**
     * Set from the row on each tick tap; urn and serial_no are read later by BackgroundTask on its
     * worker thread.
     */
    public String invoice, serial_no, message, urn;
    public Activity activity;
    public Context context;
    private String blockCharacterSet = "@?\u20b9(){}{[]=+-/;:'.,~#^|$%&*!";
    private EditText editText;
    private Typeface face;
    /**
     * Static, so every holder writes the same two values; they hold the SKU and invoice of the
     * most recent tick tap.
     */
    public static String skuCodeUpdate  = "";
    public static String invoice_update  = "";

    public BiodataChildViewHolder(View itemView, Context context, Activity activity) {
        super(itemView);
        this.activity = activity;
        this.context = context;
        editText = (EditText) itemView.findViewById(R.id.editText);
        tick_imageview = (ImageView) itemView.findViewById(R.id.imageView);
        face = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.otf");
    }

    public void bind(final ChildPojo biodataChildModel, final int position) {
        // The tick starts half-transparent and becomes opaque while the field has text, as a cue
        // that it can be submitted.
        tick_imageview.setAlpha((float) 0.5);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               if (s.length() > 0) {
                   tick_imageview.setAlpha((float) 1);
               } else {
                   tick_imageview.setAlpha((float) 0.5);
               }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus with an empty field asks for focus back, keeping the cursor in this
                // row until something is typed.
                if (!hasFocus) {
                    if (editText.getText().length() == 0) {
                        editText.requestFocus();
                    }
                }
            }
        });
        tick_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = editText.getText().toString();
                // Empty input only shows a hint matching the mode and sends nothing.
                if(value.length() == 0) {
                    if(BrandEmilOptionsActivity.emi_option.equalsIgnoreCase("UpdateInvoice")) {
                        Toast.makeText(activity, "Enter invoice number", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, "Enter serial number", Toast.LENGTH_LONG).show();
                    }
                } else {
                    urn = biodataChildModel.getUrn();
                    // UpdateInvoice example: typing INV7 sends m_invoice INV7 and an empty serial.
                    // In any other mode, typing SN42 sends serial SN42 with the row's own invoice
                    // as m_invoice.
                    if(BrandEmilOptionsActivity.emi_option.equalsIgnoreCase("UpdateInvoice")) {

                        skuCodeUpdate = biodataChildModel.getSku_code();
                        invoice_update = value;

                        invoice = value;
                        serial_no = "";
                        message = "Updated Successfully";
                    } else {

                        skuCodeUpdate = biodataChildModel.getSku_code();
                        invoice_update = biodataChildModel.getInvoice();

                        invoice = "";
                        serial_no = value;
                        message = "Updated Successfully";
                    }
                    // The message text is the same in both modes; it is shown as the toast after a
                    // successful update.
                    showDialogue(position, invoice, message);
                }
            }
        });

    }

    public void showDialogue(final int position, String invoce, final String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_logout);

        Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
        TextView textView_like = (TextView) dialog.findViewById(R.id.textDialog);

        textView_like.setText("Do you want to proceed?");
        // The panel window type is set before show, which is when the window is attached.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialog.show();
        TextView declineButton = (TextView) dialog.findViewById(R.id.declineButton);
        TextView textview_no = (TextView) dialog.findViewById(R.id.textview_no);
        textview_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming closes the dialog and sends the update
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Close dialog
                dialog.dismiss();
                // The task starts only from this button, so the textview_no button sends nothing.
                new BackgroundTask(message).execute();
            }
        });
    }

    /**
     * Sends the update: onPreExecute shows a progress dialog, doInBackground posts the JSON body,
     * and onPostExecute routes on the reply.
     */
    public class BackgroundTask extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        public String message;
        public TextView textView_loading;

        public BackgroundTask(String message) {
            this.message = message;
        }

        @Override
        public String doInBackground(String... ulr) {
            String response = null;

            String mid = MrlConstantField.selectMid;
            String urn = BiodataChildViewHolder.this.urn;
            // Example with emi_option UpdateInvoice, mid M1, URN U1, invoice INV7 and SKU S1:
            // {"action":"UpdateInvoice","mid":"M1","URN":"U1","serial":"","m_invoice":"INV7","SKUCode":"S1"}.
            // Only serial goes through JSONObject.quote, which adds the surrounding quotes and
            // escapes special characters; the other values sit between literal quotes as they are.
            String biodataUrl = "{\"action\":\"" + BrandEmilOptionsActivity.emi_option + "\",\"mid\":\"" + mid + "\",\"URN\":" + "\""+urn+"\"" + ",\"serial\":" + JSONObject.quote(serial_no) + ",\"m_invoice\":\"" + invoice_update + "\",\"SKUCode\":\"" + skuCodeUpdate + "\"}";
            response = JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, biodataUrl);
            return response;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(activity, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);

            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(final String response) {

            if (pDialogs.isShowing())
                pDialogs.dismiss();

            final String responseCode = response;
            // The sentinel is compared ignoring case; with a connection nothing further happens,
            // so the dialog is gone and the row stays as it was.
            if (responseCode.equalsIgnoreCase("exception")) {

                if (Utilities.haveInternetConnection(context)) {
                } else {
                    Toast.makeText(context, "No internet connection available", Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    // A reply that is not JSON or has no message key throws here, and the catch
                    // leaves the screen as it is.
                    JSONObject baseJsonResponse = new JSONObject(response);
                    String status_message = baseJsonResponse.get("message").toString();

                    // Only a message of Success, in any case, counts as done; any other message is
                    // shown in a short toast.
                    if (status_message.equalsIgnoreCase("Success")) {

                        if(BrandEmilOptionsActivity.emi_option.equalsIgnoreCase("UpdateInvoice")) {
                            final Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
                            toast.show();

                            //Set the handler to cancel the toast after 2.0 seconds
                            Handler handler = new Handler();
                            // After 2000 ms the toast is cut short, the current activity finishes
                            // and OfflineInvoiceActivity is opened.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    toast.cancel();
                                    activity.finish();
                                    Intent intent = new Intent(activity, OfflineInvoiceActivity.class);
                                    activity.startActivity(intent);
                                }
                            }, 2000);

                        } else {
                            final Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
                            toast.show();

                            //Set the handler to cancel the toast after 2.0 seconds
                            Handler handler = new Handler();
                            // Serial updates return to OfflineActivity in the same way.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    toast.cancel();
                                    activity.finish();
                                    Intent intent = new Intent(activity, OfflineActivity.class);
                                    activity.startActivity(intent);
                                }
                            }, 2000);

                        }
                    } else {
                        Toast.makeText(context, baseJsonResponse.get("message").toString(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                }
            }
        }
    }
}
