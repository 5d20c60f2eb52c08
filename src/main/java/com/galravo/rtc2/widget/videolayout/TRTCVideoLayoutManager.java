/*
 * Manages a vertical column of three equally weighted video slots for a real-time call, and binds
 * each slot to a user id and a stream type. setMaxUserNum must run first, because it builds the
 * slot list that every other method walks. It then posts makeLayout, which attaches the slots to
 * this container on a later pass. Callers take a TXCloudVideoView through allocCloudVideoView,
 * look it up with findCloudViewView and free it with recyclerCloudViewView, which may reorder the
 * slots through reMakeLayout. The update methods change loading, network, video and role overlays
 * only on visible slots bound to the given id, and a click reports the slot's user id to the
 * selection listener.
 */
package com.galravo.rtc2.widget.videolayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galravo.base.log.CLog;
import com.galravo.rtc2.IUserSelectedListener;
import com.galravo.rtc2.entity.RoleInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays out up to three TRTC video views stacked vertically.
 */
public class TRTCVideoLayoutManager extends LinearLayout {
    /**
     * Number of slots that is always built, whatever maxUserNum is set to; setMaxUserNum and
     * initParamList both loop up to it.
     */
    private static final int                 MAX_USER_NUM = 3;
    /**
     * Only reMakeLayout reads this, and it reorders slots only when the value equals 3.
     */
    private              int                 maxUserNum;
    private              ArrayList<TRTCLayoutEntity>    mLayoutEntityList; // slots that can hold a video view
    private              ArrayList<LinearLayout.LayoutParams> mParamList; // layout params per slot
    private              String                      mSelfUserId; // local user's id
    private              IUserSelectedListener       mUserSelectedListener;
    /**
     * Role info is kept per user id even while that user holds no slot, so updateRoleInfo can show
     * it once the id is bound.
     */
    private Map<String, RoleInfo> roleInfoMap=new HashMap<>();

    public TRTCVideoLayoutManager(Context context) {
        super(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds all three slots from scratch and drops any earlier bindings. num only decides the
     * logo and the later reordering, not how many slots exist. Each slot starts black, fixed in
     * place and showing loading, and gets a fresh view id.
     */
    public void setMaxUserNum(int num,String isMainScreen) {
        maxUserNum = num;
        mLayoutEntityList = new ArrayList<>();
        for (int i = 0; i < MAX_USER_NUM; i++) {
            TRTCVideoLayout layout = new TRTCVideoLayout(getContext());

            layout.setBackgroundColor(Color.BLACK);
            layout.setMoveable(false);

            layout.showLoading();
            // with fewer than three users the third slot shows the logo
            if(num < 3 && i == 2){
                layout.showLogo(isMainScreen);
            }
            layout.setId(View.generateViewId());
            TRTCLayoutEntity entity = new TRTCLayoutEntity();
            entity.layout = layout;
            entity.index = i;
            mLayoutEntityList.add(entity);
        }

        // Posting defers attaching to the view's message queue. The slot list can be used at once,
        // while the views appear only when makeLayout runs.
        post(this::makeLayout);
    }

    // find the slot bound to a user id
    private TRTCLayoutEntity findEntity(String userId) {
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.userId.equals(userId)) {
                return entity;
            }
        }
        return null;
    }

