package com.garvirex.mobqrpos.pojo;

import org.json.JSONObject;

/**
 * The merchant discount rate reply ("MDR" and "ASSETS" nodes), read by MDRDetailsAdapter.
 */
public class MDRDetail {

    private JSONObject jsonObject;

    /**
     * Keeps the same JSONObject, not a copy; changes made to it show through getJsonObject.
     */
    public MDRDetail(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
