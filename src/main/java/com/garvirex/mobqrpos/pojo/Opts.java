/*
 * Maps the attributes of an XML element named Opts for the Simple XML framework. Every field is a
 * required attribute by default, and the strict root means unknown attributes fail on reading.
 */
package com.garvirex.mobqrpos.pojo;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Opts")
public class Opts {
    @Attribute
    public String fCount;

    @Attribute
    public String fType;

    @Attribute
    public String iCount;

    @Attribute
    public String iType;

    @Attribute
    public String pCount;

    @Attribute
    public String pType;

    @Attribute
    public String format;

    @Attribute
    public String pidVer;

    @Attribute
    public String timeout;

    @Attribute
    public String otp;

    @Attribute
    public String wadh;

    @Attribute
    public String posh;

    @Attribute
    public String env;
}
