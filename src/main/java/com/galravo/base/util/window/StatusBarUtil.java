/*
 * Applies a status bar color and a dark or light icon mode to an activity window. It uses platform
 * flags where the API level allows and OSUtil or FlyMeStatusBarUtil vendor calls otherwise. A
 * Builder collects the activity, color, dark-font choice, blend ratio, full-screen layout choice
 * and an optional placeholder view, and builder() produces the instance. init() must run first,
 * since it is the only place the window field is set; changeDark() then works on that window.
 * Where dark icons cannot be shown, a requested dark font is approximated by blending the
 * background toward black by the blend ratio.
 */
package com.galravo.base.util.window;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.core.graphics.ColorUtils;

import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.os.OSUtil;
import com.galravo.sample.common.R;

public class StatusBarUtil {
    /**
     * Bit set or cleared in the decor view's system UI visibility by setOPPODarkFont, the path
     * taken when OSUtil.isColorOS3 holds below API 23.
     */
    private static final int  SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;
    /**
     * Default share of black mixed into the background when dark font is wanted but unsupported;
     * 0.2 turns opaque white into 0xFFCCCCCC, since 255 × 0.8 = 204 per channel.
     */
    public static final  float DefaultBlendRatio                 = 0.2f;
    /**
     * Substitute color the OSUtil.vivoSupportDarkFont branch of setOSDarkFont puts in place of a
     * transparent bar while dark font is on.
     */
    private static final int VIVOBG = 0x03ffffff;

    /**
     * Process-wide cache of statusBgHeight's result; 0 means not yet computed, and once positive
     * it is never recomputed.
     */
    private static int StatusHeight = 0;

    /**
     * Holds every setting read by init, changeDark and the helpers; changeDark writes
     * statusBarDarkFont back into it.
     */
    private final Builder builder;
    /**
     * Null until init() runs.
     */
    private       Window  window;

    public StatusBarUtil(Builder builder) {
        this.builder = builder;
    }

    /**
     * 适配刘海屏
     */
    private void fitsNotchScreen() {
        fitsNotchScreen(window);
    }

