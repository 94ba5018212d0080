/*
 * Price details of a trip, stored as whole cents in int fields and handed out as BigDecimal. It
 * also carries an optional route designation and alternative route prices, nested as further
 * TripPrice objects.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import nl.ns.commonandroid.util.Optional;

@SuppressWarnings("UnusedDeclaration")
public final class TripPrice implements Serializable {

    private static final long serialVersionUID = 2639699775420508872L;

    private List<TripPrice> alternativeRouteDesignations;

    private String operatorName;

    private int priceDifferenceInCentsBetweenFirstAndSecondClass;

    private int priceDifferenceInCentsBetweenJointJourneyDiscount;

    private String routeDesignation;

    private int totalPriceInCents;

    /**
     * Leaves every count at 0 and every reference at null.
     */
    public TripPrice() {
    }

    public List<TripPrice> getAlternativeRouteDesignations() {
        // A missing list is reported as an empty list, so callers can iterate without null checks.
        return alternativeRouteDesignations == null ? Collections.<TripPrice>emptyList() : alternativeRouteDesignations;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public BigDecimal getPriceDifferenceFirstClass() {
        // Going through the decimal string gives an exact BigDecimal with scale 0; for example,
        // 450 becomes 450.
        return new BigDecimal(String.valueOf(priceDifferenceInCentsBetweenFirstAndSecondClass));
    }

    public BigDecimal getPriceDifferenceInCentsBetweenJointJourneyDiscount() {
        return new BigDecimal(String.valueOf(priceDifferenceInCentsBetweenJointJourneyDiscount));
    }

    public Optional<String> getRouteDesignation() {
        return Optional.fromNullable(routeDesignation);
    }

    /**
     * Yields the stored cent count, the same value getTotalPriceInCents gives.
     */
    public BigDecimal getTotalPrice() {
        return new BigDecimal(String.valueOf(totalPriceInCents));
    }

    public BigDecimal getTotalPriceInCents() {
        return new BigDecimal(String.valueOf(totalPriceInCents));
    }

    public void setTotalPriceInCents(final BigDecimal totalPriceInCents) {
        // intValue drops any fraction, so 12.99 is stored as 12.
        this.totalPriceInCents = totalPriceInCents.intValue();
    }

    public TripPrice(BigDecimal totalPrice) {
        this.totalPriceInCents = totalPrice.intValue();
    }

}
