/*
 * Renders one train leg of a travel advice as a tappable list row. On each update it fills the
 * direction, the number of stops and the carrier view, and greys the row out when the leg is
 * cancelled or cannot be reached by a transfer. It also shows a supplement or note message and
 * reports taps to the registered listener. The listener is set separately and read only when a tap
 * happens, so it can be set before or after update.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.api.client.util.Strings;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.vervoerder.ReisAdviesTransportTypeViewV5;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.LegHelper;
import nl.ns.android.service.backendapis.reisinfo.domain.Note;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.ui.components.VervoerderView;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public final class TreinReisDeelInfoRow extends RelativeLayout implements ReisDeelRowView, ReisDeelInfoClickable {
    private final SuperAndroidQuery saq;
    private final VervoerderView vervoerderView;
    private OnReisDeelClickListener onReisDeelClickListener;
    private final ReisAdviesTransportTypeViewV5 transportTypeView;
    /**
     * Text colours captured from the inflated layout at construction, restored whenever a leg is
     * not rendered as vervallen.
     */
    private final ColorStateList standaardTekstKleuren;
    private final ColorStateList standaardVervoerderKleuren;

    public TreinReisDeelInfoRow(Context context) {
        this(context, null);
    }

    public TreinReisDeelInfoRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only left padding is applied; the other sides are forced to zero.
        setPadding(context.getResources().getDimensionPixelSize(R.dimen.reisdeel_row_padding_left), 0, 0, 0);
        // The layout is inflated with this row as its parent, and all later lookups go through
        // this query wrapper.
        saq = new SuperAndroidQuery(inflate(context, R.layout.trein_reisdeel_info_row, this));



        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background));
        vervoerderView = (VervoerderView) saq.id(R.id.vervoerder).getView();
        // The strike-through colour is fixed once here; whether the line is drawn is decided per
        // update.
        vervoerderView.setStrikeThroughColor(getResources().getColor(R.color.ns_rood));
        standaardTekstKleuren = saq.id(R.id.richting).getTextView().getTextColors();
        standaardVervoerderKleuren = vervoerderView.getTextColors();

        transportTypeView = saq.id(R.id.transportTypeImage).getView(ReisAdviesTransportTypeViewV5.class);
    }

    /**
     * A tap is forwarded only when a listener is registered and the leg either starts or ends in
     * the Netherlands according to LegHelper, or the trip is a pasbooking.
     */
    private void notifyLegClicked(Leg leg, Trip trip, View view) {
        if (onReisDeelClickListener != null && (LegHelper.isDutchOriginaOrDestination(leg) || trip.isPasbooking())) {
            onReisDeelClickListener.onClick(leg);
        }
    }

    private boolean isRijdtNietMeldingTonen(Leg leg) {
        return leg.isCancelled();
    }

    /**
     * Chooses the greyed-out look in three cases: the leg itself is cancelled, the previous leg
     * allows no transfer now or possibly, or the trip reports no transfer possible to this leg.
     * For a first leg that is not cancelled, there is no previous leg, so the answer is just the
     * negated isOverstapMogelijkNaar.
     */
    private boolean renderAsVervallen(Trip trip, Leg leg) {
        Optional<Leg> vorigeLeg = trip.getPreviousLeg(leg);
        if(leg.isCancelled()) {
            return true;
        } else if(vorigeLeg.isPresent() && (!vorigeLeg.get().isChangePossible() && !vorigeLeg.get().isChangeCouldBePossible())) {
            return true;
        } else {
            return !trip.isOverstapMogelijkNaar(leg);
        }
    }

    @Override
    public void setOnReisDeelClickListener(OnReisDeelClickListener onReisDeelClickListener) {
        this.onReisDeelClickListener = onReisDeelClickListener;
    }

    @Override
    public void update(Leg leg, Trip trip, Optional<TravelRequest> reisadviesRequest) {
        // A null or empty direction hides the richting view, and its text is then left unchanged.
        saq.id(R.id.richting).visibleOrGone(!Strings.isNullOrEmpty(leg.getDirection()));
        if (!Strings.isNullOrEmpty(leg.getDirection())) {
            saq.id(R.id.richting).text(getContext().getString(R.string.reisdeel_richting, leg.getDirection()));
        }

        int numberOfIntermediateStops = leg.getNumberOfIntermediateStops();

        // A positive count picks the plural form with the count as argument, so 3 gives the
        // quantity string for 3. A count of zero or below uses the separate no-stops string
        // instead.
        String textNumberOfIntermediateStops = numberOfIntermediateStops > 0
                ? getContext().getResources().getQuantityString(R.plurals.reisdeel_stops, numberOfIntermediateStops, numberOfIntermediateStops)
                : getResources().getString(R.string.reisdeels_no_stops);
        saq.id(R.id.number_of_stops).text(textNumberOfIntermediateStops);
        saq.id(R.id.number_of_stops).visible();

        // The click handler is replaced on every update, so it always carries the leg and trip of
        // the latest bind.
        setOnClickListener(view -> notifyLegClicked(leg, trip, view));
        vervoerderView.update(leg.getProduct(), leg);

        // Colours, strike-through and the not-running notice are set or reset on every update, so
        // a recycled row does not keep them from a previous leg.
        if (renderAsVervallen(trip, leg)) {
            int kleur = getResources().getColor(R.color.vervallenTextColor);
            saq.id(R.id.richting).textColor(kleur);
            vervoerderView.setTextColor(kleur);
            // A row greyed only because the transfer fails keeps the notice hidden and the carrier
            // unstruck. The not-running notice and strike-through appear only when the leg itself
            // is cancelled.
            saq.id(R.id.meldingRijdtNiet).visibleOrGone(isRijdtNietMeldingTonen(leg));
            vervoerderView.setStrikeThrough(isRijdtNietMeldingTonen(leg));
        } else {
            saq.id(R.id.richting).getTextView().setTextColor(standaardTekstKleuren);
            vervoerderView.setTextColor(standaardVervoerderKleuren);
            saq.id(R.id.meldingRijdtNiet).gone();
            vervoerderView.setStrikeThrough(false);
        }

        transportTypeView.update(leg, trip);

        Optional<Note> firstPresentationRequiredNode = leg.getFirstPresentationRequiredNode();
        // Message priority runs supplement first, then the first note that must be presented, and
        // otherwise the message view is hidden.
        if (leg.hasSupplement() || leg.hasSupplementWithoutPrice()) {
            saq.id(R.id.message).text(R.string.reisadvies_toeslag).visibleOrGone(leg.hasSupplement() || leg.hasSupplementWithoutPrice());
        } else if(firstPresentationRequiredNode.isPresent()) {
            saq.id(R.id.message).visible();
            // The note value is passed to StringUtil.wrap with "(" and ")" as the surrounding
            // strings.
            saq.id(R.id.message).getTextView().setText(StringUtil.wrap(firstPresentationRequiredNode.get().getValue(),"(",")"));
        } else {
            saq.id(R.id.message).gone();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
