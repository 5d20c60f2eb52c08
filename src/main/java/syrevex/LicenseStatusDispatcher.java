package syrevex;

import android.app.Activity;

import com.galravo.base.util.StActivityManager;
import com.galravo.module_syrevex.listener.ILicenseStatusListener;

/**
 * 通知状态变化(创建中间层)
 */
public final class LicenseStatusDispatcher {
    /**
     * Called from ILicenseStatusListener.finishActivity, which LicenseManageHelper calls right after
     * it has started HomeActivity: the screen that asked for the check is still the top one, and it
     * is closed here, so that home takes its place.
     */
    public static void notifyLicenseStatusChanged(ILicenseStatusListener listener) {
        Activity activity = StActivityManager.getInstance().getTopActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Called from ILicenseStatusListener.toCreateOrder: the cards no longer hold the salesperson
     * back, which the listener is told as status 1 (证件已上传), its normal order-creation branch.
     */
    public static void notifyLicenseStatusReset(ILicenseStatusListener listener) {
        listener.onSuccess(1);
    }
}
