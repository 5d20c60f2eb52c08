/*
 * Decides whether permissions are granted or permanently denied, and splits permission lists by
 * grant state. isPermissionGranted is the core check: it sends the nine special permissions to
 * their own system checks (app ops, settings switches, alarm and notification managers) and
 * reports other permissions as granted when AndroidVersion.isAndroid6 is false. It also maps
 * permissions unknown to an older version onto a permission that covers them there, or onto
 * granted. The filter helpers and areAllGranted loop over it, and isPermanentlyDenied applies a
 * matching version mapping to rationale checks.
 */
package com.galravo.permission;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 框架内部使用的底层 API 工具类：权限筛选、权限状态等
 */
final class PermissionApi {
    /**
     * 是否存在特殊权限
     */
    static boolean hasSpecialPermission(List<String> permissions) {
        // Null or empty lists give false; otherwise the result is true as soon as one entry is
        // special.
        if (permissions != null && !permissions.isEmpty()) {
            for (String permission : permissions) {
                if (isSpecialPermission(permission)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 获取已经被拒绝的权限
     */
    static List<String> filterDenied(Context context, List<String> permissions) {
        // Keeps input order; each entry goes through isPermissionGranted.
        List<String> deniedList = new ArrayList<>(permissions.size());
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * 查找已拒绝的权限申请
     */
    static List<String> getDeniedByResult(List<String> permissions, int[] grantResults) {
        // Expects permissions in the same order as grantResults and at least as long, since the
        // loop runs over grantResults. Example: [A, B] with [GRANTED, DENIED] gives [B].
        int length = grantResults.length;
        List<String> deniedList = new ArrayList<>();
        for (int index = 0; index < length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                deniedList.add(permissions.get(index));
            }
        }
        return deniedList;
    }

    /**
     * 过滤拥有的权限项
     */
    static List<String> filterGranted(Context context, List<String> permissions) {
        // Same walk as filterDenied, but keeps the permissions that pass.
        List<String> deniedList = new ArrayList<>(permissions.size());
        for (String permission : permissions) {
            if (isPermissionGranted(context, permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * 查找已授予的权限申请
     */
    static List<String> getGrantedByResult(List<String> permissions, int[] grantResults) {
        // Index-matched like getDeniedByResult; [A, B] with [GRANTED, DENIED] gives [A].
        int length = grantResults.length;
        List<String> deniedList = new ArrayList<>();
        for (int index = 0; index < length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions.get(index));
            }
        }
        return deniedList;
    }

    /**
     * 是否拥有允许安装未知来源应用的权限
     */
    static boolean isInstallPackagesAllowed(Context context) {
        if (AndroidVersion.isAndroid8()) {
            // canRequestPackageInstalls reflects the per-app switch for installing unknown apps.
            return context.getPackageManager().canRequestPackageInstalls();
        } else {
            return true;
        }
    }

    /**
     * 是否拥有通知栏策略访问权限
     */
    static boolean isNotificationPolicyGranted(Context context) {
        if (AndroidVersion.isAndroid6()) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // This reflects the app's Do Not Disturb access.
            return manager.isNotificationPolicyAccessGranted();
        }
        return true;
    }

    /**
     * 是否启用了通知监听器
     */
    static boolean isNotificationListenerEnabled(Context context) {
        if (AndroidVersion.supportsNotificationListeners()) {
            // Enabled only if this app's package is among the packages with an enabled
            // notification listener.
            Set<String> notificationListener = NotificationManagerCompat.getEnabledListenerPackages(context);
            return notificationListener.contains(context.getPackageName());
        } else {
            // 无法判断有没有开启，默认当成开启处理
            return true;
        }
    }

    /**
     * 是否授予了统计数据权限
     */
    static boolean isUsageStatsAllowed(Context context) {
        if (AndroidVersion.supportsUsageStats()) {
            // The literal "appops" is the app ops service name.
            AppOpsManager manager = (AppOpsManager) context.getSystemService("appops");
            int mode;
            // unsafeCheckOpNoThrow is used on the isAndroid10 path and checkOpNoThrow otherwise;
            // both read the usage stats op for this app's uid and package.
            if (AndroidVersion.isAndroid10()) {
                mode = manager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        context.getApplicationInfo().uid, context.getPackageName());
            } else {
                mode = manager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        context.getApplicationInfo().uid, context.getPackageName());
            }
            // Only MODE_ALLOWED counts, so MODE_DEFAULT or MODE_IGNORED return false.
            return mode == AppOpsManager.MODE_ALLOWED;
        }
        return true;
    }

    /**
     * 权限是否已经授予
     */
    static boolean isPermissionGranted(Context context, String permission) {
        // These three are resolved before the isAndroid6 gate, so their own helpers decide the
        // answer on every version.
        if ("android.permission.NOTIFICATION_SERVICE".equals(permission)) {
            return areNotificationsEnabled2(context);
        } else if ("android.permission.PACKAGE_USAGE_STATS".equals(permission)) {
            return isUsageStatsAllowed(context);
        } else if ("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(permission)) {
            return isNotificationListenerEnabled(context);
        }

        // From here on, any permission not matched above is reported granted when isAndroid6 is
        // false.
        if (!AndroidVersion.isAndroid6()) {
            return true;
        }

        // 先判断一些特殊的权限
        if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
            return isAllFilesAccessGranted(context);
        } else if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)) {
            return isInstallPackagesAllowed(context);
        } else if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
            return isOverlayGranted(context);
        } else if ("android.permission.WRITE_SETTINGS".equals(permission)) {
            return canWriteSystemSettings(context);
        } else if ("android.permission.SCHEDULE_EXACT_ALARM".equals(permission)) {
            return isExactAlarmAllowed(context);
        } else if ("android.permission.ACCESS_NOTIFICATION_POLICY".equals(permission)) {
            return isNotificationPolicyGranted(context);
        }

