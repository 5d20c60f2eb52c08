// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.android.api.Interface;

import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

public interface OnSignatureResultListener {
    /** The user confirmed a dialog with handwriting in it. */
    void onSignResult(SignResult result);

    /** The user left a dialog without confirming. */
    void onCancel(int index, SignatureType signType);

    /** A dialog closed, after onSignResult or onCancel. */
    void onDismiss(int index, SignatureType signType);
}
