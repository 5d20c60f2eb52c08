package result;

import android.app.Activity;

import com.galravo.base.activity.BaseActivity;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_login.ui.LoginActivity;

/**
 * Result通知监听
 */
public final class ResultDispatcher<T> {
    /**
     * Fills IBaseResultListener.onLoginTimeout: the top screen shows "登录超时,请重新登录" and its
     * confirm returns to login, as the base screens do for code 2909. Without a base screen on top
     * the token is cleared and login starts directly. The listener is not called back (this runs
     * inside its own onLoginTimeout) and may be null.
     */
    public static void notifyResult(IBaseResultListener listener) {
        Activity top = StActivityManager.getInstance().getTopActivity();
        if (top instanceof NorvaRenActivity) {
            ((NorvaRenActivity) top).showLoginTimeoutDialog();
        } else if (top instanceof BaseActivity) {
            ((BaseActivity) top).showLoginTimeoutDialog();
        } else if (top != null) {
            SharedPreferenceUtil.getInstance(top).clearToken();
            LoginActivity.startActivity(top);
            StActivityManager.getInstance().finishAllActivity();
        }
    }
}
