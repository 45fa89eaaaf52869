/*
 * Binds result attributes on an element whose name comes from the referring field, since no Root
 * annotation is present. Every attribute is required when read.
 */
package com.garvirex.mobqrpos.pojo;

import org.simpleframework.xml.Attribute;

public class Resp {
    @Attribute
    public String errCode;

    @Attribute
    public String errInfo;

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
    public String nmPoints;

    @Attribute
    public String qScore;
}
