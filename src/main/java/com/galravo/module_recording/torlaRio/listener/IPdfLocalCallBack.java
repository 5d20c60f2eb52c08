package com.galravo.module_recording.torlaRio.listener;

/**
 * Page numbers are ints. The scroll offset within a page is a float.
 */
public interface IPdfLocalCallBack {
    void onPageChange(int currentPage);

    void onPdfScroll(int currentPage, float positionOffset);

    void onLoadError(String msg);

    void onLoadReady();

    void onScrollToBottom();

    void onRemoteAfterRead();
}
