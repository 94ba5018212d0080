/*
 * Derives the UIC codes for a journey request from an optional travel-planner Leg.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

import androidx.annotation.Nullable;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.core.travelplanner.domain.model.Leg;

public final class JourneyRequestHelper {

    private JourneyRequestHelper() {
    }

    public static String getArrivalUicCode(@Nullable Leg leg) {
        if (leg == null) {
            return "";
        }

        return leg.getDestination().getUicCode();
    }

    /**
     * Without a leg the arrival code doubles as departure code, null turned to empty via
     * StringUtil; with a leg, arrivalUicCode is ignored.
     */
    public static String getDepartureUicCode(@Nullable Leg leg, String arrivalUicCode) {
        if (leg == null) {
            return StringUtil.nullToEmpty(arrivalUicCode);
        }

        return leg.getOrigin().getUicCode();
    }
}
