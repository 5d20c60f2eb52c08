// Stand-in for the Tencent IM SDK (old TIM API, com.tencent.imsdk): the served build needs its
// native library even to build a message; this one keeps messages as plain Java data.
package com.tencent.imsdk;

/**
 * Groups of this process: create (the creator joins it), join and quit, with the error codes
 * the callers check (group already exists, group not found).
 */
public class TIMGroupManager {
    public static final int ERR_GROUP_NOT_FOUND = 10015;
    public static final int ERR_GROUP_ID_IN_USE = 10025;

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void createGroup(String groupType, final String groupId, String groupName, final TIMValueCallBack<String> callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (!manager.isLoggedIn()) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            manager.post(() -> callBack.onError(TIMManager.ERR_INVALID_PARAMETERS, "group id is empty"));
            return;
        }
        if (!manager.groups.add(groupId)) {
            manager.post(() -> callBack.onError(ERR_GROUP_ID_IN_USE, "group id has been used"));
            return;
        }
        manager.joinedGroups.add(groupId);
        manager.post(() -> callBack.onSuccess(groupId));
    }

    public void applyJoinGroup(final String groupId, String reason, final TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (!manager.isLoggedIn()) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (!manager.groups.contains(groupId)) {
            manager.post(() -> callBack.onError(ERR_GROUP_NOT_FOUND, "group not found: " + groupId));
            return;
        }
        manager.joinedGroups.add(groupId);
        manager.post(callBack::onSuccess);
    }

    public void quitGroup(final String groupId, final TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (!manager.joinedGroups.remove(groupId)) {
            manager.post(() -> callBack.onError(ERR_GROUP_NOT_FOUND, "not a member of group " + groupId));
            return;
        }
        manager.post(callBack::onSuccess);
    }
}
