/*
 * Static hooks for a local PDF callback's lifecycle: load start, current page, page progress,
 * completion and error. All five bodies are empty, so the callback is never invoked from here.
 */
package pdf;

import com.galravo.module_recording.torlaRio.listener.IPdfLocalCallBack;

/**
 * 本地PDF监听
 */
public final class PdfLocalCallbackDispatcher {
    public static void notifyPdfLoadStart(IPdfLocalCallBack listener) {}
    public static void notifyPdfPage(IPdfLocalCallBack listener, int currentPage) {}
    public static void notifyPdfProgress(IPdfLocalCallBack listener, int currentPage, float progress) {}
    public static void notifyPdfComplete(IPdfLocalCallBack listener) {}
    public static void notifyPdfError(IPdfLocalCallBack listener) {}
}
