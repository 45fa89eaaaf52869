/*
 * Lets the user pick a statement date range and an email address, then asks a server to email that
 * statement. The range comes either from three preset buttons (one, three or six months back to
 * today) or from two date pickers. The pickers are limited to the last six months and report back
 * through onDateSet. The presets and onDateSet share the three toggle flags, select_option_button
 * and the two date TextViews, and every picked date clears any preset. sendEmail validates the
 * fields, and sendEmailStatus starts an AsyncTask that encrypts a JSON request, posts it and shows
 * the server's returnMessage as a toast.
 */
package com.garvirex.mobqrpos.fragment;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StatementFragment extends Fragment implements DatePickerDialog.OnDateSetListener
{
	/**
	 * calendar holds "now" taken once in onCreateView and is the picker's maximum date; calNow6 is
	 * that moment minus six months and is the picker's minimum date.
	 */
	public Calendar calendar,calNow6;

	/**
	 * Today's year, zero-based month (Calendar.MONTH) and day, used as the picker's initial
	 * selection; Month is also the reference month for the range check in onDateSet.
	 */
	public int Year, Month, Day;
	public DatePickerDialog datePickerDialog;

	public static TextView editText_fromdate,editText_todate;

	public static EditText editText_email;

	public TextView textView_message,textView28;

	/**
	 * Either "fromdate" or "todate", set just before the picker opens so onDateSet knows which
	 * field the chosen date belongs to.
	 */
	public static String date_options;

	public LinearLayout layout_option;

	public Button button_one_month,button_two_month,button_three_month;

	public static Button button_send_email;

	/**
	 * Default range strings in dd/MM/yyyy built in onCreateView; select_option_button is set to
	 * "1", "3" or "6" for the active preset and to "" when no preset is active.
	 */
	public static String default_todate,deault_fromdate,deault_fromdate_three_month,deault_fromdate_six_month,select_option_button;

	/**
	 * Highlight flags for the presets: button is the one-month preset, button_three the
	 * three-month preset (button_two_month) and button_six the six-month preset
	 * (button_three_month).
	 */
	public static boolean button, button_three,button_six;

	public ImageView imageview_fromdate,imageview_todate;

	/**
	 * Snapshot of the email and both dates, copied from the views by sendEmailStatus and read by
	 * doInBackground.
	 */
	public String email,fromdate_text,todate_text;

	public PosmanagerHelper helper;

	public Typeface face;

	public SimpleDateFormat formattoDate;

	public RelativeLayout parent_layout;

	public ViewGroup layout;

	/**
	 * Stored login record; BackgroundTaskFetchEmail reads its mobile number and appId.
	 */
	public Login object;

	public Context context;

	/**
	 * The last send task started, kept so onDestroyView can cancel it.
	 */
	public AsyncTask task;

	public int check_server = 0;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

	}
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){

		layout = (ViewGroup) inflater.inflate(R.layout.layout_statement, container, false);

		context=getActivity();
		 helper = new PosmanagerHelper(getActivity());

		face= Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.otf");
		parent_layout=(RelativeLayout)layout.findViewById(R.id.parent_layout);


		layout_option=(LinearLayout)layout.findViewById(R.id.layout_option);

		editText_email =(EditText)layout.findViewById(R.id.editText_email);///edit text for email id for sending email

		textView28=(TextView)layout.findViewById(R.id.textView28);


		textView_message=(TextView)layout.findViewById(R.id.textView_message);

		editText_fromdate=(TextView)layout.findViewById(R.id.editText_fromdate);
		editText_todate=(TextView)layout.findViewById(R.id.editText_todate);

		button_one_month=(Button)layout.findViewById(R.id.button_one_month);
		button_two_month=(Button)layout.findViewById(R.id.button_two_month);
		button_three_month=(Button)layout.findViewById(R.id.button_three_month);

		button_send_email=(Button)layout.findViewById(R.id.button_send);

		imageview_fromdate=(ImageView)layout.findViewById(R.id.imageview_fromdate);
		imageview_todate=(ImageView)layout.findViewById(R.id.imageview_todate);

		// Loads the saved login through the helper before any background task needs it.
		object = helper.get_Login();


		// All date bounds derive from this one instant, so the presets, the picker limits and the
		// range check agree for the life of the view.
		calendar = Calendar.getInstance();
		Year = calendar.get(Calendar.YEAR);
		Month = calendar.get(Calendar.MONTH);
		Day = calendar.get(Calendar.DAY_OF_MONTH);

		// one month back
		Calendar calNow1 = Calendar.getInstance();
		// Calendar.add keeps the day within the target month: from day 31 of a 31-day month, going
		// back one month lands on the last day of a 30-day month.
		calNow1.add(Calendar.MONTH, -1);
		Date d1 = calNow1.getTime();

		// three months back
		Calendar calNow2 = Calendar.getInstance();
		calNow2.add(Calendar.MONTH, -3);
		Date d2 = calNow2.getTime();

		// six months back
		calNow6 = Calendar.getInstance();
		calNow6.add(Calendar.MONTH, -6);
		Date d3 = calNow6.getTime();


		Date todaydate=new Date();
		// Same pattern and locale as the parser in onDateSet, so a preset string can later be
		// parsed as a from date; day 5 of month index 2 formats as "05/03/yyyy".
		formattoDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
		default_todate=formattoDate.format(todaydate).toString();

		deault_fromdate=formattoDate.format(d1).toString();


		deault_fromdate_three_month=formattoDate.format(d2).toString();


		deault_fromdate_six_month=formattoDate.format(d3).toString();


		button_send_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail();
			}
		});


		// The three preset handlers follow one pattern. An inactive preset becomes active and
		// fills both date fields. Tapping the active preset again clears the selection and both
		// fields.
		button_one_month.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(button==false) {
					select_option_button="1";
					button_one_month.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
					button_one_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.buttontextcolor));

					button_two_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
					button_two_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));

					button_three_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
					button_three_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
					button = true;

					editText_fromdate.setText(deault_fromdate);
					editText_todate.setText(default_todate);

				}
				else {
					// Reached when this preset's flag is set but another preset's flag is also
					// set; this preset is reasserted and the other two flags are cleared, so
					// exactly one stays true.
					if(!(button_three==false&&button_six==false)){
						select_option_button="1";
						button_one_month.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
						button_one_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.buttontextcolor));

						button_two_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
						button_two_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
						button_three_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
						button_three_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
						button = true;
						button_three=false;
						button_six=false;

						editText_fromdate.setText(deault_fromdate);
						editText_todate.setText(default_todate);
					}
					else {
						// Deselecting restyles only this button and empties both fields, so
						// sendEmail will then report the missing dates.
						select_option_button="";
						button_one_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
						button_one_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
						button = false;
						editText_fromdate.setText("");
						editText_todate.setText("");

					}
				}
			}
		});

		// Despite its id, this button applies the three-month range and records "3".
		button_two_month.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(button_three==false) {
					select_option_button="3";
					button_two_month.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
					button_two_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.buttontextcolor));

					button_one_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
					button_one_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));

					button_three_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
					button_three_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
					button_three = true;
					editText_fromdate.setText(deault_fromdate_three_month);
					editText_todate.setText(default_todate);

				}
				else {
					if(!(button==false&&button_six==false)){

						select_option_button="3";
						button_two_month.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
						button_two_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.buttontextcolor));

						button_one_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
						button_one_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
						button_three_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
						button_three_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
						button_three = true;
						button=false;
						button_six=false;
						editText_fromdate.setText(deault_fromdate_three_month);
						editText_todate.setText(default_todate);

					}
					else {
						select_option_button="";
						button_two_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
						button_two_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
						button_three = false;
						editText_fromdate.setText("");
						editText_todate.setText("");

					}
				}
			}
		});

		// Despite its id, this button applies the six-month range and records "6".
		button_three_month.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(button_six==false) {
					select_option_button="6";
					button_three_month.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
					button_three_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.buttontextcolor));

					button_two_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
					button_two_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
					button_one_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
					button_one_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
					button_six = true;
					editText_fromdate.setText(deault_fromdate_six_month);
					editText_todate.setText(default_todate);

				}
				else {
					if(!(button==false&&button_three==false)){
						select_option_button="6";
						button_three_month.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
						button_three_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.buttontextcolor));

						button_two_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
						button_two_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
						button_one_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
						button_one_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
						button_six = true;

						button=false;
						button_three=false;
						editText_fromdate.setText(deault_fromdate_six_month);
						editText_todate.setText(default_todate);

					}
					else {
						select_option_button="";
						button_three_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
						button_three_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));
						button_six = false;
						editText_fromdate.setText("");
						editText_todate.setText("");

					}
				}
			}
		});

		imageview_fromdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				date_options="fromdate";
				showDateDialog();
			}
		});

		imageview_todate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The to-date picker opens only after a from date exists, because onDateSet parses
				// the from date when it handles a to date.
				if(editText_fromdate.getText().toString().equals("")){
					Toast.makeText(getActivity(),getString(R.string.please_select_from_date), Toast.LENGTH_SHORT).show();
				}
				else {
					date_options="todate";
					showDateDialog();
				}
			}
		});

		return layout;
	}


	//******************* Show date Dialog ********//
	public void showDateDialog(){

		// The library's show() takes the platform android.app.FragmentManager, so the activity's
		// manager is used here instead of this fragment's manager.
		FragmentManager fm = getActivity().getFragmentManager();

		// The dialog opens on today's date and reports back to this fragment through onDateSet.
		datePickerDialog = DatePickerDialog.newInstance(this, Year, Month, Day);

		datePickerDialog.setThemeDark(false);

		datePickerDialog.showYearPickerFirst(false);

		// earliest selectable date: six months back
		datePickerDialog.setMinDate(calNow6);

		// latest selectable date: today
		datePickerDialog.setMaxDate(calendar);

		// Accent colour for the picker dialog's header and selection.
		datePickerDialog.setAccentColor(Color.parseColor("#007cc2"));
		datePickerDialog.setTitle(getString(R.string.select_date));
		datePickerDialog.show(fm, "DatePickerDialog");
	}

	@Override
	public void onDateSet(DatePickerDialog view, int Year, int Months, int Day) {
		int MMonth=Months+1;
		// Compares month numbers only. Example: today's month index 7 gives 8, and picking month
		// index 2 gives MMonth 3, so range_date is 5 and the date is accepted.
		int range_date= ((Month+1)-MMonth);

		if(range_date>6){
			Toast.makeText(getActivity(),getString(R.string.the_date_range_should_be_lesser_than_or_equal_to_six_months),Toast.LENGTH_LONG).show();
		}
		else {
			String currentDateTime;
			// Pads day and month to two digits to match dd/MM/yyyy: Day 4 and Months 8 give MMonth
			// 9 and the string "04/09/" followed by the year.
			if((Day<=9)&&(MMonth<=9)){

				currentDateTime= "0" + Day + "/" +"0"+MMonth + "/" +Year;
			}else if((Day<=9)&&(MMonth>9)){
				currentDateTime="0" + Day + "/" +MMonth + "/" +Year;
			}
			else if((Day>9)&&(MMonth<=9)){
				currentDateTime=Day + "/" +"0"+MMonth + "/" +Year;

			}
			else
				currentDateTime= Day + "/" + MMonth + "/" + Year;

			String fromDate=editText_fromdate.getText().toString();

			try{
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
				Date d1 = sdf.parse(currentDateTime);
				// Formatting and then reparsing today cuts off the time of day, so picking today
				// compares equal (0) instead of earlier.
				Date d2 = sdf.parse(sdf.format(new Date()).toString());

				// Any date that reaches this point clears every preset highlight and flag, even if
				// the date is then rejected below.
				select_option_button="";

				button_one_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
				button_one_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));

				button_two_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
				button_two_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));

				button_three_month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_blue));
				button_three_month.setTextColor(ContextCompat.getColor(getActivity(),R.color.small_text));

				button_three = false;

				button = false;

				button_six = false;

				// A from date is accepted when it is today or earlier. A later date only shows a
				// toast and leaves the field unchanged.
				if(date_options.equalsIgnoreCase("fromdate"))
				{
					if(d2.compareTo(d1) > 0){

						editText_fromdate.setText(currentDateTime);
					}

					else if(d2.compareTo(d1) < 0){
						Toast.makeText(getActivity(),getString(R.string.please_select_from_date_less_than_or_equal_to_current_date),Toast.LENGTH_LONG).show();

					}
					else if(d2.compareTo(d1) == 0){
						editText_fromdate.setText(currentDateTime);
					}

				}

				else {

					// The from date is always parsed first so the to date can be checked against
					// it; a to date earlier than the from date is rejected before the check
					// against today.
					Date d1_Date = sdf.parse(fromDate);

					if(d1_Date.compareTo(d1) > 0)
					{
						Toast.makeText(getActivity(),getString(R.string.please_select_to_date_less_than_or_equal_to_from_date),Toast.LENGTH_LONG).show();

					}
					else if(d2.compareTo(d1) > 0){
						editText_todate.setText(currentDateTime);

					}
					else if(d2.compareTo(d1) < 0){

						Toast.makeText(getActivity(),getString(R.string.please_select_from_date_less_than_or_equal_to_current_date),Toast.LENGTH_LONG).show();


					}

					else if(d2.compareTo(d1) == 0){
						editText_todate.setText(currentDateTime);
					}

				}

			}catch (Exception e){

			}
		}

	}

	//*************************** for Sending email **********************//
	public void sendEmail(){
		// Checks run in order and stop at the first failure: empty email, both dates empty, only
		// the to date empty, only the from date empty, then the email format.
		if(editText_email.getText().toString().equals(""))
		{
			textView_message.setText(getString(R.string.please_enter_email));
			textView_message.setTextColor(Color.RED);
			textView_message.setGravity(Gravity.CENTER_VERTICAL);
		}
		else if(editText_fromdate.getText().toString().equals("")&&editText_todate.getText().toString().equals(""))
		{
			textView_message.setText(getString(R.string.please_enter_the_from_date_and_to_date));
			textView_message.setTextColor(Color.RED);
			textView_message.setGravity(Gravity.CENTER_VERTICAL);
		}
		else if((!editText_fromdate.getText().toString().equals(""))&&editText_todate.getText().toString().equals(""))
		{
			textView_message.setText(getString(R.string.please_enter_the_to_date));

			textView_message.setTextColor(Color.RED);
			textView_message.setGravity(Gravity.CENTER_VERTICAL);
		}
		else if((editText_fromdate.getText().toString().equals(""))&&(!editText_todate.getText().toString().equals("")))
		{
			textView_message.setText(getString(R.string.please_enter_the_from_date));

			textView_message.setTextColor(Color.RED);
			textView_message.setGravity(Gravity.CENTER_VERTICAL);
		}

		else {
			// Only this path hides the message line. Valid input then starts the network request.
			if(StatementFragment.emailValidator(editText_email.getText().toString())){
				textView_message.setVisibility(View.GONE);
				sendEmailStatus();
			}
			else {
				textView_message.setVisibility(View.VISIBLE);
				textView_message.setText(getString(R.string.invalid_email));
				textView_message.setTextColor(Color.RED);
				textView_message.setGravity(Gravity.CENTER_VERTICAL);
			}
		}

	}

	public void sendEmailStatus(){

		// Copies the views' text into fields before execute so the background thread works from
		// fixed strings.
		email=editText_email.getText().toString();
		fromdate_text=editText_fromdate.getText().toString();
		todate_text=editText_todate.getText().toString();
		// execute() returns the task itself, which is kept in task for cancellation.
		task = new BackgroundTaskSendViewStatement().execute();

	}

	@Override
	public void onDestroyView() {
		if (task != null) {
			// cancel(true) may interrupt doInBackground, and a cancelled AsyncTask skips
			// onPostExecute, so no toast or dialog work runs after the view is gone.
			task.cancel(true);
		}
		super.onDestroyView();
	}

	public static boolean emailValidator(final String mailAddress) {

		Pattern pattern;
		Matcher matcher;

		final String EMAIL_PATTERN = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$";
		pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
		matcher = pattern.matcher(mailAddress);
		return matcher.matches();

	}



	//****************send Email Background Task *************************************//

	public class BackgroundTaskSendViewStatement extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialogs;
		private TextView textView_loading;

		/**
		 * The varargs parameter is ignored; every value comes from fields set by sendEmailStatus
		 * and from MrlConstantField.
		 */
		@Override
		public String doInBackground(String... ulr)
		{

			String encryptedData = "",urlString = "", json="";

			// A userflag of "WL" selects the statement endpoint and uses the keys tid and emailId.
			// Any other flag selects the modified send endpoint and uses stTid, stEmail and an
			// empty appId.
			if(MrlConstantField.userflag.equalsIgnoreCase("WL")){
				json="{" +
						"\"tid\":\""+MrlConstantField.selectTid+"\"," +
						"\"fromDate\":\""+fromdate_text+"\"," +
						"\"toDate\":\""+todate_text+"\"," +
						"\"emailId\":\""+email+"\"," +
						"\"mid\":\""+ MrlConstantField.selectMid +"\"," +
						"\"midSystemFlag\":\""+ Constants.getmidsysFlag(context) +"\"}";

				urlString = ProductionUrl.statementAPI;
			}else{
				json="{" +
						"\"stTid\":\""+MrlConstantField.selectTid+"\"," +
						"\"fromDate\":\""+fromdate_text+"\"," +
						"\"toDate\":\""+todate_text+"\"," +
						"\"stEmail\":\""+email+"\"," +
						"\"appId\":\"\"," +
						"\"mid\":\""+ MrlConstantField.selectMid +"\"," +
						"\"midSystemFlag\":\""+ Constants.getmidsysFlag(context) +"\"}";

				urlString = ProductionUrl.sendEmailStatementModified;
			}

			String json_result = "";
			try {
				// The JSON is encrypted with the target URL passed in, then posted. If encryption
				// throws GeneralSecurityException, the result stays "".
				encryptedData = AESCryptNew.encryptJson(json, urlString);
				json_result=JSONParser.getJsonResultNew(urlString,encryptedData);
			} catch (GeneralSecurityException e) {
			}

			return json_result;

		}

		@Override
		public void onPreExecute() {

			// The dialog must be shown before setContentView swaps in the custom layout. It can be
			// dismissed with back but not by a touch outside.
			pDialogs = new ProgressDialog(getActivity(),R.style.StyledDialog);
			pDialogs.show();
			pDialogs.setContentView(R.layout.custom_progressdialog);
			textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
			pDialogs.setCancelable(true);
			pDialogs.setCanceledOnTouchOutside(false);
		}

		@Override

		public void onPostExecute(String result) {

			if (pDialogs.isShowing())
				pDialogs.dismiss();

			try {
				// The string "exception" marks a failed request; the no-connection toast appears
				// only if the device is actually offline, and otherwise nothing is shown.
				if(result.equalsIgnoreCase("exception"))
				{
					if (!Utilities.haveInternetConnection(getActivity())) {
						Toast.makeText(getActivity(),getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					// The response is encrypted, so it is decrypted before parsing, and its
					// returnMessage is shown as the outcome.
					JSONObject jsonObject = new JSONObject(AESCryptNew.decryptJson(result));
					Toast.makeText(getActivity(), jsonObject.get("returnMessage").toString() ,Toast.LENGTH_LONG).show();
				}

			}

			catch (JSONException | GeneralSecurityException e) {
			}
		}

	}


	//****************fetch merchant email Background Task *************************************//

	public class BackgroundTaskFetchEmail extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialogs;
		private TextView textView_loading;

		@Override
		public String doInBackground(String... ulr) {

			// A plain request with the mobile number and appId appended to the merchant-info URL;
			// unlike the send task, neither the request nor the reply is encrypted.
			return JSONParser.getJsonResult(ProductionUrl.getMerchantInfo_Production+object.getMobile_no()+"&appId="+object.getAppId());
		}

		@Override
		public void onPreExecute() {

			pDialogs = new ProgressDialog(getActivity(),R.style.StyledDialog);
			pDialogs.show();
			pDialogs.setContentView(R.layout.custom_progressdialog);
			textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
			pDialogs.setCancelable(true);
			pDialogs.setCanceledOnTouchOutside(false);
		}

		@Override

		public void onPostExecute(String result) {

			// Same dialog handling as the send task: close the progress dialog before acting on
			// the result.
			if (pDialogs.isShowing())
				pDialogs.dismiss();

			try {
				if(result.equalsIgnoreCase("exception"))
				{
					if (!Utilities.haveInternetConnection(getActivity())) {
						Toast.makeText(getActivity(),getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					JSONObject jsonObject = new JSONObject(result);
					// The email field is filled only when returnMessage equals "Success", ignoring
					// case.
					if(jsonObject.get("returnMessage").toString().equalsIgnoreCase("Success")){

						JSONObject jsonobject_object=jsonObject.getJSONObject("object");
						// The literal text "null" from the server is treated as no email and
						// leaves the field empty.
						if(jsonobject_object.getString("email").equalsIgnoreCase("null")){
							editText_email.setText("");
						}
						else {
							editText_email.setText(jsonobject_object.getString("email"));
							// Puts the cursor after the filled address so further typing appends
							// to it.
							editText_email.setSelection(editText_email.getText().length());
						}
					}

				}

			}

			catch (JSONException e) {
			}
		}

	}

}
