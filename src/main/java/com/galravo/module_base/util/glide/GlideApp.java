package com.galravo.module_base.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.galravo.pdf.PdfLoader;
import com.galravo.pdf.PdfWrapper;

/**
 * Entry to Glide for the app's own models: the first use of each Glide instance registers
 * PdfLoader, so a PdfWrapper (document, page, width) loads as the rendered page bitmap. Otherwise
 * it is Glide.get/Glide.with.
 */
public final class GlideApp {
    /**
     * The Glide instance PdfLoader was registered with; a new instance (after Glide.tearDown)
     * gets registered again.
     */
    private static Glide registeredGlide;

    private GlideApp() {
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        Glide glide = Glide.get(context);
        synchronized (GlideApp.class) {
            if (registeredGlide != glide) {
                glide.getRegistry().prepend(PdfWrapper.class, Bitmap.class, new PdfLoader.Factory());
                registeredGlide = glide;
            }
        }
        return glide;
    }

    @NonNull
    public static RequestManager with(@NonNull View view) {
        get(view.getContext());
        return Glide.with(view);
    }
}
