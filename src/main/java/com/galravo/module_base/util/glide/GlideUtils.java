/*
 * Static helpers that start Glide image loads into ImageViews or into callbacks, plus shared
 * RequestOptions presets. Most loaders build their options through getOptions. It sets
 * placeholder, error and fallback drawables and a 10 second timeout, and turns off memory and disk
 * caching. Many loaders then add a circle or rounded-corner transform before passing the options
 * on. Loaders taking a Context first return early on a null Context or on a finishing or destroyed
 * Activity. The string-URL overloads of loadImageUrl, loadHeaderUrl and the circle and round
 * helpers all end in loadImgForListener, which forwards Glide's success or failure to an optional
 * LoadImgListener.
 */
package com.galravo.module_base.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galravo.app.R;
import com.galravo.module_launcher.app.MainApplication;

import java.io.File;

public class GlideUtils {

    /**
     * Uses errorRes as both the placeholder and the error image. It wraps the picture in a
     * GlideCircleTransform built from the border width and the fixed color parsed here.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView, int errorRes, int border) {
        int borderColor = Color.parseColor("#F2F2F2");

        RequestOptions options = getOptions(errorRes, errorRes);
        // The value returned by transform is not kept; the transform is added to this same options
        // object, which is passed on below.
        options.transform(new GlideCircleTransform(border, borderColor));

        loadImageUrl(context, url, imageView, options);
    }

    /**
     * 简单图片加载，直接添加默认占位图以及加载失败的图片
     */
    public static void simpleLoadImageUrl(Context context, String url, ImageView imageView) {
        // The same default drawable serves as placeholder, error and fallback, so a failed or null
        // URL still shows the default image.
        loadImageUrl(context, url, imageView, getOptions(R.drawable.ic_request_img_default, R.drawable.ic_request_img_default));
    }

    public static void loadImageUrl(Context context, String url, ImageView imageView, int errorRes) {
        loadImageUrl(context, url, imageView, getOptions(errorRes, errorRes));
    }

    public static void loadImageUrl(Context context, String url, ImageView imageView,
                                    int placeholderRes, int errorRes) {
        loadImageUrl(context, url, imageView, getOptions(placeholderRes, errorRes));
    }

    /**
     * Here url is a drawable resource id, so this goes to the int overload of loadImageUrl rather
     * than the String one.
     */
    public static void loadImg(Context context, @DrawableRes int url, ImageView imageView) {
        loadImageUrl(context, url, imageView, getOptions(R.drawable.ic_request_img_default, R.drawable.ic_request_img_default));
    }

    /**
     * Loads url as a Bitmap into imageView and reports the outcome to listener, which may be null.
     */
    public static void loadImgForListener(Context context, String url, ImageView imageView, RequestOptions options,
                                          LoadImgListener listener) {
        // Glide.with throws for a destroyed Activity, so loads from a finishing or destroyed
        // Activity are dropped silently, and no listener callback fires then either.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        Glide.with(context).asBitmap()
                .load(url)
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                        // Returning false lets Glide go on to show the error drawable in imageView
                        // after the listener has been told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onResourceReady(resource);
                        }
                        // Returning false lets Glide still set the bitmap into imageView; the
                        // listener only observes it.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Listener-free path: calls loadImgForListener with a null listener.
     */
    public static void loadImageUrl(Context context, String url, ImageView imageView, RequestOptions options) {
        loadImgForListener(context, url, imageView, options, null);
    }

    /**
     * Resource-id counterpart of loadImgForListener, with the same lifecycle guard but no
     * listener.
     */
    public static void loadImageUrl(Context context, int resID, ImageView imageView, RequestOptions options) {

        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }

