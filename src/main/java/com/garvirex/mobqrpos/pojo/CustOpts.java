/*
 * Maps a CustOpts XML element to a list of Param entries with Simple XML; inline means the Param
 * elements have no wrapper.
 */
package com.garvirex.mobqrpos.pojo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "CustOpts")
public class CustOpts {

    @ElementList(inline = true)
    public List<Param> params;
}
