package syrevex;

import com.galravo.module_syrevex.listener.ILicenseStatusListener;

/**
 * 通知状态变化(创建中间层)
 */
public final class LicenseStatusDispatcher {
    /**
     * Both notifications have empty bodies and never call the listener.
     */
    public static void notifyLicenseStatusChanged(ILicenseStatusListener listener) {}
    public static void notifyLicenseStatusReset(ILicenseStatusListener listener) {}
}
