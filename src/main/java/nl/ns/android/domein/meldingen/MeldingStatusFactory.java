/*
 * Decides whether a leg or a journey should show an alert marker. Each overload passes a localized
 * prefix to the matching helper and only checks whether the helper returns null. A non-null result
 * yields an alert icon with no text, and null yields an empty Optional.
 */
package nl.ns.android.domein.meldingen;

import android.content.Context;

import java.util.Optional;

import nl.ns.android.service.backendapis.reisinfo.domain.JourneyHelper;
import nl.ns.android.service.backendapis.reisinfo.domain.LegHelper;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.lib.departures.domain.trainjourney.Journey;
import nl.ns.nessie.icons.R;

public final class MeldingStatusFactory {

    public static final int NS_ICONS_ALERT = R.drawable.ic_nes_16x16_alert;

    public static Optional<MeldingWithIcon> getTrainPartMessage(Context context, Leg leg) {
        if (LegHelper.getTrainPartMessageNotesAsString(leg, context.getString(nl.ns.framework.localization.content.legacy.R.string.melding_let_op_prefix)) == null) {
            return Optional.empty();
        }
        // The notes string is used only as a presence test, so the marker carries a null text and
        // just the alert drawable.
        return Optional.of(new MeldingWithIcon(null, NS_ICONS_ALERT));
    }

    public static Optional<MeldingWithIcon> getTrainPartMessage(Context context, Journey journey) {
        if (JourneyHelper.getTrainPartMessageNotesAsString(journey, context.getString(nl.ns.framework.localization.content.legacy.R.string.melding_let_op_prefix)) == null) {
            return Optional.empty();
        }
        return Optional.of(new MeldingWithIcon(null, NS_ICONS_ALERT));
    }

}
