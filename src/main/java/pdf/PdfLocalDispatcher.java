/*
 * Static hook that hands a local PDF index to its listener. The body is empty.
 */
package pdf;

import com.galravo.module_recording.torlaRio.listener.IPdfLocalListener;

/**
 * PDF监听通知中间层
 */
public final class PdfLocalDispatcher {
    public static void notifyPdfLocalIndex(IPdfLocalListener listener, int index) {}
}