        // When isAndroid12 is false, BLUETOOTH_SCAN follows ACCESS_COARSE_LOCATION, while
        // BLUETOOTH_CONNECT and BLUETOOTH_ADVERTISE count as granted.
        if (!AndroidVersion.isAndroid12()) {
            if ("android.permission.BLUETOOTH_SCAN".equals(permission)) {
                return context.checkSelfPermission(
                        "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            } else if ("android.permission.BLUETOOTH_CONNECT".equals(permission) ||
                    "android.permission.BLUETOOTH_ADVERTISE".equals(permission)) {
                return true;
            }
        }

        // Same mapping when isAndroid10 is false: background location follows fine location,
        // activity recognition follows BODY_SENSORS, and media location counts as granted.
        if (!AndroidVersion.isAndroid10()) {
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                return context.checkSelfPermission(
                        "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
            } else if ("android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                return context.checkSelfPermission(
                        "android.permission.BODY_SENSORS") == PackageManager.PERMISSION_GRANTED;
            } else if ("android.permission.ACCESS_MEDIA_LOCATION".equals(permission)) {
                return true;
            }
        }

        if (!AndroidVersion.isAndroid9()) {
            if ("android.permission.ACCEPT_HANDOVER".equals(permission)) {
                return true;
            }
        }

        // When isAndroid8 is false, READ_PHONE_NUMBERS follows READ_PHONE_STATE and
        // ANSWER_PHONE_CALLS counts as granted.
        if (!AndroidVersion.isAndroid8()) {
            if ("android.permission.ANSWER_PHONE_CALLS".equals(permission)) {
                return true;
            } else if ("android.permission.READ_PHONE_NUMBERS".equals(permission)) {
                return context.checkSelfPermission(
                        "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
            }
        }

        // Anything not mapped above uses the plain runtime check.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限是否全部授予
     */
    static boolean areAllGranted(Context context, List<String> permissions) {
        // Null or empty gives false rather than a vacuous true, so an empty request never counts
        // as fully granted.
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }

        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否存在精准闹钟权限
     */
    static boolean isExactAlarmAllowed(Context context) {
        if (AndroidVersion.isAndroid12()) {
            AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
            // canScheduleExactAlarms reflects the app's exact alarm access.
            return alarmManager.canScheduleExactAlarms();
        }
        return true;
    }

    /**
     * 是否允许修改系统设置
     */
    static boolean canWriteSystemSettings(Context context) {
        if (AndroidVersion.isAndroid6()) {
            // Settings.System.canWrite reports the per-app switch for modifying system settings.
            return Settings.System.canWrite(context);
        } else {
            return true;
        }
    }

    /**
     * 是否拥有所有文件的访问权限
     */
    static boolean isAllFilesAccessGranted(Context context) {
        // When isAndroid11 is false, the answer is whether every permission in Group.STORAGE is
        // granted.
        if (AndroidVersion.isAndroid11()) {
            return Environment.isExternalStorageManager();
        }
        // 普通的权限判断即可
        return areAllGranted(context, PermissionUtils.asList(Group.STORAGE));
    }

    /**
     * 是否拥有悬浮窗权限
     */
    static boolean isOverlayGranted(Context context) {
        if (AndroidVersion.isAndroid6()) {
            // canDrawOverlays reflects the per-app setting for display over other apps.
            return Settings.canDrawOverlays(context);
        } else {
            // 不需要悬浮窗权限
            return true;
        }
    }

    /**
     * 权限是否被永久拒绝
     */
    static boolean isPermanentlyDenied(Activity activity, String permission) {
        // 特殊权限不处理
        if (isSpecialPermission(permission)) {
            return false;
        }

        // Nothing counts as permanently denied when isAndroid6 is false. For permissions reaching
        // the end, permanently denied means not granted with no rationale to show; the branches
        // below swap in a covering permission for ones the running version doesn't know.
        if (!AndroidVersion.isAndroid6()) {
            return false;
        }

        // Bluetooth Manifest.permission.ACCESS_COARSE_LOCATION
        if (!AndroidVersion.isAndroid12()) {
            if ("android.permission.BLUETOOTH_SCAN".equals(permission)) {
                // Judged through ACCESS_COARSE_LOCATION, the same permission isPermissionGranted
                // maps it to.
                return !isPermissionGranted(activity, "android.permission.ACCESS_COARSE_LOCATION") &&
                        !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");
            } else if ("android.permission.BLUETOOTH_CONNECT".equals(permission) ||
                    "android.permission.BLUETOOTH_ADVERTISE".equals(permission)) {
                return false;
            }
        }

        // 后台定位权限
        if (AndroidVersion.isAndroid10()) {
            // Manifest.permission.ACCESS_FINE_LOCATION
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission) &&
                    !isPermissionGranted(activity, "android.permission.ACCESS_BACKGROUND_LOCATION") &&
                    !isPermissionGranted(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                // The fine location rationale is used only when both background and fine location
                // are missing; otherwise the generic check on ACCESS_BACKGROUND_LOCATION runs.
                return !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
            }
        } else {
            // Manifest.permission.ACCESS_FINE_LOCATION
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                return !isPermissionGranted(activity, "android.permission.ACCESS_FINE_LOCATION") &&
                        !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
            }

            // Manifest.permission.BODY_SENSORS
            if ("android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                return !isPermissionGranted(activity, "android.permission.BODY_SENSORS") &&
                        !activity.shouldShowRequestPermissionRationale("android.permission.BODY_SENSORS");
            }

            // Manifest.permission.ACCESS_MEDIA_LOCATION 这个权限不需要检查
            if ("android.permission.ACCESS_MEDIA_LOCATION".equals(permission)) {
                return false;
            }
        }

