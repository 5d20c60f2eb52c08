// Stand-in for the TRTC/LiteAV SDK (com.tencent.trtc): the served LiteAV builds need native code
// and lack members the app uses (TRTCVideoStreamTypeBig, the 4-method audio frame listener).
package com.tencent.trtc;

import java.nio.ByteBuffer;

/** Constants and data classes of the TRTC API as the app uses them. */
public class TRTCCloudDef {

    /**
     * Only the members the app reads are kept; the SDK defines many more constants and classes.
     */
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_LIVE = 1;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTCSystemVolumeTypeAuto = 0;
    public static final int TRTCSystemVolumeTypeMedia = 1;
    public static final int TRTCSystemVolumeTypeVOIP = 2;

    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 1;
    public static final int TRTC_VIDEO_STREAM_TYPE_SUB = 2;
    /** Same stream as TRTC_VIDEO_STREAM_TYPE_BIG. */
    public static final int TRTCVideoStreamTypeBig = TRTC_VIDEO_STREAM_TYPE_BIG;

    public static final int TRTC_VIDEO_PIXEL_FORMAT_UNKNOWN = 0;
    public static final int TRTC_VIDEO_PIXEL_FORMAT_I420 = 1;
    public static final int TRTC_VIDEO_PIXEL_FORMAT_Texture_2D = 2;

    public static final int TRTC_VIDEO_BUFFER_TYPE_UNKNOWN = 0;
    public static final int TRTC_VIDEO_BUFFER_TYPE_BYTE_BUFFER = 1;
    public static final int TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY = 2;

    public static final int TRTC_QUALITY_UNKNOWN = 0;
    public static final int TRTC_QUALITY_Excellent = 1;
    public static final int TRTC_QUALITY_Good = 2;
    public static final int TRTC_QUALITY_Poor = 3;
    public static final int TRTC_QUALITY_Bad = 4;
    public static final int TRTC_QUALITY_Vbad = 5;
    public static final int TRTC_QUALITY_Down = 6;

    /** Room entry parameters. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId = "";
        public String userSig = "";
        public int roomId;
        public String strRoomId = "";
        public int role = TRTCRoleAnchor;
        public String privateMapKey = "";
        public String businessInfo = "";
        public String streamId = "";
        public String userDefineRecordId = "";

        public TRTCParams() {
        }

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey, String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
            this.privateMapKey = privateMapKey;
            this.businessInfo = businessInfo;
        }
    }

    /** Network quality of one user (TRTC_QUALITY_*). */
    public static class TRTCQuality {
        public String userId = "";
        public int quality;
    }

    public static class TRTCVolumeInfo {
        public String userId = "";
        public int volume;
    }

    /** One block of PCM audio. */
    public static class TRTCAudioFrame {
        public byte[] data;
        public int sampleRate;
        public int channel;
        public long timestamp;
    }

    /** One video frame for custom rendering. */
    public static class TRTCVideoFrame {
        public int pixelFormat;
        public int bufferType;
        public byte[] data;
        public ByteBuffer buffer;
        public int width;
        public int height;
        public long timestamp;
        public int rotation;
    }

    /** Local audio recording: the file to write. */
    public static class TRTCAudioRecordingParams {
        public String filePath = "";
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps = 15;
        public int videoBitrate;
    }

    /**
     * Empty here, while the SDK's class carries screen-share settings such as a floating view and
     * a watermark; nothing set on it reaches any capture.
     */
    public static class TRTCScreenShareParams {
    }
}
