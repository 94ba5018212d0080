/*
 * Immutable event that carries an optional direction index and an optional time selector type,
 * built through the nested Builder. Fields left unset on the builder stay null, and the getters
 * wrap them in Optional so readers get an empty value instead of null.
 */
package nl.ns.android.activity.publictransport.vertrektijden.timesview;

import java.util.Optional;

import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.feature.departures.stop.timesview.TimeSelectorType;

public class UpdateStateEvent {

    private final TimeSelectorType timeSelectorType;
    private final DepartureTimesStopIndex index;

    public Optional<DepartureTimesStopIndex> getIndex() {
        return Optional.ofNullable(index);
    }

    public Optional<TimeSelectorType> getTimeSelectorType() {
        return Optional.ofNullable(timeSelectorType);
    }

    private UpdateStateEvent(Builder builder) {
        timeSelectorType = builder.timeSelectorType;
        index = builder.index;
    }

    public static final class Builder {
        private DepartureTimesStopIndex index;
        private TimeSelectorType timeSelectorType;

        public Builder() {
        }

        /**
         * Each build copies the builder's current values, so the builder can be reused and later
         * setter calls do not change events already built.
         */
        public UpdateStateEvent build() {
            return new UpdateStateEvent(this);
        }

        public Builder index(DepartureTimesStopIndex val) {
            index = val;
            return this;
        }

        public Builder timeSelectorType(TimeSelectorType val) {
            timeSelectorType = val;
            return this;
        }
    }
}
