/*
 * Puts a window into immersive full screen and keeps it there: a system UI visibility listener and
 * a focus callback, both installed at construction, reapply the full-screen flags while fullScreen
 * is true. The window is held weakly, so every method returns without effect once it is gone or
 * was never given. fullScreen() saves the current flags into oldUiVisibility and clearFullScreen()
 * restores them.
 */
package com.galravo.base.util.window;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 全屏优化：由此实现系统窗口重绘回调可维持全屏时的效果
 */
public class WindowFullScreenUtil {

    /**
     * Full-screen flag set; each merge ORs oldUiVisibility into it, so it only ever gains bits.
     */
    private int fullUiVisibility = 0;
    private int oldUiVisibility = 0;
    private boolean fullScreen = false;

    private final Builder builder ;

    @Nullable
    private View getDecorView() {
        if (this.getWindow() != null)
            return this.getWindow().getDecorView();
        return null;
    }

    @Nullable
    private Window getWindow(){
        if (null == builder || builder.reference == null)  return null;
        if (builder.reference.get() == null) return null;
        return (Window) builder.reference.get();
    }



    /**
     * Order matters: initDecorView records the starting flags before initUiVisibility merges them
     * into the full-screen set.
     */
    private void init() {
        initDecorView();
        initUiVisibility();
        initCallBack();
    }

    /**
     * 创建接口回调：窗口重新获得焦点时恢复全屏状态
     */
    private void initCallBack() {
        if (getWindow() == null) return;
        WindowCallbackUtil.createUtil(getWindow(), new WindowCallbackIHandler() {
            @Override
            public Object interceptMethod(Method method, Object[] objects, Window.Callback callback) throws IllegalAccessException, InvocationTargetException {
                //监听窗口焦点变化
                if (TextUtils.equals("onWindowFocusChanged", method.getName())) {
                    // onWindowFocusChanged takes one boolean, so the first argument is the focus
                    // state.
                    boolean flg = (Boolean) objects[0]; //Window是否获得焦点
                    if (fullScreen && flg && getDecorView() != null) {
                        getDecorView().setSystemUiVisibility(fullUiVisibility);
                    }
                }
                // Every callback, this one included, is then passed to WindowCallbackIHandler's
                // own interceptMethod, whose result goes back to the window.
                return super.interceptMethod(method, objects, callback);
            }
        });
    }

    /**
     * 记录原始的可视化状态，并在全屏被系统取消时重新设置全屏
     */
    private void initDecorView() {
        if (getDecorView() == null) return;
        this.oldUiVisibility = getDecorView().getSystemUiVisibility();
        getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            // Fires when the system clears the full-screen bit, as after the user swipes the bars
            // in, and puts the flags back.
            if (fullScreen && ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)) {
                getDecorView().setSystemUiVisibility(fullUiVisibility);
            }
        });

    }


    private void initUiVisibility() {
        // Example: with hideNavigation false and starting flags of only LAYOUT_STABLE, the result
        // is LOW_PROFILE, LAYOUT_STABLE, LAYOUT_FULLSCREEN, FULLSCREEN and IMMERSIVE_STICKY.
        this.fullUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (builder.hideNavigation) {
            this.fullUiVisibility |= (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        this.fullUiVisibility |= (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        fixedFull();
    }

    /**
     * 取消全屏，恢复进入全屏前的可视化状态
     */
    public void clearFullScreen() {
        if (getDecorView() == null) return;
        //已经全屏状态
        if (this.fullScreen) {
            this.fullScreen = false;
            getDecorView().setSystemUiVisibility(oldUiVisibility);
        } else { //未全屏状态
            // When not in full screen, the current flags are still recorded and merged, and
            // nothing on screen changes.
            this.oldUiVisibility = getDecorView().getSystemUiVisibility();
            setOldStatus();
        }
    }


    /**
     * 全屏
     */
    public void fullScreen() {
        if (getDecorView() == null) return;
        if (!fullScreen) {
            // Re-reads the flags so bits added since construction are kept while in full screen; a
            // second call does nothing.
            this.oldUiVisibility = getDecorView().getSystemUiVisibility();
            setOldStatus();
            this.fullScreen = true;
            getDecorView().setSystemUiVisibility(fullUiVisibility);
        }
    }

    private WindowFullScreenUtil(Builder builder) {
        this.builder = builder;
        init();
    }

    private void fixedFull() {
        this.fullUiVisibility = this.fullUiVisibility | this.oldUiVisibility;
    }

    private void setOldStatus() {
        fixedFull();
    }

    public static final class Builder {

        /**
         * Null when a null dialog or activity was passed.
         */
        private WeakReference<Window> reference;
        private boolean hideNavigation = true;

        public Builder(Dialog dialog) {
            if (dialog != null)
                this.reference = new WeakReference<Window>(dialog.getWindow());
        }

        public Builder(Window window) {
            this.reference = new WeakReference<Window>(window);
        }

        public Builder(Activity activity) {
            if (activity != null)
                this.reference = new WeakReference<Window>(activity.getWindow());
        }

        public WindowFullScreenUtil build() {
            return new WindowFullScreenUtil(this);
        }

        public Builder noHideNavigation() {
            this.hideNavigation = false;
            return this;
        }

    }


}
