/*
 * Static helpers for the EMI screens: notification and pending-intent ids from one shared counter,
 * SharedPreferences key names, a network check, alert and loading dialogs, two-decimal amount
 * strings, null-to-default conversions, and greenDAO access to stored notifications. Each
 * message-dialog helper first closes the dialog held in the static dialog field and then stores
 * its own, so only one is tracked at a time. The loading spinner is kept apart in alertDialog and
 * must be shown before it is dismissed. Dialog helpers cast their Context to Activity, and the
 * retry variants cast it to MainActivity, so callers must pass such an activity.
 */
package com.garvirex.mobqrpos.worldline.emi.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.activity.AdvertActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.EmiDetailActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.MainActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.NotiActivity;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.DaoSession;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.NotificationData;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.NotificationDataDao;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.NotiData;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.victor.loading.newton.NewtonCradleLoading;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

public class Utility {

    /**
     * Both id getters share this counter, so a notification id and a pending-intent id never match
     * within a process until the int wraps; calls in turn return 1, 2, 3.
     */
    private static final AtomicInteger atomicNo = new AtomicInteger(0);

    public static int getNotificationID() {
        return atomicNo.incrementAndGet();
    }

    public static int getPendingIntentID() {
        return atomicNo.incrementAndGet();
    }

    /**
     * Key names for SharedPreferences: FCMTOEKN holds the push token, FCMSUCCESS holds the flag
     * the presenter returns after posting it, and SHAREDPREF names the file the messaging service
     * writes to.
     */
    public static String FCMSUCCESS = "fcm_success";
    public static String FCMTOEKN = "fcm_token";
    public static String SHAREDPREF = "shared_pref";

    /**
     * The message dialog now tracked. Each show helper replaces it and dismissDialog clears it;
     * alertDialog holds only the loading spinner.
     */
    public static Dialog dialog;
    public static AlertDialog alertDialog;

    private static Bus E_eventBus;
    private static Picasso picasso;


