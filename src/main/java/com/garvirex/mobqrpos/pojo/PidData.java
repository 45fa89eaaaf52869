package com.garvirex.mobqrpos.pojo;

import com.landicorp.emv.comm.api.DeviceInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PidData")
public class PidData
{
    @Element
    public Resp _Resp;

    @Element
    public String _Hmac;

    @Element
    public DeviceInfo _DeviceInfo;
}