    /**
     * Used unless OSUtil.isEmUi3_1 holds: it switches from a translucent status bar to one whose
     * color the window draws itself.
     */
    private void initBarAboveLOLLIPOP() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //Android 5.0上必须设置为Flag.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS才有效果
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // With a placeholder view the window bar stays transparent and setupStatusBarView paints
        // the view instead, so the color is not applied twice.
        if (builder.statusBarView != null) {//如果设置了TopView 那么将状态栏设置成透明的
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (builder.statusBarDarkFont && !isSupportStatusBarDarkFont()) {
                //系统不支持状态栏暗字体，并且手动设置了statusBarDarkFont时，需要将其他颜色与颜色黑色混合
                window.setStatusBarColor(ColorUtils.blendARGB(builder.statusBarBgColor, Color.BLACK, builder.blendRatio));
            } else {
                window.setStatusBarColor(builder.statusBarBgColor);
            }
        }
    }

    /**
     * 判断当前系统是否支持状态栏暗字体
     * <p>
     * 主要判断方式有：
     * 1.判断系统版本是否>=6.0
     * 2.判断是否是MIUI6以上版本
     * 3.判断是否是FlyMe4以上版本
     * 4.判断是否是ColorOS3
     * 5.判断是否是支持暗字体的vivo系统
     * </p>
     */
    public static boolean isSupportStatusBarDarkFont() {
        // Checks run in order and the first match wins; API 23 and later always report support, so
        // the vendor checks only matter on older releases.
        if (Build.VERSION.SDK_INT >= 23) {
            return true;
        }
        if (OSUtil.isMiUi6Later()) {
            return true;
        }
        if (OSUtil.isFlyMeOS4Later()) {
            return true;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && OSUtil.isColorOS3()) {
            return true;
        }
        return OSUtil.vivoSupportDarkFont();
    }

    /**
     * Applies the icon mode through vendor calls. The OSUtil.isMiUi6Later branch runs at any API
     * level, while the other branches run only below API 23, where the flag set by
     * setStatusBarDarkFont(int) has no effect.
     */
    private void setOSDarkFont() {
        if (OSUtil.isMiUi6Later()) {
            // Passes 2 for dark font and 3 for light.
            OSUtil.setMiUiStatusBarDark(window, builder.statusBarDarkFont ? 2 : 3);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (OSUtil.isFlyMeOS4Later()) {//适配魅族4，5，6浅色模式
                FlyMeStatusBarUtil.setStatusBarDarkIcon(builder.activity, builder.statusBarDarkFont);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && OSUtil.isColorOS3()) {
                //适配OPPO3.0浅色模式
                int vis = setOPPODarkFont(window.getDecorView().getSystemUiVisibility());
                window.getDecorView().setSystemUiVisibility(vis);
            } else if (OSUtil.vivoSupportDarkFont()) {
                //旧式Vivo手机 状态栏为透明时换成特殊背景色，再设置暗字体
                if (builder.statusBarDarkFont) {
                    // Only a transparent bar is replaced, so a color the caller chose is kept.
                    if (window.getStatusBarColor() == Color.TRANSPARENT) {
                        window.setStatusBarColor(VIVOBG);
                    }
                } else if (window.getStatusBarColor() == VIVOBG) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                OSUtil.setVivoStatusBarDark(window, builder.statusBarDarkFont);
            }
        }
    }

    /**
     * 给statusBarView设置背景颜色
     * 会自动根据系统是否支持状态栏暗字体判断是否需要混合黑色背景
     */
    public static void setStatusBarBgColor(View statusBarView, boolean blackFont) {
        // The color is transparent, so the four-argument overload never blends; blackFont has no
        // effect here and the view is simply made transparent.
        setStatusBarBgColor(statusBarView, Color.TRANSPARENT, blackFont);
    }

    /**
     * 设置状态栏的高度为状态栏的高度
     */
    public static void setStatusBarBgViewHeight(View statusBarView) {
        // The view's layout params must already exist, as they are read and changed in place.
        if (statusBarView == null) return;
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // The view is resized and made visible only when its height differs; if it already
        // matches, its visibility is left as it is.
        if (params.height != statusBgHeight(statusBarView.getContext())) {
            params.height = statusBgHeight(statusBarView.getContext());
            statusBarView.setLayoutParams(params);
            statusBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns vis with the light-status-bar flag set for dark font or cleared for light; below API
     * 23 the value comes back unchanged.
     */
    private int setStatusBarDarkFont(int vis) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (builder.statusBarDarkFont) {
                //黑色字体
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                //白色字体
                vis &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        return vis;
    }

    /**
     * Sizes and colors the placeholder view; does nothing when no view was set.
     */
    private void setupStatusBarView() {
        if (builder.statusBarView != null) {
            setStatusBarBgViewHeight(builder.statusBarView);

            // 设置StatusBarView的背景色
            if (!isSupportStatusBarDarkFont() && builder.statusBarDarkFont) {
                //系统不支持状态栏暗字体，并且手动设置了statusBarDarkFont时，需要将其他颜色与颜色黑色混合
                builder.statusBarView.setBackgroundColor(ColorUtils.blendARGB(builder.statusBarBgColor, Color.BLACK, builder.blendRatio));
            } else {
                // Otherwise the color is used as is; the blend branch above mirrors the one
                // initBarAboveLOLLIPOP applies to the window bar.
                builder.statusBarView.setBackgroundColor(builder.statusBarBgColor);
            }
        }
    }

    /**
     * Returns the larger of the platform status bar height and the notch height, taken as the
     * second element of the array from the first OSUtil notch check that matches. For example a 24
     * px status bar with a notch array of {80, 30} yields 30. The result is cached in
     * StatusHeight, so later calls return it even for another context.
     */
    public static int statusBgHeight(Context context) {
        if (StatusHeight > 0) {
            return StatusHeight;
        }

        int statusBarHeight = StScreenUtil.getStatusBarHeight(context);
        int[] notchSize = null;
        if (OSUtil.hasMiUiNotch()) {
            notchSize = OSUtil.getMiUiNotch(context);
        } else if (OSUtil.hasEmUiNotch()) {
            notchSize = OSUtil.getEmUiNotchSize();
        } else if (OSUtil.hasFlyMeNotch()) {
            notchSize = OSUtil.getFlyMeNotch(context);
        } else if (OSUtil.hasOppoNotch(context)) {
            notchSize = OSUtil.getOppoNotchWH(context);
        } else if (OSUtil.hasViVoNotch()) {
            notchSize = OSUtil.getVivoNotchWH();
        }
        int notchHeight = 0;
        // A null or single-element array counts as no notch.
        if (null != notchSize && notchSize.length > 1) {
            notchHeight = notchSize[1];
        }
        // A result of 0 is in effect not cached, since the check above needs a positive value.
        StatusHeight = Math.max(notchHeight, statusBarHeight);
        return StatusHeight;
    }

    /**
     * Switches icon mode after init() has run, as it uses the window set there. An unchanged value
     * returns at once; otherwise the builder is updated, the platform flag is changed on API 23
     * and later, and the vendor path runs too.
     */
    public void changeDark(boolean statusBarDarkFont) {
        if (this.builder.statusBarDarkFont == statusBarDarkFont) return;
        this.builder.statusBarDarkFont = statusBarDarkFont;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int vis = this.setStatusBarDarkFont(window.getDecorView().getSystemUiVisibility());
            window.getDecorView().setSystemUiVisibility(vis);
        }
        // Runs at every API level because the OSUtil.isMiUi6Later branch is not limited to older
        // releases.
        setOSDarkFont();
    }

    /**
     * 初始化状态栏
     */
    public void init() {
        // Sets the window used by all instance helpers, so this must run before changeDark.
        window = builder.activity.getWindow();
        int vis = window.getDecorView().getSystemUiVisibility();
        // Starts from the current decor flags so existing bits are kept; LAYOUT_STABLE keeps
        // content insets steady while the bars change.
        vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        final int sdk = Build.VERSION.SDK_INT;
        // layoutFullScreen is unboxed here and is filled in by Builder.builder(), which defaults
        // it to whether a placeholder view exists, so content goes under the bar exactly when
        // something occupies that space.
        if (builder.layoutFullScreen) {
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // When OSUtil.isEmUi3_1 holds, only the translucent flag is added and the dark-font
        // platform flag is untouched; the placeholder inserted by Builder.builder() then carries
        // the color.
        if (!OSUtil.isEmUi3_1()) {
            //状态栏透明，在Builder中setLayoutFullScreen()决定是否侵入式状态栏
            initBarAboveLOLLIPOP();
            vis = setStatusBarDarkFont(vis);
        } else {
            initBarBelowLOLLIPOP(); //EMUI3.1 添加透明状态栏的Flag
        }
        // Runs after the window color is chosen, so the window bar stays transparent whenever this
        // view takes over the color.
        setupStatusBarView();

        // Added again for the OSUtil.isEmUi3_1 path, which does not call initBarAboveLOLLIPOP.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // All visibility bits collected above are applied in one call.
        window.getDecorView().setSystemUiVisibility(vis);

        // Below API 26 fitsNotchScreen(Window) would do nothing anyway.
        if (sdk >= Build.VERSION_CODES.O) {
            //适配刘海屏
            fitsNotchScreen();
        }

        // Vendor icon mode is applied last, after the platform flags are set.
        setOSDarkFont();

    }

    /**
     * 让窗口内容延伸到刘海区域
     */
    public static void fitsNotchScreen(Window window) {
        // Lets content use the cutout area: on API 28 and later through the platform short-edges
        // mode, on API 26 and 27 through the first matching OSUtil vendor call, and not at all
        // below that.
        if (window == null)
            return;
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        } else if (Build.VERSION.SDK_INT >= 26) {
            if (OSUtil.hasEmUiNotch()) {
                OSUtil.setEmUiNotch(window, true);
            } else if (OSUtil.hasMiUiNotch()) {
                OSUtil.setMiUiNotch(window, true, true);
            } else if (OSUtil.hasFlyMeNotch()) {
                OSUtil.setFlyMeNotch(window, true);
            }
        }
    }

    /**
     * Used instead of initBarAboveLOLLIPOP when OSUtil.isEmUi3_1 holds.
     */
    private void initBarBelowLOLLIPOP() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Sets the bit for dark font and clears it for light, leaving every other bit of vis as it
     * was.
     */
    private int setOPPODarkFont(int vis) {
        return builder.statusBarDarkFont ? vis | SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT : vis & (~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT);
    }

    /**
     * 给statusBarView设置背景颜色
     * 会自动根据系统是否支持状态栏暗字体判断是否需要混合黑色背景
     */
    public static void setStatusBarBgColor(View statusBarView, @ColorInt int colorId, boolean blackFont) {
        setStatusBarBgColor(statusBarView, colorId, blackFont, DefaultBlendRatio);
    }

    /**
     * Transparent is never blended, so a color is darkened only when it is not transparent and
     * dark font is wanted on a system without dark-font support.
     */
    public static void setStatusBarBgColor(View statusBarView, @ColorInt int colorId, boolean blackFont, float blendRatio) {
        if (statusBarView == null) return;
        if (colorId != Color.TRANSPARENT && blackFont && !isSupportStatusBarDarkFont()) {
            statusBarView.setBackgroundColor(ColorUtils.blendARGB(colorId, Color.BLACK, blendRatio));
        } else {
            statusBarView.setBackgroundColor(colorId);
        }
    }

    /**
     * builder() must be called to obtain the StatusBarUtil, as it also fills in layoutFullScreen
     * and may insert the placeholder view.
     */
    public static class Builder {
        private final Activity activity; //activity 必须
        @FloatRange(from = 0.0, to = 1.0)
        private       float    blendRatio         = DefaultBlendRatio;  //statusBar 透明度比例
        @ColorInt
        private int    statusBarBgColor = Color.TRANSPARENT;   //状态栏颜色
        private boolean statusBarDarkFont = false;               //状态栏字体颜色黑色
        /**
         * Null means not chosen; builder() then replaces it with true or false.
         */
        private Boolean        layoutFullScreen   = null;              //是否允许状态栏侵入式
        private View           statusBarView;                          // statusBar 占位View
        /**
         * Only consulted by builder() when OSUtil.isEmUi3_1 holds and no view was set.
         */
        private boolean        needAutoAddBgView  = true;              // 是否需要自动添加状态栏占位View；EMUI3.1适配需要此操作

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public StatusBarUtil builder() {
            //EMUI3.1适配 自动添加一个占位View
            if (statusBarView == null && OSUtil.isEmUi3_1() && needAutoAddBgView) {
                // Reads the theme's window background so the moved content keeps it after leaving
                // the decor view.
                TypedArray typedArray = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
                int windowBgId = typedArray.getResourceId(0, 0);
                typedArray.recycle();

                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                View androidContentView = rootView.findViewById(android.R.id.content);
                // Walks up from the content view to the decor view's direct child, which is the
                // whole existing tree to be moved.
                while (true) {
                    if (androidContentView.getParent() != rootView) {
                        androidContentView = (View) androidContentView.getParent();
                    } else {
                        break;
                    }
                }
                androidContentView.setBackgroundResource(windowBgId);
                // The tree is detached before being added to the new layout, since a view can have
                // only one parent.
                rootView.removeView(androidContentView);

                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                statusBarView = new View(rootView.getContext());
                statusBarView.setId(R.id.id_top_view);
                linearLayout.addView(statusBarView);
                // The placeholder was added first so it sits above the content in the vertical
                // layout.
                linearLayout.addView(androidContentView);
                rootView.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            //LayoutFullScreen 如果没有设置StatusBarView，默认不允许侵入
            if (layoutFullScreen == null) layoutFullScreen = statusBarView != null;
            return new StatusBarUtil(this);
        }

        /**
         * 设置状态栏黑色字体图标，
         */
        public Builder statusBarDarkFont(boolean statusBarDarkFont, @FloatRange(from = 0.0, to = 1.0) float blendRatio) {
            // Forces the ratio to 0 when dark font is on and the system supports it, so no
            // blending happens where real dark icons can be shown; with dark font off the given
            // ratio is kept.
            this.statusBarDarkFont = statusBarDarkFont;
            this.blendRatio = blendRatio;
            if (statusBarDarkFont && StatusBarUtil.isSupportStatusBarDarkFont()) {
                this.blendRatio = 0f;
            }
            return this;
        }

        public Builder noNeedAutoAddBgView() {
            this.needAutoAddBgView = false;
            return this;
        }

        /**
         * Goes through statusBarDarkFont, so a ratio set while dark font is on and supported ends
         * up 0.
         */
        public Builder setBlendRatio(float blendRatio) {
            return statusBarDarkFont(statusBarDarkFont, blendRatio);
        }

        public Builder setLayoutFullScreen(boolean layoutFullScreen) {
            this.layoutFullScreen = layoutFullScreen;
            return this;
        }

        public Builder setStatusBarBgColor(int statusBarBgColor) {
            this.statusBarBgColor = statusBarBgColor;
            return this;
        }

        /**
         * Reuses the current blendRatio, so a ratio zeroed earlier stays 0 even if dark font is
         * later turned off.
         */
        public Builder setStatusBarDarkFont(boolean statusBarDarkFont) {
            return statusBarDarkFont(statusBarDarkFont, blendRatio);
        }

        public Builder setStatusBarView(View statusBarView) {
            this.statusBarView = statusBarView;
            return this;
        }
    }
}
