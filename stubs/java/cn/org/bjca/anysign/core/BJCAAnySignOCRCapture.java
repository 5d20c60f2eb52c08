// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.core;

/**
 * Where handwriting recognition would be sent. The stand-in only stores these values and never
 * connects to IPAddress.
 */
public class BJCAAnySignOCRCapture {
    public String IPAddress;
    public String appID;
    public String serviceID;
}
