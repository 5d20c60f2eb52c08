package com.galravo.rtc2.im;

import com.tencent.teduboard.TEduBoardController;

/**
 * 加入课堂（IM 群 + 白板）的参数
 */
public class TICClassroomOption {
    /**
     * 课堂 id，即 IM 群 id 与白板房间号
     */
    public int classId = -1;
    /**
     * 白板回调
     */
    public TEduBoardController.TEduBoardCallback boardCallback;
    /**
     * 白板初始参数
     */
    public TEduBoardController.TEduBoardInitParam boardInitPara;
}
