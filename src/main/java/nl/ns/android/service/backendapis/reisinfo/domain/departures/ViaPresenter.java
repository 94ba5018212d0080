/*
 * Static helper that turns a departure's route stations into one via text.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.departures;

import java.util.List;

import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.StringJoiner;
import nl.ns.commonandroid.util.functional.FArrayList;

public class ViaPresenter {

    private ViaPresenter() {
        // Ensures non-instantiability.
    }

    /**
     * getRouteStations never returns null, so the emptiness check also covers a missing list.
     * Otherwise the medium names are joined in list order with ", "; for example, Utrecht and
     * Amersfoort give "Utrecht, Amersfoort".
     */
    public static Optional<String> getViaText(final DepartureTime departureTime) {
        List<RouteStation> routeStations = departureTime.getRouteStations();

        if (routeStations.isEmpty()) {
            return Optional.absent();
        }

        return Optional.of(StringJoiner.join(", ",
                new FArrayList<>(routeStations).map(RouteStation::getMediumName)));
    }

}