    // find the slot holding a layout
    private TRTCLayoutEntity findEntity(TRTCVideoLayout layout) {
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.layout == layout) {
                return entity;
            }
        }
        return null;
    }

    // equal-weight, full-width params for each slot
    private ArrayList<LinearLayout.LayoutParams> initParamList() {
        ArrayList<LinearLayout.LayoutParams> paramList = new ArrayList<>();
        for (int i = 0; i < MAX_USER_NUM; i++) {
            // A height of 0 with weight 1 makes the LinearLayout split its height evenly, so each
            // of the three slots gets a third.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 0);
            params.weight = (float) 1;

            paramList.add(params);
        }
        return paramList;
    }

    // apply the params and add every slot to this container
    private void makeLayout() {
        if (mParamList == null) {
            // The params are created once and reused by every later makeLayout.
            mParamList = initParamList();
        }
        // the slots of an earlier setMaxUserNum, or of a pass already run, leave first
        removeAllViews();
        for (int i = 0; i < mLayoutEntityList.size(); i++) {
            TRTCLayoutEntity entity = mLayoutEntityList.get(i);
            // The list index and the param index line up because both lists have MAX_USER_NUM
            // entries.
            LinearLayout.LayoutParams params = mParamList.get(i);
            entity.layout.setLayoutParams(params);
            entity.layout.setMoveable(false);
            // report the clicked slot's user id
            entity.layout.setOnClickListener(view -> {
                // The slot is looked up when the click happens rather than captured earlier, so
                // after reMakeLayout swaps entries the listener still reports the slot's current
                // user. A free slot reports an empty string.
                for (TRTCLayoutEntity data : mLayoutEntityList) {
                    if (data.layout == view) {
                        if (mUserSelectedListener != null) {
                            mUserSelectedListener.onUserSelected(data.userId);
                        }
                    }
                }
            });
            addView(entity.layout);
        }
    }

    /**
     * Acts only when the freed slot was the middle one (num 1) and three users were configured.
     * Example: A, B and C sit in slots 0, 1 and 2, and B leaves. The freed slot swaps with C's,
     * the list becomes A, C, free, and the next allocCloudVideoView fills the bottom slot.
     */
    private void reMakeLayout(int num){
        // Logs at error level before any check, so a message is written for every freed slot
        // index.
        CLog.e("\u7b2c\u4e8c\u4e2a\u6846\u9000\u51fa\uff0c\u91cd\u65b0\u6392\u5e8f");
        if (num == 1) {

            if (maxUserNum == 3) {

                // swap the second and third slots
                TRTCLayoutEntity entityVideo2 = mLayoutEntityList.get(1);
                ViewGroup.LayoutParams video2Params = entityVideo2.layout.getLayoutParams();

                TRTCLayoutEntity entityVideo3 = mLayoutEntityList.get(2);
                ViewGroup.LayoutParams video3Params = entityVideo3.layout.getLayoutParams();

                entityVideo2.layout.setLayoutParams(video3Params);
                entityVideo2.index = 2;

                entityVideo3.layout.setLayoutParams(video2Params);
                entityVideo3.index = 1;

                mLayoutEntityList.set(2, entityVideo2);
                mLayoutEntityList.set(1, entityVideo3);

                // bringChildToFront moves a child to the end of the child list, so calling it in
                // list order makes the container's layout order match the list.
                for (int j = 0; j < mLayoutEntityList.size(); j++) {
                    bringChildToFront(mLayoutEntityList.get(j).layout);
                }
            }

        }
    }

    // bind the first free slot to the user
    public TXCloudVideoView allocCloudVideoView(String userId, int type) {
        // Takes the first free slot in list order without checking whether userId already holds
        // one, so two calls for the same id bind two slots. Returns null when all three slots are
        // in use.
        if (userId == null) return null;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.userId.equals("")) {
                entity.userId = userId;
                entity.streamType = type;
                entity.layout.setVisibility(VISIBLE);
                return entity.layout.getVideoView();
            }
        }
        return null;
    }

    /**
     * Matches on both the id and the stream type, so one user with two stream types can own two
     * separate slots.
     */
    public TXCloudVideoView findCloudViewView(String userId, int type) {
        if (userId == null) return null;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.streamType == type && entity.userId.equals(userId)) {
                return entity.layout.getVideoView();
            }
        }
        return null;
    }

    /**
     * Frees the first slot that matches both the id and the stream type. The slot goes back to
     * black with loading shown and stays visible, then reMakeLayout may move it to the end.
     * Nothing happens when no slot matches.
     */
    public void recyclerCloudViewView(String userId, int type) {
        if (userId == null) return;
        for (int index = 0; index < mLayoutEntityList.size(); index++) {

            TRTCLayoutEntity entity = mLayoutEntityList.get(index);
            if (entity.streamType == type && userId.equals(entity.userId)) {
                entity.layout.setBackgroundColor(Color.BLACK);
                entity.layout.showLoading();
                entity.userId = "";
                entity.streamType = -1;
                reMakeLayout(index);
                return;
            }
        }
    }
    /**
     * Changes every visible slot bound to userId, whatever its stream type.
     */
    public void updateLoading(String userId, boolean isLoading) {
        if (userId == null) return;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.layout.getVisibility() == VISIBLE && userId.equals(entity.userId)) {
                if (isLoading) {
                    entity.layout.showLoading();
                } else {
                    entity.layout.dismissLoading();
                }
            }
        }
    }

    /**
     * userId is not checked here; it is only handed to the reload display of each free, visible
     * slot.
     */
    public void showReLoading(String userId) {
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            // only visible slots without a user
            if (entity.layout.getVisibility() == VISIBLE && entity.userId.equals("")) {
                entity.layout.showReloading(userId);
            }
        }
    }

    public void dismissReLoading(String userId) {
        if (userId == null) return;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.layout.getVisibility() == VISIBLE && userId.equals(entity.userId)) {
                entity.layout.dismissReloading();
            }
        }
    }

    public void updateNetworkQuality(String userId, int quality) {
        if (userId == null) return;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.layout.getVisibility() == VISIBLE && userId.equals(entity.userId)) {
                entity.layout.updateNetworkQuality(quality);
            }
        }
    }

    /**
     * Changes only the first visible slot of stream type 0 for this user, because the break stops
     * at it. Available video hides loading, and unavailable video shows it.
     */
    public void updateVideoStatus(String userId, boolean isVideoAvailable) {
        if (userId == null) return;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.layout.getVisibility() == VISIBLE && userId.equals(entity.userId) && entity.streamType == 0) {
                userId.equals(mSelfUserId);
                if(isVideoAvailable){
                    entity.layout.dismissLoading();
                }else {
                    entity.layout.showLoading();
                }

                break;
            }
        }
    }

    /**
     * The map keeps the entry even when no slot holds userId; the overlay then appears through
     * updateRoleInfo once the id is bound.
     */
    public void setRoleInfo(String userId, RoleInfo roleInfo) {
        roleInfoMap.put(userId, roleInfo);
        updateRoleInfo(userId, true);
    }

    /**
     * When isRole is false the overlay is always hidden. When it is true, the stored info is
     * shown, or the overlay is hidden if nothing is stored for this id.
     */
    public void updateRoleInfo(String userId, boolean isRole) {
        if (userId == null) return;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.layout.getVisibility() == VISIBLE && userId.equals(entity.userId)) {
                RoleInfo roleInfo=roleInfoMap.get(entity.userId);
                if (isRole) {
                    if (roleInfo == null) {
                        entity.layout.dismissRoleInfo();
                    } else {
                        // Example: type name "T", role name "R" and need2Locate true with address
                        // "X" give "T-R X". With need2Locate false the result is "T-R " with a
                        // trailing space.
                        String info = String.format("%s-%s %s", roleInfo.getRoleTypeName(), roleInfo.getRoleName(),
                                roleInfo.isNeed2Locate()?roleInfo.getAddress():"");
                        entity.layout.showRoleInfo(info);
                    }
                } else {
                    entity.layout.dismissRoleInfo();
                }
            }
        }
    }

    public void setMySelfUserId(String userId) {
        mSelfUserId = userId;
    }

    public void setUserSelectedListener(IUserSelectedListener listener) {
        mUserSelectedListener = listener;
    }


    // a video slot with its position and bound user
    private static class TRTCLayoutEntity {
        public TRTCVideoLayout layout;
        /**
         * Kept equal to the entity's list position; reMakeLayout rewrites it when it swaps slots.
         */
        public int    index = -1; // slot position
        public String userId = ""; // empty when the slot is free
        /**
         * -1 marks a free slot, together with the empty userId.
         */
        public int    streamType = -1;
    }
}
