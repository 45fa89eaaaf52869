/*
 * Shows the MDR details for the selected merchant and terminal as a single-entry list, loaded from
 * the same encrypted endpoint the assets screen uses. onCreateView finds the views, gives rvList
 * its layout manager and loads the saved login. If a connection exists it starts
 * BackgroundTaskMDRDetailApi; otherwise a connection message replaces the list. The task posts
 * appId, mid and tid off the main thread, then on the main thread decrypts the reply and wraps its
 * whole object section in one MDRDetail for MDRDetailsAdapter. Destroying the view cancels a
 * running task so its result never reaches the dropped views.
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
import com.garvirex.mobqrpos.adapter.MDRDetailsAdapter;
import com.garvirex.mobqrpos.adapter.MerchantListAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.pojo.MDRDetail;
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
 * Use the {@link MDRFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MDRFragment extends Fragment {

    /**
     * The system re-instantiates fragments through this public no-argument constructor, so inputs
     * have to come through the arguments Bundle from newInstance.
     */
    public MDRFragment() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity, assigned only if it implements OnFragmentInteractionListener; null otherwise
     * and after onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private PosmanagerHelper posmanagerHelper;
    public RecyclerView rvList;
    private Login loginObject;
    private LinearLayout viewNorecords;
    private TextView lblNorecords;
    /**
     * The running fetch, held so onDestroyView can cancel it; it stays null when no connection was
     * found.
     */
    private BackgroundTaskMDRDetailApi backgroundTaskMDRDetailApi;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MDRFragment.
     */
    public static MDRFragment newInstance(String param1, String param2) {
        MDRFragment fragment = new MDRFragment();
        // Values stored in the arguments Bundle survive re-creation and are read back in onCreate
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
        // Arguments are null when the fragment was made with the bare constructor, leaving both
        // params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_m_d_r, container, false);

        rvList = view.findViewById(R.id.recycler_view);

        viewNorecords= view.findViewById(R.id.viewNorecords);
        lblNorecords= view.findViewById(R.id.lblNorecords);
        // listView() must run before any result arrives, since rvList needs its layout manager to
        // lay out the adapter that initAdapter sets later.
        listView();
        posmanagerHelper = new PosmanagerHelper(getActivity());
        // The login is read here, before execute(), because doInBackground uses
        // loginObject.getAppId() on the worker thread.
        loginObject = posmanagerHelper.get_Login();

        // Without a connection no task is created, so the task field stays null and the panel
        // shows the connection message.
        if (Utilities.haveInternetConnection(getActivity())) {
            backgroundTaskMDRDetailApi = new BackgroundTaskMDRDetailApi();
            backgroundTaskMDRDetailApi.execute();
        } else {
            lblNorecords.setText("Please Check Your Internet Connection");
            viewNorecords.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }

        return view;
    }

    private void listView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        // The adapter is created here but never attached; the real adapter is set after loading
        new MerchantListAdapter(
                getActivity());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null; nothing fails here.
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
        // cancel(true) interrupts the worker and makes AsyncTask call onCancelled instead of
        // onPostExecute, so the views are not touched after they are destroyed.
        if (backgroundTaskMDRDetailApi != null) {
            backgroundTaskMDRDetailApi.cancel(true);
            backgroundTaskMDRDetailApi = null;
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
     * The dialog goes up in onPreExecute on the main thread, the request runs in doInBackground on
     * a worker thread, and onPostExecute turns the returned reply or "exception" marker into view
     * updates on the main thread.
     */
    public class BackgroundTaskMDRDetailApi extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        @Override
        public String doInBackground(String... ulr) {

            // Any exception in building or sending the request makes "exception" the result.
            String resultJson = "";
            String data = "";
            // AssetsFragment posts to the same url; the two screens differ only in which part of
            // the reply they read.
            String url = ProductionUrl.mdrandassetAPI;

            try {

                // The request carries appId from the saved login and the mid and tid in the static
                // MrlConstantField fields, which must already be set.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appId", loginObject.getAppId());
                jsonObject.put("mid", MrlConstantField.selectMid);
                jsonObject.put("tid", MrlConstantField.selectTid);

                // The body is encrypted together with the url before sending; the encrypted reply
                // is decrypted later in onPostExecute.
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
            // Calling setContentView after show() lets the custom progress layout replace the
            // content the dialog installs on first show.
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = pDialogs.findViewById(R.id.textView_loading);
            // Back dismisses only the dialog; the task is not cancelled, so its result still
            // updates the screen. Outside touches do not close it.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {
            // The user may already have dismissed the dialog with back, so it is checked before
            // dismissing.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // On the "exception" marker only a toast appears; the list and panel keep their
            // current visibility.
            if (result.equalsIgnoreCase("exception")) {
                Toast.makeText(getActivity(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            } else {

                try {
                    // A decryption or JSON error here shows the server-busy message instead.
                    JSONObject jobj = new JSONObject(AESCryptNew.decryptJson(result));

                    // Compared ignoring case, so "success" or "SUCCESS" also pass; any other text
                    // is shown as-is in lblNorecords.
                    if (jobj.get("returnMessage").toString().equalsIgnoreCase("Success")) {

                        // Unlike the assets screen, the whole object section goes to MDRDetail;
                        // only a missing or non-object "object" value throws here.
                        JSONObject mdrObjects = jobj.getJSONObject("object");
                        List<MDRDetail> mdrDetails = new ArrayList<>();
                        // Exactly one entry is added, so the size checks below always show rvList
                        // and hide the panel.
                        mdrDetails.add(new MDRDetail(mdrObjects));

                        initAdapter(mdrDetails);
                        viewNorecords.setVisibility(mdrDetails.size() == 0 ? View.VISIBLE : View.GONE);
                        rvList.setVisibility(mdrDetails.size() == 0 ? View.GONE : View.VISIBLE);

                    } else {
                        // The server's own message, for example an error text, becomes the panel
                        // label.
                        lblNorecords.setText(jobj.get("returnMessage").toString());
                        viewNorecords.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }
                } catch (JSONException | GeneralSecurityException e) {
                    lblNorecords.setText(R.string.server_busy);
                    viewNorecords.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }

            }

        }

        /**
         * Lives inside the task but sets the fragment's rvList; each call replaces the previous
         * adapter with a new one over the given list.
         */
        private void initAdapter(final List<MDRDetail> mdrDetails) {
            MDRDetailsAdapter assetDetailAdapter = new MDRDetailsAdapter(getActivity(), getActivity(), mdrDetails);
            rvList.setAdapter(assetDetailAdapter);
            assetDetailAdapter.notifyDataSetChanged();
        }


    }

}
