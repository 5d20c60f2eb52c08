// Stand-in for the TRTC/LiteAV SDK (com.tencent.trtc): the served LiteAV builds need native code
// and lack members the app uses.
package com.tencent.trtc;

/** Transport figures of the session. */
public class TRTCStatistics {
    public int rtt;
    public int upLoss;
    public int downLoss;
    public long sendBytes;
    public long receiveBytes;
}