        Glide.with(context).asBitmap()
                .load(resID)
                .apply(options)
                .into(imageView);
    }

    /**
     * Avatar loading: the default header drawable is the placeholder and the error image, with a
     * circle transform of border 2.0 in the fixed color, and no listener.
     */
    public static void loadHeaderUrl(Context context, String url, ImageView imageView) {
        RequestOptions options = getOptions(R.drawable.ic_default_header, R.drawable.ic_default_header);
        int borderColor = Color.parseColor("#F2F2F2");
        options.transform(new GlideCircleTransform(2.0F, borderColor));
        loadHeaderUrl(context, url, options, imageView, null);
    }

    /**
     * Both branches end in loadImgForListener; a null listener just takes the route through
     * loadImageUrl, so the load behaves the same either way.
     */
    public static void loadHeaderUrl(Context context, String url, RequestOptions requestOptions, ImageView imageView,
                                     LoadImgListener listener) {
        if (listener != null) {
            loadImgForListener(context, url, imageView, requestOptions, listener);
        } else {
            loadImageUrl(context, url, imageView, requestOptions);
        }
    }

    /**
     * Goes through getRoundNoBorderOptions, so the radius is fixed at 4 and errorRes also serves
     * as the placeholder.
     */
    public static void loadImageRoundNoBorder(Context context, String url, ImageView imageView, int errorRes) {
        loadImageUrl(context, url, imageView, getRoundNoBorderOptions(errorRes, errorRes));
    }

    public static void loadImageRoundNoBorder(Context context, @DrawableRes int url, ImageView imageView, int errorRes) {
        loadImageUrl(context, url, imageView, getRoundNoBorderOptions(errorRes, errorRes));
    }

    /**
     * The caller picks the corner radius; getRoundOptions rounds all four corners with it.
     */
    public static void loadImageRound(Context context, int radius, String url, ImageView imageView, int errorRes) {
        loadImageUrl(context, url, imageView, getRoundOptions(radius, errorRes, errorRes));
    }

    public static void loadImageRound(Context context, int radius, @DrawableRes int url, ImageView imageView, int errorRes) {
        loadImageUrl(context, url, imageView, getRoundOptions(radius, errorRes, errorRes));
    }

    /**
     * Unlike the overloads above, this loads through the application instance, so the request is
     * not cancelled with an Activity. It sets no placeholder, error drawable or timeout.
     */
    public static void loadImageRound(String url, int radius, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
        requestOptions.transform(new GlideRoundTransform(radius, GlideRoundTransform.CornerType.ALL));

        Glide.with(MainApplication.getInstance())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 不要动画，不使用缓存
     */
    public static RequestOptions getOptions(int placeholderRes, int errorRes) {
        // placeholder shows while loading, error shows after a failure, and fallback shows when
        // url is null; the timeout is 10000 ms. With both caches off, each call fetches the image
        // again.
        return new RequestOptions()
                .placeholder(placeholderRes)
                .error(errorRes)
                .fallback(errorRes)
                .timeout(10000)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
    }

    /**
     * Caching counterpart of getOptions: one drawable serves as placeholder, error and fallback,
     * and the memory cache is on. DiskCacheStrategy.ALL keeps both the fetched data and the
     * decoded result on disk.
     */
    public static RequestOptions cacheOptions(int placeholderRes) {
        return RequestOptions.placeholderOf(placeholderRes)
                .error(placeholderRes)
                .fallback(placeholderRes)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Same timeout and no-cache settings as getOptions(int, int), but no placeholder, error or
     * fallback drawable is set.
     */
    public static RequestOptions getOptions() {
        return new RequestOptions()
                .timeout(10000)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
    }

    /**
     * Passes a color resource id where the other presets pass drawables, for both the placeholder
     * and the error image.
     */
    public static RequestOptions cardOptions() {
        return getOptions(R.color.color_99999, R.color.color_99999);
    }

    /**
     * 默认的圆角矩形，无边框
     */
    public static RequestOptions getRoundNoBorderOptions(int placeholderRes, int errorRes) {
        RequestOptions options = getOptions(placeholderRes, errorRes);
        options.transform(new GlideRadiusTransformation(4));
        return options;
    }

    /**
     * 默认的圆角矩形，有边框
     */
    public static RequestOptions getRoundOptions(int radius, int placeholderRes, int errorRes) {
        RequestOptions options = getOptions(placeholderRes, errorRes);
        options.transform(new GlideRoundTransform(radius, GlideRoundTransform.CornerType.ALL));
        return options;
    }

    /**
     * 加载图片异步回调，拿到图片资源
     */
    public static void loadForBitmap(Context context, String url, ImageView imageView, LoadImgListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        // Unlike getOptions, the memory cache is not skipped here, so a bitmap already in memory
        // can be reused; disk caching stays off and no placeholder is set.
        RequestOptions requestOptions = new RequestOptions()
                .timeout(10000)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();

        // Same listener pattern as loadImgForListener: both callbacks return false, so Glide still
        // handles imageView itself.
        Glide.with(context).asBitmap()
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onResourceReady(resource);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 加载图片异步回调，拿到图片资源
     */
    public static void loadForBitmap(String url, LoadImgListener listener) {
        // With no Context or ImageView, the load runs on the application instance and its result
        // goes to a CustomTarget. The only callback is onResourceReady(Bitmap); a failed load
        // calls nothing on listener.
        RequestOptions requestOptions = new RequestOptions()
                .timeout(10000)
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();

        Glide.with(MainApplication.getInstance()).asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onResourceReady(resource);
                        }
                    }

                    // The target keeps no reference to the bitmap, so there is nothing to clear
                    // here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * 异步获取文件对象
     */
    public static void loadForFile(Context context, String url, LoadImgListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }
        // downloadOnly fetches the source into Glide's disk cache and yields it as a File; preload
        // starts the request without any view.
        Glide.with(context).downloadOnly()
                .load(url)
                .addListener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onResourceReady(resource);
                        }
                        // Returning true marks the result as handled, so Glide does not also pass
                        // it to the preload target.
                        return true;
                    }
                })
                .preload();
    }

    public static void loadForDrawable(Context context, String url, LoadImgListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }

        // Same option set as loadForBitmap with a view: memory cache allowed, disk cache off, 10 s
        // timeout, no placeholder.
        RequestOptions requestOptions = new RequestOptions()
                .timeout(10000)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();

        // Loads a Drawable, Glide's default type, into a CustomTarget; only success reaches
        // listener, as onResourceReady(Drawable).
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (listener != null) {
                            listener.onResourceReady(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    //加载圆角
    public static void loadRoundBitmap(Bitmap bitmap, int ran, ImageView imageView) {
        // Loads an in-memory Bitmap, rounds every corner by ran and bypasses both caches, through
        // the application instance.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();

        requestOptions.transform(new GlideRoundTransform(ran, GlideRoundTransform.CornerType.ALL));

        Glide.with(MainApplication.getInstance())
                .load(bitmap)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadBitmap(Bitmap bitmap, ImageView imageView) {
        // No options are applied, so Glide's defaults for caching and drawables hold.
        Glide.with(MainApplication.getInstance())
                .load(bitmap)
                .into(imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        // Glide.with(imageView) binds the request to the lifecycle of whatever hosts the view;
        // getOptions() adds the timeout and no-cache settings without any placeholder.
        Glide.with(imageView)
                .load(url)
                .apply(GlideUtils.getOptions())
                .into(imageView);
    }

    /**
     * Each method has an empty default, so implementers override only what they need. Each loader
     * calls only the overload that matches its resource type and never mixes them.
     */
    public interface LoadImgListener {
        /**
         * Called only by loadForDrawable.
         */
        default void onResourceReady(Drawable resource) {
        }

        /**
         * Called only by loadForFile.
         */
        default void onResourceReady(File resource) {
        }

        /**
         * Called by loadImgForListener and by both loadForBitmap overloads.
         */
        default void onResourceReady(Bitmap resource) {
        }

        /**
         * Called by loadImgForListener, by loadForBitmap with an ImageView and by loadForFile;
         * loadForBitmap without a view and loadForDrawable never call it.
         */
        default void onLoadFailed() {
        }
    }

}
