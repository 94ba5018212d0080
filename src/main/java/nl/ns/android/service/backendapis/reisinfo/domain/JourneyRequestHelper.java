/*
 * Provides static helpers that read UIC station codes from legs and fall back when no leg is
 * given.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import androidx.annotation.Nullable;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.core.travelplanner.domain.model.Leg;

/**
 * Helper methods to look up the UIC codes of a {@link Leg}.
 */
public final class JourneyRequestHelper {

    private JourneyRequestHelper() {
        // NO-OP
    }

    /**
     * A null leg gives an empty string rather than null. Otherwise the result is the leg's
     * destination code.
     */
    public static String getArrivalUicCode(@Nullable final Leg leg) {
        if (leg == null) {
            return "";
        } else {
            return leg.getDestination().getUicCode();
        }
    }

    /**
     * With no previous leg, the given initial code is used, with null turned into empty. Otherwise
     * the result is the origin of lastLeg, not its destination.
     */
    public static String getDepartureUicCode(@Nullable final Leg lastLeg, final String intialDepartureUicCode) {
        if (lastLeg == null) {
            return StringUtil.nullToEmpty(intialDepartureUicCode);
        } else {
            return lastLeg.getOrigin().getUicCode();
        }
    }
}
