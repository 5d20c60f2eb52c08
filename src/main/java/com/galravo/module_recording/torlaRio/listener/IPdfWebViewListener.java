/*
 * Callback that signals when the first page loads and when reading completes.
 */
package com.galravo.module_recording.torlaRio.listener;

public interface IPdfWebViewListener {
    void onReadComplete();

    void onLoadFirstPage();
}
