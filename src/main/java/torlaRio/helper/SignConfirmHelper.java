/*
 * Requests a signature confirmation off the main thread and reports the outcome to an
 * ISignConfirmListener. getSignatureFile checks the network, posts message 1 to the handler
 * inherited from SignatureGetFileHelper, then runs RemoteImpl.signConfirm on the thread pool. A
 * null reply is posted as message 4, and a real result as message 6. onResult turns a result into
 * success or failure, but only after addListener has set the listener.
 */
package torlaRio.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.result.SignConfirmResult;
import com.galravo.module_recording.torlaRio.helper.SignatureGetFileHelper;
import com.galravo.module_recording.torlaRio.listener.ISignConfirmListener;

/**
 * 确认签名
 */
public class SignConfirmHelper extends SignatureGetFileHelper {
    /**
     * Set only by addListener. It is typed as ISignConfirmListener so that onResult can call that
     * listener's success and failure methods.
     */
    private ISignConfirmListener iSignConfirmListener;
    @Override
    protected void onResult(RootResult rootResult) {
        if (iSignConfirmListener != null) {
            // The cast assumes every result handed here is a SignConfirmResult; any other
            // RootResult type would throw ClassCastException.
            SignConfirmResult signConfirmResult = (SignConfirmResult) rootResult;
            // Success needs code 0 and file info present. For example, code 0 with null file info
            // goes to onFailure with code 0 and the server message.
            if (0 == signConfirmResult.getCode() && signConfirmResult.getLittlePhaseFileInfoVO() != null) {
                iSignConfirmListener.onSuccess(signConfirmResult.getDownloadUrl(),
                        signConfirmResult.getLittlePhaseFileInfoVO().getTitle(), 1);
            } else {
                iSignConfirmListener.onFailure(signConfirmResult.getCode(), signConfirmResult.getMsg());
            }
        }
    }

    @Override
    public void getSignatureFile(long transId, String identityCard, String pdfName, int position) {
        // Returns before posting any message when the network check fails.
        if (!checkNetwork()) return;
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            SignConfirmResult result = new RemoteImpl(context).signConfirm(
                    transId, identityCard, pdfName, position);
            // Only a null reply takes this branch; a non-null result is posted as message 6
            // whatever its code.
            if (result == null) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, result).sendToTarget();
            }
        });
    }

    @Override
    public SignConfirmHelper addListener(ISignConfirmListener listener) {
        super.addListener(listener);
        // Stored after super.addListener, and returns this for chaining, e.g.
        // config(ctx).addListener(l).getSignatureFile(...).
        this.iSignConfirmListener = listener;
        return this;
    }

    public SignConfirmHelper(Context context) {
        super(context);
    }

    /**
     * Each call builds a fresh helper, so no instance is shared.
     */
    public static SignConfirmHelper config(Context context) {
        return new SignConfirmHelper(context);
    }
}
