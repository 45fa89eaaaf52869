/*
 * Holds one FAQ answer string and lets it travel in Intents and Bundles through Parcelable.
 */
package com.garvirex.mobqrpos.adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer of a FAQ question, a child item of FAQDetail.
 */
public class FAQChild implements Parcelable {

    private final String answer;

    public FAQChild(String answer) {
        this.answer = answer;
    }

    protected FAQChild(Parcel in) {
        // Reads the single string written by writeToParcel; both must keep the same fields in the
        // same order.
        answer = in.readString();
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<FAQChild> CREATOR = new Creator<FAQChild>() {
        @Override
        public FAQChild createFromParcel(Parcel in) {
            return new FAQChild(in);
        }

        @Override
        public FAQChild[] newArray(int size) {
            return new FAQChild[size];
        }
    };
}
