/*
 * Forwards an intercepted Window.Callback method to the original callback by reflection, or
 * returns a default for the method's type when there is no callback. Subclasses override
 * interceptMethod to add work before or after forwarding.
 */
package com.galravo.base.util.window;

import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 窗口回调的处理者：默认把方法原样转给原来的回调，子类可在转发前后加入自己的处理
 */
public class WindowCallbackIHandler {

    public Object interceptMethod(Method method, Object[] objects, Window.Callback callback) throws IllegalAccessException, InvocationTargetException {
        if (callback == null) {
            // With no callback, boolean methods report false and all other methods get null.
            return defaultValue(method.getReturnType());
        }
        return method.invoke(callback, objects);
    }

    /**
     * 没有原回调时，有返回值的方法返回类型的默认值
     */
    private static Object defaultValue(Class<?> type) {
        // Window.Callback的方法只返回boolean、对象或void
        return type == boolean.class ? Boolean.FALSE : null;
    }
}
