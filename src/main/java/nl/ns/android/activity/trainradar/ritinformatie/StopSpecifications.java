/*
 * Holds markers for the stops of a trip, keyed by a station code or stop name. Each marker has a
 * Type, plus an optional arrival punctuality and a crowdedness. create(Leg, ...) derives entries
 * from a leg's destination and origin when these are stations, keyed by UIC code.
 * createFromOvStops keys its entries by the names of the leg's first and last stops instead.
 * Callers look entries up with contains or get, and can add more through putSpecification.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import com.google.api.client.util.Strings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ns.android.service.backendapis.reisinfo.domain.Crowdedness;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.Stop;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.commonandroid.util.Optional;

public class StopSpecifications {

    /**
     * This is a HashMap, so storing a second entry under the same key replaces the first.
     */
    private final Map<String, Specification> specifications;

    private StopSpecifications() {
        specifications = new HashMap<>();
    }

    /**
     * The destination is stored before the origin, so if both carry the same code the origin entry
     * overwrites it. A null leg yields an empty instance.
     */
    public static StopSpecifications create(Leg leg, String departedAt, List<Stop> stops) {
        StopSpecifications stopSpecifications = new StopSpecifications();

        if (leg != null) {
            Specification aankomst = create(leg.getDestination(), Type.AANKOMST);
            // The result is null when the destination is not a station, and then no arrival entry
            // is stored.
            if (aankomst != null) {
                aankomst.aankomstPunctualiteit = leg.getPunctuality();
                stopSpecifications.specifications.put(aankomst.stationCode, aankomst);
            }

            Specification vertrek = create(leg.getOrigin(), Type.VERTREK);
            if (vertrek != null) {
                // The origin gets an entry only when its crowdedness is known. Otherwise get
                // returns absent for the origin code.
                if (leg.getCrowdedness() != Crowdedness.UNKNOWN) {
                    vertrek.crowdedness = leg.getCrowdedness();
                    vertrek.showPrognose = true;
                    stopSpecifications.specifications.put(vertrek.stationCode, vertrek);
                }
            }
        }

        return stopSpecifications;
    }

    public static StopSpecifications createEmpty() {
        return new StopSpecifications();
    }

    private static Specification createForOvStop(Stop stop, Type type) {
        return new Specification(stop.getName(), type);
    }

    public static StopSpecifications createFromOvStops(Leg leg) {
        StopSpecifications stopSpecifications = new StopSpecifications();

        if (leg != null) {

            // There is no station check here. The last stop is stored first, so if both stops
            // share a name, the VERTREK entry replaces the AANKOMST one.
            Specification aankomst = createForOvStop(leg.getLastStop(), Type.AANKOMST);
            stopSpecifications.specifications.put(leg.getLastStop().getName(), aankomst);

            Specification vertrek = createForOvStop(leg.getFirstStop(), Type.VERTREK);
            stopSpecifications.specifications.put(leg.getFirstStop().getName(), vertrek);
        }

        return stopSpecifications;
    }


    public boolean contains(String stationCode) {
        return specifications.containsKey(stationCode);
    }

    /**
     * Returns absent when no entry exists under this code.
     */
    public Optional<Specification> get(String stationCode) {
        return Optional.fromNullable(specifications.get(stationCode));
    }

    public void putSpecification(String stationCode, Specification specification) {
        // A null or empty code, or a null specification, is ignored without any error.
        if (!Strings.isNullOrEmpty(stationCode) && specification != null) {
            specifications.put(stationCode, specification);
        }
    }

    /**
     * Returns null for an origin or destination that is not a station, and every caller checks for
     * that.
     */
    private static Specification create(TripOriginDestination tripOriginDestination, Type type) {
        if (tripOriginDestination.isStation()) {
            return new Specification(tripOriginDestination.getUicCode(), type);
        }

        return null;
    }

    private static Specification create(String stationName, Type type) {
        return new Specification(stationName, type);
    }

    public enum Type {
        AANKOMST, VERTREK, SPLITSEN, SAMENVOEGEN
    }

    public static class Specification {
        private final String stationCode;
        private final Type type;
        /**
         * This starts absent and is filled only for the arrival entry built by create(Leg, ...).
         */
        private Optional<Double> aankomstPunctualiteit = Optional.absent();
        private Crowdedness crowdedness;
        /**
         * This is set true together with crowdedness, so while it is false getPrognose returns
         * null.
         */
        private boolean showPrognose;

        public Specification(String stationCode, Type type) {
            this.stationCode = stationCode;
            this.type = type;
        }

        public Optional<Double> getAankomstPunctualiteit() {
            return aankomstPunctualiteit;
        }

        public Crowdedness getPrognose() {
            return crowdedness;
        }

        public Type getType() {
            return type;
        }

        public boolean isShowPrognose() {
            return showPrognose;
        }
    }
}
