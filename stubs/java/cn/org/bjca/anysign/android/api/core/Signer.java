// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
package cn.org.bjca.anysign.android.api.core;

/** The person who signs: name, ID number and ID card type. */
public class Signer {

    public enum SignerCardType {
        TYPE_IDENTITY_CARD,
        TYPE_PASSPORT_CARD,
        TYPE_OFFICER_CARD,
        TYPE_RESIDENT_CARD,
        TYPE_BIRTH_CARD,
        TYPE_RETURNHOME_CARD,
        TYPE_PERMANENTRESIDENCE_CARD
    }

    private final String name;
    private final String idNo;
    private final SignerCardType cardType;

    public Signer(String name, String idNo, SignerCardType cardType) {
        this.name = name;
        this.idNo = idNo;
        this.cardType = cardType;
    }

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }

    public SignerCardType getCardType() {
        return cardType;
    }
}
