/*
 * Sends the user back to FlashScreen when a connectivity broadcast reports no internet and one of
 * this app's activities is on top. onReceive first calls isAppForground, which both checks the top
 * task's package and stores the top activity's class name in activity_name. onReceive reads that
 * field afterwards, so the two calls must stay in this order.
 */
package com.garvirex.mobqrpos.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.garvirex.mobqrpos.activity.FlashScreen;
import com.garvirex.mobqrpos.activity.Receiver.NetworkUtil;

import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public int i = 0;
    public String activity_name;
    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean isAppCondition = isAppForground(context);
        if(isAppCondition==true){
            String  status= NetworkUtil.getConnectivityStatusString(context);
            if(status.equalsIgnoreCase("Not connected to Internet")){
                // Send the user back to the splash screen unless it is already on top
                if(!"com.garvirex.mobqrpos.activity.FlashScreen".equalsIgnoreCase(activity_name)){
                    Intent i = new Intent(context, FlashScreen.class);
                    // NEW_TASK is required when starting an activity from a receiver's context,
                    // and CLEAR_TASK drops the existing back stack so FlashScreen becomes the task
                    // root.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i);
                }

            }
        }
    }

    public boolean isAppForground(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> l = activityManager.getRunningTasks(1);
        // With no task info the app counts as foreground and activity_name keeps its earlier
        // value.
        if (!l.isEmpty()) {
            ComponentName foregroundTaskInfo = l.get(0).topActivity;
            activity_name =foregroundTaskInfo.getClassName().toString();
            if (!foregroundTaskInfo.getPackageName().equals(mContext.getPackageName())) {
                return false;
            }
        }
        return true;
    }
}
