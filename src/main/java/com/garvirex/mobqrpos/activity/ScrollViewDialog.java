/*
 * Shows a modal dialog with no title that displays a given message and closes only through its OK
 * text. It also loads the stored Login and keeps its user flag, helper, context and activity in
 * fields for the lifetime of this object.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.Login;

public class ScrollViewDialog
{
    public Login object;
    public String userFlag, app_id ,bank_code_param;
    public PosmanagerHelper helper;
    public Context con;
    public Activity activity;
    private String currentVersion= "";
    private String bank_user_flag= "";
    /**
     * setCancelable(false) means back and outside touches are ignored, so tapping OK is the only
     * way to close the dialog; each call builds a new dialog and overwrites the fields.
     */
    public void showDialog(Activity activitys, final String msg ,Boolean confrm, Context cons)
    {
        con = cons;
        helper = new PosmanagerHelper(con);
        activity = activitys;
        object = helper.get_Login();
        // Reads the saved login through the helper, so a Login record must exist before this is
        // called.
        userFlag = object.getUserFlag();
        final Dialog dialog = new Dialog(activitys);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.scrollviewdialog);

        TextView textView = (TextView)dialog.findViewById(R.id.textDialog);
        textView.setText(msg);

        TextView ok = (TextView) dialog.findViewById(R.id.ok_text);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
            }
        });

        dialog.show();
    }
}
