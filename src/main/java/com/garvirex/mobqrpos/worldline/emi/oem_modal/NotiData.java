/*
 * Holds one notification from the "noti_array" list: an id, a date and a message text, each kept
 * as a String that Gson binds to its JSON key. The getters return the fields as stored, so a key
 * missing from the JSON reads back as null.
 */
package com.garvirex.mobqrpos.worldline.emi.oem_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotiData {

    @SerializedName("noti_id")
    @Expose
    private String noti_id;

    @SerializedName("noti_date")
    @Expose
    private String noti_date;

    @SerializedName("noti_data")
    @Expose
    private String noti_data;

    public String getNoti_id() {
        return noti_id;
    }

    public void setNoti_id(String noti_id) {
        this.noti_id = noti_id;
    }

    public String getNoti_date() {
        return noti_date;
    }

    public void setNoti_date(String noti_date) {
        this.noti_date = noti_date;
    }

    public String getNoti_data() {
        return noti_data;
    }

    public void setNoti_data(String noti_data) {
        this.noti_data = noti_data;
    }
}
