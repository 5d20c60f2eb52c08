package com.galravo.module_recording.torlaRio.listener;

/**
 * Page numbers are ints. The scroll offset within a page is a float.
 */
public interface IPdfLocalCallBack {
    // The local recording only listens for load results, so the page and scroll events default to
    // nothing.
    default void onPageChange(int currentPage) {}

    default void onPdfScroll(int currentPage, float positionOffset) {}

    void onLoadError(String msg);

    void onLoadReady();

    default void onScrollToBottom() {}

    default void onRemoteAfterRead() {}
}
