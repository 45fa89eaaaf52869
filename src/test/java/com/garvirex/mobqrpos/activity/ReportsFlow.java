package com.garvirex.mobqrpos.activity;

import com.garvirex.mobqrpos.AppFlow;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Test helper of the report jobs: merchant 1, its TIDs, and the stand-in's stored transactions. */
public final class ReportsFlow {
    /** Asha General Stores: three TIDs (so the arc menu goes through TidActivityTwo), held_flag Y. */
    public static final String DEVICE = "a1b2c3d4e5f60001";
    /**
     * The card terminal TID of merchant 1.
     */
    public static final String CARD_TID = "10000003";
    /**
     * The QR TID of merchant 1.
     */
    public static final String QR_TID = "10000001";

    private ReportsFlow() {
    }

    /** The stand-in's transactions of that TID in that state ("batch", "settled", "held"). */
    public static List<JSONObject> stored(String tid, String state) throws Exception {
        // The objects returned are the server's own, not copies, so changing them changes the
        // stored transactions.
        JSONArray all = AppFlow.server.state.getJSONObject("reports").getJSONArray("transactions");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.getJSONObject(i);
            // Both the TID and the state must match exactly. If none match, the result is an empty
            // list.
            if (t.getString("tid").equals(tid) && t.getString("state").equals(state)) {
                out.add(t);
            }
        }
        return out;
    }
}
