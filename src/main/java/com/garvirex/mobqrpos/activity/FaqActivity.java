/*
 * Shows a list of FAQ entries, each question paired with one answer, taken either from a locally
 * saved copy or fresh from the server. onCreate reads the stored login and chooses the source.
 * When the stored FAQ flag equals "N" (any case) and the static faqQuestion marker is not "1", the
 * saved question and answer strings are parsed; every other case starts FAQTask. FAQTask posts the
 * encrypted app id, user flag and bank code, decrypts the reply, saves it through helper, updates
 * both markers and builds the same list the saved path builds.
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.FAQAdapter;
import com.garvirex.mobqrpos.adapter.FAQChild;
import com.garvirex.mobqrpos.adapter.FAQDetail;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqActivity extends AppCompatActivity {


    /**
     * Filled only once an adapter is built; if parsing fails the view stays empty, with no adapter
     * or layout manager.
     */
    private RecyclerView recyclerView;
    private FAQAdapter faqAdapter;
    public AsyncTask task;
    /**
     * Questions and answers are matched by index: entry i shows questions[i] with answers[i] as
     * its single child.
     */
    private JSONArray questions;
    private JSONArray answers;

    public PosmanagerHelper helper;
    public Login object;
    public Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        // The application context is used only to read and write the FAQ flag, not for UI.
        context = getApplicationContext();
        helper = new PosmanagerHelper(this);
        object = helper.get_Login();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_faq);

        ImageView iv_backpress= (ImageView)findViewById(R.id.btn_backpress);
        iv_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        if(Constants.getFaqFlag(context).equalsIgnoreCase("N")){
                if (MrlConstantField.faqQuestion.equalsIgnoreCase("1")) {
                    task = new FAQTask().execute();
                } else {
                    // Saved path: both strings must parse as JSON arrays. A parse failure, or an
                    // answers array shorter than questions, throws JSONException, which is
                    // swallowed and leaves the list unset.
                    String strQuestion = helper.getFAQQuestion();
                    String strAnswer = helper.getFAQAnswer();
                    try {
                        questions = new JSONArray(strQuestion);
                        answers = new JSONArray(strAnswer);
                        List<FAQDetail> listFaq = new ArrayList<>();
                        // For example, questions ["Q1","Q2"] and answers ["A1","A2"] give two
                        // FAQDetail rows, each with one FAQChild; answers beyond
                        // questions.length() are ignored.
                        for (int i = 0; i < questions.length(); i++){
                            List<FAQChild> listChild = new ArrayList<>();
                            FAQChild faqChild = new FAQChild(answers.get(i).toString());
                            listChild.add(faqChild);
                            FAQDetail faqDetail = new FAQDetail(questions.get(i).toString(), listChild);
                            listFaq.add(faqDetail);
                        }
                        faqAdapter = new FAQAdapter(listFaq);
                        recyclerView.setAdapter(faqAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(FaqActivity.this));
                    } catch (JSONException e) {
                    }
                }
            }else {
                task =  new FAQTask().execute();
            }
    }

    /**
     * The network call runs off the main thread; onPreExecute and onPostExecute run on the UI
     * thread and share pDialogs.
     */
    public class FAQTask extends AsyncTask<String, Void, String> {


        private TextView textView_loading;
        private ProgressDialog pDialogs;

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(FaqActivity.this, R.style.StyledDialog);
            pDialogs.show();
            // The content view is set after show() so the custom progress layout replaces the
            // dialog's default content; textView_loading is then looked up in that layout.
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public String doInBackground(String... params) {
            String response = "";
            String getFAQDetails = ProductionUrl.getFAQDetails;
            try {
                // The request JSON is built by string concatenation, so values go in unescaped;
                // the whole string is encrypted together with the target URL.
                String jsonInput = "{\"appId\":\"" + object.getAppId() + "\", \"userFlag\":\"" + object.getUserFlag() + "\", \"bankcode\":\"" + object.getBankCode() + "\"}";
                String encryptJson = AESCryptNew.encryptJson(jsonInput, getFAQDetails);
                response = JSONParser.getJsonResultNew(getFAQDetails, encryptJson);

            } catch (GeneralSecurityException e1) {
            }
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // A result equal to "exception" (any case) skips decryption and shows the server-busy
            // message.
            if (result.equalsIgnoreCase("exception")) {
                Toast.makeText(getApplicationContext(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            } else {
                String decryptedResponse=null;
                try {
                    decryptedResponse=AESCryptNew.decryptJson(result);
                    JSONObject json;
                    try {
                        json = new JSONObject(decryptedResponse);
                        String error_returnMessage = json.getString("returnMessage");
                        int error_returnCode = json.optInt("returnCode");

                        if (error_returnMessage != null && "Success".equalsIgnoreCase(error_returnMessage)) {
                            // "object" and "objectNew" hold JSON text, so each is parsed a second
                            // time into its own JSONObject.
                            JSONObject response = new JSONObject(json.getString("object"));
                            questions = response.getJSONArray("question");
                            answers = response.getJSONArray("answer");

                            JSONObject jsonStatus = new JSONObject(json.getString("objectNew"));
                            // With faqQuestion at "0", a later onCreate takes the saved path when
                            // the server's faqFlag stored here is "N"; any other flag keeps
                            // fetching.
                            MrlConstantField.faqQuestion = "0";
                            Constants.setFaqFlag(context, jsonStatus.getString("faqFlag"));
                            // Saving happens before the list is built, so a JSONException thrown
                            // while building still leaves the new data saved.
                            helper.insertFAQ(response);

                            List<FAQDetail> listFaq = new ArrayList<>();
                            for (int i = 0; i < questions.length(); i++) {
                                List<FAQChild> listChild = new ArrayList<>();
                                FAQChild faqChild = new FAQChild(answers.get(i).toString());
                                listChild.add(faqChild);
                                FAQDetail faqDetail = new FAQDetail(questions.get(i).toString(), listChild);
                                listFaq.add(faqDetail);
                            }
                            faqAdapter = new FAQAdapter(listFaq);
                            recyclerView.setAdapter(faqAdapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(FaqActivity.this));

                        } else {
                            // Any returnMessage other than "Success" is shown to the user as it
                            // came.
                            Toast.makeText(FaqActivity.this, error_returnMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                    }
                } catch (GeneralSecurityException | JSONException e) {

                }

            }
        }
    }
}
