/*
 * Wraps ImmersionBar calls that style the status and navigation bars of an activity or fragment.
 * Each method starts a chain with ImmersionBar.with, adds its options, and applies them with
 * init(), so nothing takes effect until init() runs. The class keeps no state, and the methods are
 * independent of one another. getStatusBarHeight and setStatusBarHeight read the bar height from
 * ImmersionBar, and the latter sizes a view to that height.
 */
package com.galravo.base.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.galravo.sample.common.R;

/**
 * StatusBar:Util
 */
public class StStatuBarUtils {

    /**
     * StatusBar color and fill your page
     *
     * @param mFragment
     */
    public static void bar1(androidx.fragment.app.Fragment mFragment) {
        // Unlike barFragment, this sets no fitsSystemWindows and makes the bar transparent instead
        // of coloring it.
        ImmersionBar.with(mFragment)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .init();
    }

    /**
     * set the color of StatusBar
     *
     * @param mActivity
     * @param color
     */
    public static void barActivity(Activity mActivity, @ColorRes int color) {
        // fitsSystemWindows(true) is requested here. color must be a color resource id, as
        // @ColorRes marks, not an ARGB value.
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(color)
                .init();
    }

    /**
     * set the color of StatusBar
     *
     * @param fragment
     * @param color
     */
    public static void barFragment(Fragment fragment, @ColorRes int color) {
        // Same options as barActivity, bound to a Fragment.
        ImmersionBar.with(fragment)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(color)
                .init();
    }

    /**
     * A null activity gives 0 without calling ImmersionBar.
     */
    public static int getStatusBarHeight(Activity mActivity) {
        if (mActivity == null) {
            return 0;
        }
        return ImmersionBar.getStatusBarHeight(mActivity);
    }

    /**
     * Hides the bars with FLAG_HIDE_BAR while still setting a white status color.
     */
    public static void hideBar(Activity mActivity) {
        ImmersionBar.with(mActivity)
                .statusBarColor(R.color.ST_COLOR_WHITE_FFFFFF)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    /**
     * Hides the bars like hideBar, but with light icons, no system-window fitting and no color
     * set.
     */
    public static void hideBarForSplash(Activity mActivity) {
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    /**
     * hide NavigationBar
     *
     * @param mActivity
     * @param color
     */
    public static void hideNavigationBar(Activity mActivity, @ColorRes int color) {
        // Only the navigation bar is hidden; the status bar stays and takes the given color
        // resource.
        ImmersionBar.with(mActivity)
                .statusBarColor(color)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)  //hide NavigationBar
                .init();
    }

    /**
     * hide Status_bar
     *
     * @param mActivity
     */
    public static void hideStatusBar(Activity mActivity) {
        // Hides only the status bar and turns system-window fitting off.
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    /**
     * setStatusBarHeight
     *
     * @param view      View
     * @param mActivity Activity
     */
    public static void setStatusBarHeight(View view, Activity mActivity) {
        // A null activity leaves the view unchanged.
        if (mActivity == null) {
            return;
        }
        int statusHeight = ImmersionBar.getStatusBarHeight(mActivity);
        // Precondition: any existing params must be LinearLayout.LayoutParams, or the cast throws.
        // A view with no params gets full-width, wrap-content params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new
                    LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        params.height = statusHeight;
        // Calling setLayoutParams again makes the view pick up the new height.
        view.setLayoutParams(params);
    }

    /**
     * is TransStatusBar Or not
     *
     * @param mActivity
     * @param isFit
     */
    public static void transStatusBar(Activity mActivity, boolean isFit) {
        // isFit decides whether system-window fitting is on under the transparent bar. The icons
        // are light.
        ImmersionBar.with(mActivity)
                .fitsSystemWindows(isFit)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
    }

}
