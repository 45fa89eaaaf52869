/*
 * Builds and posts one high-importance notification for a list of offers. The first offer's
 * notification type picks what a tap opens: "UPI" in any case opens LoginActivity, and anything
 * else, including an empty list, opens AdvertActivity. Both branches attach the whole list as the
 * "offer" extra and apply the same title, icon, colour, sound and caller-supplied style. Each
 * branch also makes sure the channel exists on Android 8 and later, then posts under an ID from
 * Utility.getNotificationID(). The builder and manager fields are replaced on each call, so
 * nothing but the Context carries over between notifications.
 */
package com.garvirex.mobqrpos.worldline.firebase.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.LoginActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.AdvertActivity;
import com.garvirex.mobqrpos.worldline.emi.model.OfferData;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;

import java.util.ArrayList;

public class NotificationHelper {

    public String GROUP_KEY_WORK_EMAIL = "com.android.example.WORK_EMAIL";
    private Context mContext;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;

    public NotificationHelper(Context context){
        mContext = context;
    }

    /**
     * The list must not be null, since isEmpty() is called on it; body becomes the collapsed text
     * and blockStyle the expanded layout.
     */
    public void createNotification(String body, NotificationCompat.InboxStyle blockStyle, ArrayList<OfferData> offerDataArrayList) {

        Intent resultIntent=null;
        // Null and empty types fall to the else branch before equalsIgnoreCase runs; for example a
        // first offer typed "upi" opens LoginActivity, while "EMI" or an empty list opens
        // AdvertActivity.
        if(!offerDataArrayList.isEmpty() && offerDataArrayList.get(0).getnotificationtype()!=null &&
                !offerDataArrayList.get(0).getnotificationtype().equals("") && offerDataArrayList.get(0).getnotificationtype().equalsIgnoreCase("UPI")){
            // The same string resource names the builder's channel and the NotificationChannel
            // created below, so both must stay in step for the notification to use the configured
            // channel.
            CharSequence name = mContext.getResources().getString(R.string.channelId);
            resultIntent = new Intent(mContext, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("offer", offerDataArrayList);
            resultIntent.putExtras(bundle);
            // If the target activity is already in the task, the activities above it are finished
            // and it receives the new intent instead of a second copy being stacked.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                // When the request code differs from earlier ones, the system treats this as a
                // separate PendingIntent instead of matching one that differs only in its extras.
                PendingIntent resultPendingIntent =
                        PendingIntent.getActivity(mContext,Utility.getPendingIntentID(),resultIntent, PendingIntent.FLAG_IMMUTABLE);
                mBuilder =  new NotificationCompat.Builder(mContext, name.toString());
                mBuilder.setSmallIcon(R.drawable.ic_stat_posmanager_1);
                mBuilder.setContentTitle(mContext.getResources().getString(R.string.app_name))
                        .setContentText(body)  // message for notification
                        .setAutoCancel(true) // clear notification after click
                        .setColor(mContext.getResources().getColor(R.color.colorPrimary))
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setStyle(blockStyle)
                        .setContentIntent(resultPendingIntent);
            }
            catch (Exception e) {
            }

            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose ID already exists does not reset its importance, lights
                // or vibration, so changes to these settings only take effect on devices where the
                // channel is new.
                NotificationChannel channel = new NotificationChannel(mContext.getResources().getString(R.string.channelId),
                        mContext.getResources().getString(R.string.channelName),
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                // Entries alternate between milliseconds of waiting and of vibrating, starting
                // with a 100 ms pause and then 200 ms of vibration.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mNotificationManager.createNotificationChannel(channel);
            }
            // Posting with an ID that is already shown replaces that notification instead of
            // adding another.
            mNotificationManager.notify(com.garvirex.mobqrpos.worldline.emi.utility.Utility.getNotificationID(), mBuilder.build());
        }
        else
        {
            CharSequence name = mContext.getResources().getString(R.string.channelId);

            Intent intent = new Intent(mContext, AdvertActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("offer", offerDataArrayList);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this intent fire only once; FLAG_IMMUTABLE is required from Android 12.
            PendingIntent  pendingIntent = PendingIntent.getActivity(mContext, Utility.getPendingIntentID(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // Same builder settings as the UPI branch, but using the one-shot PendingIntent above.
            mBuilder =  new NotificationCompat.Builder(mContext, name.toString());
            mBuilder.setSmallIcon(R.drawable.ic_stat_posmanager_1);
            mBuilder.setContentTitle(mContext.getResources().getString(R.string.app_name))
                    .setContentText(body)  // message for notification
                    .setAutoCancel(true) // clear notification after click
                    .setColor(mContext.getResources().getColor(R.color.colorPrimary))
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setStyle(blockStyle)
                    .setContentIntent(pendingIntent);

            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(mContext.getResources().getString(R.string.channelId),
                        mContext.getResources().getString(R.string.channelName),
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mNotificationManager.createNotificationChannel(channel);
            }
            mNotificationManager.notify(com.garvirex.mobqrpos.worldline.emi.utility.Utility.getNotificationID(), mBuilder.build());
        }


    }
}
