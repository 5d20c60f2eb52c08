// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.android.api.core;

/**
 * Where a signature or comment goes in the document: by keyword (TYPE_KEY_WORD, a KWRule) or
 * by page and position (TYPE_XYZ, an XYZRule).
 */
public class SignRule {

    public enum SignRuleType {
        TYPE_KEY_WORD,
        TYPE_XYZ
    }

    /** Placement next to the n-th occurrence of a keyword. */
    public static class KWRule {

        public enum SigAlignMethod {
            overlap,
            below_keyword,
            to_right_of_keyword,
            at_right_bottom_corner_of_keyword
        }

        public final String keyWord;
        /** Which occurrence of the keyword (0 = any). */
        public final int keyWordIndex;
        /** Which area of the document to search (0 = all). */
        public final int rangeIndex;
        public final SigAlignMethod alignMethod;
        public final int xOffset;
        public final int yOffset;
        /** Page to search (0 = all). */
        public final int pageNo;

        public KWRule(String keyWord, int keyWordIndex, int rangeIndex, int xOffset, int yOffset) {
            this.keyWord = keyWord;
            this.keyWordIndex = keyWordIndex;
            this.rangeIndex = rangeIndex;
            this.alignMethod = SigAlignMethod.overlap;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.pageNo = 0;
        }

        public KWRule(String keyWord, SigAlignMethod alignMethod, int xOffset, int yOffset, int pageNo) {
            this.keyWord = keyWord;
            this.keyWordIndex = 0;
            this.rangeIndex = 0;
            this.alignMethod = alignMethod;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.pageNo = pageNo;
        }
    }

    /** A box on a page: left/top corner, width and height in the given unit ("dp" or "pt"). */
    public static class XYZRule {
        public final float left;
        public final float top;
        public final float width;
        public final float height;
        public final int pageNo;
        public final String unit;

        public XYZRule(float left, float top, float width, float height, int pageNo, String unit) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
            this.pageNo = pageNo;
            this.unit = unit;
        }
    }

    private final SignRuleType ruleType;
    private KWRule kwRule;
    private XYZRule xyzRule;

    private SignRule(SignRuleType ruleType) {
        this.ruleType = ruleType;
    }

    public static SignRule getInstance(SignRuleType ruleType) {
        return new SignRule(ruleType);
    }

    public SignRuleType getRuleType() {
        return ruleType;
    }

    public void setKWRule(KWRule kwRule) {
        this.kwRule = kwRule;
    }

    public KWRule getKWRule() {
        return kwRule;
    }

    public void setXYZRule(XYZRule xyzRule) {
        this.xyzRule = xyzRule;
    }

    public XYZRule getXYZRule() {
        return xyzRule;
    }

    /** True when the rule of the chosen type is set. */
    boolean isComplete() {
        return ruleType == SignRuleType.TYPE_KEY_WORD ? kwRule != null && kwRule.keyWord != null : xyzRule != null;
    }
}
