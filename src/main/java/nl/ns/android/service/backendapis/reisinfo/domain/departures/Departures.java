/*
 * Wraps the list of departures received as JSON. Gson fills departureTimes from the key
 * "departures", and the field stays null when that key is absent.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.departures;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class Departures implements Serializable {

    private static final long serialVersionUID = -7062801966782648225L;

    @SerializedName("departures")
    private List<DepartureTime> departureTimes;

    public List<DepartureTime> getDepartureTimes() {
        return departureTimes;
    }
}
