/*
 * Holds the text values of one child row as plain strings. Each value can be read directly as a
 * public field or through its getter and setter pair, and none is validated or converted.
 */
package com.norsator.recyclerviewexapandable.models;

public class BiodataChildModel {
    /**
     * Every field starts null until it is set, so a getter returns null for any value never
     * assigned.
     */
    public String stMid;
    public String stTid;
    public String stCaseNo;
    public String stCaseStatus;
    public String stFollowupStatus;
    public String stCreatedOn;
    public String stSubject;
    public String stTitle;
    /**
     * Stored as a String like the creation date, so any date parsing or formatting is left to the
     * caller.
     */
    public String stClouserDate;

    public String getStClouserDate() {
        return stClouserDate;
    }

    public void setStClouserDate(String stClouserDate) {
        this.stClouserDate = stClouserDate;
    }

    public String getStSubject() {
        return stSubject;
    }

    public void setStSubject(String stSubject) {
        this.stSubject = stSubject;
    }

    public String getStTitle() {
        return stTitle;
    }

    public void setStTitle(String stTitle) {
        this.stTitle = stTitle;
    }

    public String getStMid() {
        return stMid;
    }

    public void setStMid(String stMid) {
        this.stMid = stMid;
    }

    public String getStCaseNo() {
        return stCaseNo;
    }

    public void setStCaseNo(String stCaseNo) {
        this.stCaseNo = stCaseNo;
    }

    public String getStCaseStatus() {
        return stCaseStatus;
    }

    public void setStCaseStatus(String stCaseStatus) {
        this.stCaseStatus = stCaseStatus;
    }

    public String getStFollowupStatus() {
        return stFollowupStatus;
    }

    public void setStFollowupStatus(String stFollowupStatus) {
        this.stFollowupStatus = stFollowupStatus;
    }

    /**
     * Returns the stored string unchanged, since this class enforces no date format.
     */
    public String getStCreatedOn() {
        return stCreatedOn;
    }

    public void setStCreatedOn(String stCreatedOn) {
        this.stCreatedOn = stCreatedOn;
    }

    public String getStTid() {
        return stTid;
    }

    /**
     * Setters overwrite the field without a null check, so passing null clears the value.
     */
    public void setStTid(String stTid) {
        this.stTid = stTid;
    }
}
