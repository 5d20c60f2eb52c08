package com.galravo.rtc2;

/**
 * 视频布局中某个画面被点击
 */
public interface IUserSelectedListener {
    /**
     * @param userId 被点击画面的用户 id，空画面为 ""
     */
    void onUserSelected(String userId);
}
