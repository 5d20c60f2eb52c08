// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.core;

/**
 * Where handwriting recognition would be sent. SignatureAPI.startOCR replaces IPAddress with the
 * address set in the galravo.bjca.ocr.url system property (recognition is off without it); the
 * stand-in only stores these values and does no recognition.
 */
public class BJCAAnySignOCRCapture {
    public String IPAddress;
    public String appID;
    public String serviceID;
}
