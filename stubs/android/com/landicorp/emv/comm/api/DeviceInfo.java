// Stand-in for com.landicorp.emv.comm.api.DeviceInfo (proprietary Landi SDK, not served by any registry).
package com.landicorp.emv.comm.api;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The DeviceInfo element of an RD service's PidData XML (pojo/PidData._DeviceInfo): the
 * attributes of the capture device. Not strict, so the additional_info child is skipped.
 */
@Root(strict = false)
public class DeviceInfo {
    @Attribute(required = false)
    public String dpId;

    @Attribute(required = false)
    public String rdsId;

    @Attribute(required = false)
    public String rdsVer;

    @Attribute(required = false)
    public String dc;

    @Attribute(required = false)
    public String mi;

    @Attribute(required = false)
    public String mc;
}
