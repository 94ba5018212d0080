/*
 * Lists travel products, some identified by a product code and some by a contract tariff only,
 * with their product code null. fromCode resolves only the former.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.math.BigInteger;

public enum TravelProduct {

    OVCHIPKAART_ENKELE_REIS(5900),

    OVCHIPKAART_RETOUR(5901),

    TRAJECT_VRIJ_MAAND(5158),

    TRAJECT_VRIJ_JAAR(5159),

    BUSINESS_CARD_TRAJECT_VRIJ_JAAR(5113),

    DAL_VOORDEEL(null, 209),

    ALTIJD_VOORDEEL(null, 215),

    DAL_VRIJ(null, 214),

    WEEKEND_VRIJ(null, 211),

    ALTIJD_VRIJ(null, 220),

    BUSINESSCARD(null, 501),

    BUSINESSCARD_DAL(null, 502),

    STUDENT_WEEK(null, 2505),

    STUDENT_WEEKEND(null, 2502),

    VDU(null, 205),

    SAMENREISKORTING(null, 271),

    TRAJECT_VRIJ(null, 503),

    RAILRUNNER(9),

    NSI(0);

    private final Integer productCode;
    private final Integer contractTariff;

    TravelProduct(final Integer productCode) {
        this.productCode = productCode;
        this.contractTariff = null;
    }

    TravelProduct(final Integer productCode, final Integer contractTariff) {
        this.productCode = productCode;
        this.contractTariff = contractTariff;
    }

    /**
     * Zero is rejected up front, so NSI can never be returned. Contract-only constants are
     * skipped, and the BigInteger is compared through intValue. For example, 5900 gives
     * OVCHIPKAART_ENKELE_REIS, and 209 throws because DAL_VOORDEEL has no product code.
     */
    public static TravelProduct fromCode(final BigInteger productCode) {
        if (productCode.intValue() == 0) {
            throw new IllegalArgumentException("Invalid product");
        }
        for (final TravelProduct travelProduct : TravelProduct.values()) {
            // contract-only products have no product code
            if (travelProduct.productCode != null && travelProduct.productCode == productCode.intValue()) {
                return travelProduct;
            }
        }
        throw new IllegalArgumentException("Couldn't find product returned: " + productCode);
    }

    public Integer getContractTariff() {
        return this.contractTariff;
    }

    /**
     * Only valid for constants that have a product code; unboxing the null code of a contract-only
     * constant throws NullPointerException, and the same holds for toBigInteger.
     */
    public int getProductCode() {
        return this.productCode;
    }

    public BigInteger toBigInteger() {
        return BigInteger.valueOf(this.productCode);
    }
}
