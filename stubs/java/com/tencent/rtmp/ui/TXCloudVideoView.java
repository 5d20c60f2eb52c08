// Stand-in for the TRTC/LiteAV SDK's video view (com.tencent.rtmp.ui): the served LiteAV builds
// need native code and do not match the app's calls. A plain container the stand-in TRTCCloud
// binds users' video to.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private String userId;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The user whose video this view shows, or null when it shows none. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
