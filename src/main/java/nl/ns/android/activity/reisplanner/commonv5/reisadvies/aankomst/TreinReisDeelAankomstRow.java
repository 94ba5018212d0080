/*
 * Renders the arrival row of one trip leg in the travel advice, and supplies geometry and colour
 * for drawing the route line. The row shows the destination name, track, exit side, accessibility
 * note, assistance marker and arrival time. Callers set setIsOverstap, toonUitstapzijde and
 * setOnStopClickListener before update, because update reads those flags and the listener while
 * rendering. update stores the leg, then updateAankomst picks train or non-train rendering through
 * isNaTraject, sets the accessibility text from a content description factory, and greys the row
 * when renderAsVervallen holds. getLineColor, getLineType and getCenterPoint read the stored leg,
 * so update must run before them.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.aankomst;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import hirondelle.date4j.DateTime;

import java.util.EnumSet;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ExitSideFormatter;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.OnStopClickListener;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisAdviesLayoutHelper;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription.ContentDescriptionAbstractFactory;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription.ContentDescriptionFactoryProducer;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.formatter.VoorNaTrajectFormatter;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.ConcreteCenterPoint;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.GraphicalStopViewItem;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.LineType;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.overstap.TijdenPresenter;
import nl.ns.android.activity.reisplanner.formatting.LocatieFormatter;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.util.ReisMogelijkheidDisplayUtil;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.Note;
import nl.ns.android.service.backendapis.reisinfo.domain.ProductType;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestinationHelperKt;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.commonandroid.customviews.SpoorView;
import nl.ns.commonandroid.customviews.StationsNamenTextView;
import nl.ns.commonandroid.customviews.TextViewExtended;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public final class TreinReisDeelAankomstRow extends RelativeLayout implements ReisDeelRowView, GraphicalStopViewItem {

    private final SuperAndroidQuery saq;
    private final LocatieFormatter locatieFormatter;
    private final VoorNaTrajectFormatter voorNaTrajectFormatter = new VoorNaTrajectFormatter();
    /**
     * Product types of a previous leg for which a click on a destination that isn't a known
     * station reports the leg's last stop instead.
     */
    private final EnumSet<ProductType> stops = EnumSet.of(ProductType.FERRY, ProductType.TRAM, ProductType.BUS, ProductType.METRO);
    private final SpoorView aankomstSpoor;
    private final StationsNamenTextView stationsNamenTextView;
    private final TreinTijdView tijdView;

    private Leg leg;
    /**
     * Gates the exit-side label; the label also needs a trip that isn't cancelled and a
     * destination that has an exit side.
     */
    private boolean toonUitstapzijde;
    /**
     * When true, update does not show the personal-assistance marker for this row.
     */
    private boolean isOverstap;
    /**
     * Arrival time returned by TijdenPresenter in update, later attached to the centre point for
     * the route line.
     */
    private DateTime aankomstTijd;
    private Trip reisMogelijkheid;
    private OnStopClickListener onStopClickListener;

    public TreinReisDeelAankomstRow(Context context) {
        this(context, null);
    }

    public TreinReisDeelAankomstRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreinReisDeelAankomstRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the left padding comes from the dimension resource; top, right and bottom are zero.
        setPadding(context.getResources().getDimensionPixelSize(R.dimen.reisdeel_row_padding_left), 0, 0, 0);
        // The layout is attached to this row, so the lookups below through saq search the row's
        // own children.
        final View inflated = inflate(context, R.layout.trein_reisdeel_aankomst_row, this);

        saq = new SuperAndroidQuery(inflated);
        locatieFormatter = new LocatieFormatter(context);

        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background));

        aankomstSpoor = (SpoorView) this.saq.id(R.id.aankomstSpoor).getView();
        stationsNamenTextView = this.saq.id(R.id.aankomstStation).getView(StationsNamenTextView.class);
        tijdView = this.saq.id(R.id.tijdview).getView(TreinTijdView.class);
    }

    /**
     * Runs only from the click listener that updateAankomst sets when a listener exists, so
     * onStopClickListener is non-null here. A destination whose UIC code matches a known station
     * is reported as a station together with the leg. Otherwise the leg's last stop is reported
     * only when the previous leg exists and is a ferry, tram, bus or metro; in any other case the
     * click does nothing.
     */
    private void onDestinationClicked(TripOriginDestination tripOriginDestination, Leg leg, Trip reisMogelijkheid, View v) {
        Optional<Station> station = StationsUtil.getStationByUicCode(tripOriginDestination.getUicCode());
        if (station.isPresent()) {
            onStopClickListener.onStationClicked(station.get(), leg);
        } else {
            Optional<Leg> previousLeg = reisMogelijkheid.getPreviousLeg(leg);
            if (previousLeg.isPresent() && stops.contains(previousLeg.get().getProductType())) {
                onStopClickListener.onStopClicked(leg.getLastStop());
            }
        }
    }

    /**
     * Any leg that is not a train is rendered as a non-train arrival, with no track and no station
     * lookup.
     */
    private boolean isNaTraject(Leg leg) {
        return !leg.isTrain();
    }

    /**
     * For a pasbooking, the destination's own name is used for every name variant. Otherwise a
     * known station shows its names on a single line. An unknown destination shows the formatted
     * requested destination location and may wrap.
     */
    private void renderAankomstNaam(TripOriginDestination tripOriginDestination, TravelRequest travelRequest, boolean pasbooking) {
        if (pasbooking) {
            stationsNamenTextView.setStationsNamen(Station.Namen.allSame(tripOriginDestination.getName()));
        } else {
            final Optional<Station> byUicCode = StationsUtil.getStationByUicCode(tripOriginDestination.getUicCode());
            if (byUicCode.isPresent()) {
                stationsNamenTextView.setSingleLine(true);
                saq.id(R.id.aankomstStation).getView(StationsNamenTextView.class).setStationsNamen(byUicCode.get().getNamen());
            } else {
                stationsNamenTextView.setSingleLine(false);
                stationsNamenTextView.setText(voorNaTrajectFormatter.format(locatieFormatter.format(travelRequest.getToLocation())));
            }
        }
    }

    /**
     * Any one of the three conditions greys the arrival.
     */
    private boolean renderAsVervallen(Trip reisMogelijkheid, Leg leg) {
        final Optional<Leg> previousLeg = reisMogelijkheid.getPreviousLeg(leg);
        // The change counts as impossible only when the previous leg is flagged neither possible
        // nor possibly possible; with no previous leg this term is false.
        boolean switchImpossible = previousLeg.isPresent() && !previousLeg.get().isChangePossible() && !previousLeg.get().isChangeCouldBePossible();
        return leg.isCancelled() || switchImpossible || !reisMogelijkheid.isOverstapMogelijkNaar(leg);
    }

    private void updateAankomst(Leg leg, Trip reisMogelijkheid, TravelRequest travelRequest) {
        boolean isNaTraject = isNaTraject(leg);

        final ContentDescriptionAbstractFactory cdFactory = ContentDescriptionFactoryProducer.create(ContentDescriptionFactoryProducer.StopType.AANKOMST,
                isNaTraject ? ContentDescriptionFactoryProducer.StopKind.NATRAJECT : ContentDescriptionFactoryProducer.StopKind.TREIN);
        // No previous leg is passed, so the chosen factory describes the arrival from this leg and
        // the travel request alone.
        setContentDescription(cdFactory.getContentDescription(getContext(), leg, Optional.absent(), travelRequest));

        if (isNaTraject) {
            // Replaces any click listener left from an earlier update, so a non-train arrival does
            // nothing when tapped.
            setOnClickListener(view -> {
            });

            stationsNamenTextView.setSingleLine(false);
            if (reisMogelijkheid.isPasbooking()) {
                stationsNamenTextView.setText(leg.getDestination().getName());
            } else {
                stationsNamenTextView.setText(voorNaTrajectFormatter.format(locatieFormatter.format(travelRequest.getToLocation())));
            }
            // The track is hidden for non-train arrivals; the train branch sets it visible again,
            // because the same row can be updated with either kind of leg.
            aankomstSpoor.setVisibility(GONE);
        } else {
            aankomstSpoor.setVisibility(VISIBLE);
            final TripOriginDestination tripOriginDestination = leg.getDestination();

            renderAankomstNaam(tripOriginDestination, travelRequest, reisMogelijkheid.isPasbooking());

            aankomstSpoor.update(tripOriginDestination.getTrack(), tripOriginDestination.isPlannedTrack(), getResources().getColor(R.color.ns_rood));

            // For example, an exit side present with toonUitstapzijde true shows the label, but
            // the same data on a cancelled trip hides it.
            final boolean showExitSide = this.toonUitstapzijde && !reisMogelijkheid.isCancelled() && leg.getDestination().getExitSide().isPresent();
            saq.id(R.id.uitstapzijde).visibleOrGone(showExitSide);
            // The text is filled whenever an exit side exists, even when the label stays hidden;
            // visibility was decided just above.
            if (leg.getDestination().getExitSide().isPresent()) {
                final ExitSideFormatter exitSideFormatter = new ExitSideFormatter(getContext());
                saq.id(R.id.uitstapzijde).text(exitSideFormatter.format(leg.getDestination().getExitSide()));
            }

            // Without a listener, no click handler is set in this branch.
            if (onStopClickListener != null) {
                setOnClickListener(v -> onDestinationClicked(tripOriginDestination, leg, reisMogelijkheid, v));
            }
        }

        // Only the greyed colour is applied; nothing in this method sets the normal colour.
        if (renderAsVervallen(reisMogelijkheid, leg)) {
            @ColorInt final int textColorVervallen = getResources().getColor(R.color.vervallenTextColor);
            saq.id(R.id.aankomstStation).textColor(textColorVervallen);
            aankomstSpoor.setTextColor(textColorVervallen);
        }
    }

    @Override
    public Rect getGlobalRect() {
        return ReisAdviesLayoutHelper.getBounds(this);
    }

    @Override
    public int getItemHeight() {
        return getHeight();
    }

    @Override
    @ColorInt
    public int getLineColor() {
        // Red when the leg carries disruption or engineering-work notices, light blue otherwise.
        if (leg.heeftMeldingenVoorStoringOfWerkzaamheid()) {
            return ContextCompat.getColor(getContext(), R.color.ns_rood);
        } else {
            return ContextCompat.getColor(getContext(), R.color.ns_lichtblauw);
        }
    }

    @Override
    public LineType getLineType() {
        if (ReisMogelijkheidDisplayUtil.shouldRenderDashedLine(leg)) {
            return LineType.DASHED;
        } else {
            return LineType.SOLID;
        }
    }

    public void setIsOverstap(boolean isOverstap) {
        this.isOverstap = isOverstap;
    }

    @Override
    public View getView() {
        return this;
    }

    public void setOnStopClickListener(OnStopClickListener onStopClickListener) {
        this.onStopClickListener = onStopClickListener;
    }

    public void toonUitstapzijde(boolean toonUitstapzijde) {
        this.toonUitstapzijde = toonUitstapzijde;
    }

    @Override
    public void update(Leg leg, Trip reisMogelijkheid, Optional<TravelRequest> currentTravelRequest) {
        this.reisMogelijkheid = reisMogelijkheid;
        // The assistance marker is shown only for a pasbooking row that isn't a change and whose
        // destination requires personal assistance; update never hides it.
        if (reisMogelijkheid.isPasbooking() && !isOverstap && leg.getDestination().isPersonalAssistanceRequired()) {
            saq.id(R.id.assistentieType).visible();
        }

        // A null note hides the accessibility field; otherwise the field shows the note's value.
        final Note toegankelijkheid = TripOriginDestinationHelperKt.getFirstPresentationRequiredNote(leg.getDestination());
        if (toegankelijkheid != null) {
            saq.id(R.id.toegankelijkheid).visible();
            saq.id(R.id.toegankelijkheid).getView(TextViewExtended.class).setText(toegankelijkheid.getValue());
        } else {
            saq.id(R.id.toegankelijkheid).gone();
        }

        this.leg = leg;
        // The travel request must be present, because get is called on it without a check.
        updateAankomst(leg, reisMogelijkheid, currentTravelRequest.get());
        // Fills the time view with the arrival time and keeps the returned time for
        // getCenterPoint.
        final TijdenPresenter tijdenPresenter = new TijdenPresenter(tijdView, null, this);
        aankomstTijd = tijdenPresenter.renderAankomstTijd(leg, reisMogelijkheid);
    }

    @Override
    public ConcreteCenterPoint getCenterPoint() {
        // With a parent, the point sits at x 0 and at the row's vertical middle in parent
        // coordinates; for example, getY 120 and height 80 give y 160. Without a parent, it
        // returns (0, 0) in blue, with no passed flag and no time.
        if (getParent() != null) {
            Rect rect = new Rect();
            ((ViewGroup) getParent().getParent()).getGlobalVisibleRect(rect);
            int lineColor;
            // Red for legs with disruption or engineering-work notices, as in getLineColor, but
            // the other case uses ns_new_blue here rather than light blue.
            if (leg.heeftMeldingenVoorStoringOfWerkzaamheid()) {
                lineColor = ContextCompat.getColor(getContext(), R.color.ns_rood);
            } else {
                lineColor = ContextCompat.getColor(getContext(), R.color.ns_new_blue);
            }
            ConcreteCenterPoint concreteCenterPoint = new ConcreteCenterPoint(new Point(0, (int)getY() + getHeight() / 2), lineColor);
            concreteCenterPoint.setPassed(ReisMogelijkheidDisplayUtil.isPassed(leg, false));
            concreteCenterPoint.setDateTime(aankomstTijd);
            return concreteCenterPoint;
        }

        return new ConcreteCenterPoint(new Point(0, 0), ContextCompat.getColor(getContext(), R.color.ns_new_blue));
    }
}
