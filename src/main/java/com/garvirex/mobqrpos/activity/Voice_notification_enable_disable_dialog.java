/*
 * Shows a non-cancellable dialog whose OK label records that the voice-notification prompt has
 * been shown for a bank and turns voice notifications on. On OK, the bank code is appended to the
 * caller's list, and the list is saved as JSON in one preferences file. A separate preferences
 * file gets the enable flag "1". Both writes use apply, so they finish asynchronously after the
 * dialog closes.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvirex.mobqrpos.R;

import java.util.ArrayList;

public class Voice_notification_enable_disable_dialog extends Activity {
    public Activity activity;
    public Context con;
    public void showDialog(Activity activity, Boolean fetchtids, Context con, ArrayList<String> pref_bankcode, String bank_code) {
        this.con=con;
        this.activity = activity;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.voicenotification_enabledisable);
        TextView ok =  (TextView) dialog.findViewById(R.id.ok_text);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's list is changed in place. Each call appends the code again without
                // checking, so repeated prompts for bank "A" would save ["A","A"].
                pref_bankcode.add((String) bank_code);
                String list_pref_bankcode = new Gson().toJson(pref_bankcode);
                // Mode 0 is MODE_PRIVATE. The whole list is stored under a single key and replaces
                // the previous value.
                SharedPreferences sharedPreferences1 = con.getSharedPreferences("play_voice_notification_dialog", 0);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                editor1.putString("voice_notification_dialog", list_pref_bankcode);
                editor1.apply();

                SharedPreferences sharedPreferences_voicenotification_enable = con.getSharedPreferences("voice_notification_enable", 0);
                SharedPreferences.Editor editor_voicenotification_enable  = sharedPreferences_voicenotification_enable.edit();
                editor_voicenotification_enable .putString("voice_notification", "1");
                editor_voicenotification_enable .apply();
                dialog.cancel();
            }
        });
        dialog.show();

    }
}
