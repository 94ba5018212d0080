package nl.ns.android.service.backendapis.reisinfo.domain;

import nl.ns.commonandroid.reisplanner.ReisVraag;

/**
 * Factory for creating {@link TravelRequest}s.
 */
public final class TravelRequestFactory {

    /**
     * Private constructor.
     */
    private TravelRequestFactory() {
        // factory pattern.
    }

    /**
     * @param reisVraag to be mapped to a TravelRequest.
     * @return A TravelRequest constructed from a given ReisVraag.
     */
    public static TravelRequest createFromReisVraag(final ReisVraag reisVraag) {
        // Only origin, destination and date are copied; every other ReisVraag field is left out of
        // the request.
        final TravelRequest travelRequest = new TravelRequest();
        travelRequest.setFromLocatie(reisVraag.van);
        travelRequest.setToLocatie(reisVraag.naar);
        travelRequest.setDate(reisVraag.getReisdatum());
        return travelRequest;
    }
}
