/*
 * A plain holder: each of the four strings is set and read on its own, with no checks, and stays
 * null until its setter runs.
 */
package com.garvirex.mobqrpos.pojo;

/**
 * Last invoice / reference numbers (card and Aadhaar payments) kept by PosmanagerHelper.
 */
public class InvoiceReferencePojo {

    /**
     * The card-payment pair and the Aadhaar pair sit in separate fields, so storing one kind's
     * numbers leaves the other's untouched.
     */
    private String invoice;
    private String reference;
    private String aadhar_invoice;
    private String aadhar_reference;

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getAadhar_invoice() {
        return aadhar_invoice;
    }

    public void setAadhar_invoice(String aadhar_invoice) {
        this.aadhar_invoice = aadhar_invoice;
    }

    public String getAadhar_reference() {
        return aadhar_reference;
    }

    public void setAadhar_reference(String aadhar_reference) {
        this.aadhar_reference = aadhar_reference;
    }
}
