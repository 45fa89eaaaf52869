/*
 * Binds a Param element's name and value attributes, both required when read.
 */
package com.garvirex.mobqrpos.pojo;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Param")
public class Param {
    @Attribute
    public String name;

    @Attribute
    public String value;
}