    /**
     * Returns false for a null context, and also when there is no active network or the active one
     * is not connected.
     */
    public static boolean isNetworkAvailable(final Context context) {
        boolean status = false;
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                status = true;
            }
        }

        return status;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();

            }
            // The field is cleared even when the dialog is already hidden, so this static field
            // stops referencing the old dialog and its activity.
            dialog = null;
        }
    }

    public static void showDialog(final Context context, final String msg) {
        dismissDialog();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            dialog = builder
                    .setTitle("EMI Calculator")
                    .setMessage(msg)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            // The dialog is stored but not shown while the activity is finishing, because
            // attaching a window to a closing activity can fail.
            if (!((Activity)context).isFinishing()) {
                dialog.show();
            }
        }
    }

    public static void showRetryOrExitDialog(final Context context, final String msg) {
        dismissDialog();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            // The dialog is not cancelable, so the user must choose: Ok reloads MainActivity's
            // data and Exit finishes MainActivity.
            dialog = builder
                    .setTitle("EMI Calculator")
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ((MainActivity) context).loadDataUsingRx();

                        }
                    })

                    .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ((MainActivity) context).finish();

                        }
                    })
                    .create();
            if (!((Activity)context).isFinishing()) {
                dialog.show();
            }
        }
    }

    public static void showRetryDialog(final Context context, final String msg) {
        dismissDialog();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            dialog = builder
                    .setTitle("EMI Calculator")
                    .setMessage(msg)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Ok retries the load unless the message matches the no_internet
                            // string, ignoring case. For that message Ok only closes the dialog.
                            if (!msg.equalsIgnoreCase(context.getResources().getString(R.string.no_internet)))   {
                                ((MainActivity) context).loadDataUsingRx();

                            }
                            dialog.dismiss();
                        }
                    }).create();


            if (!((Activity)context).isFinishing()) {
                dialog.show();
            }
        }
    }

    public static void showDialogWithIntent(
            final Activity context, String msg) {
        dismissDialog();

        if (context != null) {

            // The Ok action depends on the activity type. On the detail and notification screens
            // it just finishes the activity. On the advert screen it opens MainActivity first and
            // then finishes.
            if (context instanceof EmiDetailActivity) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                dialog = builder
                        .setTitle("EMI Calculator")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                context.finish();
                            }
                        }).create();
            } else if (context instanceof  NotiActivity) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                dialog = builder
                        .setTitle("EMI Calculator")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                context.finish();
                            }
                        }).create();
            } else if (context instanceof AdvertActivity) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                dialog = builder
                        .setTitle("EMI Calculator")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                context.startActivity(new Intent(context, MainActivity.class));
                                context.finish();
                            }
                        }).create();
            }

            if (!context.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Builds a non-cancelable spinner from the progress layout. The window background is
     * transparent so only the cradle animation shows, and it stays until dismissLoadingBar runs.
     */
    public static void showLoadingBar(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialog_layout = inflater.inflate(R.layout.progress, null);
        builder.setView(dialog_layout);

        NewtonCradleLoading newtonCradleLoading = (NewtonCradleLoading) dialog_layout
                .findViewById(R.id.pr_loading);
        newtonCradleLoading.setLoadingColor(R.color.wl_sky_blue);

        newtonCradleLoading.start();

        alertDialog = builder.create();



        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }

    }

    public static void dismissLoadingBar() {
        // alertDialog is assigned only in showLoadingBar, so that method must have run at least
        // once before this call.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Counts the characters after the last dot; str must be non-null. "12.345" gives 3 and "12"
     * gives 0. "12." gives -1, because split drops the trailing empty part and index 1 is then out
     * of bounds.
     */
    public static int getDecimalPlaces(String str) {

        int decimalSeperator = 0;
        if (str.contains(".")) {
            String[] StringArray = (str.split("\\."));

            try {
                StringArray[1].toString();

            } catch (Exception e) {
                return -1;
            }
            decimalSeperator = StringArray[StringArray.length - 1].length();
        }
        return decimalSeperator;
    }

    /**
     * Pads an amount string to two decimals, or rounds it there, using getDecimalPlaces. "5." and
     * "5" both become "5.00", "5.5" becomes "5.50", and "5.55" is returned unchanged.
     */
    public static String round(String str) {

        int num = getDecimalPlaces(str);

        switch (num) {
            case -1: {
                str = str + "00";
                break;
            }
            case 0: {

                if (str.contains(".")) {
                    str = str + "00";

                } else {
                    str = str + ".00";
                }
                break;
            }
            case 1: {

                str = str + "0";
                break;
            }
            // Exactly two places needs no change. Only counts above two reach BigDecimal, which
            // throws NumberFormatException for text it cannot parse, such as "1.2.345".
            case 2:
            default: {
                if (num > 2) {
                    // Rounds the exact decimal value half up, keeping a leading zero, e.g.
                    // "0.125" becomes "0.13".
                    String angleFormated = new BigDecimal(str.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
                    str = angleFormated;
                }
            }
        }
        return str;
    }

    /**
     * Returns true when the string has content.
     */
    public static boolean isNotNullOrEmpty(String str) {
        // Whitespace-only text counts as content, because only the length is checked.
        if (str != null && !str.isEmpty())
            return true;
        return false;
    }

    /**
     * These overloads replace null with a neutral value: 0, 0f, a new list or an empty string. Any
     * non-null value comes back as given.
     */
    public static Integer stringNullChecker(Integer val) {
        return (val == null) ? 0 : val;
    }

    public static Float stringNullChecker(Float val) {
        return (val == null) ? 0 : val;
    }


    public static List<?> stringNullChecker(List<?> val) {
        // Each null input gets a fresh list, so callers never share one instance.
        return (val == null) ? new ArrayList<>() : val;
    }

    public static String stringNullChecker(String val) {
        return (val == null) ? "" : val;
    }


    /**
     * Returns true only for positive amounts. NaN also returns true, because NaN <= 0 is false.
     */
    public static boolean validateAmount(float amount) {
        return !(amount <= 0);

    }

    public static NotificationData fetchNotificationData(DaoSession daoSession, String id_) {

        NotificationData notificationData = null;

        NotificationDataDao notificationDataDao = daoSession.getNotificationDataDao();

        // Matches on notification_id. unique() gives null when no row matches and throws a
        // greenDAO DaoException when several rows match.
        notificationData = notificationDataDao.queryBuilder().where(NotificationDataDao.Properties.Notification_id.eq(id_)).unique();
        return notificationData;
    }


    /**
     * Counts stored notifications whose id is not in the given list. Ids 7 and 9 build the text
     * 7','9, which the query wraps into not in ('7','9').
     */
    public static int fetchData(DaoSession daoSession, List<NotiData> noti_array) {
        StringBuilder idToCheck = new StringBuilder();
        int count = 0;
        for (int i = 0; i < noti_array.size(); i++) {
            // quotes are doubled so an id cannot break out of the SQL string literal
            String id = String.valueOf(noti_array.get(i).getNoti_id()).replace("'", "''");
            // The last id gets no separator, because the closing quote comes from the query text.
            if (i == noti_array.size() - 1) {
                idToCheck.append(id);
            } else {
                idToCheck.append(id + "','");
            }
        }

        String preQuery = "select count(*) from notification_data where notification_id not in ('" + idToCheck.toString() + "')";

        WhereCondition whereCondition = new WhereCondition.StringCondition(preQuery);

        Database db = daoSession.getDatabase();
        // Runs as raw SQL on the session database. count(*) yields a single row, which is read
        // from column 0.
        Cursor cursor = db.rawQuery(preQuery, null);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }


    /**
     * Inserts all rows in one transaction on a new thread and returns at once, so callers cannot
     * tell when the write has finished. The list must not change meanwhile.
     */
    public static void insertData(final DaoSession daoSession, final List<NotificationData> noti_array) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                NotificationDataDao notificationDataDao = daoSession.getNotificationDataDao();
                notificationDataDao.insertInTx(noti_array);
            }
        }).start();


    }

}
