// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.android.api.core.domain;

public enum SignatureType {
    SIGN_TYPE_SIGN,
    SIGN_TYPE_COMMENT
}
