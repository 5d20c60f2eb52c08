/*
 * Headless fragment that runs either a permission request or a settings-page launch for any
 * activity and reports back once. The static factories set the request data and listener and then
 * add the fragment. onResume starts the action a single time, and the result from either system
 * callback goes to dispatchResult. dispatchResult clears the listener and removes the fragment,
 * then calls back only if the activity is still alive.
 */
package com.galravo.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 不可见的Fragment：代替页面接收权限申请结果和设置页的返回，任何Activity都可以使用
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    /**
     * Permission requests and settings launches share this code, and dispatchResult ignores
     * results carrying any other code.
     */
    private static final int REQUEST_CODE = 1024;

    /**
     * 有结果(或从设置页返回)后回调，此时Fragment已经移除
     */
    interface OnResultListener {
        void onResult();
    }

    private List<String> permissions;
    private Intent settingsIntent;
    private OnResultListener listener;
    /**
     * onResume runs again when the system dialog or settings page closes. This flag stops that
     * second onResume from launching the request again.
     */
    private boolean started;

    /**
     * 申请权限
     */
    static void requestPermissions(Activity activity, List<String> permissions, OnResultListener listener) {
        // This static method only overloads the framework's instance requestPermissions(String[],
        // int), which onResume calls later.
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        fragment.attach(activity);
    }

    /**
     * 打开设置页，返回后回调
     */
    static void startForResult(Activity activity, Intent intent, OnResultListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.settingsIntent = intent;
        fragment.listener = listener;
        fragment.attach(activity);
    }

    private void attach(Activity activity) {
        // toString() gives each instance an identity-based tag. commitAllowingStateLoss lets the
        // add go through even if the activity's state has already been saved.
        activity.getFragmentManager().beginTransaction().add(this, toString()).commitAllowingStateLoss();
    }

    private void detach() {
        // The isAdded check is needed because dispatchResult and onResume can both reach detach.
        // Once the fragment is removed there is no fragment manager to use.
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 系统重建的Fragment没有回调，直接移除
        if (listener == null) {
            detach();
            return;
        }
        if (started) {
            return;
        }
        started = true;
        if (settingsIntent != null) {
            startActivityForResult(settingsIntent, REQUEST_CODE);
        } else if (AndroidVersion.isAndroid6()) {
            // Only unit-granted permissions reach here, because PermissionLauncher passes the
            // filtered denied list.
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        } else {
            // 6.0以下安装时即已授予，无需申请
            dispatchResult(REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        dispatchResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatchResult(requestCode);
    }

    private void dispatchResult(int requestCode) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        // The listener is cleared before removal and before the call, so a later result from
        // either callback finds it null and returns. The callback therefore runs at most once.
        OnResultListener callback = listener;
        listener = null;
        detach();
        Activity activity = getActivity();
        // When the activity is finishing or destroyed the callback is dropped, so the caller gets
        // neither a grant nor a denial.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        callback.onResult();
    }
}
