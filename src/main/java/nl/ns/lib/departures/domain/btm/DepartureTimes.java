/*
 * Groups the departures listed for one stop together with that stop. Both are stored and returned
 * by reference, without copying.
 */
package nl.ns.lib.departures.domain.btm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

import nl.ns.framework.json.JsonClass;

@JsonClass
public final class DepartureTimes implements Serializable {
    private static final long serialVersionUID = 1695528835150194875L;

    private final List<DepartureTime> departureTimes;
    private final BtmStop stop;

    /**
     * The list is kept as given, so later changes to it by the caller show through
     * getDepartureTimes. The stop may be null.
     */
    public DepartureTimes(@NonNull final List<DepartureTime> departureTimes, @Nullable final BtmStop stop) {
        this.departureTimes = departureTimes;
        this.stop = stop;
    }

    @NonNull
    public List<DepartureTime> getDepartureTimes() {
        return departureTimes;
    }

    @Nullable
    public BtmStop getStop() {
        return stop;
    }
}
