/*
 * Finds the first disruption or maintenance message on a trip by walking its train legs in order
 * and asking the leg-level method for each one. The trip-level method stops at the first leg that
 * yields a message, so later legs are never inspected. It returns an empty Optional when no train
 * leg carries either message.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo;

import java.util.Optional;

import java.util.List;

import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.core.travelplanner.domain.model.Message;
import nl.ns.core.travelplanner.domain.model.Trip;

public class StoringWerkzaamheidUtil {
    public static Optional<Message> getEersteStoringOfWerkzaamheid(final Trip trip) {
        final List<Leg> trainLegs = trip.getTrainLegs();
        for (final Leg trainleg : trainLegs) {
            Optional<Message> msg = getStoringOfWerkzaamheid(trainleg);
            if (msg.isPresent()) {
                return msg;
            }
        }
        return Optional.empty();
    }

    /**
     * A null from either getter counts as absent. When a leg has both messages, the disruption is
     * returned and the maintenance message is ignored.
     */
    public static Optional<Message> getStoringOfWerkzaamheid(final Leg leg) {
        Optional<Message> storing = Optional.ofNullable(leg.getDisruption());
        Optional<Message> werkzaamheid = Optional.ofNullable(leg.getMaintenance());
        if (storing.isPresent()) {
            return storing;
        }
        if (werkzaamheid.isPresent()) {
            return werkzaamheid;
        }
        return Optional.empty();
    }

}
