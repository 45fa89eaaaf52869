/*
 * Holds seven string fields for an offer or an alert and moves them through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The parcel stores values without names, so the two
 * orders must stay in step.
 */
package com.garvirex.mobqrpos.worldline.emi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pushed or fetched offer (title, image URL, description, notification id and date), or a UPI
 * alert (notification type and text). Parcelable so a list can travel in an intent under "offer".
 */
public class OfferData implements Parcelable {

    /**
     * Each of these fields may be null; writeString and readString carry null through a round
     * trip.
     */
    private String title;
    private String offer_image;
    private String offer_description;
    private String notification_id;
    private String notification_date;
    private String notificationtype;
    private String notification;

    public OfferData() {
    }

    /**
     * Each read takes the next string in sequence. Swapping two lines here would silently swap,
     * for example, title and offer_image. A new field must be added at the same position here and
     * in writeToParcel.
     */
    protected OfferData(Parcel in) {
        title = in.readString();
        offer_image = in.readString();
        offer_description = in.readString();
        notification_id = in.readString();
        notification_date = in.readString();
        notificationtype = in.readString();
        notification = in.readString();
    }

    /**
     * Android looks up this field by name when unparceling, so it must remain public, static and
     * named CREATOR.
     */
    public static final Creator<OfferData> CREATOR = new Creator<OfferData>() {
        @Override
        public OfferData createFromParcel(Parcel in) {
            return new OfferData(in);
        }

        @Override
        public OfferData[] newArray(int size) {
            // Returns an array of nulls for the platform to fill.
            return new OfferData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, title through notification, is the order the Parcel constructor reads.
        dest.writeString(title);
        dest.writeString(offer_image);
        dest.writeString(offer_description);
        dest.writeString(notification_id);
        dest.writeString(notification_date);
        dest.writeString(notificationtype);
        dest.writeString(notification);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOffer_image() {
        return offer_image;
    }

    public void setOffer_image(String offer_image) {
        this.offer_image = offer_image;
    }

    public String getOffer_description() {
        return offer_description;
    }

    public void setOffer_description(String offer_description) {
        this.offer_description = offer_description;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getNotification_date() {
        return notification_date;
    }

    public void setNotification_date(String notification_date) {
        this.notification_date = notification_date;
    }

    public String getnotificationtype() {
        return notificationtype;
    }

    public void setnotificationtype(String notificationtype) {
        this.notificationtype = notificationtype;
    }

    public String getnotification() {
        return notification;
    }

    public void setnotification(String notification) {
        this.notification = notification;
    }
}
