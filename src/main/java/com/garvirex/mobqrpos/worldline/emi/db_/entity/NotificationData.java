package com.garvirex.mobqrpos.worldline.emi.db_.entity;

import org.greenrobot.greendao.annotation.Entity;

/**
 * One row of NOTIFICATION_DATA: a notification (offer) id, its text and its date. There is no
 * primary key, so the DAO's key type is Void and nothing is cached by identity.
 */
@Entity
public class NotificationData {

    /**
     * All three map to nullable TEXT columns. The date is a string, so ORDER BY on it compares
     * text, not time.
     */
    private String notification_id;
    private String notification_data;
    private String notification_date;

    public NotificationData(String notification_id, String notification_data,
            String notification_date) {
        this.notification_id = notification_id;
        this.notification_data = notification_data;
        this.notification_date = notification_date;
    }

    /**
     * Lets a caller create an empty entity and fill it through the setters, as readEntity(Cursor,
     * NotificationData, int) does.
     */
    public NotificationData() {
    }

    public String getNotification_id() {
        return this.notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getNotification_data() {
        return this.notification_data;
    }

    public void setNotification_data(String notification_data) {
        this.notification_data = notification_data;
    }

    public String getNotification_date() {
        return this.notification_date;
    }

    public void setNotification_date(String notification_date) {
        this.notification_date = notification_date;
    }
}
