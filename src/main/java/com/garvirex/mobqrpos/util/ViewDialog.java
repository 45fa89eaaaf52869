/*
 * Shows a non-cancelable message dialog whose single OK action opens the system developer-options
 * settings screen and then closes every activity in this task. showDialog stores the activity for
 * the click handler and keeps the dialog in a static field shared by all instances.
 */
package com.garvirex.mobqrpos.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;

public class ViewDialog {

    public Activity activity;
    public Context con;
    /**
     * Static, so each showDialog call replaces the dialog that any earlier call left here.
     */
    public static Dialog dialog;


    public void showDialog(Activity activity, String msg) {
        this.activity = activity;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.showmydialog);

        TextView text = dialog.findViewById(R.id.textDialog);
        text.setText(msg);

        TextView ok = dialog.findViewById(R.id.ok_text);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ViewDialog.this.activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 101);
                ViewDialog.this.activity.finishAffinity();
                ViewDialog.this.activity.finishAndRemoveTask();
            }
        });

        dialog.show();
    }



}
