/*
 * Wraps a list of trip fares and finds the fare that matches a given product, travel class and
 * discount type.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

import java.util.Optional;

import java.io.Serializable;
import java.util.List;

import nl.ns.android.commonandroid.util.functional.FArrayList;
import nl.ns.core.travelplanner.domain.model.DiscountType;
import nl.ns.core.travelplanner.domain.model.TravelClass;
import nl.ns.core.travelplanner.domain.model.TravelProduct;
import nl.ns.core.travelplanner.domain.model.TripFare;

public class TripFaresList implements Serializable {
    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * lookups.
     */
    private final List<TripFare> tripFareList;

    public TripFaresList(List<TripFare> tripFaresList){
        this.tripFareList=tripFaresList;
    }

    /**
     * Wraps the list in an FArrayList and keeps the fares whose discount, class and product are
     * each identical (==) to the arguments. It then returns the first of those, so when two fares
     * match, the earlier one in the list wins.
     */
    public Optional<TripFare> getTripFare(TravelProduct product, TravelClass travelClass, DiscountType discount) {
        FArrayList<TripFare> taskList = new FArrayList<>(tripFareList);
        FArrayList<TripFare> filteredList = taskList.filter(item ->
                item.getDiscountType() == discount &&
                item.getTravelClass() == travelClass &&
                item.getProduct() == product);
        return filteredList.first();
    }
}
