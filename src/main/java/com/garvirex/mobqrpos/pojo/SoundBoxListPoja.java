/*
 * Groups four strings given at construction, exposed both as public fields and through getters
 * that return them unchanged.
 */
package com.garvirex.mobqrpos.pojo;

public class SoundBoxListPoja
{
    public String tidno;
    public String soundboxsno;
    public String mid;
    public String tid_name;

    /**
     * The tidname parameter is stored in the field tid_name.
     */
    public SoundBoxListPoja(String tidno, String soundboxsno, String mid, String tidname)
    {
        this.tidno = tidno;
        this.soundboxsno = soundboxsno;
        this.mid = mid;
        this.tid_name = tidname;
    }

    public String gettidno() {
        return tidno;
    }

    public String getSoundboxsno() {
        return soundboxsno;
    }

    public String getmid() {
        return mid;
    }

    public String gettidname() {
        return tid_name;
    }
}
