// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.android.api.core;

import cn.org.bjca.anysign.android.api.core.domain.OriginalContentType;

/** The document that is signed, with the business id (e.g. the order) it belongs to. */
public class OriginalContent {
    private final OriginalContentType contentType;
    private final byte[] content;
    private final String businessId;

    public OriginalContent(OriginalContentType contentType, byte[] content, String businessId) {
        this.contentType = contentType;
        this.content = content;
        this.businessId = businessId;
    }

    public OriginalContentType getContentType() {
        return contentType;
    }

    public byte[] getContent() {
        return content;
    }

    public String getBusinessId() {
        return businessId;
    }
}
