/*
 * Implements the permission library's interceptor hooks. Requests are handed to
 * PermissionLauncher, grants are forwarded to the caller's callback, and denials are both reported
 * to the callback and explained to the user. A permanent denial opens a dialog whose confirm
 * button leads to the system permission page. Coming back from that page either reports success
 * or, if anything is still denied, shows the dialog again. buildDeniedMessage turns the denied
 * permission names into a readable list of permission groups for that dialog.
 */
package com.galravo.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.widget.dialog.StAlertDialog;
import com.galravo.permission.IPermissionInterceptor;
import com.galravo.permission.OnPermissionCallback;
import com.galravo.permission.OnPermissionPageCallback;
import com.galravo.permission.PermissionLauncher;
import com.galravo.permission.XXPermissions;
import com.galravo.sample.common.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionInterceptor implements IPermissionInterceptor {

  /**
   * Holds the most recently shown settings dialog, so a repeated call can dismiss the old one
   * before showing another, and so the confirm listener can close its own dialog.
   */
  StAlertDialog alertDialog;

  @Override
  public void requestPermissions(Activity activity, OnPermissionCallback callback, List permissions) {
    PermissionLauncher.launch(this, activity, callback, permissions);
  }

  @Override
  public void grantedPermissions(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback) {
    if (callback == null) {
      return;
    }
    callback.onGranted(grantedPermissions, all);
  }

  @Override
  public void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {
    // The callback hears about the denial before any dialog or toast, so it is informed even when
    // the activity is finishing and no dialog appears.
    if (callback != null) {
      callback.onDenied(deniedPermissions, never);
    }

    if (never) {
      // 授权失败，部分权限被永久拒绝，弹窗跳转系统权限设置页面
      showSettingsDialog(activity, allPermissions, deniedPermissions, callback);
    } else {
      // 授权失败
      if (deniedPermissions.size() == 1 && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(deniedPermissions.get(0))) {
        StToastUtil.showShort(R.string.common_permission_fail_4);
      } else {
        StToastUtil.showShort(R.string.common_permission_fail_1);
      }
    }
  }

  protected void showSettingsDialog(Activity activity, List<String> allPermissions, List<String> deniedPermissions, OnPermissionCallback callback) {
    // The dialog is skipped for a finishing or destroyed activity; by this point the callback has
    // already been told of the denial.
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }

    // Dismissing the previous dialog keeps at most one settings dialog on screen, for example when
    // onDenied below re-enters this method.
    if (alertDialog != null) {
      alertDialog.dismiss();
    }

    (alertDialog = new StAlertDialog(activity)
      .setConfirmListener(new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
          alertDialog.dismiss();
          XXPermissions.startPermissionActivity(activity, deniedPermissions, new OnPermissionPageCallback() {
            @Override
            public void onGranted() {
              if (callback == null) {
                return;
              }
              // When the user comes back with everything granted, the callback receives the full
              // requested list with all set to true, not just the permissions granted on the
              // settings page.
              callback.onGranted(allPermissions, true);
            }

            @Override
            public void onDenied() {
              //用户没有授权，继续弹窗引导
              List<String> deniedPermission = XXPermissions.getDenied(activity, allPermissions);
              showSettingsDialog(activity, allPermissions, deniedPermission, callback);
            }
          });
        }
      })
      .setTitle(activity.getString(R.string.common_permission_alert))
      .setContent(buildDeniedMessage(activity, deniedPermissions))
      .setConfirmButtonTextColor())
      .show();
  }

  /**
   * Builds the dialog text by mapping each permission to a group label. Labels are de-duplicated
   * and keep their first-seen order, and unknown permissions add nothing. A null, empty or
   * all-unknown list returns the generic fail_2 text. Example: [CAMERA, RECORD_AUDIO, CAMERA]
   * yields the camera and microphone labels, joined as "camera、microphone " and passed as the
   * argument of fail_3.
   */
  protected String buildDeniedMessage(Context context, List<String> permissions) {
    if (permissions == null || permissions.isEmpty()) {
      return context.getString(R.string.common_permission_fail_2);
    }
    List<String> messages = new ArrayList<>();
    for (String permission : permissions) {
      switch (permission) {
        case "android.permission.READ_EXTERNAL_STORAGE":
        case "android.permission.MANAGE_EXTERNAL_STORAGE":
        case "android.permission.WRITE_EXTERNAL_STORAGE": {
          String des = context.getString(R.string.common_permission_storage);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.CAMERA": {
          String des = context.getString(R.string.common_permission_camera);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.RECORD_AUDIO": {
          String des = context.getString(R.string.common_permission_microphone);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.WRITE_SETTINGS": {
          String des = context.getString(R.string.common_permission_setting);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.SYSTEM_ALERT_WINDOW": {
          String des = context.getString(R.string.common_permission_window);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.READ_PHONE_NUMBERS":
        case "android.permission.READ_PHONE_STATE": {
          String des = context.getString(R.string.common_permission_phone);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.READ_CALL_LOG":
        case "android.permission.WRITE_CALL_LOG":
        case "android.permission.PROCESS_OUTGOING_CALLS": {
          // From API 29, call-log permissions get their own label. On earlier versions they fall
          // under the phone label, which then merges with READ_PHONE_STATE and similar entries.
          String des = context.getString(Build.VERSION.SDK_INT >= 29 ? R.string.common_permission_call_log : R.string.common_permission_phone);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.READ_CONTACTS":
        case "android.permission.WRITE_CONTACTS":
        case "android.permission.GET_ACCOUNTS": {
          String des = context.getString(R.string.common_permission_contacts);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.READ_CALENDAR":
        case "android.permission.WRITE_CALENDAR": {
          String des = context.getString(R.string.common_permission_calendar);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.ACCESS_FINE_LOCATION":
        case "android.permission.ACCESS_COARSE_LOCATION":
        case "android.permission.ACCESS_BACKGROUND_LOCATION": {
          // The whole list decides the label. If fine or coarse location is anywhere in it, every
          // location entry maps to the plain location label. Otherwise it maps to the background
          // label. Either way, only one location label is added.
          String des = context.getString(permissions.contains("android.permission.ACCESS_FINE_LOCATION") || permissions.contains("android.permission.ACCESS_COARSE_LOCATION") ? R.string.common_permission_location : R.string.common_permission_location_background);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.SEND_SMS":
        case "android.permission.RECEIVE_SMS":
        case "android.permission.READ_SMS":
        case "android.permission.RECEIVE_WAP_PUSH":
        case "android.permission.RECEIVE_MMS": {
          String des = context.getString(R.string.common_permission_sms);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.REQUEST_INSTALL_PACKAGES": {
          String des = context.getString(R.string.common_permission_install);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.CALL_PHONE":
        case "android.permission.USE_SIP":
        case "com.android.voicemail.permission.ADD_VOICEMAIL":
        case "android.permission.ANSWER_PHONE_CALLS": {
          // These call-related permissions reuse the phone label, so they merge with the
          // READ_PHONE_STATE group instead of adding a second entry.
          String des = context.getString(R.string.common_permission_phone);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }
        case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
        case "android.permission.NOTIFICATION_SERVICE": {
          String des = context.getString(R.string.common_permission_notification);
          if (!messages.contains(des)) {
            messages.add(des);
          }
          break;
        }

        default:
          break;
      }
    }

    if (!messages.isEmpty()) {
      StringBuilder builder = new StringBuilder();
      for (String msg : messages) {
        if (builder.length() == 0) {
          builder.append(msg);
        } else {
          // Labels are separated by the Chinese enumeration comma. A trailing space is added
          // before the string is formatted into fail_3.
          builder.append("、").append(msg);
        }
      }
      builder.append(" ");
      return context.getString(R.string.common_permission_fail_3, builder.toString());
    }
    return context.getString(R.string.common_permission_fail_2);
  }
}
