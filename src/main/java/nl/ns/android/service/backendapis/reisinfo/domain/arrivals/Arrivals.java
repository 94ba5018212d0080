package nl.ns.android.service.backendapis.reisinfo.domain.arrivals;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import nl.ns.lib.departures.domain.train.DepartureTime;

/**
 * This is the model class that contains arrivals information for a station for a given UIC code.
 */
public class Arrivals implements Serializable {

    private static final long serialVersionUID = -7062801966782648225L;

    @SuppressWarnings({"UnusedDeclaration", "MismatchedQueryAndUpdateOfCollection"})
    @SerializedName("arrivals")
    private List<DepartureTime> arrivalTimes;

    /**
     * Every call marks each entry as an arrival, because the entries share the departure model. A
     * missing "arrivals" array leaves the list null, and the loop then throws.
     */
    public List<DepartureTime> getArrivalTimes() {
        for (DepartureTime arrival : arrivalTimes) {
            // Flag every entry as an arrival, regardless of the raw data.
            arrival.isArrival = true;
        }
        return arrivalTimes;
    }
}
