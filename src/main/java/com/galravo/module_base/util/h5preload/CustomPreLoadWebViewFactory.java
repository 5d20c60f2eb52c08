/*
 * Builds a new CustomPreLoadLayout for the given Context; each call returns a separate instance.
 */
package com.galravo.module_base.util.h5preload;

import android.content.Context;

public class CustomPreLoadWebViewFactory {

    public static CustomPreLoadLayout createWebView(Context context){
        CustomPreLoadLayout webView = new CustomPreLoadLayout(context);
        return webView;
    }

}
