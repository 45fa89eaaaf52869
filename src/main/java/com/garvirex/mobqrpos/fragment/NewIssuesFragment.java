/*
 * Fetches the subjects a user can raise a new support ticket under and lists them in a
 * RecyclerView. onCreateView inflates the layout, loads the locally stored subjects through
 * PosmanagerHelper, then calls newIssues. newIssues picks a language name and starts
 * BackgroundTask, which posts an encrypted JSON request off the main thread. onPostExecute
 * decrypts the reply, replaces the stored subjects and sub-subjects, and builds a fresh
 * NewTicketAdapter. The static list_pojos and mAdapter hold the latest list and adapter at class
 * level, shared by every instance.
 */
package com.garvirex.mobqrpos.fragment;

import android.app.Activity;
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

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.NewTicketAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.HelpSupportPojo;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewIssuesFragment extends Fragment {
	public ViewGroup layout;
	public static NewTicketAdapter mAdapter;
	public TextView textView_norecord;

	public Typeface face;
	public PosmanagerHelper helper;
	public RecyclerView recyclerview;
	public Context context;
	public Activity activity;

	/**
	 * Reassigned rather than mutated: onCreateView fills it from the local store, and a success
	 * reply swaps in a new list before showAdapter reads it.
	 */
	public static List<HelpSupportPojo> list_pojos;
	public List<String> list_tickets;
	public String app_id, userFlag;
	public String lang="";
	public AsyncTask task;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		layout = (ViewGroup) inflater.inflate(R.layout.layout_new_issues,
				container, false);
		context = getActivity();
		activity = getActivity();

		face = Typeface.createFromAsset(getActivity().getAssets(),
				"OpenSans-Regular.otf");
		list_pojos = new ArrayList<>();
		recyclerview = (RecyclerView) layout.findViewById(R.id.recyclerview);
		textView_norecord = (TextView) layout.findViewById(R.id.textView_norecord);
		helper = new PosmanagerHelper(context);
		// Replaces the empty list created above with the stored subjects; a success reply discards
		// this list for one built from the response.
		list_pojos=	helper.getAllSubjects();

		newIssues();
		return layout;
	}

	/**
	 * Creates a new adapter on every call from whatever list_pojos holds at that moment, so it
	 * must run after the list is rebuilt; onPostExecute calls it only after parsing.
	 */
	public void showAdapter() {
		mAdapter = new NewTicketAdapter(activity, list_pojos,recyclerview);
		recyclerview.setAdapter(mAdapter);
		recyclerview.setItemAnimator(new DefaultItemAnimator());
		LinearLayoutManager llm = new LinearLayoutManager(context);
		recyclerview.setLayoutManager(llm);
	}

	public void newIssues() {

		app_id = helper.get_App_Id();
		userFlag = helper.getUserFlag();

		// Turns the two-letter UI language code into the name sent to the server, e.g. "ta" gives
		// "TAMIL"; any other code leaves lang unchanged, which is "" for a new fragment.
		if (MrlConstantField.language.equalsIgnoreCase("en")) {
			lang = "ENGLISH";
		} else if (MrlConstantField.language.equalsIgnoreCase("hi")) {
			lang = "HINDI";
		} else if (MrlConstantField.language.equalsIgnoreCase("kn")) {
			lang = "KANNADA";
		} else if (MrlConstantField.language.equalsIgnoreCase("ml")) {
			lang = "MALAYALAM";
		} else if (MrlConstantField.language.equalsIgnoreCase("ta")) {
			lang = "TAMIL";
		} else if (MrlConstantField.language.equalsIgnoreCase("te")) {
			lang = "TELUGU";
		}

		// The handle is kept in task.
		task = new BackgroundTask().execute();
	}

	public class BackgroundTask extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialogs;
		private TextView textView_loadings;

		@Override
		public String doInBackground(String... params) {

			// Remains "exception" if building, sending or reading the request throws, and
			// onPostExecute treats that exact text as the failure marker.
			String jsonResult = "exception";
			try {
				String ticketMenuAPI= ProductionUrl.ticketMenuAPI;
				// Request fields are language, appId, userFlag, the selected mid and the
				// midSystemFlag for this context; the string is encrypted with the endpoint URL as
				// encryptJson's second argument.
				String finalData = "{\"language\": \"" + lang + "\", \"appId\": \"" + app_id
						+ "\", \"userFlag\":\"" + userFlag + "\",\"mid\":\"" + MrlConstantField.selectMid + "\",\"midSystemFlag\":\""
						+ Constants.getmidsysFlag(context) + "\"}";
				MediaType JSON = MediaType.parse("application/json; charset=utf-8");
				String encryptedData = AESCryptNew.encryptJson(finalData, ticketMenuAPI);
				RequestBody body= RequestBody.create(JSON,encryptedData);
				Request request = new Request.Builder().url(ticketMenuAPI)
						.post(body).build();
				OkHttpClient client = new OkHttpClient();
				// Connecting and reading may each wait up to 120 seconds, so doInBackground can
				// block that long per phase before falling back to "exception".
				client.setConnectTimeout(120, TimeUnit.SECONDS);
				client.setReadTimeout(120, TimeUnit.SECONDS);
				Response response1 = client.newCall(request).execute();
				jsonResult = response1.body().string();
			} catch (Exception e) {
			}
			return jsonResult;
		}

		@Override
		public void onPreExecute() {

			// Runs on the main thread before doInBackground; back press can close the dialog, but
			// no cancel listener is set, so the request keeps running and onPostExecute still
			// runs.
			pDialogs = new ProgressDialog(context,R.style.StyledDialog);
			pDialogs.show();
			pDialogs.setContentView(R.layout.custom_progressdialog);
			textView_loadings = (TextView) pDialogs
					.findViewById(R.id.textView_loading);
			pDialogs.setCancelable(true);
			pDialogs.setCanceledOnTouchOutside(false);
		}

		@Override
		public void onPostExecute(String result) {
			JSONObject json;

			// Dismissed first so that every branch below, including failures, leaves no dialog on
			// screen.
			if (pDialogs.isShowing()) {
				pDialogs.dismiss();
			}
			if (result.equalsIgnoreCase("exception")) {
				// The connectivity check only chooses the toast text: server-busy when online, a
				// no-connection message when offline.
				if (Utilities.haveInternetConnection(context)) {
					Toast.makeText(context, context.getString(R.string.server_busy), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, "No internet connection available",Toast.LENGTH_LONG).show();
				}
			} else {
				try {
					String decryptedData = AESCryptNew.decryptJson(result);
					json = new JSONObject(decryptedData);
					String returnMessage = json.get("returnMessage").toString();

					// Exact, case-sensitive match on "success"; any other message shows that
					// message text in place of the list.
					if (returnMessage.equals("success")) {
						recyclerview.setVisibility(View.VISIBLE);
						textView_norecord.setVisibility(View.GONE);
						// Stored subjects are deleted before the loop so the store ends up holding
						// only this reply's subjects, each subject's subSubjects array saved under
						// its subject text.
						helper.deletesubject();

						JSONArray resultArray = json.getJSONArray("resultList");
						list_pojos = new ArrayList<>();
						for (int i = 0; i < resultArray.length(); i++) {
							HelpSupportPojo pojo = new HelpSupportPojo();
							JSONObject obj = (JSONObject) resultArray.get(i);
							String subject = obj.getString("subject");

							pojo.setTicket_tiltle(subject);
							list_pojos.add(pojo);

							JSONArray subSubjectsarray = obj.getJSONArray("subSubjects");
							helper.insertNewticketsubSubjects(subSubjectsarray, subject);

						}
					} else {
						recyclerview.setVisibility(View.GONE);
						textView_norecord.setVisibility(View.VISIBLE);
						textView_norecord.setText(json.get("returnMessage").toString());
					}
					// Also runs for a non-success message, handing the adapter the list loaded in
					// onCreateView even though the RecyclerView is hidden.
					showAdapter();
				} catch (JSONException e) {
					recyclerview.setVisibility(View.GONE);
					textView_norecord.setVisibility(View.VISIBLE);
					textView_norecord.setText("Server busy, please try again later");
				}catch (GeneralSecurityException e) {
				}
			}
		}
	}
}
