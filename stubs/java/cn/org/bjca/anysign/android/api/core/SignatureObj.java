// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.android.api.core;

import android.graphics.Color;

import cn.org.bjca.anysign.core.domain.BJCASignatureBoardType;

/** One signature to take: its id, placement, signer and how the signing dialog looks. */
public class SignatureObj {
    public final int index;
    public final SignRule signRule;
    public final Signer signer;

    public String title;
    /** Part of the title shown highlighted (character offsets). */
    public int titleSpanFromOffset;
    public int titleSpanToOffset;
    public int single_width;
    public int single_height;
    public float penSize = 10;
    public int penColor = Color.BLACK;
    public BJCASignatureBoardType signatureBoardType = BJCASignatureBoardType.BJCAAnySignSinglePageType;
    public boolean openCamera;
    public boolean nessesary;
    public boolean isdistinguish;
    public boolean isNoBrushes;
    public boolean enableSignatureRecording;
    public String distinguishErrorText;

    public SignatureObj(int index, SignRule signRule, Signer signer) {
        this.index = index;
        this.signRule = signRule;
        this.signer = signer;
    }
}
