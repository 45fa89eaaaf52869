/*
 * Shows the selected merchant's profile and bank details as thirteen label and value rows in a
 * vertical RecyclerView, fetched from the merchant-detail endpoint. onCreateView loads the saved
 * login and prepares rvList. If a connection exists it starts BackgroundTaskMerchantDetailApi;
 * otherwise a connection message replaces the list. The task encrypts appId with the static
 * selected mid and tid and sends them off the main thread. Back on the main thread it decrypts the
 * reply, turns fixed keys of its MerchantDetails section into MerchantDetail rows in a set display
 * order and hands them to MerchantDetailAdapter. Destroying the view cancels a running task.
 */
package com.garvirex.mobqrpos.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.MerchantDetailAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.pojo.MerchantDetail;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network and parsing work happens in the inner task; the fragment itself wires the views and
 * manages the task's lifetime.
 */
public class MerchantFragment extends Fragment {

    private static final String TAG = MerchantFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity, kept only if it implements OnFragmentInteractionListener and cleared in
     * onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private PosmanagerHelper posmanagerHelper;
    public RecyclerView rvList;
    /**
     * The running fetch, held so onDestroyView can cancel it; it stays null when there was no
     * connection.
     */
    private BackgroundTaskMerchantDetailApi backgroundTaskMerchantListApi;
    private Login loginObject;
    /**
     * Panel shown instead of rvList for no connection, a non-Success reply or an unreadable reply,
     * with lblNorecords carrying the reason.
     */
    private LinearLayout viewNorecords;
    private TextView lblNorecords;

    /**
     * The framework re-creates the fragment through this constructor, so inputs must come through
     * the arguments Bundle that newInstance fills.
     */
    public MerchantFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MerchantFragment.
     */
    public static MerchantFragment newInstance(String param1, String param2) {
        MerchantFragment fragment = new MerchantFragment();
        // The Bundle survives re-creation of the fragment, and onCreate reads the values back
        // under the same keys.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the bare constructor was used instead of newInstance, leaving
        // both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant, container, false);
        posmanagerHelper = new PosmanagerHelper(getActivity());
        // The login must be in place before execute(), since doInBackground reads
        // loginObject.getAppId() on the worker thread.
        loginObject = posmanagerHelper.get_Login();
        rvList = view.findViewById(R.id.recycler_view);
        viewNorecords = view.findViewById(R.id.viewNorecords);
        lblNorecords = view.findViewById(R.id.lblNorecords);

        LinearLayoutManager layoutManagers = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManagers);

        // With no connection no task is created, so onDestroyView later finds the field null and
        // cancels nothing.
        if (Utilities.haveInternetConnection(getActivity())) {
            backgroundTaskMerchantListApi = new BackgroundTaskMerchantDetailApi();
            backgroundTaskMerchantListApi.execute();
        } else {
            lblNorecords.setText("Please Check Your Internet Connection");
            viewNorecords.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        // cancel(true) interrupts the worker, and AsyncTask then calls onCancelled instead of
        // onPostExecute, so destroyed views are never updated.
        if (backgroundTaskMerchantListApi != null) {
            backgroundTaskMerchantListApi.cancel(true);
            backgroundTaskMerchantListApi = null;
        }
        super.onDestroyView();
    }

