// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.core.domain;

public enum BJCASignatureBoardType {
    BJCAAnySignSinglePageType
}
