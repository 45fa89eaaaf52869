/*
 * An empty class that Simple XML can map to a root element named Demo.
 */
package com.garvirex.mobqrpos.pojo;

import org.simpleframework.xml.Root;

@Root(name="Demo")
public class Demo {
}
