/*
 * Base Application that publishes itself through a static getter once onCreate has run and holds a
 * mutable theme colour for the whole process; getInstance returns null before onCreate.
 */
package com.galravo.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;

/**
 * 公共Application：提供全局Context、主题色，以及回到登录页的入口（由具体的Application实现）
 */
public class CommonApplication extends Application {

    private static CommonApplication instance;

    /**
     * 主题色，默认蓝色（与AppTheme一致），配置加载后由setMainColor更新
     */
    private int mainColor = Color.parseColor("#4C90FE");

    public static CommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public int getMainColor() {
        return mainColor;
    }

    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
    }

    /**
     * 回到登录页。公共模块看不到登录页面，由子类实现跳转；这里只关闭当前页面
     */
    public void backToLogin(Activity activity) {
        // Skipping a null or already finishing activity avoids calling finish on it twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
