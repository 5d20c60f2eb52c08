/*
 * Static notification points for a component-click listener, covering start, text and value input,
 * insured-person layout changes, child insured clicks, and cancel or confirm. Every body is empty,
 * so none of these calls reach the listener.
 */
package login;

import com.galravo.module_createorder.widget.InsuredInfoChildLayout;
import com.galravo.module_createorder.widget.InsuredInfoLayout;
import com.galravo.module_createorder.widget.MainInsuredInfoLayout;
import com.galravo.module_login.listener.OnComponentClickListener;

/**
 * 组件监听中间件
 */
public final class ComponentClickDispatcher {
    public static void notifyComponentStart(OnComponentClickListener listener) {}
    public static void notifyComponentText(OnComponentClickListener listener, String text) {}
    /**
     * Pairs the main insured layout with the child layout involved, but the empty body has no
     * effect.
     */
    public static void notifyMainInsuredChanged(OnComponentClickListener listener, MainInsuredInfoLayout mainInsuredLayout, InsuredInfoChildLayout insuredInfoChildLayout) {}
    public static void notifyInsuredChanged(OnComponentClickListener listener, InsuredInfoLayout insuredInfoLayout, InsuredInfoChildLayout insuredInfoChildLayout) {}
    public static void notifyChildInsuredClicked(OnComponentClickListener listener, InsuredInfoChildLayout insuredInfoChildLayout) {}
    public static void notifyComponentValue(OnComponentClickListener listener, String value) {}
    /**
     * Cancel and confirm are separate hooks, and both are empty.
     */
    public static void notifyComponentCancel(OnComponentClickListener listener) {}
    public static void notifyComponentConfirm(OnComponentClickListener listener) {}
}
