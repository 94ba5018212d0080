/*
 * Picks, from a fresh travel advice, the trip that best matches an earlier one. It starts with the
 * first trip and checks each later trip against the current best in turn. The closest planned
 * departure of the first leg wins. On a tie, the closest planned arrival of the last leg wins. On
 * a further tie, the later trip wins only if its train numbers agree with the previous trip's.
 */
package nl.ns.android.request;

import java.util.List;
import java.util.TimeZone;

import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;

import static java.lang.Math.abs;

public final class UpdateReisMogelijkheidHelper {

    public static Trip getBestMatch(long requestedDepartureDateTime, long requestedArrivalDateTime, Trip previousTrip, MivaTec mivaTec) {
        Trip bestTrip = null;
        if (mivaTec.getTrips() != null && !mivaTec.getTrips().isEmpty()) {
            bestTrip = mivaTec.getTrips().get(0);
        }
        // With no trips the result is null, and with exactly one trip that trip is returned
        // without any comparison.
        int adviceSize = mivaTec.getTrips() == null ? 0 : mivaTec.getTrips().size();

        if (adviceSize <= 1) {
            return bestTrip;
        }

        for (int i = 1; i < mivaTec.getTrips().size(); i++) {
            Trip trip = mivaTec.getTrips().get(i);
            long trip2VertLeeringDifference = abs(requestedDepartureDateTime - trip.getFirstLeg().getOrigin().getPlannedDateTime().getMilliseconds(TimeZone.getDefault()));
            long bestMatchVertLeerDifference = abs(requestedDepartureDateTime - bestTrip.getFirstLeg().getOrigin().getPlannedDateTime().getMilliseconds(TimeZone.getDefault()));
            // For example, with a requested departure of 10:00, a best trip leaving at 09:55 (5
            // minutes off) is replaced by a trip leaving at 10:03 (3 minutes off). The comparison
            // uses planned times converted with the default timezone.
            if (trip2VertLeeringDifference < bestMatchVertLeerDifference) {
                bestTrip = trip;
            } else if (trip2VertLeeringDifference == bestMatchVertLeerDifference) {
                long trip2AankomstDifference = abs(requestedArrivalDateTime - trip.getLastLeg().getDestination().getPlannedDateTime().getMilliseconds(TimeZone.getDefault()));
                long bestMatchAankomstDifference = abs(requestedArrivalDateTime - bestTrip.getLastLeg().getDestination().getPlannedDateTime().getMilliseconds(TimeZone.getDefault()));
                if (trip2AankomstDifference < bestMatchAankomstDifference) {
                    bestTrip = trip;
                } else if (trip2AankomstDifference == bestMatchAankomstDifference) {
                    // This step is reached only on a full tie. previousTrip must be non-null here,
                    // because ritNummersMatch dereferences it.
                    if(ritNummersMatch(previousTrip, trip)){
                        bestTrip = trip;
                    }
                }
            }
        }

        return bestTrip;
    }

    /**
     * Train legs are compared by position only up to the shorter of the two lists, and extra legs
     * on either side are ignored. A null train number on the previous leg counts as a match, so a
     * previous trip with no train legs always matches.
     */
    private static boolean ritNummersMatch(Trip previousTrip, Trip trip) {
        List<Leg> previousTripTrainLegs = previousTrip.getTrainLegs();
        List<Leg> tripTrainLegs = trip.getTrainLegs();
        for (int i = 0; i < previousTripTrainLegs.size(); i++) {
            if (i < tripTrainLegs.size()) {
                String ritNummer = previousTripTrainLegs.get(i).getTrainNumber();
                if (ritNummer != null && !ritNummer.equals(tripTrainLegs.get(i).getTrainNumber())) {
                    return false;
                }
            }
        }
        return true;
    }
}
