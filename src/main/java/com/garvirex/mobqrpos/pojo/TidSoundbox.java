/*
 * Groups five strings set at construction, with the same fields as SoundBoxListPoja plus
 * asset_type. The public fields and the getters expose the same values.
 */
package com.garvirex.mobqrpos.pojo;

public class TidSoundbox
{
    public String tidno;
    public String soundboxsno;
    public String mid;
    public String tidname;
    public String asset_type;

    /**
     * The tid_name parameter fills the field tidname, the reverse of the naming in
     * SoundBoxListPoja.
     */
    public TidSoundbox(String tidno, String soundboxsno, String mid, String tid_name, String asset_type)
    {
        this.tidno = tidno;
        this.soundboxsno = soundboxsno;
        this.mid = mid;
        this.tidname = tid_name;
        this.asset_type = asset_type;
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
        return tidname;
    }

    public String getasset_type() {
        return asset_type;
    }
}
