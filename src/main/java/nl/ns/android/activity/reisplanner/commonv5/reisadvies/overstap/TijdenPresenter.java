/*
 * Fills arrival and departure time views for a leg with planned times, delay minutes and colours
 * chosen by ReisMogelijkheidDisplayUtil, and returns the times it rendered so callers can keep
 * them. It writes only to the two time views it is given, and uses holder only for its context
 * when resolving colours. Each public render method stands alone, so they can be called in any
 * order.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.overstap;

import android.view.View;

import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.util.ReisMogelijkheidDisplayUtil;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.functional.Tuple;

public final class TijdenPresenter {
    private final TreinTijdView aankomstTijdView;
    private final TreinTijdView vertrekTijdView;
    private final View holder;

    public TijdenPresenter(TreinTijdView aankomstTijdView, TreinTijdView vertrekTijdView, View holder) {
        this.aankomstTijdView = aankomstTijdView;
        this.vertrekTijdView = vertrekTijdView;
        this.holder = holder;
    }

    public DateTime renderAankomstTijd(Leg reisDeel, Trip reisMogelijkheid) {
        TripOriginDestination destination = reisDeel.getDestination();
        // The view shows the planned destination time plus delay minutes, and the same planned
        // time is returned.
        final DateTime aankomstTijd = destination.getPlannedDateTime();
        renderAankomstTijd(reisMogelijkheid, reisDeel, destination.getDelayInMinutes(), aankomstTijd);
        return aankomstTijd;
    }

    private void renderAankomstTijd(Trip reisMogelijkheid, Leg reisDeel, Optional<Integer> delay, DateTime time) {
        // When the vervallen colour applies, the view's own styling from update is kept; otherwise
        // the text is forced to blue.
        boolean vervallen = ReisMogelijkheidDisplayUtil.useVervallenColor(reisDeel, reisMogelijkheid);
        aankomstTijdView.update(time, delay, vervallen, true);
        if (!vervallen) {
            aankomstTijdView.setTextColor(aankomstTijdView.getContext().getResources().getColor(R.color.ns_new_blue));
        }
    }

    /**
     * Shows this leg's arrival and the next leg's departure on one transfer row. The trip must
     * have a leg after reisDeel, because nextLeg is read with get() and no check. huidigReisdeel
     * is not read.
     */
    public Tuple<DateTime, DateTime> renderVertrekEnAankomstTijd(Leg reisDeel, Trip reisMogelijkheid, boolean huidigReisdeel) {
        final DateTime aankomstTijd = reisDeel.getDestination().getPlannedDateTime();

        // Here the cancelled flag comes from the leg itself, and the last update argument is
        // false, unlike the departure view below.
        aankomstTijdView.update(aankomstTijd, reisDeel.getDestination().getDelayInMinutes(), reisDeel.isCancelled(), false);
        aankomstTijdView.setTextColor(ContextCompat.getColor(holder.getContext(), ReisMogelijkheidDisplayUtil.getAankomstTijdColor(reisDeel, reisMogelijkheid)));
        aankomstTijdView.setTijdTypeface(PrivateFonts.NsMedium.getTypeFace(aankomstTijdView.getContext()));
        aankomstTijdView.setVertragingTypeface(PrivateFonts.NsMedium.getTypeFace(aankomstTijdView.getContext()));

        // On a transfer row the departure time belongs to the origin of the following leg, not to
        // reisDeel.
        Leg nextReisDeel = reisMogelijkheid.nextLeg(reisDeel).get();
        final DateTime vertrekTijd = nextReisDeel.getOrigin().getPlannedDateTime();
        vertrekTijdView.update(vertrekTijd, nextReisDeel.getOrigin().getDelayInMinutes(), nextReisDeel.isCancelled(), true);
        vertrekTijdView.setTextColor(ContextCompat.getColor(holder.getContext(), ReisMogelijkheidDisplayUtil.getVertrekTijdColor(reisDeel, nextReisDeel, reisMogelijkheid)));

        // The delay text colour is overridden only when the util supplies one; otherwise the view
        // keeps its current delay colour.
        if (ReisMogelijkheidDisplayUtil.getVertragingTextColor(reisDeel, nextReisDeel, reisMogelijkheid).isPresent()) {
            vertrekTijdView.setVertragingTextColor(holder.getContext().getResources().getColor(ReisMogelijkheidDisplayUtil.getVertragingTextColor(reisDeel, nextReisDeel, reisMogelijkheid).get()));
        }

        // Tuple order is arrival first, then departure; OvReisDeelOverstapView reads them in that
        // order.
        return new Tuple<>(aankomstTijd, vertrekTijd);

    }

    public DateTime renderVertrekTijd(Leg reisDeel, Trip reisMogelijkheid) {
        TripOriginDestination origin = reisDeel.getOrigin();
        final DateTime vertrekTijd = origin.getPlannedDateTime();
        // The returned value comes from getDateTime, while the view is given getPlannedDateTime.
        DateTime planned = origin.getDateTime();

        boolean vervallen = ReisMogelijkheidDisplayUtil.useVervallenColor(reisDeel, reisMogelijkheid);
        vertrekTijdView.update(vertrekTijd, origin.getDelayInMinutes(), vervallen, true);
        if (!vervallen) {
            vertrekTijdView.setTextColor(vertrekTijdView.getContext().getResources().getColor(R.color.ns_new_blue));
        }
        return planned;
    }
}
