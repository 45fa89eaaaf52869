/*
 * Holds one ticket title string with a plain getter and setter; the field's spelling carries into
 * both accessor names.
 */
package com.garvirex.mobqrpos.pojo;

public class HelpSupportPojo {

    private String ticket_tiltle;

    public String getTicket_tiltle() {
        return ticket_tiltle;
    }

    public void setTicket_tiltle(String ticket_tiltle) {
        this.ticket_tiltle = ticket_tiltle;
    }
}
