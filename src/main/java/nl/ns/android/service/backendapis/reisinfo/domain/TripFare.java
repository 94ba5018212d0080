/*
 * Holds one fare for a trip as cent amounts plus product, travel class and link, all read through
 * getters. hasSupplement and the Optional getter turn missing values into plain answers for
 * callers.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.io.Serializable;
import java.math.BigInteger;

import nl.ns.commonandroid.util.Optional;

public class TripFare implements Serializable {

    private static final long serialVersionUID = 7600216776494123341L;

    /**
     * The initialiser sets NO_DISCOUNT, and no member of the class changes it afterwards.
     */
    private final DiscountType discountType = DiscountType.NO_DISCOUNT;
    private String link;
    private BigInteger priceInCents;
    private BigInteger priceInCentsExcludingSupplement;
    private TravelProduct product;
    private Integer supplementInCents;
    private TravelClass travelClass;

    public DiscountType getDiscountType() {
        return discountType;
    }

    public String getLink() {
        return link;
    }

    public BigInteger getPriceInCents() {
        return priceInCents;
    }

    /**
     * Absent when no price excluding supplement was set, so callers get no null from here.
     */
    public Optional<BigInteger> getPriceInCentsExcludingSupplement() {
        return Optional.fromNullable(priceInCentsExcludingSupplement);
    }

    public TravelProduct getProduct() {
        return product;
    }

    public Integer getSupplementInCents() {
        return supplementInCents;
    }

    public TravelClass getTravelClass() {
        return travelClass;
    }

    public boolean hasSupplement() {
        // The null check must come first, because comparing the Integer with 0 unboxes it. Null
        // and 0 both give false; 150 gives true.
        return supplementInCents != null && supplementInCents != 0;
    }

    @Override
    public String toString() {
        // link and priceInCentsExcludingSupplement are left out of this text.
        return "TripFare{" + "discountType=" + discountType + ", priceInCents=" + priceInCents + ", product=" + product + ", travelClass=" + travelClass + ", supplementInCents=" + supplementInCents + '}';
    }
}
