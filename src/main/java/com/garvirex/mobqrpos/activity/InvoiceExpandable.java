package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Context;

import com.garvirex.mobqrpos.pojo.BlockedAssetPojo;

import java.util.List;

/**
 * Adapter of OfflineInvoiceActivity: the URNs missing an invoice, shown with the same parent and
 * entry rows as the serial list (the entry row sends the invoice when emi_option is
 * "UpdateInvoice").
 */
public class InvoiceExpandable extends BiodataExpandable {

    /**
     * Adds nothing to BiodataExpandable. All three arguments go straight to it.
     */
    public InvoiceExpandable(List<BlockedAssetPojo> parentItemList, Context context, Activity activity) {
        super(parentItemList, context, activity);
    }
}
