/*
 * Callback that receives a new width whenever the observed size changes.
 */
package com.galravo.module_recording.torlaRio.listener;

public interface IPdfLocalListener {

    void onWidthSizeChanged(int width);

}
