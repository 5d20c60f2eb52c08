/*
 * Looks up the RoleInfo for a user id; the returned value may be null.
 */
package com.galravo.module_recording.module_remote.listener;

import androidx.annotation.Nullable;

import com.galravo.rtc2.entity.RoleInfo;

public interface IRemoteRoleListener {
    @Nullable
    RoleInfo getRole(String userId);
}