    /**
     * onPreExecute shows the dialog on the main thread, doInBackground returns the encrypted reply
     * or the marker "exception" from a worker thread, and onPostExecute builds the rows or a
     * message on the main thread.
     */
    public class BackgroundTaskMerchantDetailApi extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        @Override
        public String doInBackground(String... ulr) {

            // Any exception in building or sending the request returns "exception" instead
            // of throwing.
            String resultJson = "";
            String data = "";
            // Unlike the assets and MDR screens, this one posts to the merchant-detail url.
            String url = ProductionUrl.merchantDetailAPI;

            try {

                // The request carries appId from the saved login and the mid and tid from the
                // static MrlConstantField fields, which must be set before this screen loads.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appId", loginObject.getAppId());
                jsonObject.put("mid", MrlConstantField.selectMid);
                jsonObject.put("tid", MrlConstantField.selectTid);

                // The body is encrypted together with the url before sending; the reply stays
                // encrypted until onPostExecute.
                data = AESCryptNew.encryptJson(jsonObject.toString(), url);
                resultJson = JSONParser.getJsonResultNew(url, data);

            } catch (Exception e) {
                resultJson = "exception";
            }

            return resultJson;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(getActivity(), R.style.StyledDialog);
            // show() comes before setContentView so the custom progress layout replaces the
            // content the dialog installs when first shown.
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = pDialogs.findViewById(R.id.textView_loading);
            // Back dismisses the dialog without cancelling the task, so the result still fills the
            // screen; outside touches are ignored.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog may already be gone after a back press, hence the check.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // The "exception" marker only raises a toast and leaves the list and panel as they
            // were.
            if (result.equalsIgnoreCase("exception")) {
                Toast.makeText(getActivity(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            } else {

                try {
                    JSONObject jobj = new JSONObject(AESCryptNew.decryptJson(result));

                    // The comparison ignores case; any other returnMessage is shown as-is in
                    // lblNorecords.
                    if (jobj.get("returnMessage").toString().equalsIgnoreCase("Success")) {

                        JSONObject objects = jobj.getJSONObject("object");
                        // Reply shape read here: {returnMessage, object: {MerchantDetails:
                        // {bank_name, merchant_legal_name, ...}}}.
                        JSONObject objMerchantDetails = objects.getJSONObject("MerchantDetails");

                        List<MerchantDetail> detailList = new ArrayList<>();
                        // getString throws JSONException when a key is absent, so one missing
                        // field sends the whole screen to the server-busy message and no rows are
                        // shown. Each value passes through Utilities.checkNullEmpty before
                        // display.
                        MerchantDetail bankName = new MerchantDetail("Bank Name", Utilities.checkNullEmpty(objMerchantDetails.getString("bank_name")));
                        MerchantDetail legalName = new MerchantDetail("Merchant Legal Name", Utilities.checkNullEmpty(objMerchantDetails.getString("merchant_legal_name")));
                        MerchantDetail merchantName = new MerchantDetail("Merchant DBA Name", Utilities.checkNullEmpty(objMerchantDetails.getString("merchant_dba_name")));
                        MerchantDetail addressline1 = new MerchantDetail("Merchant Address Line 1", Utilities.checkNullEmpty(objMerchantDetails.getString("mailing_address_line1")));
                        MerchantDetail addressline2 = new MerchantDetail("Merchant Address Line 2", Utilities.checkNullEmpty(objMerchantDetails.getString("mailing_address_line2")));
                        MerchantDetail state = new MerchantDetail("Merchant State", Utilities.checkNullEmpty(objMerchantDetails.getString("mail_state")));
                        MerchantDetail city = new MerchantDetail("Merchant City", Utilities.checkNullEmpty(objMerchantDetails.getString("city_name")));
                        MerchantDetail code = new MerchantDetail("Merchant Pin code", Utilities.checkNullEmpty(objMerchantDetails.getString("mail_pin_code")));
                        MerchantDetail email = new MerchantDetail("Primary Email", Utilities.checkNullEmpty(objMerchantDetails.getString("email")));
                        MerchantDetail mobile_no = new MerchantDetail("Primary Mobile Number", Utilities.checkNullEmpty(objMerchantDetails.getString("primary_mobile_number")));
                        MerchantDetail accountName = new MerchantDetail("Account Name", Utilities.checkNullEmpty(objMerchantDetails.getString("account_name")));
                        MerchantDetail accountNumber = new MerchantDetail("Account Number", Utilities.checkNullEmpty(objMerchantDetails.getString("account_number")));
                        // The first argument is the label the row shows and the getString key is
                        // the server field name, so a label can be reworded without affecting
                        // parsing.
                        MerchantDetail paymentType = new MerchantDetail("Payment Type (A/C Credit or NEFT)", Utilities.checkNullEmpty(objMerchantDetails.getString("payment_type")));

                        // Display order comes from these add calls, not from the order the rows
                        // are built: bank name is built first but shown tenth, right after the
                        // mobile number.
                        detailList.add(legalName);
                        detailList.add(merchantName);

                        detailList.add(addressline1);
                        detailList.add(addressline2);

                        detailList.add(state);
                        detailList.add(city);

                        detailList.add(code);
                        detailList.add(email);

                        detailList.add(mobile_no);
                        detailList.add(bankName);

                        detailList.add(accountName);
                        detailList.add(accountNumber);
                        detailList.add(paymentType);

                        initAdapter(detailList);
                        // Thirteen rows are always added above, so this check always hides the
                        // panel and shows rvList.
                        viewNorecords.setVisibility(detailList.size() == 0 ? View.VISIBLE : View.GONE);
                        rvList.setVisibility(detailList.size() == 0 ? View.GONE : View.VISIBLE);

                    } else {
                        lblNorecords.setText(jobj.get("returnMessage").toString());
                        viewNorecords.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }
                } catch (JSONException | GeneralSecurityException e) {
                    // Decryption or parsing failure, including any missing field above, is shown
                    // in the panel rather than as a toast.
                    lblNorecords.setText(R.string.server_busy);
                    viewNorecords.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }

            }

        }

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int value);
    }

    /**
     * Creates a new adapter over the given rows on every call, replacing whatever adapter rvList
     * had before.
     */
    private void initAdapter(final List<MerchantDetail> merchantDetails) {
        MerchantDetailAdapter listAdapter = new MerchantDetailAdapter(getActivity(), merchantDetails);
        rvList.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }
}
