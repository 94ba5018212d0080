/*
 * Holds one bike-availability feedback submission: the location name and code, a happiness label,
 * and two answer flags. All fields are set once in the constructor, and the class can be
 * serialized.
 */
package nl.ns.android.activity.stations.services.detail.availability;

import java.io.Serializable;

public final class OvFietsFeedback implements Serializable {

    /**
     * A fixed value keeps serialized instances readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1686837920140369050L;

    private final String locationName;
    private final String locationCode;
    private final String happiness;
    private final boolean isNumberBikesCorrect;
    private final boolean hasLessBikesThanShown;

    public OvFietsFeedback(
            final String locationName,
            final String locationCode,
            final String happiness,
            final boolean isNumberBikesCorrect,
            final boolean hasLessBikesThanShown) {

        this.locationName = locationName;
        this.happiness = happiness;
        this.locationCode = locationCode;
        this.isNumberBikesCorrect = isNumberBikesCorrect;
        this.hasLessBikesThanShown = hasLessBikesThanShown;
    }
}
