/*
 * Static load and finish hooks for a PDF web-view listener. Both bodies are empty, so nothing is
 * notified.
 */
package pdf;

import com.galravo.module_recording.torlaRio.listener.IPdfWebViewListener;

/**
 * PDF WebView监听
 */
public final class PdfWebViewDispatcher {
    public static void notifyWebViewLoad(IPdfWebViewListener listener) {}
    public static void notifyWebViewFinish(IPdfWebViewListener listener) {}
}