        if (!AndroidVersion.isAndroid9()) {
            if ("android.permission.ACCEPT_HANDOVER".equals(permission)) {
                return false;
            }
        }

        if (!AndroidVersion.isAndroid8()) {
            if ("android.permission.ANSWER_PHONE_CALLS".equals(permission)) {
                return false;
            } else if ("android.permission.READ_PHONE_NUMBERS".equals(permission)) {
                return !isPermissionGranted(activity, "android.permission.READ_PHONE_STATE") &&
                        !activity.shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE");
            }
        }
        // 如果这是一个危险权限的话，就说明有可能会被永久拒绝
        return !isPermissionGranted(activity, permission) &&
                !activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * True at the first permanently denied entry; an empty list gives false.
     */
    static boolean hasPermanentlyDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (isPermanentlyDenied(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是特殊权限
     */
    static boolean isSpecialPermission(String permission) {
        // Each of these nine has its own branch in isPermissionGranted, and hasSpecialPermission
        // and isPermanentlyDenied rely on this list.
        return "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission) ||
                "android.permission.REQUEST_INSTALL_PACKAGES".equals(permission) ||
                "android.permission.SYSTEM_ALERT_WINDOW".equals(permission) ||
                "android.permission.WRITE_SETTINGS".equals(permission) ||
                "android.permission.NOTIFICATION_SERVICE".equals(permission) ||
                "android.permission.PACKAGE_USAGE_STATS".equals(permission) ||
                "android.permission.SCHEDULE_EXACT_ALARM".equals(permission) ||
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(permission) ||
                "android.permission.ACCESS_NOTIFICATION_POLICY".equals(permission);
    }

    /**
     * 当前应用的通知开关是否开启
     */
    static boolean areNotificationsEnabled2(Context context) {
        // Reads the app-level notification switch through NotificationManagerCompat.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
