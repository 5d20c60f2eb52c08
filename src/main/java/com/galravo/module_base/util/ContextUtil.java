package com.galravo.module_base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * Context checks and bringing the app to the front.
 */
public final class ContextUtil {

    private ContextUtil() {
    }

    /**
     * False for null and for an Activity (also one wrapped in the context) that is finishing or
     * destroyed; any other context counts as alive.
     */
    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != context
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Brings the app's task to the front (or starts the app when it has none).
     */
    public static void foregroundApp(Activity activity) {
        activity.startActivity(getLaunch(activity));
    }

    /**
     * The launcher intent of this app. With NEW_TASK and RESET_TASK_IF_NEEDED it brings an
     * existing task forward as it is instead of starting the launcher screen again.
     */
    public static Intent getLaunch(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }
}
