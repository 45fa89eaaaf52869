/*
 * Shows one asset record for the currently selected merchant and terminal in a vertical
 * RecyclerView, fetched from the server by a background task. onCreateView reads the saved login
 * and sets up the list. If a connection exists it starts BackgroundTaskMerchantDetailApi;
 * otherwise it shows a connection message in the no-records panel. The task builds a JSON request
 * from the login's appId and the static MrlConstantField.selectMid and selectTid, encrypts it and
 * posts it off the main thread, then decrypts the reply on the main thread and either fills the
 * list or writes a message into the panel. Destroying the view cancels any running task.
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
import com.garvirex.mobqrpos.adapter.AssetDetailAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.AssetDetail;
import com.garvirex.mobqrpos.pojo.Login;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link AssetsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AssetsFragment extends Fragment {

    /**
     * The framework re-creates the fragment through this no-argument constructor, so any input
     * must travel in the arguments Bundle that newInstance sets, not in constructor parameters.
     */
    public AssetsFragment() {
        // Required empty public constructor
    }

    private static final String TAG = AssetsFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity, set only when it implements OnFragmentInteractionListener; it stays null
     * otherwise and is cleared again in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private PosmanagerHelper posmanagerHelper;
    public RecyclerView rvList;
    /**
     * The running fetch, kept so onDestroyView can cancel it; it is null before onCreateView, when
     * there was no connection, and after the view is destroyed.
     */
    private BackgroundTaskMerchantDetailApi backgroundTaskMerchantListApi;
    private Login loginObject;
    /**
     * Panel shown in place of rvList when there is no connection, when the server reports a
     * non-Success message or when the reply cannot be read; lblNorecords holds its text.
     */
    private LinearLayout viewNorecords;
    private TextView lblNorecords;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AssetsFragment.
     */
    public static AssetsFragment newInstance(String param1, String param2) {
        AssetsFragment fragment = new AssetsFragment();
        // The arguments go in a Bundle so they survive the fragment being destroyed and
        // re-created; onCreate reads them back under the same keys.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        posmanagerHelper = new PosmanagerHelper(getActivity());
        // The login must be loaded before the task starts, because doInBackground reads
        // loginObject.getAppId() on the worker thread.
        loginObject = posmanagerHelper.get_Login();
        View view = inflater.inflate(R.layout.fragment_assets, container, false);
        rvList= view.findViewById(R.id.recycler_view);
        viewNorecords= view.findViewById(R.id.viewNorecords);
        lblNorecords= view.findViewById(R.id.lblNorecords);

        LinearLayoutManager layoutManagers = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManagers);

        // With no connection no request is sent and the task field stays null, so onDestroyView
        // has nothing to cancel.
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
        // cancel(true) interrupts the worker, and a cancelled AsyncTask calls onCancelled instead
        // of onPostExecute, so a late result never reaches views that are being torn down.
        if (backgroundTaskMerchantListApi != null) {
            backgroundTaskMerchantListApi.cancel(true);
            backgroundTaskMerchantListApi = null;
        }
        super.onDestroyView();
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
     * onPreExecute shows the progress dialog on the main thread. doInBackground sends the request
     * on a worker thread and returns the raw reply or the marker "exception". onPostExecute then
     * decodes that value and updates the views back on the main thread.
     */
    public class BackgroundTaskMerchantDetailApi extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        @Override
        public String doInBackground(String... ulr) {

            // If building or sending the request throws, "exception" is the result.
            String resultJson = "";
            String data = "";
            // MDRFragment posts to this same url; this screen reads only the ASSETS part of the
            // reply.
            String url = ProductionUrl.mdrandassetAPI;

            try {

                // Request body: appId from the saved login plus the mid and tid held in the static
                // MrlConstantField fields, which must be set before this screen loads.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appId", loginObject.getAppId());
                jsonObject.put("mid", MrlConstantField.selectMid);
                jsonObject.put("tid", MrlConstantField.selectTid);

                // The JSON text is encrypted together with the url before posting; the reply comes
                // back still encrypted and is decrypted only in onPostExecute.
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
            // show() runs before setContentView so the custom progress layout replaces the content
            // the dialog installs when it is first shown.
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = pDialogs.findViewById(R.id.textView_loading);
            // Back can dismiss the dialog, but nothing cancels the task then, so the request still
            // finishes and updates the screen; touches outside the dialog are ignored.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog may already be gone if the user pressed back, hence the check before
            // dismissing.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // The "exception" marker only raises a toast; the list and the no-records panel keep
            // whatever visibility they had.
            if (result.equalsIgnoreCase("exception")) {
                Toast.makeText(getActivity(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            } else {

                try {
                    JSONObject jobj = new JSONObject(AESCryptNew.decryptJson(result));

                    // The match ignores case, so "SUCCESS" also passes; any other message from the
                    // server is shown as-is in lblNorecords.
                    if (jobj.get("returnMessage").toString().equalsIgnoreCase("Success")) {

                        JSONObject objects = jobj.getJSONObject("object");
                        // Reply shape read here: {returnMessage, object: {ASSETS: {...}}}; a
                        // missing object or ASSETS key throws JSONException and lands in the catch
                        // below.
                        JSONObject objAsset = objects.getJSONObject("ASSETS");

                        List<AssetDetail> assetDetails = new ArrayList<>();
                        // The list always holds exactly this one entry, so the size checks below
                        // always hide the panel and show rvList.
                        assetDetails.add(new AssetDetail(objAsset));

                        initAdapter(assetDetails);
                        viewNorecords.setVisibility(assetDetails.size() == 0 ? View.VISIBLE : View.GONE);
                        rvList.setVisibility(assetDetails.size() == 0 ? View.GONE : View.VISIBLE);

                    } else {
                        lblNorecords.setText(jobj.get("returnMessage").toString());
                        viewNorecords.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }
                } catch (JSONException | GeneralSecurityException e) {
                    // A decryption or parsing failure is reported inside the panel rather than as
                    // a toast.
                    lblNorecords.setText(R.string.server_busy);
                    viewNorecords.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }

            }

        }

    }

    /**
     * Builds a fresh adapter over the given list on each call, replacing whatever adapter rvList
     * had before.
     */
    private void initAdapter(final List<AssetDetail> assetDetails) {
        AssetDetailAdapter assetDetailAdapter = new AssetDetailAdapter(getActivity(), assetDetails);
        rvList.setAdapter(assetDetailAdapter);
        assetDetailAdapter.notifyDataSetChanged();
    }

}
