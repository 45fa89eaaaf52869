/*
 * Shows a camera barcode scanner and asks the TTMS service for the offers of each decoded product
 * under the selected MID. A decode stores the text in sku_code and starts a BackgroundTask. On
 * success the offers are stored through PosmanagerHelper and ScanSerialNoActivity opens with the
 * code; on any other outcome the scanner is restarted so another code can be read. The camera
 * follows the fragment's lifecycle, starting in onResume and stopping in onPause.
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Scans a product barcode and looks up its offers for the selected MID.
 */
public class SimpleScannerFragment extends Fragment implements ZXingScannerView.ResultHandler {
    public Context context;
    public PosmanagerHelper helper;
    public AsyncTask task;
    /**
     * Static so stopCameraValue can stop the camera without a fragment instance; it holds the view
     * of the most recently created fragment.
     */
    public static ZXingScannerView mScannerView;
    /**
     * The last decoded text, shared statically and sent with the next lookup.
     */
    public static String sku_code = "";
    public String raw_format;
    public ViewGroup layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        helper = new PosmanagerHelper(context);
        mScannerView = new ZXingScannerView(getActivity());

        return mScannerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showScanner();
    }

    /**
     * Registers this fragment as the result handler again before starting the camera, so the next
     * decoded code comes back to handleResult.
     */
    public void showScanner(){
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        sku_code = rawResult.getText();
        task = new BackgroundTask().execute();
    }

    @Override
    public void onDestroyView() {
        if (task != null) {
            // Once cancelled, the task skips onPostExecute, so a reply arriving after the view is
            // gone does not touch the scanner or the context.
            task.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }


    public class BackgroundTask extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialogs;

        public TextView textView_loading;

        @Override
        public String doInBackground(String... params) {

            // JSONObject.quote adds the quotes and escapes the scanned text, so a code that
            // contains a quote or a backslash still gives valid JSON. The MID is placed between
            // quotes as it is.
            String str = "{\"action\":\"GetProductInfo\",\"SKUCode\":" + JSONObject.quote(sku_code) + ",\"mid\":\"" + MrlConstantField.selectMid + "\"}";

            return JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, str);
        }

        @Override
        public void onPreExecute() {

            pDialogs = new ProgressDialog(context, R.style.StyledDialog);

            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);

            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);

            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // Runs before the result is examined, so whatever it clears is cleared on every
            // outcome, failed lookups included.
            helper.delete();
            if (result.equalsIgnoreCase("exception")) {
                boolean isNetwork = Utilities.haveInternetConnection(context);
                if (!isNetwork) {
                    showScanner();
                    Toast.makeText(context, "No internet connection available", Toast.LENGTH_LONG).show();
                } else {
                    showScanner();
                    Toast.makeText(context, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // message decides the branch: Success stores the offers array and moves on
                    // with the camera stopped, Invalid SKU Code shows a fixed toast, and any other
                    // text is shown as a toast. Every path other than Success restarts the
                    // scanner.
                    if (jsonObject.get("message").toString().equalsIgnoreCase("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("offers");

                        helper.insertCategory(jsonArray);
                        Intent intent = new Intent(context, ScanSerialNoActivity.class);
                        intent.putExtra("sku_code", sku_code);
                        mScannerView.stopCamera();
                        context.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (jsonObject.get("message").toString().equalsIgnoreCase("Invalid SKU Code")) {
                        showScanner();
                        Toast.makeText(context, "Invalid MID / SKU Code", Toast.LENGTH_SHORT).show();
                    } else {
                        showScanner();
                        Toast.makeText(context, jsonObject.get("message").toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Bad JSON, a missing message or offers key, or a failing insert restarts the
                    // scanner without any toast.
                    showScanner();
                }
            }
        }
    }

    public static void stopCameraValue() {
        mScannerView.stopCamera();
    }

}
