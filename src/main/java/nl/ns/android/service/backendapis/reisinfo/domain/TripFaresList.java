/*
 * Wraps a list of trip fares and looks up the one for a given travel product, travel class and
 * discount type. Matching compares all three values by reference with ==.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.util.Optional;

import java.io.Serializable;
import java.util.List;

import nl.ns.component.common.util.ListUtils;
import nl.ns.core.travelplanner.domain.model.DiscountType;
import nl.ns.core.travelplanner.domain.model.TravelClass;
import nl.ns.core.travelplanner.domain.model.TravelProduct;
import nl.ns.core.travelplanner.domain.model.TripFare;

public class TripFaresList implements Serializable {
    /**
     * Kept as given, not copied. Serializing this object works only if the list and its fares are
     * serializable.
     */
    private final List<TripFare> tripFareList;

    public TripFaresList(final List<TripFare> tripFareList) {
        this.tripFareList = tripFareList;
    }

    /**
     * Takes the discount type first and the product last, the reverse of the order in getTripFare,
     * so keep the arguments in step when editing either method.
     */
    private static boolean matchesTripFare(final DiscountType discountType,
                                           final TravelClass travelClass,
                                           final TravelProduct travelProduct,
                                           final TripFare tripFare) {
        return tripFare.getDiscountType() == discountType &&
                tripFare.getTravelClass() == travelClass &&
                tripFare.getProduct() == travelProduct;
    }

    /**
     * Returns the first fare in list order that matches all three values, so an earlier duplicate
     * hides later ones. firstOrEmpty yields an Optional, so callers handle the no-match case
     * through it.
     */
    public Optional<TripFare> getTripFare(final TravelProduct travelProduct,
                                          final TravelClass travelClass,
                                          final DiscountType discountType) {
        return ListUtils.firstOrEmpty(tripFareList, tripFare -> matchesTripFare(discountType, travelClass, travelProduct, tripFare));
    }
}
