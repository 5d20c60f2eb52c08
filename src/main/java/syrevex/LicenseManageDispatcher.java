/*
 * Static hooks for a license-manage listener: one passes a result with code, message and success
 * flag, the other a card-manage status. Both bodies are empty.
 */
package syrevex;

import com.galravo.module_syrevex.entity.CardManageStatus;
import com.galravo.module_syrevex.listener.OnLicenseManageListener;

/**
 * 执照管理中间层
 */
public final class LicenseManageDispatcher {
    public static void notifyLicenseManageResult(OnLicenseManageListener listener, int code, String msg, boolean isSuccess) {}
    public static void notifyCardManageStatus(OnLicenseManageListener listener, CardManageStatus cardManageStatus) {}
}
