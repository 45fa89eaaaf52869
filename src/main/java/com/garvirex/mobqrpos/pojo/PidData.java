/*
 * Reads a PidData element: Resp and DeviceInfo must be present, Hmac may be absent and then stays
 * null, and unknown content is ignored.
 */
package com.garvirex.mobqrpos.pojo;

import com.landicorp.emv.comm.api.DeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PidData", strict = false)
public class PidData
{
    @Element(name = "Resp")
    public Resp _Resp;

    @Element(name = "Hmac", required = false)
    public String _Hmac;

    @Element(name = "DeviceInfo")
    public DeviceInfo _DeviceInfo;
}
