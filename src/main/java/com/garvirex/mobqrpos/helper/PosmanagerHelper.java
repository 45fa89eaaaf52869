/*
 * Keeps the app's local SQLite store of sixteen tables: login and bank rows, terminal and merchant
 * ids, product catalogue, menu entitlements, help-desk subjects, FAQ text, QR and payment records
 * and settlement reports. Callers pass in JSON arrays or POJOs. Each insert method writes inside
 * its own transaction and swallows errors, so a failure shows only as an unchanged return value of
 * 0 and a rolled-back batch. Several tables are treated as single-row stores addressed by id 1, so
 * their insert method has to run before the matching update method has a row to change. Login
 * reads and the PIN update share static lists in MasterClass, and insertMenu sets static fields in
 * MrlConstantField, so the order in which these are called matters.
 */
package com.garvirex.mobqrpos.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.garvirex.mobqrpos.pojo.CurrentBatchPojo;
import com.garvirex.mobqrpos.pojo.HelpSupportPojo;
import com.garvirex.mobqrpos.pojo.InvoiceReferencePojo;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.pojo.MidPojo;
import com.garvirex.mobqrpos.pojo.MultipleBank;
import com.garvirex.mobqrpos.pojo.PaymentTransactionComplete;
import com.garvirex.mobqrpos.pojo.PojoMenu;
import com.garvirex.mobqrpos.pojo.SettlementPojo;
import com.garvirex.mobqrpos.pojo.TidPojo;
import com.garvirex.mobqrpos.pojo.TxnStatusPojo;
import com.garvirex.mobqrpos.util.MasterClass;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosmanagerHelper  extends SQLiteOpenHelper {
    /**
     * Kept so insertTID can reach the default SharedPreferences. The constructor hands the same
     * context to the SQLiteOpenHelper super call, which uses it to locate the database file.
     */
    public Context c;


    private static final String TAG = PosmanagerHelper.class.getSimpleName();

    //database name
    public static final String DataBase_Name="posmanagerproduct";
    //database version
    public static  final int DATABASE_VERSION=9;


    /**
     * The constructor opens nothing by itself. The file is created or opened lazily on the first
     * getWritableDatabase call, and that is when onCreate or onUpgrade runs.
     */
    public PosmanagerHelper(Context context){
        super(context,DataBase_Name,null,DATABASE_VERSION);
        c=context;

    }
    //table name
    public static final String MASTER_TABLE = "MASTER";

    public static final String EMI_TXN_TABLE="EMI_TXN";

    /**
     * One row per bank the user is enrolled with. Several readers use the row count to tell
     * single-bank from multi-bank users.
     */
    public static final String LOGIN_TABLE="LOGIN";

    /**
     * Push token store. Only the row with id 1 is ever read or updated.
     */
    public static final String GCM_TABLE="GCM";

    public static final String TID_TABLE="TID";

    public static final String MID_TABLE="MID";

    /**
     * QR payments awaiting confirmation. Each row is written with status "Pending" and is filtered
     * by date on read.
     */
    public static  final String QR_PAY_PENDING_TABLE = "QRPENDING";

    public static final String QR_SMS_TABLE="QR_SMS";

    /**
     * Invoice and reference counters for QR payments, used as a single row at id 1.
     */
    public static final String QR_INVOIREF_TABLE="QR_INVOIREF";

    /**
     * Settlement report rows downloaded as JSON. They are cleared by deleteSettlement and read
     * back with amount and card filters.
     */
    public static final String SETTLEMENT_TABLE="SETTLEMENT";


    public static final String AADHAR_INVOIREF_TABLE="AADHAR_INVOIREF";

    public static final String SUBSUBJECTS_TABLE="SUBSUBJECTS";

    public static final String ENTITLE_TABLE="ENTITLE";

    public static final String PAYMENT_TRANSACTION_COMPLETE_TABLE="PAYMENT_TRANSACTION_COMPLETE";

    public static final String BANKIN_TABLE="BANKIN";

    public static final String FAQ_TABLE="FAQ";



    //Id column
    private static final String ID = "id";

    //column for MASTER Table
    private static final String SKUID = "skuid";
    private static final String SKUCODE = "skucode";
    private static final String MANUFACTURE = "manufacture";
    private static final String PRODUCT_CATEGORY = "product_category";
    private static final String PRODUCT_MODEL = "product_model";
    private static final String SUPPORTED_BANKS = "supportedbanks";
    private static final String ADDITIONAL_FIELD="additional_field";
    private static final String SERIAL_VALIDATION="serial_validation";

    //column for EMI_TXN table
    private static final String APPROVED_CODE = "approved_code";
    private static final String BANK_NAME = "bank_name";
    private static final String BRAND_NAME = "brand_name";
    private static final String PRODUCT_NAME = "product_name";
    private static final String CUR_DATE="cur_date";
    private static final String CUR_TIME="cur_time";
    private static final String CATEGORY="category";

    //column for LOGIN table
    private static final String APPID="appId";
    private static final String PINRESETFLAG="pinResetFlag";
    private static final String LEADSTATUS="leadStatus";
    private static final String BANKCODE="bankCode";
    private static final String BANKNAME="bankName";
    private static final String COLUMN_GCM="gcm";
    private static final String BANK_POSITION="bank_position";
    private static final String BANK_SIZE="bank_size";
    private static final String APP_ID_LOGIN="app_id_login";
    private static final String MOBILE_NO="mobile_no";
    private static final String USERFLAG="userFlag";
    private static final String BANNERURL="bannerUrl";
    private static final String BANKURL="bankUrl";

    //column for TID table
    private static final String COLUMN_TID="tid";
    private static final String CUSTOMER_NAME="customer_name";
    /**
     * The same column name is used in both the TID and the MID tables.
     */
    private static final String COLUMN_MID="mid";//both table in tid and mid

    //column for QR_SMS table
    private static final String VERIFICATION_CODE="verification_code";

    //column for QRPENDING table
    private static final String AMOUNT="amount";
    private static final String QR_DATE="qr_date";
    private static final String QR_TIME="qr_time";
    private static final String INVOICE_NO="invoice_no";
    private static final String QR_STATUS="qr_status";

    //column for QR_INVOIREF table
    private static final String INVOICE="invoice";
    private static final String REF="ref";

    //column for SETTLEMENT table
    private static final String AMOUNTINT="amount";
    private static final String RRN="rrn";
    private static final String PAN="pan";
    private static final String BATCH_NO="batch_no";
    private static final String PAID_DATE="paid_date";
    private static final String CARD_TYPE="card_type";
    private static final String CARD="card";
    private static final String NETAMOUNT="netamount";
    private static final String TRANSACTION_DAY="transactionDay";
    private static final String SERVICETAXAMT="serviceTaxAmt";
    private static final String MDRAMT="mdrAmt";

    //column for ENTITLE table
    private static final String TITLE="title";
    private static final String TITLE_VALUE="title_value";

    private static final String TICKETS="tickets";
    private static final String TICKETS_VALUE="tickets_value";

    private static final String PAPER_ROLL="paper_roll";
    private static final String PAPER_ROLL_VALUE="paper_roll_value";

    private static final String CURRENT_BATCH="currentbatch";
    private static final String CURRENT_BATCH_VALUE="currentbatch_value";

    private static final String SETTLE_STATEMENT="settle_statement";
    private static final String SETTLE_STATEMENT_VALUE="settle_statement_value";

    private static final String ACCEPT_PAY="accept_pay";
    private static final String ACCEPT_PAY_VALUE="accept_pay_value";

    private static final String BRANDEMI="brandemi";
    private static final String BRANDEMI_VALUE="brandemi_value";


    private static final String RRB_AGGRIGATOR="rrb_aggrigator";

    private static final String SUBJECT="subject";
    private static final String COLUMN_SUBSUBJECTS="subSubjects";

    //column for PAYMENT_TRANSACTION_COMPLETE
    private static final String MASK_PAN="mask_pan";
    private static final String RESPONSE_CODE="response_code";
    private static final String RESPONSE_MESSAGE="response_message";
    private static final String APPROVAL_CODE="approval_code";
    private static final String CARDHOLDERNAME="card_holder_name";
    private static final String EMV_TAG="emv_tag";
    private static final String CARD_LABEL="card_label";
    private static final String PREFFERED_NAME="preffered_name";
    private static final String ONLINE_PIN="online_pin";
    private static final String OFFLINE_PIN="offline_pin";
    private static final String SIGNATURE_MANDATORY="signature_mandatory";
    private static final String EXPIRED_APPLICATION="expired_application";
    private static final String TVR="tvr";
    private static final String TSI="tsi";
    private static final String TC="tc";
    private static final String AID="aid";
    private static final String DATE="date";
    private static final String TIME="time";

    private static final String ASSETTYPE="assettype";
    private static final String SOUNDBOXSERIALNO="soundboxserialno";
    private static final String COMMUNICATIONCODE="communicationcode";
    private static final String DBA="dba";


    //column for BANKIN table
    private static final String BANKIN_NAME="bankname";
    private static final String BANKIN_IIN="iin";

    //column for FAQ table
    private static final String QUESTION="question";
    private static final String ANSWER="answer";


    //creating the query for ENTITLE
    public static final String ENTITLE="create table "+ENTITLE_TABLE+"("+ID+" integer primary key autoincrement," +
            ""+TITLE+" varchar,"+TITLE_VALUE+" varchar,"+TICKETS+" varchar,"+TICKETS_VALUE+" varchar,"+
            PAPER_ROLL+" varchar,"+PAPER_ROLL_VALUE+" varchar,"+CURRENT_BATCH+" varchar,"+CURRENT_BATCH_VALUE+" varchar,"+
            SETTLE_STATEMENT+" varchar,"+SETTLE_STATEMENT_VALUE+" varchar,"+ACCEPT_PAY+" varchar,"+ACCEPT_PAY_VALUE+" varchar,"+
            BRANDEMI+" varchar,"+BRANDEMI_VALUE+" varchar"+");";

    /**
     * Each sub-subject is its own row with its parent subject repeated. getAllSubjects therefore
     * needs DISTINCT to list each subject once.
     */
    public static final String SUBSUBJECTS="create table "+SUBSUBJECTS_TABLE+"("+ID+" integer primary key autoincrement," +
            ""+SUBJECT+" varchar, "+COLUMN_SUBSUBJECTS+" varchar"+");";


    public static final String AADHAR_INVOIREF="create table "+AADHAR_INVOIREF_TABLE+" ("+ID+" integer primary key autoincrement," +
            ""+INVOICE+" varchar,"+REF+" varchar);";

    //creating the queries for Master
    public static final String MASTER="create table "+MASTER_TABLE+"("+ID+" integer primary key autoincrement,"+SKUID+" varchar,"+
            ""+SKUCODE+" varchar,"+MANUFACTURE+" varchar,"+PRODUCT_CATEGORY+" varchar,"+
            ""+PRODUCT_MODEL+" varchar, "+SUPPORTED_BANKS+" varchar,"+SERIAL_VALIDATION+" varchar, "+ADDITIONAL_FIELD+" varchar"+");";

    /**
     * Every column is text, including amount, so values come back exactly as the
     * PaymentTransactionComplete getters returned them.
     */
    public static final String PAYMENT_TRANSACTION_COMPLETE="create table "+PAYMENT_TRANSACTION_COMPLETE_TABLE+"("+ID+" integer primary key autoincrement,"+
            ""+RRN+" varchar,"+MASK_PAN+" varchar,"+AMOUNT+" varchar,"+RESPONSE_CODE+" varchar,"+
            ""+INVOICE_NO+" varchar,"+RESPONSE_MESSAGE+" varchar,"+BATCH_NO+" varchar,"+APPROVAL_CODE+" varchar,"+CARDHOLDERNAME+" varchar,"+EMV_TAG+" varchar,"
            +CARD_TYPE+" varchar,"+CARD_LABEL+" varchar,"+PREFFERED_NAME+" varchar,"+ONLINE_PIN+" varchar,"+OFFLINE_PIN+" varchar,"+SIGNATURE_MANDATORY+" "
            + "varchar,"+EXPIRED_APPLICATION+" varchar,"+TVR+" varchar,"+TSI+" varchar,"+TC+" varchar,"+AID+" varchar,"+DATE+" varchar,"+TIME+" "
            + "varchar);";


    //creating the query for emi_txn
    public static final String EMI_TXN="create table "+EMI_TXN_TABLE+"("+ID+" integer primary key autoincrement,"+CATEGORY+" varchar,"+
            ""+BANK_NAME+" varchar,"+BRAND_NAME+" varchar, "+PRODUCT_NAME+" varchar,"+CUR_DATE+" varcchar,"+CUR_TIME+" varchar, "+
            APPROVED_CODE+" varchar);";

    //creating the query for LOGIN
    public static final String LOGIN="create table "+LOGIN_TABLE+"("+ID+" integer primary key autoincrement,"+PINRESETFLAG+" varchar,"+APPID+" varchar,"+
            ""+LEADSTATUS+" varchar,"+BANKCODE+" varchar, "+BANKNAME+" varchar, "+COLUMN_GCM+" varchar,"+BANK_POSITION+" varchar,"+
            ""+BANK_SIZE+" varchar,"+APP_ID_LOGIN+" varchar,"+MOBILE_NO+" varchar,"+USERFLAG+" varchar,"+BANNERURL+" varchar,"+BANKURL+" varchar);";

    //creating the query for GCM
    public static final String GCM="create table "+GCM_TABLE+"("+ID+" integer primary key autoincrement,"+COLUMN_GCM+" varchar);";

    //creating the query for TID
    public static final String TID="create table "+TID_TABLE+"("+ID+" integer primary key autoincrement,"+COLUMN_TID+" varchar,"+
            ""+CUSTOMER_NAME+" varchar,"+COLUMN_MID+" varchar,"+DBA+" varchar,"+ASSETTYPE+" varchar,"+COMMUNICATIONCODE+" varchar,"+SOUNDBOXSERIALNO+" varchar,"
            +RRB_AGGRIGATOR+" varchar);";

    //creating the query for MID
    public static final String MID="create table "+MID_TABLE+"("+ID+" integer primary key autoincrement,"+COLUMN_TID+" varchar,"+
            ""+CUSTOMER_NAME+" varchar,"+COLUMN_MID+" varchar,"+BANK_NAME+" varchar);";

    //creating the query for QR_SMS
    public static final String QR_SMS="create table "+QR_SMS_TABLE+"("+ID+" integer primary key autoincrement,"+VERIFICATION_CODE+" varchar);";

    //creating the query for QRPENDING
    public static final String QR_PAY_PENDING="create table "+QR_PAY_PENDING_TABLE+" (id integer primary key autoincrement,"+
            "amount varchar,qr_date varchar,qr_time varchar,invoice_no varchar,qr_status varchar);";

    //creating the query for QR_INVOIREF
    public static final String QR_INVOIREF="create table "+QR_INVOIREF_TABLE+" ("+ID+" integer primary key autoincrement,"+
            ""+INVOICE+" varchar,"+REF+" varchar);";

    //creating the query for SETTLEMENT
    public static final String SETTLEMENT="create table "+SETTLEMENT_TABLE+" (id integer primary key autoincrement,amount double,rrn varchar, pan varchar," +
            " authcode varchar, batch_no varchar, tx_date varchar, paid_date varchar, card_type varchar, card varchar, mdr varchar, servicetax varchar, netamount varchar,transactionDay varchar, "+
            ""+SERVICETAXAMT+" double, "+MDRAMT+" double);";


    //creating the query for BANKIN(bankname and IIN)

    public static final String BANKIN="create table "+BANKIN_TABLE+"("+ID+" integer primary key autoincrement,"+BANKIN_NAME+" varchar,"+
            ""+BANKIN_IIN+" varchar);";

    //creating the query for FAQ
    public static final String FAQ="create table "+FAQ_TABLE+"("+ID+" integer primary key autoincrement,"+QUESTION+" varchar,"+
            ""+ANSWER+" varchar);";

    /**
     * Runs only when the database file does not exist yet. The statements are independent, with no
     * foreign keys, so their order does not matter, but every table that a method here touches has
     * to be listed.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(MASTER);

        db.execSQL(EMI_TXN);

        db.execSQL(LOGIN);

        db.execSQL(GCM);

        db.execSQL(TID);

        db.execSQL(MID);

        db.execSQL(QR_SMS);

        db.execSQL(QR_PAY_PENDING);

        db.execSQL(QR_INVOIREF);

        db.execSQL(SETTLEMENT);

        db.execSQL(AADHAR_INVOIREF);

        db.execSQL(SUBSUBJECTS);

        db.execSQL(PAYMENT_TRANSACTION_COMPLETE);

        db.execSQL(ENTITLE);

        db.execSQL(BANKIN);

        db.execSQL(FAQ);

    }

    /**
     * Handles any version increase by dropping all sixteen tables. Login rows, the push token,
     * invoice counters, catalogue and settlement data are all discarded, whatever oldVersion was.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+MASTER_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+EMI_TXN_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+LOGIN_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+GCM_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+TID_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+MID_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+QR_SMS_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+QR_PAY_PENDING_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+QR_INVOIREF_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+SETTLEMENT_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+AADHAR_INVOIREF_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+SUBSUBJECTS_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+PAYMENT_TRANSACTION_COMPLETE_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+ENTITLE_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+BANKIN_TABLE);

        db.execSQL("DROP TABLE IF EXISTS "+FAQ_TABLE);

        // The drops leave no tables, so the schema is rebuilt empty through the same path as a
        // fresh install.
        onCreate(db);
    }

    //method for inserting the Material
    public long insertCategory(JSONArray materialArray){
        // Flattens the catalogue into MASTER with one row per product and bank. For each JSON
        // object it reads the SKU, manufacturer, category, model and serial-validation flag, turns
        // the supportedbanks array into plain names, and inserts one row per name.
        SQLiteDatabase database=this.getWritableDatabase();
        // One ContentValues object serves every row. That is safe only because each inner
        // iteration puts all eight keys again, so no value carries over from the previous product.
        ContentValues contentValues=new ContentValues();
        long id=0;
        // The whole array forms one transaction. A missing key or a non-object Additional_fields
        // throws, setTransactionSuccessful is skipped, and endTransaction rolls back every row of
        // the batch.
        database.beginTransaction();
        try {

            for (int i = 0; i < materialArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) materialArray.get(i);


                String skuid = jsonObject.get("SKUID").toString();

                String skucode = jsonObject.get("SKUCode").toString();


                String manufacture = jsonObject.get("Manufacture").toString();


                String product_category = jsonObject.get("Product_Category").toString();


                String product_model = jsonObject.get("Product_Model").toString();


                String supported_bank = jsonObject.get("supportedbanks").toString();

                // getString throws JSONException when Serial_Validation is absent, and that aborts
                // the whole batch.
                String serialvalidation= jsonObject.getString("Serial_Validation").toString();


                // The JSON array text is turned into a comma list by removing quotes and brackets.
                // For example ["X","Y"] becomes X,Y.
                supported_bank= supported_bank.replace("\"", "");
                supported_bank = supported_bank.replace("[", "");
                supported_bank = supported_bank.replace("]", "");

                List<String> bank_List = new ArrayList<String>();

                // The regex also removes spaces around each comma, so "X , Y" gives [X, Y]. An
                // empty list gives [""], which still produces one row with an empty bank name.
                Collections.addAll(bank_List,supported_bank.split("\\s*,\\s*"));


                // getJSONObject throws if Additional_fields is not a JSON object. The stored text
                // comes from the next line's get(...).toString() instead.
                JSONObject objField=jsonObject.getJSONObject("Additional_fields");
                String additionalField=jsonObject.get("Additional_fields").toString();

                objField.toString();


                for (int j = 0; j < bank_List.size(); j++) {
                    contentValues.put(SKUID, skuid);
                    contentValues.put(SKUCODE, skucode);
                    contentValues.put(MANUFACTURE, manufacture);
                    contentValues.put(PRODUCT_CATEGORY, product_category);
                    contentValues.put(PRODUCT_MODEL, product_model);
                    contentValues.put(SUPPORTED_BANKS, bank_List.get(j).toString());
                    contentValues.put(ADDITIONAL_FIELD,additionalField);
                    contentValues.put(SERIAL_VALIDATION,serialvalidation);

                    // Returns the new row id, or -1 when the insert is ignored or fails. Only the
                    // last value survives the loops.
                    id = database.insertWithOnConflict(MASTER_TABLE, null, contentValues,SQLiteDatabase.CONFLICT_IGNORE);
                }
            }

            database.setTransactionSuccessful();

        }catch (Exception et){

        }finally {
            database.endTransaction();
        }

        // This is the id from the last insert attempted, or 0 when the array was empty.
        return id;
    }


    //method for insertAlreadyLogin
    public long insertAlreadyLogin(JSONArray jsonArray){

        SQLiteDatabase mSQLiteDatabase;
        ContentValues contentValues=null;
        JSONObject jsonObject;
        // Stores the bank entries from an existing login, one LOGIN row per array element. The
        // mobile number comes from each element's mobileNumber field.
        mSQLiteDatabase=this.getWritableDatabase();
        // Only one ContentValues is created for the whole loop. That works because every key is
        // put again for each element.
        contentValues=new ContentValues();
        mSQLiteDatabase.beginTransaction();
        long ids=0;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = (JSONObject) jsonArray.get(i);


                String appid=jsonObject.get("appId").toString();

                // app_id_login holds the display form returned by Utilities.get_App_Id_Display,
                // while appId keeps the raw value.
                String  appid_display= Utilities.get_App_Id_Display(appid);

                contentValues.put(APPID,jsonObject.get("appId").toString());
                contentValues.put(APP_ID_LOGIN,appid_display);
                contentValues.put(PINRESETFLAG,jsonObject.get("pinResetFlag").toString());
                contentValues.put(LEADSTATUS,jsonObject.get("leadStatus").toString());

                contentValues.put(USERFLAG,jsonObject.get("userFlag").toString());
                contentValues.put(MOBILE_NO,jsonObject.get("mobileNumber").toString());
                // The position is the index of the bank name in MasterClass.banks_list, stored as
                // text. A name that is not in that list is stored as "-1".
                contentValues.put(BANK_POSITION,""+MasterClass.banks_list.indexOf(jsonObject.get("bankName").toString()));
                contentValues.put(BANKCODE,jsonObject.get("bankCode").toString());
                contentValues.put(BANKNAME,jsonObject.get("bankName").toString());
                contentValues.put(BANNERURL,jsonObject.get("bannerUrl").toString());
                contentValues.put(BANKURL,jsonObject.get("bankUrl").toString());
                // bank_size is always "1", whatever the number of banks in the array.
                contentValues.put(BANK_SIZE,"1");

                // All rows commit together at setTransactionSuccessful. A missing JSON key in any
                // element discards every element.
                ids=mSQLiteDatabase.insertWithOnConflict(LOGIN_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);

            }
            mSQLiteDatabase.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            mSQLiteDatabase.endTransaction();
        }

        return  ids;
    }
    //method to insert signUp()
    public long insertSignUp(JSONArray jsonObjectArray,String mobile_no){
        // Stores the bank entries from a sign-up. Unlike insertAlreadyLogin, the mobile number
        // comes from the parameter and is the same for every row.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues;
        JSONObject jsonObject;

        mSQLiteDatabase.beginTransaction();
        long ids=0;
        try{
            for(int i = 0; i < jsonObjectArray.length(); i++){
                // A fresh ContentValues per element makes sure nothing from the previous bank can
                // leak into this row.
                contentValues=new ContentValues();
                jsonObject = (JSONObject) jsonObjectArray.get(i);

                String appid=jsonObject.get("appId").toString();

                String  appid_display= Utilities.get_App_Id_Display(appid);

                contentValues.put(APPID,jsonObject.get("appId").toString());
                contentValues.put(APP_ID_LOGIN,appid_display);
                contentValues.put(PINRESETFLAG,jsonObject.get("pinResetFlag").toString());
                contentValues.put(LEADSTATUS,jsonObject.get("leadStatus").toString());
                contentValues.put(USERFLAG,jsonObject.get("userFlag").toString());
                contentValues.put(MOBILE_NO,mobile_no);

                // a single bank keeps its list position, several banks use position 15
                contentValues.put(BANK_POSITION,""+((jsonObjectArray.length()==1?MasterClass.banks_list.indexOf(jsonObject.get("bankName").toString()):15)));
                contentValues.put(BANKCODE,jsonObject.get("bankCode").toString());
                contentValues.put(BANKNAME,jsonObject.get("bankName").toString());
                contentValues.put(BANNERURL,jsonObject.get("bannerUrl").toString());
                contentValues.put(BANKURL,jsonObject.get("bankUrl").toString());
                contentValues.put(BANK_SIZE,"1");
                ids=mSQLiteDatabase.insertWithOnConflict(LOGIN_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);
            }
            mSQLiteDatabase.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            mSQLiteDatabase.endTransaction();
        }

           return  ids;
    }


    //incerting the FAQ details

    public long insertFAQ(JSONObject jsonObject){
        // Keeps exactly one FAQ row. The question and answer arrays are stored whole as JSON text
        // and are split by the caller after getFAQQuestion and getFAQAnswer.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        long id=0;

        mSQLiteDatabase.beginTransaction();

        try{

            // getJSONArray throws when either key is missing or is not an array. This happens
            // before the delete, so the previous FAQ row is kept.
            contentValues.put(QUESTION, jsonObject.getJSONArray("question").toString());
            contentValues.put(ANSWER,jsonObject.getJSONArray("answer").toString());

            // Clearing inside the transaction means the old row and the new one are never both
            // committed.
            mSQLiteDatabase.delete(FAQ_TABLE, null, null);
            id=mSQLiteDatabase.insertWithOnConflict(FAQ_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);
            mSQLiteDatabase.setTransactionSuccessful();
        }catch (JSONException e){}
        finally {
            mSQLiteDatabase.endTransaction();
        }

        return  id;
    }




    //Method for insert TID

    public long insertTID(JSONArray tidArray){
        // Stores every terminal entry in TID. Each element must carry all eight keys, and a
        // missing one rolls back the whole array.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        JSONObject jsonObject;
        long id=0;

        mSQLiteDatabase.beginTransaction();

        try{

                for (int i = 0; i < tidArray.length(); i++) {

                    jsonObject = (JSONObject) tidArray.get(i);

                    contentValues.put(COLUMN_TID, jsonObject.get("tid").toString());
                    contentValues.put(CUSTOMER_NAME,jsonObject.get("tidName").toString());
                    contentValues.put(COLUMN_MID,jsonObject.get("mid").toString());
                    contentValues.put(DBA,jsonObject.get("merchant_dba_name").toString());
                    contentValues.put(ASSETTYPE,jsonObject.get("asset_type").toString());
                    contentValues.put(COMMUNICATIONCODE,jsonObject.get("communication_code").toString());
                    contentValues.put(SOUNDBOXSERIALNO,jsonObject.get("soundbox_serial_no").toString());
                    contentValues.put(RRB_AGGRIGATOR,jsonObject.get("rrb_aggregator").toString());

                    id=mSQLiteDatabase.insertWithOnConflict(TID_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);

                    // When the communication code is "Paper", compared without case, it is also
                    // saved to the default preferences under "communicationcode". The preference
                    // write is applied at once and is not undone if the transaction later rolls
                    // back.
                    if(jsonObject.get("communication_code").toString().equalsIgnoreCase("Paper")){
                        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(c);
                        SharedPreferences.Editor editor=sp.edit();
                        editor.putString("communicationcode",jsonObject.get("communication_code").toString());
                        editor.apply();
                    }
                }

                // Rows commit only here, after every element parsed, so a partly read array leaves
                // TID as it was.
                mSQLiteDatabase.setTransactionSuccessful();

        }catch (Exception e){
        }finally {
            mSQLiteDatabase.endTransaction();
        }

        return  id;
    }



    //method to insert MID table

    public long insertMID(JSONArray midArray){
        // Adds one MID row per element, holding only the mid and the bank name. Rows are appended,
        // so deleteMid clears earlier ones.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        JSONObject jsonObject;

        long id=0;

        mSQLiteDatabase.beginTransaction();

        try{

            for(int i=0;i<midArray.length();i++){

                jsonObject=(JSONObject)midArray.get(i);

                contentValues.put(COLUMN_MID,jsonObject.get("mid").toString());
                contentValues.put(BANK_NAME,jsonObject.get("bankName").toString());

                id=mSQLiteDatabase.insertWithOnConflict(MID_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);
            }

            mSQLiteDatabase.setTransactionSuccessful();

        }catch (Exception e){
        }finally {
            mSQLiteDatabase.endTransaction();
        }

        return  id;

    }

    //insertMenu()
    public long insertMenu(JSONObject jsonObject, String userFlag){

        // Turns the entitlement JSON into seven menu rows in ENTITLE. "Others" is always enabled,
        // and six flags come from the JSON, each stored as the text of its value.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();

        long id=0;

        mSQLiteDatabase.beginTransaction();

        try {

            List<PojoMenu> pojoMenuList=new ArrayList<>();


                // "Others" is fixed at "1", so getAllMenu always returns it.
                PojoMenu pojoMenu=new PojoMenu();
                pojoMenu.setTitle("Others");
                pojoMenu.setTitle_value("1");
                pojoMenuList.add(pojoMenu);


            // These static fields are set as reading goes along. If a later key such as
            // currentBatch is missing, they keep the new values even though no row is stored.
            MrlConstantField.brand_emi=jsonObject.get("brandEmi").toString();
            PojoMenu pojoMenu1=new PojoMenu();
            pojoMenu1.setTitle("Paper Roll");
            pojoMenu1.setTitle_value(jsonObject.get("paperRoll").toString());
            pojoMenuList.add(pojoMenu1);

            MrlConstantField.landing_Page=jsonObject.get("landingpage").toString();
            PojoMenu pojoMenu2=new PojoMenu();
            pojoMenu2.setTitle("Current Batch");
            pojoMenu2.setTitle_value(jsonObject.get("currentBatch").toString());
            pojoMenuList.add(pojoMenu2);


            PojoMenu pojoMenu3=new PojoMenu();
            // The title has an embedded newline. getAllMenuPayment compares against this exact
            // text, ignoring case only, so both places must change together.
            pojoMenu3.setTitle("Settlement & \nStatement");
            pojoMenu3.setTitle_value(jsonObject.get("settlementAndStatement").toString());
            pojoMenuList.add(pojoMenu3);

            PojoMenu pojoMenu4=new PojoMenu();
            pojoMenu4.setTitle("Accept \nPayment");
            pojoMenu4.setTitle_value(jsonObject.get("acceptPaymentBQR").toString());
            pojoMenuList.add(pojoMenu4);



            PojoMenu pojoMenu5=new PojoMenu();
            pojoMenu5.setTitle("Tickets");
            pojoMenu5.setTitle_value(jsonObject.get("tickets").toString());
            pojoMenuList.add(pojoMenu5);

            PojoMenu pojoMenu6=new PojoMenu();
            pojoMenu6.setTitle("QR");
            pojoMenu6.setTitle_value(jsonObject.get("qrfeature").toString());
            pojoMenuList.add(pojoMenu6);


            // The order of the rows follows the list: Others, Paper Roll, Current Batch,
            // Settlement, Accept Payment, Tickets, QR. Calling this again adds seven more rows
            // unless deleteentitlement ran first.
            for (int i=0;i<pojoMenuList.size();i++){
                contentValues.put(TITLE,pojoMenuList.get(i).getTitle());
                contentValues.put(TITLE_VALUE,pojoMenuList.get(i).getTitle_value());

                id=mSQLiteDatabase.insertWithOnConflict(ENTITLE_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);
            }

            mSQLiteDatabase.setTransactionSuccessful();

        }catch (Exception e){

        }finally {
            mSQLiteDatabase.endTransaction();
        }

        return  id;
    }


    //MEthodtoinserNewTicketsubssubjects
    public long insertNewticketsubSubjects(JSONArray jsonArray,String subject_name){
        // Adds one SUBSUBJECTS row per element, each tagged with subject_name. Every element needs
        // a stringValue key, or the batch rolls back.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        JSONObject jsonObject;
        long id=0;

        mSQLiteDatabase.beginTransaction();

        try{

            for(int i=0;i<jsonArray.length();i++){

                jsonObject=(JSONObject)jsonArray.get(i);
                // The same subject text goes into every row. getAllSubsubjects later uses it as an
                // exact-match key.
                contentValues.put(SUBJECT,subject_name);
                contentValues.put(COLUMN_SUBSUBJECTS,jsonObject.getString("stringValue"));

                id=mSQLiteDatabase.insertWithOnConflict(SUBSUBJECTS_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);
            }

            mSQLiteDatabase.setTransactionSuccessful();

        }catch (Exception e){
        }finally {
            mSQLiteDatabase.endTransaction();
        }

        return  id;

    }

    //method to return app_id
    public String get_App_Id(){
        // Returns appId from the first LOGIN row the cursor gives, or "" when LOGIN is empty. With
        // several banks, the other rows' ids are not looked at.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        Cursor mCursor=mSQLiteDatabase.rawQuery("SELECT appId FROM LOGIN", null);

        String  appId="";
        boolean isEntry=mCursor.moveToFirst();
        if(isEntry){
            appId=mCursor.getString(mCursor.getColumnIndex(APPID));
        }else{
            appId="";
        }
        mCursor.close();
        return  appId;
    }
    //method to return bannerUrl
    public String getBannerUrl(){
        // Same pattern as get_App_Id for the banner link: the first row's value, or "" when there
        // are no rows.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        Cursor mCursor=mSQLiteDatabase.rawQuery("SELECT bannerUrl FROM LOGIN", null);

        String  appId="";
        boolean isEntry=mCursor.moveToFirst();
        if(isEntry){
            appId=mCursor.getString(mCursor.getColumnIndex(BANNERURL));
        }else{
            appId="";
        }
        mCursor.close();
        return  appId;
    }

    //gettingfaqQuestion()
    public String getFAQQuestion(){
        // Returns the stored question array as JSON text, or "" when insertFAQ has never
        // succeeded.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        Cursor mCursor=mSQLiteDatabase.rawQuery("SELECT question FROM FAQ", null);

        String  Question="";
        boolean isEntry=mCursor.moveToFirst();
        if(isEntry){
            Question=mCursor.getString(mCursor.getColumnIndex(QUESTION));
        }else{
            Question="";
        }
        mCursor.close();
        return  Question;
    }

    //getting faq ans

    public String getFAQAnswer(){
        // Returns the answer array's JSON text, or "". Its positions line up with the question
        // array only because insertFAQ stores both in one row.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        Cursor mCursor=mSQLiteDatabase.rawQuery("SELECT answer FROM FAQ", null);

        String  Answer="";
        boolean isEntry=mCursor.moveToFirst();
        if(isEntry){
            Answer=mCursor.getString(mCursor.getColumnIndex(ANSWER));
        }else{
            Answer="";
        }
        mCursor.close();
        return  Answer;
    }





    //get userFlag
    public String getUserFlag(){
        // Returns the first LOGIN row's user flag, or "". getBankUserFlag looks the flag up for a
        // given bank instead.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        Cursor mCursor=mSQLiteDatabase.rawQuery("SELECT userFlag FROM LOGIN", null);

        String  userflag="";
        boolean isEntry=mCursor.moveToFirst();
        if(isEntry){
            userflag=mCursor.getString(mCursor.getColumnIndex(USERFLAG));
        }else{
            userflag="";
        }
        mCursor.close();
        return  userflag;
    }
    public List<String> getAllBankNames(){
        // Lists every bank name in BANKIN in cursor order. The local cursor named c hides the
        // Context field of the same name inside this method.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        List<String> list=new ArrayList<>();
        Cursor c=sqLiteDatabase.rawQuery("SELECT * FROM BANKIN",null);

        if(c.moveToFirst()){
            do{
                list.add(c.getString(c.getColumnIndex(BANKIN_NAME)));
            }while (c.moveToNext());
        }
        c.close();
        return list;
    }

    //list of banks from LOGIN, followed by a "Select Bank" entry
    public ArrayList<MultipleBank> getBankUrl(){
        // Builds one MultipleBank per LOGIN row. With an empty table the result still holds the
        // single placeholder entry.
        ArrayList<MultipleBank> arrayList=new ArrayList<>();
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        Cursor mCursor=mSQLiteDatabase.rawQuery("SELECT * FROM LOGIN", null);

        if(mCursor.getCount()>0){
            if(mCursor.moveToFirst()){
                do{
                    MultipleBank multipleBank=new MultipleBank();
                    multipleBank.setBankname(mCursor.getString(mCursor.getColumnIndex(BANKNAME)));
                    multipleBank.setBankurl(mCursor.getString(mCursor.getColumnIndex(BANKURL)));
                    multipleBank.setUserflag(mCursor.getString(mCursor.getColumnIndex(USERFLAG)));
                    multipleBank.setBankcode(mCursor.getString(mCursor.getColumnIndex(BANKCODE)));
                    arrayList.add(multipleBank);
                }while (mCursor.moveToNext());
            }
        }
        mCursor.close();
        // The placeholder has only a name set, so its url, user flag and code stay at whatever
        // MultipleBank defaults to.
        MultipleBank multipleBank=new MultipleBank();
        multipleBank.setBankname("Select Bank");

        arrayList.add(multipleBank);
        return  arrayList;
    }


    public String getBankCode(String bank_name){
        // Exact, case-sensitive match on bankName, read from the first matching row. An unknown
        // name gives "".
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        Cursor mCursor=mSQLiteDatabase.rawQuery("SELECT bankCode FROM LOGIN where bankName=?", new String[]{String.valueOf(bank_name)});

        String  bankcode="";
        boolean isEntry=mCursor.moveToFirst();
        if(isEntry){
            bankcode=mCursor.getString(mCursor.getColumnIndex(BANKCODE));
        }else{
            bankcode="";
        }
        mCursor.close();
        return  bankcode;
    }

    public String getBankUserFlag(String bank_name){
        // Same lookup as getBankCode, returning that bank's userFlag, or "" when no row matches.
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        Cursor mCursor=mSQLiteDatabase.rawQuery("SELECT userFlag FROM LOGIN where bankName=?", new String[]{String.valueOf(bank_name)});

        String  userFlag="";
        boolean isEntry=mCursor.moveToFirst();
        if(isEntry){
            userFlag=mCursor.getString(mCursor.getColumnIndex(USERFLAG));
        }else{
            userFlag="";
        }
        mCursor.close();
        return  userFlag;
    }

    public String getBankIIN(String bank_name){
        // Looks up the IIN for a bank name in BANKIN, as filled by insertBank, taking the first
        // match or returning "".
        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();
        Cursor mCursor=mSQLiteDatabase.rawQuery("SELECT iin FROM BANKIN where bankname=?", new String[]{String.valueOf(bank_name)});

        String  iin="";
        boolean isEntry=mCursor.moveToFirst();
        if(isEntry){
            iin=mCursor.getString(mCursor.getColumnIndex(BANKIN_IIN));
        }else{
            iin="";
        }
        mCursor.close();
        return  iin;
    }

    public List<String> getAllSubsubjects(String subjectName){
        // Returns the sub-subjects stored under one subject in insertion order. The subject must
        // match exactly as it was passed to insertNewticketsubSubjects.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        List<String> subSubjectsList=new ArrayList<>();
        Cursor c=sqLiteDatabase.rawQuery("SELECT "+COLUMN_SUBSUBJECTS+" FROM "+SUBSUBJECTS_TABLE
                +" where "+SUBJECT+"=?",new String[]{String.valueOf(subjectName)});

        if(c.moveToFirst()){
            do{
                subSubjectsList.add(c.getString(c.getColumnIndex(COLUMN_SUBSUBJECTS)));
            }while (c.moveToNext());
        }
        c.close();
        return subSubjectsList;
    }

    public List<HelpSupportPojo> getAllSubjects(){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        List<HelpSupportPojo> subJectList=new ArrayList<>();

        // DISTINCT folds the repeated subject column into one entry per subject. Only the title
        // field of each HelpSupportPojo is set.
        Cursor c=sqLiteDatabase.rawQuery("SELECT DISTINCT "+SUBJECT+" FROM "+SUBSUBJECTS_TABLE, null);

        if(c.moveToFirst()){
            do{
                HelpSupportPojo helpSupportPojo=new HelpSupportPojo();
                helpSupportPojo.setTicket_tiltle(c.getString(c.getColumnIndex(SUBJECT)));
                subJectList.add(helpSupportPojo);
            }while (c.moveToNext());
        }
        c.close();
        return subJectList;
    }

    public List<PojoMenu> getAllMenu(){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        List<PojoMenu> pojoMenuList=new ArrayList<>();
        // The filter compares text against '1', so a flag stored as "true" or "01" counts as
        // disabled. The order follows ENTITLE's row order from insertMenu.
        Cursor c=sqLiteDatabase.rawQuery("SELECT * FROM "+ENTITLE_TABLE+" where "+TITLE_VALUE+"='1'",null);

        if(c.moveToFirst()){
            do{
                PojoMenu pojoMenu=new PojoMenu();

                    pojoMenu.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    pojoMenu.setTitle_value(c.getString(c.getColumnIndex(TITLE_VALUE)));
                    pojoMenuList.add(pojoMenu);


            }while (c.moveToNext());
        }
        c.close();
        return  pojoMenuList;

    }
    //getALLMenuPayment()
    public List<PojoMenu> getAllMenuPayment(){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        List<PojoMenu> pojoMenuList=new ArrayList<>();
        Cursor c=sqLiteDatabase.rawQuery("SELECT * FROM "+ENTITLE_TABLE+" where "+TITLE_VALUE+"='1'",null);

        if(c.moveToFirst()){
            do{
                PojoMenu pojoMenu=new PojoMenu();

                // Same rows as getAllMenu minus the payment entry. The title check ignores case
                // but needs the embedded newline from insertMenu.
                if(!c.getString(c.getColumnIndex(TITLE)).equalsIgnoreCase("Accept \nPayment")) {
                    pojoMenu.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    pojoMenu.setTitle_value(c.getString(c.getColumnIndex(TITLE_VALUE)));
                    pojoMenuList.add(pojoMenu);
                }

            }while (c.moveToNext());
        }
        c.close();
        return  pojoMenuList;

    }

    public LinkedList<String> getAllManufactures(String category){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        LinkedList<String> local_list=new LinkedList<>();

        // COLLATE NOCASE makes the SKU code match without regard to ASCII case, so "ab" finds rows
        // stored as "AB". DISTINCT removes the duplicates that the per-bank rows create.
        Cursor c=sqLiteDatabase.rawQuery("SELECT DISTINCT "+MANUFACTURE+" FROM "+MASTER_TABLE+" where "+SKUCODE+"=? COLLATE NOCASE",new String[]{String.valueOf(category)});

        if(c.moveToFirst()){
            do{
                local_list.add(c.getString(c.getColumnIndex(MANUFACTURE)));
            }while (c.moveToNext());
        }
        c.close();
        return  local_list;
    }

    public String getSkuid(String category){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        String sku_id="";

        // The loop keeps overwriting sku_id, so when several distinct SKUIDs share the code the
        // last one the cursor returns is the one returned. "" means no match.
        Cursor c=sqLiteDatabase.rawQuery("SELECT DISTINCT "+SKUID+" FROM "+MASTER_TABLE+" where "+SKUCODE+"=? COLLATE NOCASE",new String[]{String.valueOf(category)});

        if(c.moveToFirst()){
            do{
                sku_id=c.getString(c.getColumnIndex(SKUID));
            }while (c.moveToNext());
        }
        c.close();
        return  sku_id;
    }


    public LinkedList<String> getAllProducts(String brand){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        LinkedList<String> local_list=new LinkedList<>();

        // Manufacturer matching here is exact and case-sensitive, unlike the SKU code match in
        // getAllManufactures.
        Cursor c=sqLiteDatabase.rawQuery("SELECT DISTINCT "+PRODUCT_MODEL+" FROM "+MASTER_TABLE+" where "+MANUFACTURE+"=?",new String[]{String.valueOf(brand)});

        if(c.moveToFirst()){
            do{
                local_list.add(c.getString(c.getColumnIndex(PRODUCT_MODEL)));
            }while (c.moveToNext());
        }
        c.close();
        return  local_list;
    }

    //getAllAdditionalField()
    public LinkedList<String> getAllAdditionalField(String model){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        LinkedList<String> local_list=new LinkedList<>();

        // Reads the stored additional-field text for a model and turns it into a list of names.
        Cursor c=sqLiteDatabase.rawQuery("SELECT DISTINCT "+ADDITIONAL_FIELD+" FROM "+MASTER_TABLE+" where "+PRODUCT_MODEL+"=?",new String[]{String.valueOf(model)});

        if(c.moveToFirst()){
            do{
                String fieldName=c.getString(c.getColumnIndex(ADDITIONAL_FIELD));
                // The same stripping as in insertCategory. A value like ["A","B"] becomes A,B.
                fieldName= fieldName.replace("\"", "");
                fieldName= fieldName.replace("[", "");
                fieldName= fieldName.replace("]", "");

               // Each row replaces the list, so only the last distinct value counts. The split
               // does not trim, so "A, B" gives "A" and " B".
               local_list=new LinkedList<>(Arrays.asList(fieldName.split(",")));

            }while (c.moveToNext());
        }
        c.close();
        return  local_list;
    }



    public LinkedList<String> getAllBanks(String brand){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        LinkedList<String> local_list=new LinkedList<>();

        // insertCategory stored one bank per row, so DISTINCT gives each supported bank of the
        // manufacturer once.
        Cursor c=sqLiteDatabase.rawQuery("SELECT DISTINCT "+SUPPORTED_BANKS+" FROM "+MASTER_TABLE+" where "+MANUFACTURE+"=?",new String[]{String.valueOf(brand)});

        if(c.moveToFirst()){
            do{

                local_list.add(c.getString(c.getColumnIndex(SUPPORTED_BANKS)));

            }while (c.moveToNext());
        }
        c.close();
        return  local_list;
    }
    public LinkedList<String> getAllProductsCategories(String brand){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        LinkedList<String> local_list=new LinkedList<>();

        // Distinct product categories for an exact, case-sensitive manufacturer name.
        Cursor c=sqLiteDatabase.rawQuery("SELECT DISTINCT "+PRODUCT_CATEGORY+" FROM "+MASTER_TABLE+" where "+MANUFACTURE+"=?",new String[]{String.valueOf(brand)});

        if(c.moveToFirst()){
            do{
                local_list.add(c.getString(c.getColumnIndex(PRODUCT_CATEGORY)));
            }while (c.moveToNext());
        }
        c.close();
        return  local_list;
    }

    //method for EMITXN

    public long insertApprovedEmi(String aprovedcode,String bankname,String Brandname,
                                  String productName,String date,String time){
        // Stores one approved EMI transaction as text columns. The category column stays null
        // because nothing is put for it.
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        long id=0;
        database.beginTransaction();

        try {
            contentValues.put(APPROVED_CODE,aprovedcode);
            contentValues.put(BANK_NAME,bankname);
            contentValues.put(BRAND_NAME,Brandname);
            contentValues.put(PRODUCT_NAME,productName);
            contentValues.put(CUR_DATE,date);
            contentValues.put(CUR_TIME,time);

            id = database.insertWithOnConflict(EMI_TXN_TABLE,null, contentValues,SQLiteDatabase.CONFLICT_IGNORE);

            database.setTransactionSuccessful();

        }catch (Exception et){

        }finally {
            database.endTransaction();
        }

        return id;
    }

    public List<TxnStatusPojo> getAllTxnstatusEmi(){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        List<TxnStatusPojo> list=new ArrayList<>();
        // Returns every EMI_TXN row in cursor order. Brand name and category are not copied into
        // the pojo.
        Cursor c=sqLiteDatabase.rawQuery("SELECT * FROM "+EMI_TXN_TABLE,null);

        if(c.moveToFirst()){
            do{
                TxnStatusPojo tx=new TxnStatusPojo();
                tx.setProduct_model(c.getString(c.getColumnIndex(PRODUCT_NAME)));
                tx.setBank_name(c.getString(c.getColumnIndex(BANK_NAME)));
                tx.setApproved_code(c.getString(c.getColumnIndex(APPROVED_CODE)));
                tx.setCur_date(c.getString(c.getColumnIndex(CUR_DATE)));
                tx.setCur_time(c.getString(c.getColumnIndex(CUR_TIME)));

                list.add(tx);
            }while (c.moveToNext());
        }
        c.close();
        return  list;
    }


    public int get_approval_history_Count(){

        SQLiteDatabase Db=this.getWritableDatabase();

        // The count comes from loading every row into the cursor, so it matches the number of
        // entries getAllTxnstatusEmi would return.
        Cursor cursor=Db.rawQuery("SELECT * FROM "+EMI_TXN_TABLE,null);
        int cnt=cursor.getCount();
        cursor.close();

        return  cnt;
    }

    /** Login table method **/
    public int get_Login_Count(){

        SQLiteDatabase Db=this.getWritableDatabase();

        // LOGIN holds one row per bank, so the count is the number of banks the user is enrolled
        // with.
        Cursor cursor=Db.rawQuery("SELECT * FROM "+LOGIN_TABLE,null);
        int cnt=cursor.getCount();
        cursor.close();

        return  cnt;
    }

    //method for get login
    public Login get_Login(){

        // These two shared lists are refilled by this call. Other screens read them after
        // get_Login has run.
        MasterClass.banks_name_lists.clear();
        MasterClass.banks_multiples_list.clear();
        Login login = new Login();
        SQLiteDatabase Db=this.getWritableDatabase();

        List<Login> loginList = new ArrayList<>();
        Cursor cursor=Db.rawQuery("SELECT * FROM "+LOGIN_TABLE,null);

        int cur_count = cursor.getCount();
        //table empty condition
        if(cur_count == 0) {
            // An empty LOGIN table gives null, not an empty Login. Callers have to check for it.
            login= null;
        }else{

            // Replacing the list after the clear means any holder of the old reference keeps the
            // cleared, empty list.
            MasterClass.banks_multiples_list = new LinkedList<String>();

            if (cur_count > 1) {
                // For several banks the name list starts with the "Select bank" prompt, so bank
                // names begin at index 1. Example: two rows give ["Select bank", name1, name2].
                MasterClass.banks_name_lists.addFirst("Select bank");

                if (cursor.moveToFirst()) {
                    do {
                        // The same Login object is filled for every row, so after the loop it
                        // holds the last row's values, while the MasterClass lists hold every
                        // row's.
                        login.setAppId(cursor.getString(cursor.getColumnIndex(APPID)));

                        login.setPinResetFlag(cursor.getString(cursor.getColumnIndex(PINRESETFLAG)));

                        login.setLeadStatus(cursor.getString(cursor.getColumnIndex(LEADSTATUS)));

                        login.setBankCode(cursor.getString(cursor.getColumnIndex(BANKCODE)));

                        MasterClass.banks_multiples_list.add(cursor.getString(cursor.getColumnIndex(BANKCODE)));

                        MasterClass.banks_name_lists.add(cursor.getString(cursor.getColumnIndex(BANKNAME)));

                        login.setBankName(cursor.getString(cursor.getColumnIndex(BANKNAME)));

                        // getInt reads the text stored by the insert methods as a number. "15"
                        // gives 15 and "-1" gives -1.
                        login.setBank_position(cursor.getInt(cursor.getColumnIndex(BANK_POSITION)));
                        login.setBank_size(cursor.getString(cursor.getColumnIndex(BANK_SIZE)));
                        login.setApp_id_login(cursor.getString(cursor.getColumnIndex(APP_ID_LOGIN)));

                        login.setMobile_no(cursor.getString(cursor.getColumnIndex(MOBILE_NO)));

                        login.setUserFlag(cursor.getString(cursor.getColumnIndex(USERFLAG)));

                        login.setBannerUrl(cursor.getString(cursor.getColumnIndex(BANNERURL)));

                        login.setBankUrl(cursor.getString(cursor.getColumnIndex(BANKURL)));

                        // banks_userFlag_lists is not cleared at the start of this method, so each
                        // call appends one flag per row to what it already held.
                        MasterClass.banks_userFlag_lists.add(cursor.getString(cursor.getColumnIndex(USERFLAG)));


                    } while (cursor.moveToNext());
                }
            } else {
                // With one bank the name list stays empty and only the bank code goes into
                // banks_multiples_list.
                if (cursor.moveToFirst()) {
                    login.setAppId(cursor.getString(cursor.getColumnIndex(APPID)));

                    login.setPinResetFlag(cursor.getString(cursor.getColumnIndex(PINRESETFLAG)));

                    login.setLeadStatus(cursor.getString(cursor.getColumnIndex(LEADSTATUS)));

                    login.setBankCode(cursor.getString(cursor.getColumnIndex(BANKCODE)));

                    MasterClass.banks_multiples_list.add(cursor.getString(cursor.getColumnIndex(BANKCODE)));

                    login.setBankName(cursor.getString(cursor.getColumnIndex(BANKNAME)));
                    login.setBank_position(cursor.getInt(cursor.getColumnIndex(BANK_POSITION)));

                    login.setBank_size(cursor.getString(cursor.getColumnIndex(BANK_SIZE)));
                    login.setApp_id_login(cursor.getString(cursor.getColumnIndex(APP_ID_LOGIN)));

                    login.setMobile_no(cursor.getString(cursor.getColumnIndex(MOBILE_NO)));

                    login.setUserFlag(cursor.getString(cursor.getColumnIndex(USERFLAG)));

                    login.setBannerUrl(cursor.getString(cursor.getColumnIndex(BANNERURL)));

                    login.setBankUrl(cursor.getString(cursor.getColumnIndex(BANKURL)));
                    loginList.add(login);
                }
            }

        }
        cursor.close();
        return login;
    }


    //getLoginBanklist
    public ArrayList<Login> get_LoginBankList(){

        Login login;
        SQLiteDatabase Db=this.getWritableDatabase();

        ArrayList<Login> loginList = new ArrayList<>();
        // Returns one Login per LOGIN row, each a separate object, unlike get_Login, which merges
        // all rows into one.
        Cursor cursor=Db.rawQuery("SELECT "+APPID+","+PINRESETFLAG+","+LEADSTATUS+","+BANKCODE+","+BANKNAME+","+BANK_POSITION+","
                +BANK_SIZE+","+APP_ID_LOGIN+","+MOBILE_NO+","+USERFLAG+","+BANNERURL+","+BANKURL+" FROM "+LOGIN_TABLE,null);

        int cur_count = cursor.getCount();
        //table empty condition
        if(cur_count == 0) {
            // An empty table returns at once and leaves MasterClass.banks_multiples_list as it
            // was.
            return loginList;
        }else{

            MasterClass.banks_multiples_list = new LinkedList<String>();

            if (cur_count > 1) {

                // With several banks this list holds the prompt followed by bank names. For a
                // single bank, the else branch stores the bank code instead of the name.
                MasterClass.banks_multiples_list.addFirst("Select bank");

                if (cursor.moveToFirst()) {
                    do {
                        login=new Login();
                        login.setAppId(cursor.getString(cursor.getColumnIndex(APPID)));
                        login.setPinResetFlag(cursor.getString(cursor.getColumnIndex(PINRESETFLAG)));
                        login.setLeadStatus(cursor.getString(cursor.getColumnIndex(LEADSTATUS)));
                        login.setBankCode(cursor.getString(cursor.getColumnIndex(BANKCODE)));

                        MasterClass.banks_multiples_list.add(cursor.getString(cursor.getColumnIndex(BANKNAME)));

                        login.setBankName(cursor.getString(cursor.getColumnIndex(BANKNAME)));

                        login.setBank_position(cursor.getInt(cursor.getColumnIndex(BANK_POSITION)));
                        login.setBank_size(cursor.getString(cursor.getColumnIndex(BANK_SIZE)));
                        login.setApp_id_login(cursor.getString(cursor.getColumnIndex(APP_ID_LOGIN)));

                        login.setMobile_no(cursor.getString(cursor.getColumnIndex(MOBILE_NO)));

                        login.setUserFlag(cursor.getString(cursor.getColumnIndex(USERFLAG)));

                        login.setBannerUrl(cursor.getString(cursor.getColumnIndex(BANNERURL)));

                        login.setBankUrl(cursor.getString(cursor.getColumnIndex(BANKURL)));

                        loginList.add(login);

                    } while (cursor.moveToNext());
                }
            } else {
                if (cursor.moveToFirst()) {
                    login=new Login();
                    login.setAppId(cursor.getString(cursor.getColumnIndex(APPID)));
                    login.setPinResetFlag(cursor.getString(cursor.getColumnIndex(PINRESETFLAG)));
                    login.setLeadStatus(cursor.getString(cursor.getColumnIndex(LEADSTATUS)));
                    login.setBankCode(cursor.getString(cursor.getColumnIndex(BANKCODE)));
                    MasterClass.banks_multiples_list.add(cursor.getString(cursor.getColumnIndex(BANKCODE)));
                    login.setBankName(cursor.getString(cursor.getColumnIndex(BANKNAME)));
                    login.setBank_position(cursor.getInt(cursor.getColumnIndex(BANK_POSITION)));
                    login.setBank_size(cursor.getString(cursor.getColumnIndex(BANK_SIZE)));
                    login.setApp_id_login(cursor.getString(cursor.getColumnIndex(APP_ID_LOGIN)));
                    login.setMobile_no(cursor.getString(cursor.getColumnIndex(MOBILE_NO)));
                    login.setUserFlag(cursor.getString(cursor.getColumnIndex(USERFLAG)));
                    login.setBannerUrl(cursor.getString(cursor.getColumnIndex(BANNERURL)));
                    login.setBankUrl(cursor.getString(cursor.getColumnIndex(BANKURL)));
                    loginList.add(login);
                }
            }

        }
        cursor.close();
        return loginList;
    }

    /** Update pinResetFlag table method **/

    public long updatePinResetFlag(String pinResetFlag){
        // Sets the PIN reset flag on LOGIN rows with ids 1 through the size of
        // MasterClass.banks_multiples_list. get_Login or get_LoginBankList has to run first, or
        // the list may be empty and nothing changes.
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        long id=0;
        database.beginTransaction();
        try {
            for(int i=0;i<MasterClass.banks_multiples_list.size();i++) {

                contentValues.put(PINRESETFLAG, pinResetFlag);

                // Row ids are assumed to run 1, 2, 3 in list order. Example: a list of size 3
                // updates ids 1, 2 and 3. The returned value is only the affected-row count of the
                // last update.
                id = database.update(LOGIN_TABLE, contentValues, "id="
                        + (i + 1), null);
            }

            database.setTransactionSuccessful();

        }catch (Exception et){

        }finally {
            database.endTransaction();
        }
        return id;
    }


    //method to get the mids of the TID table

    public LinkedList<String> getMidList(){
        // Lists the mid column of every TID row, including duplicates when several terminals share
        // a merchant id. An empty table gives an empty list.
        LinkedList<String> temp=new LinkedList<String>();
        SQLiteDatabase db=this.getWritableDatabase();

        Cursor cursor=db.rawQuery("SELECT "+COLUMN_MID+" FROM "+TID_TABLE,null);

        int count_cursor=cursor.getCount();

        if (count_cursor==0){
            temp=new LinkedList<String>();
        }else {
            if (cursor.moveToFirst()) {
                do {

                    temp.add(cursor.getString(cursor.getColumnIndex(COLUMN_MID)));

                } while (cursor.moveToNext());
            }
             cursor.close();
        }
        return temp;
    }

    //method for getTidList()
    public List<TidPojo> getTidList(){

        // Maps every TID row to a TidPojo with all eight stored fields.
        try {
            List<TidPojo> tidPojoList=new ArrayList<>();

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM " + TID_TABLE, null);

            int count_cursor = cursor.getCount();

            if (count_cursor == 0) {
                tidPojoList = new ArrayList<>();
            } else {
                if (cursor.moveToFirst()) {
                    do {
                        TidPojo tidPojo = new TidPojo();

                        tidPojo.setTid(cursor.getString(cursor.getColumnIndex(COLUMN_TID)));
                        tidPojo.setMid(cursor.getString(cursor.getColumnIndex(COLUMN_MID)));
                        tidPojo.setDba(cursor.getString(cursor.getColumnIndex(DBA)));
                        tidPojo.setName(cursor.getString(cursor.getColumnIndex(CUSTOMER_NAME)));
                        tidPojo.setSoundboxserialno(cursor.getString(cursor.getColumnIndex(SOUNDBOXSERIALNO)));
                        tidPojo.setAssettype(cursor.getString(cursor.getColumnIndex(ASSETTYPE)));
                        tidPojo.setCommunicationcode(cursor.getString(cursor.getColumnIndex(COMMUNICATIONCODE)));
                        tidPojo.setrrb_aggrigator(cursor.getString(cursor.getColumnIndex(RRB_AGGRIGATOR)));
                        tidPojoList.add(tidPojo);

                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            return tidPojoList;
        }catch (Exception e){
            // Any exception while opening or reading gives null instead of an empty list, so
            // callers must handle both.
            return null;
        }


    }

    //getMidListInsight()
    public List<MidPojo> getMidListInsight(){


        // Maps every MID row to its mid and bank name. The tid and customer_name columns of MID
        // are not read.
        List<MidPojo> midPojoList=new ArrayList<>();

        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery("SELECT * FROM "+MID_TABLE,null);

        int count_cursor=cursor.getCount();

        if (count_cursor==0){
            midPojoList=new ArrayList<>();
        }else {
            if (cursor.moveToFirst()) {
                do {
                    MidPojo midPojo=new MidPojo();

                    midPojo.setMid(cursor.getString(cursor.getColumnIndex(COLUMN_MID)));
                    midPojo.setBankName(cursor.getString(cursor.getColumnIndex(BANK_NAME)));
                    midPojoList.add(midPojo);



                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return midPojoList;
    }

    //method for insert GCM

    public long insertGCM(String gcm){

        // Appends a token row. Readers look only at id 1, so in a fresh table the first successful
        // call creates the row that later calls to updateGCM change.
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        long ids =0;
        db.beginTransaction();

        try {
            contentValues.put(COLUMN_GCM,gcm);

            ids=db.insertWithOnConflict(GCM_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);

            db.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            db.endTransaction();
        }

        return ids;
    }

    //method for update GCM: the token row with id 1 takes the refreshed token

    public long updateGCM(String gcm){

        // Replaces the token in row id 1.
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        long ids =0;
        db.beginTransaction();

        try {
            contentValues.put(COLUMN_GCM,gcm);

            // update returns the number of rows changed: 1 when row id 1 exists, and 0 when
            // insertGCM never succeeded.
            ids=db.update(GCM_TABLE,contentValues,ID+"=1",null);

            db.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            db.endTransaction();
        }

        return ids;
    }

    //method for updateIvoiceRef

    public long updateIvoiceRef(InvoiceReferencePojo invoiceReferencePojo){

        // Overwrites the invoice and reference counters in row id 1. insertInvoiceRef has to have
        // created that row, or 0 rows change and 0 is returned.
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        long id=0;

        database.beginTransaction();

        try {

                contentValues.put(INVOICE,invoiceReferencePojo.getInvoice());
                contentValues.put(REF,invoiceReferencePojo.getReference());
                id=database.update(QR_INVOIREF_TABLE,contentValues,ID+"=1",null);

            database.setTransactionSuccessful();

        }catch (Exception e){

        }finally {
            database.endTransaction();
        }

        return  id;
    }
    //method for get gcm
    public int get_Gcm(){

        // Returns 1 when a token row with id 1 exists and 0 when it does not, without reading the
        // value.
        SQLiteDatabase Db=this.getWritableDatabase();

        Cursor cursor=Db.rawQuery("SELECT "+COLUMN_GCM+" FROM "+GCM_TABLE+" where id=1",null);

        if (cursor.getCount() == 0) {
            return 0;
        }

        cursor.close();

        return  1;
    }
    //method for get gcm values
    public String get_GcmValue(){

        // Returns the token in row id 1, or "" when that row does not exist.
        String gcm="";
        SQLiteDatabase Db=this.getWritableDatabase();

        Cursor cursor=Db.rawQuery("SELECT "+COLUMN_GCM+" FROM "+GCM_TABLE+" where id=1",null);
        int cnt=cursor.getCount();

        if(cnt==0){
            gcm="";
        }else{
            if(cursor.moveToFirst()){
                gcm=cursor.getString(cursor.getColumnIndex(COLUMN_GCM));
            }
            cursor.close();
        }

        return gcm;
    }

    //method for get verfication_Code count
    public int get_verfication_CodeCount(){
        // Counts QR_SMS rows. A result of 0 means insertQR_SMS should be used before
        // updateVerificationcode.
        SQLiteDatabase Db=this.getWritableDatabase();

        Cursor cursor=Db.rawQuery("SELECT * FROM "+QR_SMS_TABLE,null);
        int cnt=cursor.getCount();
        cursor.close();

        return  cnt;
    }

    //getting verificatin code
    public String get_verfication_Code(){
        // Reads the code from the first QR_SMS row, or "" when the table is empty.
        String verification_code="";

        SQLiteDatabase mSQLiteDatabase=this.getWritableDatabase();

        Cursor mCursor=mSQLiteDatabase.rawQuery("SELECT "+VERIFICATION_CODE+" FROM "+QR_SMS_TABLE,null);

        boolean isEntry=mCursor.moveToFirst();
        if(isEntry){
            verification_code=mCursor.getString(mCursor.getColumnIndex(VERIFICATION_CODE));
        }else{
            verification_code="";
        }

        mCursor.close();
        return  verification_code;
    }


    //method to get the QR invoice reference
    public InvoiceReferencePojo get_InvoiceRef(){

        // With no stored row, both counters come back as "0". That gives callers a starting value
        // without a null check.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();

        InvoiceReferencePojo invoiceReferencePojo=new InvoiceReferencePojo();
        Cursor cursor=sqLiteDatabase.rawQuery("SELECT * FROM "+QR_INVOIREF_TABLE,null);
        int cnt=cursor.getCount();

        if(cnt==0){

            invoiceReferencePojo.setInvoice("0");
            invoiceReferencePojo.setReference("0");
        }else{

            if(cursor.moveToFirst()){
                do {

                    // Every row overwrites the pojo, so with more than one row the last row's
                    // values are returned, while updateIvoiceRef changes only id 1.
                    invoiceReferencePojo.setInvoice(cursor.getString(cursor.getColumnIndex(INVOICE)));
                    invoiceReferencePojo.setReference(cursor.getString(cursor.getColumnIndex(REF)));
                }while (cursor.moveToNext());
            }
        }
        cursor.close();

        return invoiceReferencePojo;
    }

    //method for insert qr_sms
    public long insertQR_SMS(String vcode){

        // Appends a verification code row. Later changes go through updateVerificationcode, which
        // edits only id 1.
        SQLiteDatabase database=this.getWritableDatabase();

        ContentValues contentValues=new ContentValues();

        long id=0;

        database.beginTransaction();

        try {
            contentValues.put(VERIFICATION_CODE,vcode);
            id=database.insertWithOnConflict(QR_SMS_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);

            database.setTransactionSuccessful();

        }catch (Exception e){

        }finally {
            database.endTransaction();
        }
        return id;

    }

    //insertQPendingTxn

    public long insertQRPending(String amount,String date,
                                String time,String invoice_no){

        // Records a QR payment that has been started. Date and time are stored as given, and
        // getAllQrPending expects the date as yyyy-MM-dd.
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        long id=0;

        database.beginTransaction();

        try {
            contentValues.put(AMOUNT,amount);
            contentValues.put(QR_DATE,date);
            contentValues.put(QR_TIME,time);
            contentValues.put(INVOICE_NO,invoice_no);
            // Every new row starts as "Pending". No method here changes the status afterwards.
            contentValues.put(QR_STATUS,"Pending");

            id=database.insertWithOnConflict(QR_PAY_PENDING_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);

            database.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            database.endTransaction();
        }


        return id;
    }

    //method for inert Invoice_ref
    public long insertInvoiceRef(InvoiceReferencePojo invoiceReferencePojo){

        // Creates the invoice and reference row. In an empty table it gets id 1, which
        // updateIvoiceRef then targets.
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        long id=0;

        database.beginTransaction();

        try {
            contentValues.put(INVOICE,invoiceReferencePojo.getInvoice());
            contentValues.put(REF,invoiceReferencePojo.getReference());
            id=database.insertWithOnConflict(QR_INVOIREF_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);
            database.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            database.endTransaction();
        }

        return  id;
    }

    //method to update verification code
    public long updateVerificationcode(String vcode){
        // Replaces the code in QR_SMS row id 1 and returns the number of rows changed, 0 or 1.
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        long id=0;
        database.beginTransaction();
        try {
            contentValues.put(VERIFICATION_CODE,vcode);


            id=database.update(QR_SMS_TABLE,contentValues,"id="+1,null);

            database.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            database.endTransaction();
        }

        return  id;
    }

    //method to insert Payment Transaction complete

    public long insertPaymentComplete(PaymentTransactionComplete paymentTransactionComplete){

        // Copies all 22 PaymentTransactionComplete fields into one row as given. There is no
        // duplicate check, so the same transaction saved twice gives two rows.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();

        long id=0;
        sqLiteDatabase.beginTransaction();

        try {
            contentValues.put(RRN,paymentTransactionComplete.getRrn());
            contentValues.put(MASK_PAN,paymentTransactionComplete.getMask_pan());
            contentValues.put(AMOUNT,paymentTransactionComplete.getAmount());
            contentValues.put(RESPONSE_CODE,paymentTransactionComplete.getResponse_code());
            contentValues.put(INVOICE_NO,paymentTransactionComplete.getInvoice_no());
            contentValues.put(RESPONSE_MESSAGE,paymentTransactionComplete.getResponse_message());
            contentValues.put(BATCH_NO,paymentTransactionComplete.getBatch_no());
            contentValues.put(APPROVAL_CODE,paymentTransactionComplete.getApproval_code());
            contentValues.put(CARDHOLDERNAME,paymentTransactionComplete.getCard_holder_name());
            contentValues.put(EMV_TAG,paymentTransactionComplete.getEmv_tag());
            contentValues.put(CARD_TYPE,paymentTransactionComplete.getCard_type());
            contentValues.put(CARD_LABEL,paymentTransactionComplete.getCard_label());
            contentValues.put(PREFFERED_NAME,paymentTransactionComplete.getPreffered_name());
            contentValues.put(ONLINE_PIN,paymentTransactionComplete.getOnline_pin());
            contentValues.put(OFFLINE_PIN,paymentTransactionComplete.getOffline_pin());
            contentValues.put(SIGNATURE_MANDATORY,paymentTransactionComplete.getSignature_mandatory());
            contentValues.put(EXPIRED_APPLICATION,paymentTransactionComplete.getExpired_application());
            contentValues.put(TVR,paymentTransactionComplete.getTvr());
            contentValues.put(TSI,paymentTransactionComplete.getTsi());
            contentValues.put(TC,paymentTransactionComplete.getTc());
            contentValues.put(AID,paymentTransactionComplete.getAid());
            contentValues.put(DATE,paymentTransactionComplete.getDate());
            contentValues.put(TIME,paymentTransactionComplete.getTime());

            id=sqLiteDatabase.insertWithOnConflict(PAYMENT_TRANSACTION_COMPLETE_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            sqLiteDatabase.endTransaction();
        }

        return id;
    }

    //method to insert in Settlement table
    public long insertSettlementDetailedReport(JSONArray settlement){

        // Appends one SETTLEMENT row per element. Missing keys throw in getString and roll back
        // the whole array, so deleteSettlement plus this call replaces the report.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        JSONObject jsonObject;

        long id=0;

        sqLiteDatabase.beginTransaction();

        try{

            for(int i=0;i<settlement.length();i++){
                jsonObject=(JSONObject)settlement.get(i);

                contentValues.put(TRANSACTION_DAY,jsonObject.getString("transactionDay"));
                // The JSON amount arrives as text. Because the column is declared double, SQLite
                // stores numeric text such as "250.00" as the number 250.0, which the range
                // queries depend on.
                contentValues.put(AMOUNT,jsonObject.getString("transAmt"));
                contentValues.put(NETAMOUNT,jsonObject.getString("netAmt"));
                contentValues.put(MDRAMT,jsonObject.getString("mdrAmt"));
                contentValues.put(SERVICETAXAMT,jsonObject.getString("serviceTaxAmt"));
                contentValues.put(RRN,jsonObject.getString("rrn"));
                contentValues.put(PAID_DATE,jsonObject.getString("paidDate"));
                contentValues.put(PAN,jsonObject.getString("pan"));
                contentValues.put(CARD,jsonObject.getString("crDrCardType"));
                contentValues.put(CARD_TYPE,jsonObject.getString("associationType"));


                id=sqLiteDatabase.insertWithOnConflict(SETTLEMENT_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);
            }
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            sqLiteDatabase.endTransaction();
        }

        return id;
    }

    //getAllSettlementAmountMaximum()
    public double getAllSettlementAmountMaximum(){

        // Returns the largest settlement amount, or 0 when the table is empty or the value cannot
        // be read as a number.
        double val =0;
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();

        // MAX runs on the numeric column and gives a single row. Over an empty table that row
        // holds NULL.
        Cursor c=sqLiteDatabase.rawQuery("SELECT MAX("+AMOUNTINT+") as highestamount FROM "+SETTLEMENT_TABLE,null);

                if(c.moveToFirst()){
                    do{

                        String abc=c.getString(c.getColumnIndex("highestamount"));
                        if(abc==null){
                            // MAX over an empty table yields NULL
                            val=0;
                            continue;
                        }
                        // Leftover "Rs." and whitespace are removed first. For example "Rs. 1
                        // 250.5" becomes "1250.5", which parses to 1250.5.
                        abc=abc.replace("Rs.","");
                        abc=abc.replaceAll("\\s","");

                        double num1 = 0.0;

                        // Text that is still not a number leaves the maximum at 0.
                        try {
                            // A NumberFormatException here skips the assignment, so num1 stays 0.0
                            // and so does the returned maximum.
                            Double.parseDouble(abc);
                            num1 = new Double(abc).doubleValue();
                        } catch (NumberFormatException e) {
                        }
                        Double b=new Double(num1);

                        val=b;


                    }while (c.moveToNext());
                }
        c.close();

        return val;

    }

    //method for getAll Settlement

    public List<SettlementPojo> getAllSettlement(Integer rb_start_point,Integer rb_end_point){

        // Returns settlement rows whose amount lies in the inclusive range, formatted for display.
        // As rows are read it also records where each day group ends in MrlConstantField.in_pos.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        // in_pos is reset on every call, so it always describes the list returned by the latest
        // settlement query.
        MrlConstantField.in_pos=new ArrayList<>();
        List<SettlementPojo> list=new ArrayList<>();

        List<String> array_day_list=new ArrayList<>();
        int k=0;

        // The bounds are concatenated as numbers, so 100 and 500 give "amount>=100 and
        // amount<=500". Both ends are inclusive.
        Cursor c=sqLiteDatabase.rawQuery("SELECT * FROM "+SETTLEMENT_TABLE+ " where "+AMOUNTINT+">="+rb_start_point+" and "+
                AMOUNTINT+"<="+rb_end_point,null);

        if(c.moveToFirst()){
            do{
                SettlementPojo settlementPojo=new SettlementPojo();

                // Amounts go through Utilities.getCurrencyFormat and then lose any "Rs." prefix,
                // so the pojo holds the formatted number only.
                settlementPojo.setAmount(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(AMOUNTINT))).replace("Rs.",""));

                settlementPojo.setSettlement_amount(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(NETAMOUNT))).replace("Rs.",""));

                settlementPojo.setPaid_date(c.getString(c.getColumnIndex(PAID_DATE)));

                settlementPojo.setRrn(c.getString(c.getColumnIndex(RRN)));

                settlementPojo.setCard(c.getString(c.getColumnIndex(CARD)));

                settlementPojo.setCard_no_type(c.getString(c.getColumnIndex(CARD_TYPE)));

                settlementPojo.setCard_no(c.getString(c.getColumnIndex(PAN)));

                settlementPojo.setDay(c.getString(c.getColumnIndex(TRANSACTION_DAY)));


                // A day counts as seen when its lowercase text occurs anywhere in the list's
                // printed form. Trace: days Today, Today, Monday. Row 0 is new and k is 0, so
                // nothing is added. Row 1 is found. Row 2 is new, so 1 goes into in_pos, which
                // marks the last index of the Today group.
                if(array_day_list.toString().toLowerCase().
                        indexOf(c.getString(c.getColumnIndex(TRANSACTION_DAY)).toLowerCase()
                        ) != -1){
                    array_day_list.add(c.getString(c.getColumnIndex(TRANSACTION_DAY)));
                }else{
                    if(k>0) {
                        // A new group named "Yesterday" records no boundary, so no end index is
                        // stored for the group before it.
                        if (!c.getString(c.getColumnIndex(TRANSACTION_DAY)).equalsIgnoreCase("Yesterday")) {
                            MrlConstantField.in_pos.add(k - 1);
                        }
                    }
                    array_day_list.add(c.getString(c.getColumnIndex(TRANSACTION_DAY)));
                }

                settlementPojo.setMdr_amount(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(MDRAMT))).replace("Rs.",""));

                settlementPojo.setGst(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(SERVICETAXAMT))).replace("Rs.",""));

                // k is the index of the row just added, so k - 1 in the branch above always refers
                // to the previous row in the result list.
                k++;
                list.add(settlementPojo);

            }while (c.moveToNext());
        }
        c.close();

        return list;
    }

    //getAllSettlementCommon()
    public List<SettlementPojo> getAllSettlementCommon(Integer rb_start_point, Integer rb_end_point, List<String> card_association_list,List<String> total_card_association_list){

        // Same as getAllSettlement, with extra optional filters. The card column must be one of
        // card_association_list and card_type one of total_card_association_list, and an empty
        // list drops that filter.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        MrlConstantField.in_pos=new ArrayList<>();
        List<SettlementPojo> list=new ArrayList<>();

        List<String> day_list=new ArrayList<>();
        int k=0;
        String SQL_QUERY="SELECT * FROM "+SETTLEMENT_TABLE+ " where "+AMOUNTINT+">="+rb_start_point+" and "+
                AMOUNTINT+"<="+rb_end_point;

        // card values are bound as query arguments, in placeholder order
        List<String> selection_args=new ArrayList<>();

        // Builds a "?,?,?" placeholder string, one mark per card value. For example two values
        // give "?,?".
        StringBuilder card_placeholders=new StringBuilder();

        if(card_association_list.size()>0) {

            for (int i = 0; i < card_association_list.size(); i++) {
                if(i==card_association_list.size()-1) {
                    card_placeholders.append("?");
                }else{
                    card_placeholders.append("?,");
                }
                selection_args.add(((String) card_association_list.get(i)).toString());
            }

        }else{
           // "no" is a marker for an empty list. It never reaches the SQL and only selects which
           // of the four queries is built.
           card_placeholders.append("no");
        }


        //CARD_TYPE
        StringBuilder card_type_placeholders=new StringBuilder();

        if(total_card_association_list.size()>0) {

            for (int i = 0; i < total_card_association_list.size(); i++) {
                if(i==total_card_association_list.size()-1) {
                    card_type_placeholders.append("?");
                }else{
                    card_type_placeholders.append("?,");
                }
                selection_args.add(((String) total_card_association_list.get(i)).toString());
            }

        }else{
            card_type_placeholders.append("no");
        }

        // The four branches cover every combination of the two filters being present or absent.
        // Example: cards [C1, C2] and no types give "... and card in(?,?)".
        if(card_placeholders.toString().equals("no") && card_type_placeholders.toString().equals("no")) {
            SQL_QUERY = "SELECT * FROM " + SETTLEMENT_TABLE + " where " + AMOUNTINT + ">=" + rb_start_point + " and " +
                    AMOUNTINT + "<=" + rb_end_point;
        }else if(!card_placeholders.toString().equals("no") && card_type_placeholders.toString().equals("no")){
            SQL_QUERY = "SELECT * FROM " + SETTLEMENT_TABLE + " where " + AMOUNTINT + ">=" + rb_start_point + " and " +
                    AMOUNTINT + "<=" + rb_end_point+ " and "+CARD+" in("+card_placeholders.toString()+")";
        }else if(card_placeholders.toString().equals("no") && !card_type_placeholders.toString().equals("no")){
            SQL_QUERY = "SELECT * FROM " + SETTLEMENT_TABLE + " where " + AMOUNTINT + ">=" + rb_start_point + " and " +
                    AMOUNTINT + "<=" + rb_end_point+ " and "+CARD_TYPE+" in("+card_type_placeholders.toString()+")";
        }else if(!card_placeholders.toString().equals("no") && !card_type_placeholders.toString().equals("no")){
            SQL_QUERY = "SELECT * FROM " + SETTLEMENT_TABLE + " where " + AMOUNTINT + ">=" + rb_start_point + " and " +
                    AMOUNTINT + "<=" + rb_end_point + " and "+CARD+" in("+card_placeholders+")"+" and "+CARD_TYPE+" in("+card_type_placeholders.toString()+")";
        }

        // Card values were added to selection_args before card-type values, matching the order of
        // the placeholders in the query. The card filter always comes first in the SQL.
        Cursor c=sqLiteDatabase.rawQuery(SQL_QUERY,selection_args.toArray(new String[0]));



        if(c.moveToFirst()){
            do{
                SettlementPojo settlementPojo=new SettlementPojo();

                settlementPojo.setAmount(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(AMOUNTINT))).replace("Rs.",""));

                settlementPojo.setSettlement_amount(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(NETAMOUNT))).replace("Rs.",""));

                settlementPojo.setPaid_date(c.getString(c.getColumnIndex(PAID_DATE)));

                settlementPojo.setRrn(c.getString(c.getColumnIndex(RRN)));

                settlementPojo.setCard(c.getString(c.getColumnIndex(CARD)));

                settlementPojo.setCard_no_type(c.getString(c.getColumnIndex(CARD_TYPE)));

                settlementPojo.setCard_no(c.getString(c.getColumnIndex(PAN)));

                settlementPojo.setDay(c.getString(c.getColumnIndex(TRANSACTION_DAY)));

                if(day_list.toString().toLowerCase().
                        indexOf(c.getString(c.getColumnIndex(TRANSACTION_DAY)).toLowerCase()
                        ) != -1){
                    day_list.add(c.getString(c.getColumnIndex(TRANSACTION_DAY)));
                }else{
                    if(k>0) {
                        if (!c.getString(c.getColumnIndex(TRANSACTION_DAY)).equalsIgnoreCase("Yesterday")) {
                            MrlConstantField.in_pos.add(k - 1);
                        }
                    }
                    day_list.add(c.getString(c.getColumnIndex(TRANSACTION_DAY)));
                }

                settlementPojo.setMdr_amount(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(MDRAMT))).replace("Rs.",""));

                settlementPojo.setGst(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(SERVICETAXAMT))).replace("Rs.",""));

                k++;

                list.add(settlementPojo);

            }while (c.moveToNext());
        }
        c.close();

        return list;
    }

    //methodtogetAllSettlementDetailedreport
    public List<SettlementPojo> getAllSettlementDetailedreport(){

        // Returns every settlement row, no range applied, with the same formatting and day-group
        // boundaries in MrlConstantField.in_pos.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        List<SettlementPojo> list=new ArrayList<>();
        MrlConstantField.in_pos=new ArrayList<>();
        List<String> array_day_list=new ArrayList<>();

        int k=0;

        Cursor c=sqLiteDatabase.rawQuery("SELECT * FROM "+SETTLEMENT_TABLE ,null);

        if(c.moveToFirst()){
            do{
                SettlementPojo settlementPojo=new SettlementPojo();
                // Rows whose amount text is empty are left out and do not advance k, so the in_pos
                // indexes still match positions in the returned list.
                if(!c.getString(c.getColumnIndex(AMOUNTINT)).equalsIgnoreCase("")){
                    settlementPojo.setAmount(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(AMOUNTINT))).replace("Rs.",""));

                    settlementPojo.setSettlement_amount(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(NETAMOUNT))).replace("Rs.",""));

                    settlementPojo.setPaid_date(c.getString(c.getColumnIndex(PAID_DATE)));

                    settlementPojo.setRrn(c.getString(c.getColumnIndex(RRN)));

                    settlementPojo.setCard(c.getString(c.getColumnIndex(CARD)));

                    settlementPojo.setCard_no_type(c.getString(c.getColumnIndex(CARD_TYPE)));

                    settlementPojo.setCard_no(c.getString(c.getColumnIndex(PAN)));

                    settlementPojo.setDay(c.getString(c.getColumnIndex(TRANSACTION_DAY)));

                    if(array_day_list.toString().toLowerCase().
                            indexOf(c.getString(c.getColumnIndex(TRANSACTION_DAY)).toLowerCase()
                            ) != -1) {
                        array_day_list.add(c.getString(c.getColumnIndex(TRANSACTION_DAY)));
                } else{
                    if(k>0) {
                        if (!c.getString(c.getColumnIndex(TRANSACTION_DAY)).equalsIgnoreCase("Yesterday")) {
                            MrlConstantField.in_pos.add(k - 1);
                        }
                    }
                    array_day_list.add(c.getString(c.getColumnIndex(TRANSACTION_DAY)));
                }

                settlementPojo.setMdr_amount(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(MDRAMT))).replace("Rs.",""));

                settlementPojo.setGst(Utilities.getCurrencyFormat(c.getString(c.getColumnIndex(SERVICETAXAMT))).replace("Rs.",""));

                k++;
                list.add(settlementPojo);}
            }while (c.moveToNext());
        }
        c.close();

        return  list;
    }


    //method for delete
    public void delete(){
        // Empties the catalogue. insertCategory only appends, so clearing first avoids doubled
        // products.
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("delete from "+MASTER_TABLE);
    }

    //method to deleteentitlement
    public void deleteentitlement(){
        SQLiteDatabase db=this.getWritableDatabase();
        // Empties the menu rows that insertMenu appends.
        db.execSQL("delete from "+ENTITLE_TABLE);
    }

    //methodtodeletesubject

    public void deletesubject(){
        SQLiteDatabase db=this.getWritableDatabase();
        // Empties help-desk subjects before insertNewticketsubSubjects adds a fresh set.
        db.execSQL("delete from "+SUBSUBJECTS_TABLE);
    }

    //method to deleteTID

    public void deleteTid(){
        SQLiteDatabase db=this.getWritableDatabase();
        // Empties terminal rows before insertTID reloads them.
        db.execSQL("delete from "+TID_TABLE);
    }
    //method to delete Mid
    public void deleteMid(){
        SQLiteDatabase db=this.getWritableDatabase();
        // Empties the MID rows that insertMID appends.
        db.execSQL("delete from "+MID_TABLE);
    }

    public void deleteAllTable(Context context){
        // The database is opened once, then the file named DataBase_Name is deleted through the
        // given context, which removes every table's rows in one step.
        this.getWritableDatabase();

        context.deleteDatabase(DataBase_Name);
    }


    public List<CurrentBatchPojo> getAllQrPending(String invoice_number){
        // Returns today's pending QR payments, leaving out any whose invoice number appears in
        // invoice_number.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();

        List<CurrentBatchPojo> temp = new ArrayList<>();
        Cursor c=sqLiteDatabase.rawQuery("SELECT * FROM "+QR_PAY_PENDING_TABLE,null);

        c.getCount();

        if(c.moveToFirst()){
            do{
                CurrentBatchPojo currentBatchPojo=new CurrentBatchPojo();

                try {
                    Date now = new Date();

                    SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
                    // Today's date goes through format and then parse, so both Dates fall at
                    // midnight and equals compares the calendar day only. A row dated yesterday is
                    // skipped.
                    Date oldcuriousDate = df3.parse(c.getString(c.getColumnIndex(QR_DATE)));
                    Date curDate1 = df3.parse(df3.format(now));

                    if (curDate1.equals(oldcuriousDate)) {


                        String invoice=c.getString(c.getColumnIndex(INVOICE_NO));
                        // The exclusion is a case-insensitive substring test. With invoice_number
                        // "[12, 15]", invoice "15" is dropped, "7" is kept, and "1" is also
                        // dropped because it occurs in "12".
                        if (invoice_number.toLowerCase().indexOf(invoice.toLowerCase()) == -1) {

                            // Only amount, date, time and status are copied. The invoice number
                            // itself is not put into the pojo.
                            currentBatchPojo.setAmount(c.getString(c.getColumnIndex(AMOUNT)));

                            currentBatchPojo.setDate(c.getString(c.getColumnIndex(QR_DATE)));

                            currentBatchPojo.setTime(c.getString(c.getColumnIndex(QR_TIME)));

                            currentBatchPojo.setStatus(c.getString(c.getColumnIndex(QR_STATUS)));

                            temp.add(currentBatchPojo);
                        }
                    }
                }catch (ParseException e){

                }


            }while (c.moveToNext());
        }

        c.close();
        return temp;


    }

    //method to deleteSettlement
    public void deleteSettlement(){
        // Clears settlement rows so the next insertSettlementDetailedReport replaces the report
        // instead of adding to it.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + SETTLEMENT_TABLE);
    }

    public InvoiceReferencePojo getAaadharInvoiceRef(){
        // Reads the Aadhaar invoice and reference pair. With no row both are "0", and with several
        // rows the last one read is returned.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();

        InvoiceReferencePojo invoiceReferencePojo=new InvoiceReferencePojo();

        Cursor cursor=sqLiteDatabase.rawQuery("SELECT * FROM "+AADHAR_INVOIREF_TABLE,null);
        int cnt=cursor.getCount();

        if(cnt==0){

            invoiceReferencePojo.setAadhar_invoice("0");
            invoiceReferencePojo.setAadhar_reference("0");
        }else{

            if(cursor.moveToFirst()){
                do {

                    invoiceReferencePojo.setAadhar_invoice(cursor.getString(cursor.getColumnIndex(INVOICE)));
                    invoiceReferencePojo.setAadhar_reference(cursor.getString(cursor.getColumnIndex(REF)));
                }while (cursor.moveToNext());
            }
        }
        cursor.close();

        return invoiceReferencePojo;
    }

    //insert Aadhar invoice ref

    public long insertAadharInvoiceRef(InvoiceReferencePojo invoiceReferencePojo){

        // Appends an Aadhaar invoice and reference row. No update method exists for this table, so
        // each call adds a row and the reader returns the last one.
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        long id=0;

        database.beginTransaction();

        try {
            contentValues.put(INVOICE,invoiceReferencePojo.getAadhar_invoice());
            contentValues.put(REF,invoiceReferencePojo.getAadhar_reference());
            id=database.insertWithOnConflict(AADHAR_INVOIREF_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);
            database.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            database.endTransaction();
        }

        return  id;
    }

    //method for delete bank
    public void deletebank(){
        // Empties BANKIN before insertBank reloads the bank and IIN list.
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("delete from "+BANKIN_TABLE);
    }

    //method to insert in BANKIN table

    public long insertBank(JSONArray bank){

        // Adds one BANKIN row per element with its bank name and IIN. A missing key in any element
        // rolls back the whole array.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        JSONObject jsonObject;
        long id=0;

        sqLiteDatabase.beginTransaction();

        try{

            for(int i=0;i<bank.length();i++){
                jsonObject=(JSONObject)bank.get(i);

                String bankName=jsonObject.get("bankName").toString();

                String iin=jsonObject.get("iin").toString();

                if(iin != null){
                    contentValues.put(BANKIN_NAME,bankName);
                    contentValues.put(BANKIN_IIN,iin);
                    id=sqLiteDatabase.insertWithOnConflict(BANKIN_TABLE,null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);
                }

            }
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            sqLiteDatabase.endTransaction();
        }

        return id;
    }

    //get Brand Name
    public String getBrandname(){
        // Returns the manufacturer of the first MASTER row, or "" when the catalogue is empty.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();

        String brandname="";

        Cursor mcursor=sqLiteDatabase.rawQuery("SELECT "+MANUFACTURE+" FROM "+MASTER_TABLE,null);
        int cnt=mcursor.getCount();

        if(cnt == 0){
            brandname = "";
        }else
        {
            if(mcursor.moveToFirst()){
                brandname=mcursor.getString(mcursor.getColumnIndex(MANUFACTURE));
            }
        mcursor.close();
        }
        return brandname;
    }

    //getMid()
    public String getMid(){
        // Returns the mid of the first TID row, or "" when no terminal is stored.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();

        String mid="";

        Cursor mcursor=sqLiteDatabase.rawQuery("SELECT "+COLUMN_MID+" FROM "+TID_TABLE,null);
        int cnt=mcursor.getCount();

        if(cnt == 0){
            mid = "";
        }else
        {
            if(mcursor.moveToFirst()){
                mid=mcursor.getString(mcursor.getColumnIndex(COLUMN_MID));
            }
            mcursor.close();
        }
        return mid;
    }
    //get Product Category
    public String getProductcat(){
        // The loop runs to the end, so the category of the last MASTER row is returned, or "" when
        // the table is empty.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();

        String productcat="";

        Cursor mcursor=sqLiteDatabase.rawQuery("SELECT "+PRODUCT_CATEGORY+" FROM "+MASTER_TABLE,null);
        int cnt=mcursor.getCount();

        if(cnt == 0){
            productcat = "";
        }else
        {
            if(mcursor.moveToFirst()){
                do {
                     productcat=mcursor.getString(mcursor.getColumnIndex(PRODUCT_CATEGORY));
                }while (mcursor.moveToNext());
            }
            mcursor.close();
        }
        return productcat;
    }
    //getAdditonaField()

    public String getAdditionalField(){
        // Returns the raw additional-field JSON text of the last MASTER row, or "" when there are
        // none.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();

        String additionalField="";

        Cursor mcursor=sqLiteDatabase.rawQuery("SELECT "+ADDITIONAL_FIELD+" FROM "+MASTER_TABLE,null);
        int cnt=mcursor.getCount();

        if(cnt == 0){
            additionalField = "";
        }else
        {
            if(mcursor.moveToFirst()){
                do {
                    additionalField=mcursor.getString(mcursor.getColumnIndex(ADDITIONAL_FIELD));
                }while (mcursor.moveToNext());
            }
            mcursor.close();
        }
         return additionalField;
    }

    //getSerial_validation()
    public String getSerial_validation(){
        // Returns the serial-validation flag of the last MASTER row, or "" when the table is
        // empty.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();

        String serialValidation="";

        Cursor mcursor=sqLiteDatabase.rawQuery("SELECT "+SERIAL_VALIDATION+" FROM "+MASTER_TABLE,null);
        int cnt=mcursor.getCount();

        if(cnt == 0){
            serialValidation = "";
        }else
        {
            if(mcursor.moveToFirst()){
                do {
                    serialValidation=mcursor.getString(mcursor.getColumnIndex(SERIAL_VALIDATION));
                }while (mcursor.moveToNext());
            }
            mcursor.close();
        }
        return serialValidation;
    }

    /**
     * When the garbage collector finalizes the helper, its database is closed first and the
     * superclass finalizer then runs.
     */
    @Override
    public void finalize() throws Throwable {
        close();
        super.finalize();
    }
}
