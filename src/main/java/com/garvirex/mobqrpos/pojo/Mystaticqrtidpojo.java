/*
 * Bundles nine string values passed together at construction, and exposes them both as public
 * fields and through getters with an _s suffix that return the same fields unchanged.
 */
package com.garvirex.mobqrpos.pojo;

public class Mystaticqrtidpojo
{
    public String tidno;
    public String mid;
    public String merchantlegalname;
    public String merchantdbaname;
    public String customer_c;
    public String bankcode;
    public String communicationcode;
    public String assettype;
    public String soundboxsno;

    /**
     * All nine parameters are Strings, so passing them in the wrong order still compiles and
     * silently stores values in the wrong fields; the argument order at each call must match this
     * list exactly.
     */
    public Mystaticqrtidpojo(String tid_no, String mid_no, String merchant_legalname, String merchant_dbaname, String customer, String bank_code,
                  String communication_code,String asset_type,String soundbox_serialno)
    {
        this.tidno = tid_no;
        this.mid = mid_no;
        this.merchantlegalname = merchant_legalname;
        this.merchantdbaname = merchant_dbaname;
        // The customer argument lands in customer_c, which getcustomer_s reads back.
        this.customer_c = customer;
        this.bankcode = bank_code;
        this.communicationcode = communication_code;
        this.assettype = asset_type;
        this.soundboxsno = soundbox_serialno;
    }

    public String gettidno_s() {
        return tidno;
    }

    public String getmid_s() {
        return mid;
    }
    public String getmerchantlegalname_s() {
        return merchantlegalname;
    }
    public String getmerchantdbaname_s() {
        return merchantdbaname;
    }
    public String getcustomer_s() {
        return customer_c;
    }
    public String getbankcode_s() {
        return bankcode;
    }
    public String getcommunicationcode_s() {
        return communicationcode;
    }
    public String getassettype_s() {
        return assettype;
    }
    public String getSoundboxsno_s() {
        return soundboxsno;
    }

}
