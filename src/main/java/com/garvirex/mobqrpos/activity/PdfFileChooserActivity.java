/*
 * Lists the PDF files found on the device so one can be picked. onCreate starts a background task
 * that walks the external storage root and then /storage/ recursively, collecting each file ending
 * in .pdf into fileList and skipping names already seen. A progress dialog covers the scan. When
 * the scan ends, the list goes to a FileChooserAdpater on the ListView, or a no-files message is
 * shown instead. fileList and duplicate_name are filled on the worker thread and read on the UI
 * thread only after the task finishes.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.FileChooserAdpater;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PdfFileChooserActivity extends AppCompatActivity {
    public Context context;
    public Activity activity;
    public Typeface face;
    private LinearLayout view;
    public ListView recyclerView;
    private File root;
    private File f_secs;
    public FileChooserAdpater mAdapter;
    public TextView textView_terminalid, textView_loading, no_file;
    private ArrayList<File> fileList = new ArrayList<File>();
    /**
     * Names collected so far, checked by isDuplicateName so that a later file with the same name
     * in any letter case is left out, even if it sits in another folder.
     */
    public List<String> duplicate_name = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_pdf_chooser);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        activity = this;
        context = getApplicationContext();
        view = findViewById(R.id.view);
        recyclerView = findViewById(R.id.recyclerview);
        no_file = findViewById(R.id.no_file);
        // EXTERNAL_STORAGE gives the path the first scan starts from, and /storage/ is set below
        // as the second root.
        String root_sd = System.getenv("EXTERNAL_STORAGE");
        root = new File(root_sd);
        String secStore = System.getenv("SECONDARY_STORAGE");
        try {
            if (secStore != null && secStore.contains(":")) {
                root_sd = secStore.substring(0, secStore.indexOf(":"));
            }
            f_secs = new File("/storage/");
        }catch (NullPointerException exception){
        }

        new BackgroundTaskCardholder(PdfFileChooserActivity.this).execute();
    }

    public class BackgroundTaskCardholder extends AsyncTask<Void, Void, Boolean> {

        private ProgressDialog pdialog;

        public BackgroundTaskCardholder(PdfFileChooserActivity activity) {
            pdialog = new ProgressDialog(activity);
        }

        @Override
        public void onPreExecute() {
            pdialog.setMessage("Please Wait...");
            pdialog.setCanceledOnTouchOutside(false);
            pdialog.show();

        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pdialog.isShowing()) {
                pdialog.dismiss();
            }
            showadpater();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                getfile(root);
                // Each scan is followed by a one-second pause. An interrupt restores the thread's
                // interrupted flag, and any other failure is swallowed so the second root is still
                // scanned.
                Thread.sleep(1000);
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
            } catch (Exception e) {

            }
            try {
                getfile(f_secs);
                Thread.sleep(1000);
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
            } catch (Exception e) {

            }
            return false;

        }
    }

    public void showadpater() {

        // An empty result hides the list and shows the no_file message instead of an empty
        // adapter.
        if (fileList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            no_file.setVisibility(View.VISIBLE);
        } else {
            no_file.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter = new FileChooserAdpater(this, context, fileList);

            recyclerView.setAdapter(mAdapter);
        }

    }

    public ArrayList<File> getfile(File dir) {
        // listFiles returns null for a path that is not a readable directory, so such a folder is
        // skipped. Recursive calls add to the shared fileList, so their return values are not
        // needed. For example, x.pdf and sub/X.pdf add only x.pdf, while y.PDF is not added
        // because endsWith is case-sensitive.
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    getfile(listFile[i]);

                } else {
                    if (listFile[i].getName().endsWith(".pdf")) {
                        if (!isDuplicateName(listFile[i].getName())) {
                            duplicate_name.add(listFile[i].getName());
                            fileList.add(listFile[i]);
                        }
                    }
                }
            }
        }
        return fileList;
    }

    // Case-insensitive check whether a file of this exact name was already collected
    private boolean isDuplicateName(String name) {
        for (String existing : duplicate_name) {
            if (existing.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
