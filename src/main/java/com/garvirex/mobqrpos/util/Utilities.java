/*
 * Static helpers shared by the app's screens: network checks, date and amount conversion, Android
 * dialogs and toasts, keyboard hiding, and a logout dialog that wipes default preferences and
 * restarts at LoginActivity. Most methods are independent and keep no state. The one shared value
 * is doubleBackPressToLogOut, which the logout dialog resets. Parse and IO errors are passed to
 * info, error and warning, whose bodies are empty, so failures show up only as an empty, unchanged
 * or null return value. Amounts move between a decimal string and an integer string in hundredths
 * through convertString and getMultipleConvertString.
 */
package com.garvirex.mobqrpos.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.LoginActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Utilities {

    public static boolean PRINTLOGS = true;

    public static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Date formats tried in turn when parsing a date of unknown format.
     */
    public static final List<String> SQLITE_LOCALE_FORMAT = new ArrayList<String>(Arrays.asList("EEE MMM dd HH:mm:ss zzz yyyy",
            "yyyy-MM-dd HH:mm:ss.S", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy","MM-dd-yyyy"));

    /**
     * Empty body, so any message passed here is dropped; warning and error behave the same way.
     */
    public static void info(String informativeMessage) {
    }

    public static void error(String errorMessage) {
    }

    public static void warning(String warningMessage) {
    }


    /**
     * Nothing decodes the value, so the number (or code) is sent as it is.
     */
    public String mobileEncode(String stringToEncode) {
        return stringToEncode;
    }


    /**
     * Counts only an active network whose type is Wi-Fi or mobile data, so other types such as
     * Ethernet or VPN return false. Unlike haveNetworkConnection, it does not ask isConnected, so
     * a network that is still connecting counts as present.
     */
    public static boolean haveInternetConnection(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {

            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                haveConnectedWifi = true;
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * True whenever some active network reports isConnected, whatever its type; false when there
     * is no active network.
     */
    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static String getDateforEmi(Date date) {
        SimpleDateFormat dateformat_date = new SimpleDateFormat("dd/MM/yyyy");

        return dateformat_date.format(date);
    }

    /**
     * The pattern mixes the 24-hour HH with an AM/PM marker, so 14:05 prints as "14:05 PM" and
     * 09:30 as "09:30 AM". getTimeforQrPay formats the same way.
     */
    public static String getTimeforEmi(Date date) {
        SimpleDateFormat dateformat_time = new SimpleDateFormat("HH:mm a");

        return dateformat_time.format(date);
    }

    /**
     * Uses the application context, so the toast holds no reference to the calling activity; it
     * always shows for the long duration.
     */
    public static void toast(final Context applicationContext, String message) {
        Toast.makeText(applicationContext.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void toastcenter(final Context applicationContext, String message) {
        Toast toast = Toast.makeText(applicationContext.getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Delegates to the five-argument overload with a default title and a null button text and
     * listener, which become "Ok" and a plain dismiss.
     */
    public static AlertDialog okDialog(final Context context, String message) {
        return Utilities.okDialog(context, "Pos Manager",
                message, null, null);
    }

    public static AlertDialog okDialog(final Context context, String title,
            String message) {
        return Utilities.okDialog(context, title, message, null, null);
    }

    /**
     * Only creates the dialog, so the caller must call show() on the result. Back press cannot
     * cancel it, which leaves the neutral button as the only way out. When okOnclick is null, a
     * listener that just dismisses is supplied.
     */
    public static AlertDialog okDialog(final Context context, String title,
            String message, String okText, DialogInterface.OnClickListener okOnclick) {

        return new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message).setCancelable(false)
                .setNeutralButton(okText == null ? "Ok" : okText, okOnclick == null ? new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog,
                                final int id) {
                dialog.dismiss();
            }
        } : okOnclick).create();
    }

    /**
     * Unlike okDialog, this shows the dialog immediately and returns nothing. Back press cannot
     * cancel it, so one of the two buttons must be pressed.
     */
    public static void showDecisionAlert(Activity context, String title, String message, String okText, String cancelText,
                                         DialogInterface.OnClickListener okOnclick, DialogInterface.OnClickListener cancelOnClick) {
        new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message).setCancelable(false)
                .setPositiveButton(okText, okOnclick)
                .setNegativeButton(cancelText, cancelOnClick)
                .create().show();
    }

    /**
     * Returns "" when dateIn does not match inputFormat. An invalid pattern makes the constructor
     * throw IllegalArgumentException, which is not caught. Parsing stops at the end of the
     * pattern, so any text after a matching prefix is ignored.
     */
    public static String formatDate(String dateIn, String inputFormat,
            String outputFormat) {
        String dateOutput = "";
        SimpleDateFormat dateFomratIn = new SimpleDateFormat(inputFormat);
        SimpleDateFormat dateFormatOut = new SimpleDateFormat(outputFormat);

        try {
            Date date = dateFomratIn.parse(dateIn);
            dateOutput = dateFormatOut.format(date);
        } catch (ParseException e) {
            Utilities.error("Unable to parse the date" + e.toString());
        }

        return dateOutput;
    }

    /**
     * Any exception from isShowing or dismiss, for example when the dialog's window is already
     * gone, is swallowed so callers need no guard.
     */
    public static void dismisProgressDialog(ProgressDialog progressDialog){
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }catch (Exception e){

        }
    }

    /**
     * Splits on commas, drops the first two parts and joins the rest with no separator, so
     * "a,b,c,d" yields "cd". Null, a comma-free string or one with exactly two parts all yield "".
     */
    public static String getAddressSuitsForMap(String address){
        String[] mAddresses = null;
        if (address != null)
            mAddresses = address.split("\\,");

        StringBuffer mAddress = new StringBuffer();

        if (mAddresses != null && mAddresses.length > 1) {
            for (int i = 2; i < mAddresses.length; i++) {
                mAddress.append(mAddresses[i]);
            }
        }

        return  mAddress.toString();
    }

    /**
     * Tries each pattern of SQLITE_LOCALE_FORMAT in order with lenient parsing off and reformats
     * with the first one that parses; if none parse, inDate comes back unchanged. Order matters
     * because a parse can stop before trailing text. Longer patterns come first so that
     * "yyyy-MM-dd" does not accept a timestamp and drop its time. Because "dd-MM-yyyy" precedes
     * "MM-dd-yyyy", a value whose first two fields are both 12 or less is read day first.
     */
    public static String formatDate(String inDate, String outputFormat) {

        SimpleDateFormat parser;
        for (String format : SQLITE_LOCALE_FORMAT)
            try {
                parser = new SimpleDateFormat(format);
                parser.setLenient(false);
                SimpleDateFormat formatter = new SimpleDateFormat(outputFormat);
                // inDate is reassigned only after both parse and format succeed, so a failed
                // attempt leaves it intact for the next pattern.
                inDate = formatter.format(parser.parse(inDate));
                break;
            } catch (Exception e) {
                continue;
            }

        return inDate;
    }


    /**
     * Same as the three-argument formatDate with the output fixed to day/month/year; returns "" on
     * a parse failure.
     */
    public static String getDateInDisplayFormat(String dateIn, String inputFormat) {
        String dateOutput = "";
        SimpleDateFormat dateFomratIn = new SimpleDateFormat(inputFormat);
        SimpleDateFormat dateFormatOut = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date date = dateFomratIn.parse(dateIn);
            dateOutput = dateFormatOut.format(date);
        } catch (ParseException e) {
            Utilities.error("Unable to parse the date" + e.toString());
        }

        return dateOutput;
    }


    /**
     * readLine strips line terminators and nothing puts them back, so "a\nb" becomes "ab". On an
     * IOException, the text read so far is returned. Closing the reader in finally also closes
     * server_response.
     */
    public static String getStringFromInputStream(InputStream server_response) {
        StringBuilder sb = new StringBuilder();

        String line;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(server_response));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            Utilities.error(e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Utilities.error(e.toString());
                }
            }
        }


        return sb.toString();

    }

    /**
     * Returns the current time as day-month-year on a 24-hour clock. It returns null only if
     * creating or applying the formatter throws.
     */
    public static String getCurrentTimeStamp() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            return simpleDateFormat.format(new Date());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Uses the Indian English locale for the currency symbol and digit grouping. new BigDecimal
     * throws NumberFormatException for text that is not a plain decimal, and that exception is not
     * caught here.
     */
    public static String getCurrencyFormat(String value) {
        Locale locale = new Locale("en", "in");
        NumberFormat fmt = NumberFormat.getCurrencyInstance(locale);
        BigDecimal number = new BigDecimal(value);
        return fmt.format(number);
    }

    /**
     * Turns an integer count of hundredths into whole units, dropping the remainder: "12345" gives
     * 123.45, then "123". "-150" gives "-1" because the cast truncates toward zero. Text that is
     * not an int, such as "12.50" or anything above 2147483647, throws NumberFormatException.
     */
    public static String convertString(String Amount)
    {
        int amt_int = Integer.parseInt(Amount);
        double amt_double = (double)amt_int/100;
        int int_amount = (int) amt_double;
        String get_int=String.valueOf(int_amount);
        return ""+get_int;
    }

    /**
     * The reverse of convertString. Rounding is needed because 0.29 * 100 is 28.999999999999996 in
     * double arithmetic: a plain cast would give 28, while Math.round gives 29. The long from
     * Math.round is narrowed to int, so inputs above about 21474836.47 do not keep their value.
     */
    public static String getMultipleConvertString(String Amount)
    {
        double amt_double =  Double.parseDouble(Amount);
        int int_amount = (int) Math.round(amt_double * 100);
        String get_int=String.valueOf(int_amount);
        return ""+get_int;
    }

    public static String getDateforQrPay(Date date) {
        SimpleDateFormat dateformat_date = new SimpleDateFormat("dd/MM/yyyy");

        return dateformat_date.format(date);
    }

    public static String getTimeforQrPay(Date date) {
        SimpleDateFormat dateformat_time = new SimpleDateFormat("HH:mm a");

        return dateformat_time.format(date);
    }


    /**
     * Reads an "MM/dd/yyyy hh:mm a" timestamp and keeps only the date as "M/d/yyyy", so leading
     * zeros on month and day are dropped and the time is discarded. Input that does not parse is
     * returned unchanged.
     */
    public static String getDateFormate(String date)
    {
        String formatdate=date;
        try
        {
            SimpleDateFormat dt1 = new SimpleDateFormat("MM/dd/yyyy hh:mm a",Locale.ENGLISH);

            SimpleDateFormat dt2 = new SimpleDateFormat("M/d/yyyy",Locale.ENGLISH);

                formatdate=dt2.format(dt1.parse(date));
        } catch (ParseException e) {
            return formatdate;
        }
        return formatdate;
    }

    /**
     * Reads the device's ANDROID_ID from secure settings through the activity's content resolver.
     */
    public static String getAndroidId(Activity mActivity){
       return Settings.Secure.getString(mActivity.getContentResolver(),Settings.Secure.ANDROID_ID);
    }


    /**
     * Splits the first nine characters into three groups, so "123456789" becomes "App Id : 123 -
     * 456 - 789". Characters after the ninth are dropped. A null or shorter string throws inside
     * the try and gives "".
     */
    public static String get_App_Id_Display(String str){
        String app_Id="";
        try {
            return app_Id="App Id : "+ str.substring(0, 3)+" - "+str.substring(3, 6)+" - "+str.substring(6, 9);
        }catch (Exception e){

        }

        return app_Id;
    }


    /**
     * Does nothing when no view in the activity has focus, since the window token comes from the
     * focused view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Both buttons of the logout dialog reset this to false; nothing in this class sets it to
     * true.
     */
    public static boolean doubleBackPressToLogOut=false;

    /**
     * Builds and shows a custom logout dialog from R.layout.dialog_logout. declineButton carries
     * out the logout, and textview_no only closes the dialog.
     */
    public static void showDialogue(final AppCompatActivity mActivity){


        final Dialog dialogs = new Dialog(mActivity);
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogs.setContentView(R.layout.dialog_logout);

        Typeface openSansRegular = Typeface.createFromAsset(mActivity.getAssets(), "OpenSans-Regular.otf");


        TextView mTextView = (TextView) dialogs.findViewById(R.id.textDialog);

        // The window type is set before show() so the dialog is attached as an application panel.
        dialogs.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialogs.show();

        final TextView decline = (TextView) dialogs.findViewById(R.id.declineButton);
        final TextView cancel = (TextView) dialogs.findViewById(R.id.textview_no);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doubleBackPressToLogOut=false;
                dialogs.dismiss();

            }
        });

        // Logging out clears all stored preferences and returns to the login screen
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the default shared preferences file is cleared. apply empties the in-memory
                // values at once and writes to disk in the background.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mActivity).edit();
                editor.clear();
                editor.apply();
                dialogs.dismiss();

                doubleBackPressToLogOut=false;
                Intent intent = new Intent(mActivity, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
                // Back from the login screen cannot return to screens of the logged-out session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        });

    }


    /**
     * Maps null, "" and the literal text "null" to "". Anything else, including a whitespace-only
     * string, is returned unchanged.
     */
    public static String checkNullEmpty(String string){
        String values_gets = "";
        try {

            if (string == null || string.equals("null") || string.equals("")){

                values_gets = "";
            }else {

                values_gets = string;
            }
        }catch (Exception e){

            values_gets = "";
        }
        return values_gets;
    }

}
