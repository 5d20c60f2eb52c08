// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.android.api.core.domain;

import android.graphics.Bitmap;

/** What a signature or comment dialog captured: its kind and the handwriting image. */
public class SignResult {
    public SignatureType signType;
    public Bitmap signature;

    public SignResult(SignatureType signType, Bitmap signature) {
        this.signType = signType;
        this.signature = signature;
    }
}
