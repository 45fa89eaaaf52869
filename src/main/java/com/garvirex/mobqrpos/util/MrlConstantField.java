/*
 * Keeps app-wide mutable settings in static fields and converts a city name to its state name.
 * getStates maps a city to a numeric state code and hands that code to getStatesKey, which maps it
 * to a name. For example "Pune" becomes "37" and then "Maharashtra". Both methods rebuild their
 * HashMap on every call and return null for any name or code they lack.
 */
package com.garvirex.mobqrpos.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MrlConstantField {

    public static String country_code="+91";
    /**
     * This is set from ProductionUrl when the class loads, and again when the remote
     * configuration arrives.
     */
    public  static String bank_name= ProductionUrl.initialBankCode;
    public static String state;

    public static String  app_id;

    public static String mobile_no_lead;

    public static String bank_name_lead;

    /**
     * Held as text, so version checks compare strings rather than numbers.
     */
    public static String version="5.0";

    /**
     * This and confirm_pin hold the text "false", not a boolean, so they must be tested with
     * string comparison.
     */
    public  static  String disclaimer="false";

    public  static  String confirm_pin="false";

    /**
     * Starts null, unlike the empty-string fields nearby, so calling a method on it before
     * assignment throws NullPointerException.
     */
    public static String show_tid_staus;

    public static  boolean otp_send=false;

    public static  String language = "en";

    public static String select_bharatqrtid="";

    public static String selectTid="";

    public static String selectMid="";

    public static String tidOption="";

    public static String brand_emi = "0";

    public static boolean close_signup =false;

    public static String landing_Page = "";

    public static String userflag="";

    public static String faqflag ="";

    public static String faqQuestion ="1";

    public static String faqAnswer ="";

    public static String midsysFlag = "";

    public static int login_count = 0;

    public static String availAEPSTids = "";

    public static String unMAEPSTids = "";

    public static String availBQRTids = "";

    public static String unMBQRTids = "";

    /**
     * This and the three JSON fields below all start null, so readers must check for null before
     * use.
     */
    public static JSONObject payment_option_tmsDetails = null;

    public static JSONObject payment_option_bqrTidInfo;

    public static JSONObject payment_option_aepsTidInfo;

    public static JSONObject payment_option_object;

   public static String rrb_aggrigator="";
   public static String bank_code="";
   public static String qr_feature="";

    public static String communicationcode="", assettype="";

    public static int postion;

    /**
     * One process-wide list that starts empty; every caller adds to and reads the same instance.
     */
    public static List<Integer> in_pos = new ArrayList<>();


    /**
     * Looks up the exact, case-sensitive city name, so "pune" misses. An unknown city gives null,
     * and getStatesKey(null) also returns null because HashMap.get accepts a null key.
     */
    public static String getStates(String keyword) {
        HashMap<String, String> options = new HashMap<>();

       // Cities under code "24", which getStatesKey turns into "Tamil Nadu".
       options.put("Chennai","24");
       options.put("Coimbatore","24");
        options.put("Madurai","24");
        // The key uses a Unicode escape for an accented letter, so a plain-ASCII spelling of this
        // city does not match.
        options.put("Tiruchir\u0101ppalli","24");
        options.put("Tiruppur","24");
        options.put("Salem","24");
        options.put("Erode","24");
        options.put("Tirunelveli","24");
        options.put("Vellore","24");
        options.put("Thoothukkudi","24");

        // Code "1" resolves to "Andra Pradesh", spelled as in getStatesKey.
        options.put("Visakhapatnam","1");
        options.put("Vijayawada","1");
        options.put("Guntur","1");
        options.put("Nellore","1");
        options.put("Kurnool","1");
        options.put("Rajahmundry","1");
        options.put("Tirupati","1");
        options.put("Kakinada","1");
        options.put("Kadapa","1");
        options.put("Anantapur","1");

        // Code "36" resolves to "Telangana".
        options.put("Hyderabad","36");
        options.put("Warangal","36");
        options.put("Nizamabad","36");
        options.put("Karimnagar","36");
        options.put("Khammam","36");
        options.put("Ramagundam","36");
        options.put("Mahbubnagar","36");
        options.put("Mancherial","36");
        options.put("Nalgonda","36");
        options.put("Adilabad","36");

        // Code "13" resolves to "Karnataka".
        options.put("Bangalore","13");
        options.put("Mysore","13");
        options.put("Hubli Dharwar","13");
        options.put("Mangalore","13");
        options.put("Belgaum","13");
        options.put("Gulbarga","13");
        options.put("Davanagere","13");
        options.put("Bellary","13");
        options.put("Bijapur","13");
        options.put("Tumkur","13");

        // Code "37" resolves to "Maharashtra", the case traced in the file overview.
        options.put("Mumbai","37");
        options.put("Pune","37");
        options.put("Nagpur","37");
        options.put("Nashik","37");
        options.put("Vasai Virar","37");
        options.put("Aurangabad","37");
        options.put("Solapur","37");
        options.put("Bhiwandi","37");
        options.put("Amravati","37");

        // Code "33" resolves to "Delhi", so "Delhi" maps to itself.
        options.put("Delhi","33");
        options.put("Jaffarpur Kalan","33");
        options.put("Qutabgarh","33");
        options.put("Ujwa","33");

        // Code "14" resolves to "Kerala".
        options.put("Kochi","14");
        options.put("Kozhikode","14");
        options.put("Thrissur","14");
        options.put("Malappuram","14");
        options.put("Thiruvananthapuram","14");
        options.put("Kannur","14");
        options.put("Kollam","14");
        options.put("Cherthala","14");
        options.put("Kayamkulam","14");
        options.put("Kottayam","14");


        // Code "7" resolves to "Gujarat".
        options.put("Ahmadabad","7");
        options.put("Surat","7");
        options.put("Vadodara","7");
        options.put("Rajkot","7");
        options.put("Bhavnagar","7");
        options.put("Jamnagar","7");
        options.put("Junagadh","7");
        options.put("Anand","7");
        options.put("Navsari","7");
        options.put("Surendranagar","7");
        options.put("Morvi","7");

        // Code "35" resolves to "Puducherry", which is also one of the city keys.
        options.put("Karaikal","35");
        options.put("Mahe","35");
        options.put("Puducherry","35");
        options.put("Yanam","35");

        // Code "2" resolves to "Arunachal Pradesh".
        options.put("Aalo","2");
        options.put("Tanagar","2");
        options.put("Naharlagun","2");
        options.put("Pasighat","2");

        // Code "3" resolves to "Assam".
        options.put("Guwahati","3");
        options.put("Silchar","3");
        options.put("Dibrugarh","3");
        options.put("Jorhat","3");
        options.put("Nagaon","3");
        options.put("Tinsukia","3");
        options.put("Tezpur","3");
        options.put("Bongaigaon","3");
        options.put("Karimganj","3");

        // Code "4" resolves to "Bihar"; "Bihar" is itself a city key below, so getStates("Bihar")
        // returns "Bihar".
        options.put("Patna","4");
        options.put("Gaya","4");
        options.put("Bhagalpur","4");
        options.put("Muzaffarpur","4");
        options.put("Purnia","4");
        options.put("Darbhanga","4");
        options.put("Bihar","4");
        options.put("Ara","4");
        options.put("Begusarai","4");

        // The only key for code "30", which resolves to "Chandigarh" again.
        options.put("Chandigarh","30");
        // Code "5" resolves to "Chhattisgarh".
        options.put("Raipur","5");
        options.put("Bhilai","5");
        options.put("Bilaspur","5");
        options.put("Korba","5");
        options.put("Raj Nandgaon","5");
        options.put("Raigarh","5");
        options.put("Jagdalpur","5");
        options.put("Ambikapur","5");
        options.put("Dhamtari","5");

        // Code "6" resolves to "Goa".
        options.put("Panaji","6");
        options.put("Madgaon","6");
        options.put("Mormugao","6");

        // Code "8" resolves to "Haryana".
        options.put("Faridabad","8");
        options.put("Gurgaon","8");
        options.put("Panipat","8");
        options.put("Yamunanagar","8");
        options.put("Rohtak","8");
        options.put("Hisar","8");
        options.put("Karnal","8");
        options.put("Sonipat","8");
        options.put("Panchkula","8");
        options.put("Ambala Sadar","8");

        // Code "10" resolves to "Himachal Pradesh", not the shorter "Himachal" under code "9".
        options.put("Baddi","10");
        options.put("Chamba","10");
        options.put("Dharmsala","10");
        options.put("Kullu","10");
        options.put("Mandi","10");
        options.put("Nahan","10");
        options.put("Paonta Sahib","10");
        options.put("Shimla","10");
        options.put("Solan","10");
        options.put("Sundarnagar","10");

        // Code "11" resolves to "Jammu and Kashmir".
        options.put("Srinagar","11");
        options.put("Jammu","11");
        options.put("Anantnag","11");
        options.put("Udhampur","11");
        options.put("Baramula","11");
        options.put("Sopore","11");
        options.put("Kathua","11");
        options.put("Bandipura","11");
        options.put("Leh","11");


        // Code "12" resolves to "Jharkhand".
        options.put("Jamshedpur","12");
        options.put("Dhanbad","12");
        options.put("Ranchi","12");
        options.put("Bokaro Steel City","12");
        options.put("Deoghar","12");
        options.put("Phusro","12");
        options.put("Hazaribag","12");
        options.put("Giridih","12");
        options.put("Ramgarh Cantonment","12");
        options.put("Medininagar","12");
        options.put("Chirkunda","12");

        // Code "15" resolves to "Madya Pradesh", spelled as in getStatesKey.
        options.put("Indore","15");
        options.put("Bhopal","15");
        options.put("Jabalpur","15");
        options.put("Gwalior","15");
        options.put("Ujjain","15");
        options.put("Sagar","15");
        options.put("Dewas","15");
        options.put("Satna","15");
        options.put("Ratlam","15");

        // Code "16" resolves to "Manipur".
        options.put("Imphal","16");
        options.put("Kakching","16");
        options.put("Mayang Imphal","16");
        options.put("Thoubal","16");
        options.put("Ukhrul","16");

        // Code "17" resolves to "Meghalaya".
        options.put("Jowai","17");
        options.put("Nongstoin","17");
        options.put("Shillong","17");
        options.put("Tura","17");
        options.put("Williamnagar","17");

        // Code "18" resolves to "Mizoram"; the last key again relies on a Unicode escape.
        options.put("Aizawl","18");
        options.put("Champhai","18");
        options.put("Kolosib","18");
        options.put("Lunglei","18");
        options.put("Saiha","18");
        options.put("Serchh\u012bp","18");

        // Code "19" resolves to "Nagaland"; one key contains an escaped accented letter.
        options.put("Chumukedima","19");
        options.put("Dimapur","19");
        options.put("Kohima","19");
        options.put("Mokokch\u016bng","19");
        options.put("Mon","19");
        options.put("Tuensang","19");
        options.put("Wokha","19");
        options.put("Zunheboto","19");

        // Code "20" resolves to "Orissa".
        options.put("Bhubaneswar","20");
        options.put("Cuttack","20");
        options.put("Raurkela","20");
        options.put("Brahmapur","20");
        options.put("Sambalpur","20");
        options.put("Puri","20");
        options.put("Baleshwar","20");
        options.put("Bhadrak","20");
        options.put("Baripada","20");

        // Code "21" resolves to "Punjab"; the key "S.A.S. Nagar" must match with its dots and
        // spaces.
        options.put("Ludhiana","21");
        options.put("Amritsar","21");
        options.put("Jalandhar","21");
        options.put("Patiala","21");
        options.put("Bathinda","21");
        options.put("S.A.S. Nagar","21");
        options.put("Hoshiarpur","21");
        options.put("Moga","21");
        options.put("Batala","21");

        // Code "22" resolves to "Rajasthan".
        options.put("Jaipur","22");
        options.put("Jodhpur","22");
        options.put("Kota","22");
        options.put("Bikaner","22");
        options.put("Ajmer","22");
        options.put("Udaipur","22");
        options.put("Bhilwara","22");
        options.put("Alwar","22");
        options.put("Bharatpur","22");


        // Code "23" resolves to "Sikkim".
        options.put("Gangtok","23");
        options.put("Jorethang","23");
        options.put("Namchi","23");
        options.put("Rangpo","23");

        // Code "25" resolves to "Tripura".
        options.put("Agartala","25");
        options.put("Belonia","25");
        options.put("Bishalgarh","25");
        options.put("Dharmanagar","25");
        options.put("Kailashahar","25");
        options.put("Teliamura","25");

        // Code "27" resolves to "Uttar Pradesh".
        options.put("Kanpur","27");
        options.put("Lucknow","27");
        options.put("Ghaziabad","27");
        options.put("Agra","27");
        options.put("Varanasi","27");
        options.put("Meerut","27");
        options.put("Allahabad","27");
        options.put("Bareilly","27");
        options.put("Aligarh","27");
        options.put("Moradabad","27");

        // Code "26" resolves to "Uttaranchal".
        options.put("Dehra Dun","26");
        options.put("Hardwar","26");
        options.put("Roorkee","26");
        options.put("Haldwani","26");
        options.put("Rudrapur","26");
        options.put("Kashipur","26");
        options.put("Rishikesh","26");
        options.put("Pithoragarh","26");
        options.put("Ramnagar","26");
        options.put("Kichha","26");
        options.put("Manglaur","26");
        options.put("Jaspur","26");

        // Code "28" resolves to "West Bengal".
        options.put("Kolkata","28");
        options.put("Asansol","28");
        options.put("Shiliguri","28");
        options.put("Durgapur","28");
        options.put("Bardhaman","28");
        options.put("Ingraj Bazar","28");
        options.put("Baharampur","28");
        options.put("Habra","28");
        options.put("Kharagpur","28");
        options.put("Santipur","28");

        // Code "29" resolves to "Andaman and Nicobar Islands".
        options.put("Bamboo Flat","29");
        options.put("Garacherama","29");
        options.put("Port Blair","29");
        options.put("Prothrapur","29");

        // Code "31" resolves to "Dadar and Nagar Haveli".
        options.put("Dadra","31");
        options.put("Masat","31");
        options.put("Naroli","31");
        options.put("Samarvarni","31");
        options.put("Silvassa","31");

        // Code "32" resolves to "Daman and Diu".
        options.put("Dadhel","32");
        options.put("Daman","32");
        options.put("Diu","32");
        options.put("Kachigam","32");



        // retrieve a value from the HashMap
        return getStatesKey(options.get(keyword));
    }

    /**
     * Maps a code string from "1" to "37" to a state name. No city in getStates carries "9" or
     * "34", so "Himachal" and "Lakshadeep" come only from direct calls. A state name or any other
     * code passed in gives null.
     */
    public static String getStatesKey(String keyword) {
        HashMap<String, String> options = new HashMap<>();

       options.put("1","Andra Pradesh");
       options.put("2","Arunachal Pradesh");
       options.put("3","Assam");
       options.put("4","Bihar");
       options.put("5","Chhattisgarh");
       options.put("6","Goa");
       options.put("7","Gujarat");
       options.put("8","Haryana");
       options.put("9","Himachal");
       options.put("10","Himachal Pradesh");
       options.put("11","Jammu and Kashmir");
       options.put("12","Jharkhand");
       options.put("13","Karnataka");
       options.put("14","Kerala");
       options.put("15","Madya Pradesh");
       options.put("16","Manipur");
       options.put("17","Meghalaya");
       options.put("18","Mizoram");
       options.put("19","Nagaland");
       options.put("20","Orissa");
       options.put("21","Punjab");
       options.put("22","Rajasthan");
       options.put("23","Sikkim");
       options.put("24","Tamil Nadu");
       options.put("25","Tripura");
       options.put("26","Uttaranchal");
       options.put("27","Uttar Pradesh");
       options.put("28","West Bengal");
       options.put("29","Andaman and Nicobar Islands");
       options.put("30","Chandigarh");
       options.put("31","Dadar and Nagar Haveli");
       options.put("32","Daman and Diu");
       options.put("33","Delhi");
       options.put("34","Lakshadeep");
       options.put("35","Puducherry");
       options.put("36","Telangana");
       options.put("37","Maharashtra");



        // retrieve a value from the HashMap
        return options.get(keyword);
    }


}
