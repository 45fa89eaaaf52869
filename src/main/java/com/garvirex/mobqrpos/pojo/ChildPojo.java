package com.garvirex.mobqrpos.pojo;

/**
 * The entry row under an offline URN (BiodataChildViewHolder): what is entered ("serial" or
 * "invoice"), the list it belongs to ("offline"), the URN, and that row's SKU code and invoice,
 * which the update sends along.
 */
public class ChildPojo {

    private String type;
    private String status;
    private String urn;
    /**
     * SKU code and invoice start as "", not null, so an update can send them before the row is
     * filled in.
     */
    private String sku_code = "";
    private String invoice = "";

    /**
     * type and status are kept but have no getter; of the constructor values, only the URN is read
     * back.
     */
    public ChildPojo(String type, String status, String urn) {
        this.type = type;
        this.status = status;
        this.urn = urn;
    }

    public String getUrn() {
        return urn;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }
}
