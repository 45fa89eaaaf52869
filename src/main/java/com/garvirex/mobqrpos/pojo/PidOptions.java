/*
 * Describes a PidOptions element whose three child elements take their names from the fields, plus
 * a required ver attribute; unknown content is ignored.
 */
package com.garvirex.mobqrpos.pojo;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PidOptions", strict = false)
public class PidOptions
{
    @Element
    public Opts Opts;

    @Element
    public Demo Demo;

    @Element
    public CustOpts CustOpts;

    @Attribute(required = true)
    public String ver;
}
