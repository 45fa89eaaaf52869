/*
 * Pairs a label string with a text string; both fields are public, so code can read them directly
 * as well as through the getters and setters.
 */
package com.garvirex.mobqrpos.pojo;

public class AdditionalfieldsModel {
    public String getLabel_key() {
        return label_key;
    }

    public void setLabel_key(String label_key) {
        this.label_key = label_key;
    }

    public String getText_key() {
        return text_key;
    }

    public void setText_key(String text_key) {
        this.text_key = text_key;
    }

    public String label_key;
    public String text_key;
}
