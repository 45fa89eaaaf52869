package com.garvirex.mobqrpos.pojo;

/**
 * One menu entry (title and its value) from PosmanagerHelper's menu table.
 */
public class PojoMenu {

    /**
     * Both fields are plain strings and stay null until set from the menu table.
     */
    private String title;
    private String title_value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_value() {
        return title_value;
    }

    public void setTitle_value(String title_value) {
        this.title_value = title_value;
    }
}
