/*
 * Collects the issuer bank, amount, invoice number and mobile number for a product already
 * identified by a scanned SKU and serial number, then asks the server for offers. On creation a
 * background task loads the MID, manufacturer, category, model and bank lists from
 * PosmanagerHelper, and when it finishes showAdapter reveals the form, fills the bank spinner and
 * shows the product details plus extra fields parsed from a JSON string. A text watcher formats
 * the amount as it is typed. Continue checks the inputs in a fixed order and copies them into
 * static fields, then a second task posts a GetOffers request and opens the offers screen when the
 * reply says Success. State moves between screens through static fields of this class, the scanner
 * fragments and MrlConstantField.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.AdditionalfieldRecycleAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.AdditionalfieldsModel;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BankActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

	public Button button_continue;
	public RelativeLayout layout_main;
	public TextView textView,
	textView_model,spinner_mid,
	textView_bank, sku_text,spin,spin2,spin_category,textView_line_additional_field,textView_category,spinner_additional_field,editText_serial_no;
	/**
	 * Holds the loader started in onCreate; that loader's own onPostExecute calls cancel on it.
	 */
	public AsyncTask task;
	public PosmanagerHelper helper;
	public Context context;
	/**
	 * Filled by the loader and by onItemSelected. A list's first entry may be a prompt label such
	 * as "supportedbanks", added when there is more than one real entry, and the UI code matches
	 * on that exact string.
	 */
	public LinkedList<String> list = null, list_banks = null, product_list,list_brands,mid_list,product_categories;
	public ArrayAdapter aa, adapter_spin,adapter_bank,adapter_mid,adapter_product_category,adapter_additional_fields;
	/**
	 * serial_validation is copied from the serial scanner's static value once in onCreate, then
	 * sent with the offer request and passed to the offers screen.
	 */
	public String mid,serial_validation,model,current_date,current_time;
	public Typeface face;
	public String banks[] = { "Issuer Bank", "ICICI", "Kotak", "SBI", "HSBC", "SCB", "IndusInd Bank", "RBL Bank", "HDFC Bank", "Axis Bank", "Yes Bank" };
	public Activity activity;
	public RecyclerView lv_addtionalfield;
	public EditText editText_amount, edittext_invoice, editText_mobile;
	/**
	 * Static so that BackgroundTask can read them as BankActivity.bank and so on; they are
	 * overwritten each time Continue passes its checks and outlive this instance.
	 */
	public static String amount,amount_real_value, invoice, bank, m_invoice,mobile_num, brand;
	public Spinner spin3;
	public AdditionalfieldRecycleAdapter additionalFieldListAdapter;
	public TextView textView_brand;
	/**
	 * Built in showAdapter with one entry for each non-empty key/value pair of the additional
	 * field JSON.
	 */
	private List<AdditionalfieldsModel> additionalfieldsModelList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bank);
		try {
			// getSupportActionBar returns null when the theme has no action bar; the catch
			// swallows the resulting exception so the layout still loads.
			this.getSupportActionBar().hide();
		} catch (Exception e) {
		}
		helper = new PosmanagerHelper(this);
		context = this;
		ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);

		btn_backpress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		lv_addtionalfield = (RecyclerView) findViewById(R.id.lv_additional_field);
		list_brands = new LinkedList<String>();
		product_categories = new LinkedList<String>();
		mid_list = new LinkedList<String>();
		face = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.otf");
		layout_main = (RelativeLayout) findViewById(R.id.layout_main);
		sku_text = (TextView) findViewById(R.id.textView_sku);
		spinner_mid=(TextView)findViewById(R.id.spinner_mid);
		spin = (TextView)findViewById(R.id.spinner);
		spin3=(Spinner)findViewById(R.id.spinner3);
		spin2=(TextView)findViewById(R.id.spinner2);
		spin_category=(TextView)findViewById(R.id.spinner_category);
		// Read once here, so later changes to the fragment's value do not reach this field,
		// although showAdapter checks the fragment's current value for emptiness.
		serial_validation = ScanSerialNoFragment.serial_no;
		textView_line_additional_field=(TextView)findViewById(R.id.textView_line_additional_field);
		editText_amount = (EditText) findViewById(R.id.edittext_amount);
		edittext_invoice = (EditText) findViewById(R.id.edittext_invoice);
		editText_mobile = (EditText) findViewById(R.id.edittext_mobile_num);
		editText_serial_no=(TextView)findViewById(R.id.edittext_serial);
		button_continue = (Button) findViewById(R.id.button_continue);
		// Kept hidden until showAdapter runs after loading, so the form cannot be used before its
		// lists exist.
		layout_main.setVisibility(View.INVISIBLE);
		editText_amount.addTextChangedListener(new TextWatcher() {
			private static final int TOTAL_SYMBOLS = 10; // max length of the formatted amount
			private static final int TOTAL_DIGITS = 10; // max number of digits kept
			// With modulo 8 the eighth symbol (index 7) must be the divider, so at most seven
			// whole digits come before the point.
			private static final int DIVIDER_MODULO = 8; // divider expected at every 8th symbol, counting from 1
			private static final int DIVIDER_POSITION = DIVIDER_MODULO - 1; // divider inserted after every 7th digit
			private static final char DIVIDER = '.';

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The ten-character limit is put back on every change, which undoes the tighter
				// lock below after an edit; the lock is applied again if the fraction still has
				// two digits.
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(TOTAL_DIGITS);
				editText_amount.setFilters(FilterArray);

				// Only text without a point is reformatted; once a point exists, whether typed or
				// inserted, only the fraction length is watched.
				if( s.toString().toLowerCase().indexOf(".".toLowerCase())==-1) {
					// here adding "." into the string and splitting it into parts
					if (s.length() >= DIVIDER_POSITION && !isInputCorrect(s, TOTAL_SYMBOLS, DIVIDER_MODULO, DIVIDER)) {
						// Example: "12345678" gives the digit array '1' to '8' plus two empty
						// slots and is rebuilt as "1234567.8". The replace fires afterTextChanged
						// again, but the text now has a point, so it takes the else branch and
						// does not loop.
						s.replace(0, s.length(), buildCorrecntString(getDigitArray(s, TOTAL_DIGITS), DIVIDER_POSITION, DIVIDER));
					}
				}
				else
				{
					// once two decimals are typed, lock the length
					String[] strArray = s.toString().split("\\.");
					// Example: "1234567.89" has fraction "89", so the limit is set to 10 and
					// further keys are rejected; "12.34" locks at 5. "12." splits into one part,
					// so nothing is locked.
					if(strArray.length>1 && strArray[1].length()==2){
						InputFilter[] FilterArray1 = new InputFilter[1];
						FilterArray1[0] = new InputFilter.LengthFilter(s.toString().length());
						editText_amount.setFilters(FilterArray1);
					}
				}
			}

			private  boolean isInputCorrect(Editable s, int totalSymbols, int dividerModulo, char divider) {
				// True only if the length is at most totalSymbols, each index whose position (i+1)
				// is a multiple of dividerModulo holds the divider, and every other character is a
				// digit. Any run of eight or more plain digits fails at index 7.
				boolean isCorrect = s.length() <= totalSymbols; // check size of entered string
				for (int i = 0; i < s.length(); i++) { // check that every element is right
					if (i > 0 && (i + 1) % dividerModulo == 0) {
						isCorrect &= divider == s.charAt(i);
					} else {
						isCorrect &= Character.isDigit(s.charAt(i));
					}
				}
				return isCorrect;
			}

			// Empty slots hold char 0 and are skipped. A divider follows index i when i+1 is a
			// multiple of dividerPosition and i is not the last slot; with ten slots and position
			// 7 only i = 6 qualifies, so at most one point is added.
			private  String buildCorrecntString(char[] digits, int dividerPosition, char divider) {
				final StringBuilder formatted = new StringBuilder();

				for (int i = 0; i < digits.length; i++) {
					if (digits[i] != 0) {
						formatted.append(digits[i]);
						if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % dividerPosition) == 0)) {
							formatted.append(divider);
						}
					}
				}

				return formatted.toString();
			}

			// Copies up to size digits in order and drops every other character; slots left
			// unfilled stay char 0, which buildCorrecntString skips.
			private  char[] getDigitArray(final Editable s, final int size) {
				char[] digits = new char[size];
				int index = 0;
				for (int i = 0; i < s.length() && index < size; i++) {
					char current = s.charAt(i);
					if (Character.isDigit(current)) {
						digits[index] = current;
						index++;
					}
				}
				return digits;
			}
		});
		// The loader runs off the main thread and calls showAdapter when it is done.
		task = new BackgroundTaskShowAdapter().execute();
		button_continue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order and the first one that fails shows a toast and stops.
				// Here the bank's prompt row is still shown; textView_bank is the row view most
				// recently bound by the bank adapter.
				if(textView_bank.getText().toString().equalsIgnoreCase("supportedbanks"))
				{
					Toast.makeText(context, "Please Select Bank", Toast.LENGTH_SHORT).show();
					return;
				}
				else if(editText_amount.getText().toString().equalsIgnoreCase(""))
				{
					Toast.makeText(context, "Enter amount", Toast.LENGTH_SHORT).show();
					return;
				}
				else if(editText_amount.getText().toString().startsWith("0"))
				{
					Toast.makeText(context, "Invalid Amount", Toast.LENGTH_SHORT).show();
					return;
				}
				else if(spin3.getSelectedItem().toString().equalsIgnoreCase(""))
				{
					Toast.makeText(context, "Select issuer bank", Toast.LENGTH_SHORT).show();
					return;
				}
				else if(edittext_invoice.getText().toString().equalsIgnoreCase(""))
				{
					Toast.makeText(context, "Enter Invoice", Toast.LENGTH_SHORT).show();
					return;
				}
				else if(editText_mobile.getText().toString()!=null && editText_mobile.getText().toString().length()!=10)
				{
					Toast.makeText(context, "Enter Correct Mobile Number", Toast.LENGTH_SHORT).show();
					return;
				}
				else if(editText_mobile.getText().toString()==null )
				{
					Toast.makeText(context, "Enter Correct Mobile Number", Toast.LENGTH_SHORT).show();
					return;
				}
				else
				{
					bank = spin3.getSelectedItem().toString();
					invoice = edittext_invoice.getText().toString();

					mobile_num = editText_mobile.getText().toString();
					m_invoice = invoice;
					// A whole number gets ".00" added, so "250" is sent as "250.00"; an amount
					// with a point is sent as typed, so "12.5" stays "12.5".
					if(editText_amount.getText().toString().contains("."))
					{
						amount = editText_amount.getText().toString();
					}else
					{
						amount = editText_amount.getText().toString()+".00";
					}
					amount_real_value=amount;

					// The request task reads the static fields just set, so they must be assigned
					// before execute.
					new BackgroundTask().execute();
				}
			}
		});
	}

	/**
	 * Loads the banks for the brand at the given position and rebinds spin3; of the adapters built
	 * here, only the bank adapter is attached to a spinner.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		product_list = new LinkedList<String>();
		product_categories=new LinkedList<String>();

		String brand = list_brands.get(position);
		list_banks = helper.getAllBanks(brand);
		// A prompt row is added when there are several banks, so the user must choose one, or when
		// there are none, so Continue stays blocked; a single bank is left alone as the selection.
		if (list_banks.size() > 1) {
			list_banks.addFirst("supportedbanks");
		} else if (list_banks.size() == 0) {
			list_banks.addFirst("supportedbanks");
		}
		adapter_product_category = new ArrayAdapter(this,R.layout.spinner_layout, product_categories){
			@Override
			public View getView(final int pposition, final View convertView, final ViewGroup parent) {
				final View view =super.getView(pposition, convertView, parent);
				textView_category = (TextView) view.findViewById(R.id.spinnerTarget);
				return view;
			}
		};
		adapter_product_category.setDropDownViewResource(R.layout.spinner_layout);
		product_categories=helper.getAllProductsCategories(brand);
		adapter_spin = new ArrayAdapter(this,R.layout.spinner_layout, product_list){
			@Override
			public View getView(final int pposition, final View convertView, final ViewGroup parent) {
				final View view =super.getView(pposition, convertView, parent);
				textView_model = (TextView) view.findViewById(R.id.spinnerTarget);
				return view;
			}
		};
		adapter_spin.setDropDownViewResource(R.layout.spinner_layout);
		product_list = helper.getAllProducts(brand);
		adapter_bank = new ArrayAdapter(this, R.layout.spinner_layout,list_banks) {
			@Override
			public View getView(final int pposition, final View convertView, final ViewGroup parent) {
				final View view =super.getView(pposition, convertView, parent);
				// Rows are tinted by content: the prompt row gets the small text color and real
				// banks the primary text color.
				textView_bank = (TextView) view.findViewById(R.id.spinnerTarget);
				// show text view in adapter with different color
				if (list_banks.get(pposition).toString().equalsIgnoreCase("supportedbanks"))
				{
					textView_bank.setTextColor(ContextCompat.getColor(context,R.color.small_text));
				}
				else
				{
					textView_bank.setTextColor(ContextCompat.getColor(context,R.color.primary_text));
				}
				return view;
			}
		};
		adapter_bank.setDropDownViewResource(R.layout.spinner_layout);
		spin3.setAdapter(adapter_bank);
		// Recolors the bound bank view after each selection, using the same rule as getView.
		spin3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				if(list_banks.get(position).toString().equalsIgnoreCase("supportedbanks"))
				{
					textView_bank.setTextColor(ContextCompat.getColor(context,R.color.small_text));
				}
				else {
					// show text view in adapter with different color
					textView_bank.setTextColor(ContextCompat.getColor(context,R.color.primary_text));
				}
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) {
			}
		});
	}
	/**
	 * Runs on the UI thread after the loader has filled list_banks and the other lists, then shows
	 * the form and fills the labels.
	 */
	public void showAdapter() {
		layout_main.setVisibility(View.VISIBLE);
		mid_list = new LinkedList<String>();

		adapter_bank = new ArrayAdapter(this, R.layout.spinner_layout,list_banks) {
			@Override
			public View getView(final int pposition, final View convertView, final ViewGroup parent) {
				final View view =super.getView(pposition, convertView, parent);
				textView_bank = (TextView) view.findViewById(R.id.spinnerTarget);
				// show text view in adapter with different color
				if (list_banks.get(pposition).toString().equalsIgnoreCase("supportedbanks"))
				{
					textView_bank.setTextColor(ContextCompat.getColor(context,R.color.small_text));
				}
				else
				{
					textView_bank.setTextColor(ContextCompat.getColor(context,R.color.primary_text));
				}
				return view;
			}
		};
		adapter_bank.setDropDownViewResource(R.layout.spinner_layout);

		adapter_product_category = new ArrayAdapter(this,R.layout.spinner_layout, product_categories){
			@Override
			public View getView(final int pposition, final View convertView, final ViewGroup parent) {
				final View view =super.getView(pposition, convertView, parent);
				textView_category = (TextView) view.findViewById(R.id.spinnerTarget);
				return view;
			}
		};
		product_categories=helper.getAllProductsCategories(brand);
		adapter_spin = new ArrayAdapter(this,R.layout.spinner_layout, product_list){
			@Override
			public View getView(final int pposition, final View convertView, final ViewGroup parent) {
				final View view =super.getView(pposition, convertView, parent);
				textView_model = (TextView) view.findViewById(R.id.spinnerTarget);
				return view;
			}
		};
		product_list = helper.getAllProducts(brand);
		spin3.setAdapter(adapter_bank);

		String brandname=helper.getBrandname();
		String product_cat=helper.getProductcat();
		String mid=MrlConstantField.selectMid;
		String additionalfields=	helper.getAdditionalField();

		try
		{
			// The helper's additional field string is read as a JSON object; each key becomes a
			// label and its value becomes that label's text.
			JSONObject obj = new JSONObject(additionalfields);

			additionalfieldsModelList = new ArrayList<>();
			activity=this;

			Iterator<?> keys = obj.keys();

			// keep only entries with a non-empty key and value
			while( keys.hasNext() ) {
				AdditionalfieldsModel model=new AdditionalfieldsModel();
				String key = (String)keys.next();
				System.out.println("Key: "+key);
				System.out.println("Value: "+obj.get(key));
				// Example: {"Color":"Red","Note":""} yields one model for Color; Note is dropped
				// because its value is empty.
				if(key!=null && key.length()>0 && obj.get(key).toString()!=null && obj.get(key).toString().length()>0)
				{
					model.setLabel_key(key);
					model.setText_key(obj.get(key).toString());
					additionalfieldsModelList.add(model);
				}

			}

			System.out.println("additionalfieldsModelList size "+additionalfieldsModelList.size());

			RecyclerView.LayoutManager listViewLayoutManager = new LinearLayoutManager(context);
			lv_addtionalfield.setLayoutManager(listViewLayoutManager);
			additionalFieldListAdapter = new AdditionalfieldRecycleAdapter(additionalfieldsModelList);
			lv_addtionalfield.setAdapter(additionalFieldListAdapter);
			lv_addtionalfield.setHasFixedSize(true);
			lv_addtionalfield.setItemAnimator(new DefaultItemAnimator());
		}catch (final Throwable tx){}

		spin_category.setText("Product Category : "+product_cat);
		spinner_mid.setText("MID : "+mid);
		// The model label shows the first product the helper returns for the stored brand name.
		spin2.setText("Model : "+helper.getAllProducts(brandname).get(0).toString());
		if(list_brands!=null && list_brands.size()>0)
		{
			spin.setText("Product Manufacturer : "+list_brands.get(0).toString());
		}
		sku_text.setText("SKU Code : " + SimpleScannerFragment.sku_code);
		// The emptiness test reads the fragment's current value, while the text shows
		// serial_validation as captured in onCreate.
		if(ScanSerialNoFragment.serial_no.equalsIgnoreCase(""))
		{
			editText_serial_no.setText("Serial number not given");
		}
		else
		{
			editText_serial_no.setText("Serial number : "+ serial_validation);
		}
	}
	/**
	 * Loads every list from the helper off the main thread; all results are stored in the
	 * activity's fields, not returned.
	 */
	public class BackgroundTaskShowAdapter extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialogs;
		public TextView textView_loading;

		@Override
		public String doInBackground(String... ulr) {
			try {
				mid_list = helper.getMidList();
				// Prompt rows such as "MID" and "Manufacturer" are added only when a list has more
				// than one entry, so a single entry stands alone as the selection.
				if (mid_list.size() > 1) {
					mid_list.addFirst("MID");
				}
				list_brands = helper.getAllManufactures(SimpleScannerFragment.sku_code);
				if (list_brands.size() > 1) {
					list_brands.addFirst("Manufacturer");
				}
				brand=helper.getBrandname();
				product_categories=helper.getAllProductsCategories(brand);
				if(product_categories.size()>1){
					product_categories.addFirst("Product_Category");
				}
				product_list = helper.getAllProducts(brand);
				if (product_list.size() > 1) {
					product_list.addFirst("Product_Model");
				}
				list = helper.getAllAdditionalField(model);
				// The additional field prompt is added when the list has any entry at all, unlike
				// the lists above.
				if (list.size() > 0) {
					list.addFirst("Additional_fields");
				}
				list_banks = helper.getAllBanks(brand);
				// Same bank prompt rule as in onItemSelected: add it for several banks or for
				// none.
				if (list_banks.size() > 1 || list_banks.size() == 0) {
					list_banks.addFirst("supportedbanks");
				}
				System.out.println("list_banks.size() "+list_banks.size());
				System.out.println("list_banks brand "+brand);

				// Keeps the loading dialog up for three more seconds after the data is read. An
				// interrupt restores the thread's interrupt flag; any other exception ends loading
				// silently with whatever lists had been assigned by then.
				Thread.sleep(3000);
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			}catch(Exception e){}
			return "";
		}

		@Override
		public void onPreExecute() {
			// The custom layout is set after show(); back can cancel the dialog, but a touch
			// outside it cannot.
			pDialogs = new ProgressDialog(context, R.style.StyledDialog);
			pDialogs.show();
			pDialogs.setContentView(R.layout.custom_progressdialog);
			textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
			pDialogs.setCancelable(true);
			pDialogs.setCanceledOnTouchOutside(false);
		}

		@Override
		public void onPostExecute(String result) {
			if (pDialogs.isShowing()) {
				pDialogs.dismiss();
			}
			// task is this loader, which has already finished by now, so cancel(true) does not
			// undo its result.
			task.cancel(true);
			showAdapter();
		}
	}

	public void showadditionalfield(final LinkedList<String> list)
	{
		adapter_additional_fields = new ArrayAdapter(this,R.layout.spinner_layout, list) {
			@Override
			public View getView(final int pposition, final View convertView, final ViewGroup parent) {
				final View view =super.getView(pposition, convertView, parent);
				TextView tv = (TextView) view.findViewById(R.id.spinnerTarget);
				if (list.get(pposition).toString().equalsIgnoreCase("Additional Fields"))
				{
					tv.setTextColor(ContextCompat.getColor(context,R.color.small_text));
				}
				else
				{
					tv.setTextColor(ContextCompat.getColor(context,R.color.primary_text));
				}
				return view;
			}
		};
		adapter_additional_fields.setDropDownViewResource(R.layout.spinner_layout);
	}
	/**
	 * Sends the GetOffers request with the values saved by Continue and acts on the server's
	 * reply.
	 */
	public class BackgroundTask extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialogs;
		public TextView textView_loading;

		@Override
		public String doInBackground(String... ulr) {
			// tid and mid come from MrlConstantField; skuid is looked up by the helper from the
			// scanned SKU code.
			String tid = MrlConstantField.selectTid;
			String mid = MrlConstantField.selectMid;
			String skucode = SimpleScannerFragment.sku_code;
			String skuid = helper.getSkuid(skucode);
			String bank = BankActivity.bank;
			String invoice = BankActivity.m_invoice;
			String mobile_num = BankActivity.mobile_num;
			String serial = ScanSerialNoFragment.serial_no;

			String amount = BankActivity.amount;
			// The body is built by string concatenation. Invoice and mobile number go through
			// JSONObject.quote, which adds the quotes and escapes them; the other values are
			// placed between literal quotes as they are.
			String get_offers = "{\"action\":\"GetOffers\",\"tid\":" + "\"" + tid + "\",\"mid\":" + "\"" + mid + "\",\"SKUCode\":" + "\"" + skucode + "\",\"SKUID\":" + "\"" + skuid  + "\",\"BankCode\":" + "\"" + bank + "\",\"serial\":" + "\"" + serial_validation +  "\",\"amount\":" + "\"" + amount + "\",\"m_invoice\":" + JSONObject.quote(invoice) + ",\"mobile_no\":" + JSONObject.quote(mobile_num) + "}";
			String result = JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, get_offers);

			return result;
		}

		@Override
		public void onPreExecute() {
			pDialogs = new ProgressDialog(BankActivity.this, R.style.StyledDialog);
			pDialogs.show();
			pDialogs.setContentView(R.layout.custom_progressdialog);
			textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
			pDialogs.setCancelable(true);
			pDialogs.setCanceledOnTouchOutside(false);
		}

		@Override
		public void onPostExecute(String result) {
			if (pDialogs.isShowing()) {
				pDialogs.dismiss();
			}
			// "exception" is the failure marker checked here; the toast says the server is busy
			// when a connection exists, and that there is no internet otherwise.
			if (result.equalsIgnoreCase("exception")) {
				if (Utilities.haveInternetConnection(context)) {
					Toast.makeText(BankActivity.this, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
				}
			} else {
				try {
					JSONObject offers = new JSONObject(result);
					// "message" is compared to "Success" ignoring case; on success the offers
					// screen opens with the serial and invoice as extras, otherwise the server's
					// message is shown. A parse error or a missing "message" key is swallowed and
					// leaves the user on this screen.
					if (offers.get("message").toString().equalsIgnoreCase("Success")) {
						Intent i = new Intent(BankActivity.this, OffersActivity.class);
						i.putExtra("serialValidation",serial_validation);
						i.putExtra("invoice",m_invoice);
						startActivity(i);
						overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
					} else {
						Toast.makeText(context, offers.get("message").toString(), Toast.LENGTH_LONG).show();
					}
				} catch (Exception ex) {
				}
			}
		}
	}

	public class DecimalDigitsInputFilter implements InputFilter {

		public Pattern mPattern;

		/**
		 * Example: digitsBeforeZero 5 and digitsAfterZero 3 build the pattern
		 * "[0-9]{0,4}+((\.[0-9]{0,2})?)||(\.)?".
		 */
		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			if (!mPattern.matcher(dest).matches())
				return "";
			return null;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(BankActivity.this, ScanSkuEnterSkuActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
