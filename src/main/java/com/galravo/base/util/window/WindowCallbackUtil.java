/*
 * Replaces a window's Window.Callback with a dynamic proxy that hands every callback call to a
 * WindowCallbackIHandler together with the callback the window had before. The handler decides
 * what happens and what is returned; createUtil is the only way to build one.
 */
package com.galravo.base.util.window;

import android.view.Window;

import com.galravo.base.log.CLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 窗口回调的帮助类：用动态代理替换窗口的回调，
 * 回调的方法交给iHandler处理。
 */
public class WindowCallbackUtil {


    /**
     * The proxy implements the interfaces that androidx's WindowCallbackWrapper declares; if that
     * fails, the error is logged and the window keeps its callback. A second call on one window
     * wraps the first proxy.
     */
    private WindowCallbackUtil(Window window, WindowCallbackIHandler iHandler) {
        this.iHandler = iHandler;
        if (window != null ) {
            try {
                // 借用WindowCallbackWrapper类实现的接口来生成代理
                Class<?> cls = Class.forName("androidx.appcompat.view.WindowCallbackWrapper");
                // 动态代理是动态增强（就可以在代理的实现类中添加一些自己的逻辑
                Object proxy = Proxy.newProxyInstance(cls.getClassLoader(), cls.getInterfaces(), new InvocationHandlerUtil(window.getCallback()));
                window.setCallback((Window.Callback) proxy);
            } catch (Exception e) {
                CLog.e("WindowCallbackUtil：" + e.getMessage());
            }
        }
    }

    private final WindowCallbackIHandler iHandler;

    public static WindowCallbackUtil createUtil(Window window, WindowCallbackIHandler iHandler) {
        return new WindowCallbackUtil(window, iHandler);
    }

    private class InvocationHandlerUtil implements InvocationHandler {
        private final Window.Callback callback;
        public InvocationHandlerUtil(Window.Callback callback){
            this.callback = callback;
        }

        /**
         * The original callback is captured at construction and is null if the window had none.
         */
        @Override
        public Object invoke(Object o, Method method, Object[] objects) throws IllegalAccessException, InvocationTargetException {
            //这里监听到的是Window.Callback的方法
            return iHandler.interceptMethod(method, objects, this.callback);
        }
    }


}
