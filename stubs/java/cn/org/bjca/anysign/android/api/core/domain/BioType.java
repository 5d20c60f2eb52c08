// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.android.api.core.domain;

public enum BioType {
    FACE_PHOTO_OF_SIGNER
}
