// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.android.api.core.domain;

/** SDK-wide settings. */
public class AnySignBuild {
    /** Encryption algorithm of the signing certificate, written into the sign request. */
    public static String Default_Cert_EncAlg = "RSA";
}
