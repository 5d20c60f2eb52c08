// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.android.api.core;

import android.graphics.Color;

import cn.org.bjca.anysign.android.api.core.domain.CommentInputType;

/**
 * One handwritten comment to take: the signer copies the commitment text by hand. Also holds its
 * placement and how the dialog looks.
 */
public class CommentObj {
    public final int index;
    public final SignRule signRule;
    public final Signer signer;

    public String commitment;
    public CommentInputType mass_dlg_type = CommentInputType.Normal;
    public int mass_words_in_single_line;
    public int single_width;
    public int single_height;
    public float penSize = 10;
    public int penColor = Color.BLACK;
    public boolean isdistinguish;
    public boolean isShowBgText;
    public boolean isOriginalMode;
    public float editBarTextSize;
    public int editBarTextColor = Color.BLACK;
    public float currentEditBarTextSize;
    public int currentEditBarTextColor = Color.BLACK;
    public String distinguishErrorText;

    public CommentObj(int index, SignRule signRule, Signer signer) {
        this.index = index;
        this.signRule = signRule;
        this.signer = signer;
    }
}
