/*
 * Fetches the support tickets raised for the selected terminal and merchant and shows them as
 * expandable rows, each with one detail child. onCreateView shows a wait message and starts
 * BackgroundTask; onDestroyView cancels it. The task encrypts a JSON request, sends it through
 * JSONParser, and onPostExecute decrypts the reply and maps each result into a BiodataParentModel.
 * A success reply rebuilds the static listModelBiodata and builds a BiodataExpandable over it,
 * while every other outcome hides the list and shows a message.
 */
package com.garvirex.mobqrpos.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsator.recyclerviewexapandable.expandables.BiodataExpandable;
import com.norsator.recyclerviewexapandable.models.BiodataChildModel;
import com.norsator.recyclerviewexapandable.models.BiodataParentModel;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PastIssuesFragment extends Fragment {

	private static final String TAG = PastIssuesFragment.class.getSimpleName();

	public ViewGroup layout;
	public TextView textView_norecord;
	public Context context;
	public Typeface face;
	public PosmanagerHelper helper;
	public RecyclerView rvBiodata;

	/**
	 * Static, so the latest adapter and list are shared by every instance; onCreateView resets the
	 * list and a success reply replaces it.
	 */
	public static BiodataExpandable mBiodataExpandable;
	public static List<BiodataParentModel> listModelBiodata = new ArrayList<>();

	public AsyncTask task;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		layout = (ViewGroup) inflater.inflate(R.layout.layout_past_issue, container,
				false);
		context = getActivity();
		face = Typeface.createFromAsset(getActivity().getAssets(),
				"OpenSans-Regular.otf");
		helper = new PosmanagerHelper(context);

		rvBiodata = (RecyclerView) layout.findViewById(R.id.recyclerview);
		textView_norecord=(TextView)layout.findViewById(R.id.textView_norecord);

		rvBiodata.setVisibility(View.GONE);
		textView_norecord.setVisibility(View.VISIBLE);
		// A placeholder shown until the task hides it or replaces it with a message.
		textView_norecord.setText("Please wait...");

		// Emptied on each view creation so entries from an earlier view are dropped until a new
		// reply arrives.
		listModelBiodata  = new ArrayList<>();

		task = new BackgroundTask().execute();

		return layout;
	}

	@Override
	public void onDestroyView() {
		if (task != null) {
			// cancel(true) may interrupt doInBackground, and AsyncTask then skips onPostExecute,
			// so no view is touched after it is destroyed.
			task.cancel(true);
		}
		super.onDestroyView();
	}

	/**
	 * Must run after listModelBiodata is rebuilt, since the adapter is created over the list as it
	 * stands.
	 */
	public void showAdapter() {
		rvBiodata.setLayoutManager(new LinearLayoutManager(context));
		mBiodataExpandable = new BiodataExpandable(listModelBiodata, context);
		rvBiodata.setItemAnimator(new DefaultItemAnimator());
		rvBiodata.setAdapter(mBiodataExpandable);
	}

	public class BackgroundTask extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialogs;
		private TextView textView_loadings;

		@Override
		public String doInBackground(String... params) {
			// Stays "" if encryption throws, and an empty reply takes the decrypt branch in
			// onPostExecute, not the "exception" branch.
			String response = "";
			String app_id = helper.get_App_Id();
			String userFlag = helper.getUserFlag();
			String getMytickets_ProductionNew= ProductionUrl.getMytickets_ProductionNew;
			// Request fields are the selected terminal id, appId, the user flag from
			// MrlConstantField, the selected mid and the midSystemFlag for this context.
			String data = "{\"stTid\":\"" + MrlConstantField.selectTid + "\", \"appId\": \"" + app_id
					+ "\", \"userFlag\": \"" + MrlConstantField.userflag + "\",\"mid\":\"" + MrlConstantField.selectMid +"\",\"midSystemFlag\":\""
					+ Constants.getmidsysFlag(context) + "\"}";

			try {
				// Whatever string JSONParser returns goes unchanged to onPostExecute.
				response = JSONParser.getJsonResultNew(getMytickets_ProductionNew,
						AESCryptNew.encryptJson(data, getMytickets_ProductionNew));
			} catch (GeneralSecurityException e) {
			}

			return response;
		}

		/**
		 * No dialog here; the "Please wait..." text set in onCreateView serves as the loading
		 * state.
		 */
		@Override
		public void onPreExecute() {
		}

		@Override
		public void onPostExecute(String result) {
			JSONObject json;
			try {
				// When the result is "exception" and the device is online, the placeholder text
				// becomes the server-busy message.
				if (result.equalsIgnoreCase("exception")) {
					// Offline, only a toast is shown and "Please wait..." stays on screen.
					if (!Utilities.haveInternetConnection(context)) {
						Toast.makeText(context, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
					} else {
						textView_norecord.setText(R.string.server_busy);
					}
				} else {
					String decryptedData;
					try {
						decryptedData = AESCryptNew.decryptJson(result);
						json = new JSONObject(decryptedData);
						// Compared without regard to case, so "Success" and "SUCCESS" both count;
						// "failure" gets the server-busy text and any other message is shown as
						// is.
						if (json.get("returnMessage").toString().equalsIgnoreCase("Success")) {
							rvBiodata.setVisibility(View.VISIBLE);
							textView_norecord.setVisibility(View.GONE);
							JSONArray arr = json.getJSONArray("resultList");
							listModelBiodata = new ArrayList<>();
							for (int i = 0; i < arr.length(); i++) {
								BiodataParentModel mBiodata = new BiodataParentModel();
								JSONObject obj = (JSONObject) arr.get(i);

								String stCaseStatus = obj.getString("stCaseStatus").toString();
								// An empty status is shown as "Solved" on the parent row, while
								// the child below reads the raw, still empty value from obj again.
								if (stCaseStatus.equalsIgnoreCase("")) {
									stCaseStatus = "Solved";
								}
								// Example: a stCreatedOn of "03/15/2021 02:30 PM" is shown as
								// "03/15/2021". Locale.ENGLISH keeps AM/PM parsing independent of
								// the device locale. A value in any other format throws
								// ParseException, which ends the whole loop with the server-busy
								// message.
								SimpleDateFormat oldParseDF = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.ENGLISH);
								SimpleDateFormat displayDF = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
								Date date = oldParseDF.parse(obj.getString("stCreatedOn"));
								String stCreatedOn = displayDF.format(date);

								mBiodata.setAge(stCreatedOn);
								mBiodata.setName(obj.getString("stTitle"));
								mBiodata.setCaseStatus(stCaseStatus);

								List<BiodataChildModel> listChild = new ArrayList<>();
								BiodataChildModel mBiodataChildModel = new BiodataChildModel();
								mBiodataChildModel.setStCaseNo(obj.getString("stCaseNo"));
								mBiodataChildModel.setStCaseStatus(obj.getString("stCaseStatus"));
								mBiodataChildModel.setStCreatedOn(stCreatedOn);

								// The closure date is kept only when stClosure_date is not the
								// text "null" and the status is "Problem Solved" in any case; e.g.
								// status "Open" with a real date still gives "".
								if (obj.getString("stClosure_date").equalsIgnoreCase("null")) {
									mBiodataChildModel.setStClouserDate("");
								} else {
									if (obj.getString("stCaseStatus").equalsIgnoreCase("Problem Solved")) {
										mBiodataChildModel.setStClouserDate(obj.getString("stClosure_date"));
									} else {
										mBiodataChildModel.setStClouserDate("");
									}
								}
								mBiodataChildModel.setStTid(obj.getString("stTid"));
								mBiodataChildModel.setStMid(obj.getString("stMid"));
								mBiodataChildModel.setStTitle(obj.getString("stTitle"));
								mBiodataChildModel.setStSubject(obj.getString("stSubject"));
								mBiodataChildModel.setStFollowupStatus(obj.getString("stFollowupStatus"));
								// Every parent holds exactly one child, which carries the case
								// details shown when the row is expanded.
								listChild.add(mBiodataChildModel);
								mBiodata.setmListChild(listChild);
								listModelBiodata.add(mBiodata);
							}
							// The adapter is built only on success, after the loop finishes; the
							// other branches just hide the list.
							showAdapter();
						} else if (json.get("returnMessage").toString().equalsIgnoreCase("failure")) {
							rvBiodata.setVisibility(View.GONE);
							textView_norecord.setVisibility(View.VISIBLE);
							textView_norecord.setText(R.string.server_busy);
						} else {
							rvBiodata.setVisibility(View.GONE);
							textView_norecord.setVisibility(View.VISIBLE);
							textView_norecord.setText(json.get("returnMessage").toString());
						}
					} catch (GeneralSecurityException | ParseException e) {
						rvBiodata.setVisibility(View.GONE);
						textView_norecord.setVisibility(View.VISIBLE);
						textView_norecord.setText(R.string.server_busy);
					}
				}
			} catch (JSONException e) {
				rvBiodata.setVisibility(View.GONE);
				textView_norecord.setVisibility(View.VISIBLE);
				textView_norecord.setText(R.string.server_busy);
			}
		}
	}
}
