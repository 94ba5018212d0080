/*
 * A timeline row for the stop at a trip's start or end around a transfer. For a non-train leg it
 * shows the origin of the trip's next leg, and for a train leg it shows that leg's destination.
 * update keeps the leg and then clears the click listener. It then sets the content description,
 * renders the track and station name, and takes the departure time from TijdenPresenter.
 * getCenterPoint and getLineType read the leg and time stored by the last update, so the graph
 * drawing depends on update having run first.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.overstap;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.OnStopClickListener;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisAdviesLayoutHelper;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.contentdescription.ContentDescriptionFactoryProducer;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.CenterPoint;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.ConcreteCenterPoint;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.GraphicalStopViewItem;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.LineType;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.util.ReisMogelijkheidDisplayUtil;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.commonandroid.customviews.SpoorView;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * In- or uitstapmoment voor/na een een reis waarbij moet worden over/uitgestapt.
 */
public class VoorNaTrajectOverstapView extends RelativeLayout implements ReisDeelRowView, GraphicalStopViewItem {

    /**
     * Wraps the inflated layout; child views are looked up through it, and the station name is
     * written into the trainType view with it.
     */
    private final SuperAndroidQuery saq;
    private final SpoorView spoorView;
    private final TreinTijdView aankomstTijdView;
    private final TreinTijdView vertrekTijdView;
    /**
     * May stay null; both click handlers then ignore the click.
     */
    private OnStopClickListener onStopClickListener;
    /**
     * Departure time from the last update; only the attached branch of getCenterPoint passes it
     * on.
     */
    private DateTime vertrekTijd;
    /**
     * Leg from the last update; getLineType reads it, so calling that before update has no leg to
     * inspect.
     */
    private Leg reisDeel;

    public VoorNaTrajectOverstapView(final Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public VoorNaTrajectOverstapView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Only left padding is applied; the top, right and bottom padding are zero.
        setPadding(context.getResources().getDimensionPixelSize(R.dimen.reisdeel_row_padding_left), 0, 0, 0);

        // Inflating with this row as root attaches the layout's views directly under it.
        final View voorNaTrajectOverstapView = inflate(context, R.layout.voor_na_traject_overstap_row, this);
        saq = new SuperAndroidQuery(voorNaTrajectOverstapView);
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background));

        spoorView = saq.id(R.id.spoor).getView(SpoorView.class);

        aankomstTijdView = saq.id(R.id.aankomstTijd).getView(TreinTijdView.class);
        vertrekTijdView = saq.id(R.id.vertrekTijd).getView(TreinTijdView.class);
    }

    /**
     * Callers only reach this after checking that the station is present, so get() has a value;
     * the listener receives the same leg the row was updated with.
     */
    private void onStationClicked(final Optional<Station> station, final Leg leg, final View clickedView) {
        if (onStopClickListener != null) {
            onStopClickListener.onStationClicked(station.get(), leg);
        }
    }

    /**
     * The listener gets the next leg, which is the one whose origin is shown, not the non-train
     * leg passed to update.
     */
    private void onVoorTrajectStationClicked(final Optional<Station> station, final Optional<Leg> volgendLeg,
                                             final View clickedView) {
        if (onStopClickListener != null) {
            onStopClickListener.onStationClicked(station.get(), volgendLeg.get());
        }
    }

    /**
     * Any leg that is not a train counts as the part before the train, so the row describes where
     * the following leg starts.
     */
    private boolean isVoorTraject(final Leg leg) {
        return !leg.isTrain();
    }

    /**
     * When the destination station is unknown, neither track, name nor listener is updated, so
     * the earlier track and name stay.
     */
    private void renderNaTraject(@NonNull final Leg leg) {
        final Optional<Station> station = StationsUtil.getStationByUicCode(leg.getDestination().getUicCode());
        if (station.isPresent()) {
            spoorView.update(leg.getDestination().getTrack(), leg.getDestination().isPlannedTrack(), getResources().getColor(R.color.ns_rood));
            saq.id(R.id.trainType).text(station.get().getNaam());
            // The lambda captures this station and leg, so a click reports the values from the
            // update that set it.
            setOnClickListener(view -> onStationClicked(station, leg, view));
        }
    }

    /**
     * Unlike renderNaTraject, the track is always updated here, and the name falls back to the
     * origin's own name when the UIC code is not a known station. Only the click listener depends
     * on the lookup. The caller ensures the Optional holds a leg.
     */
    private void renderVoorTraject(@NonNull final Optional<Leg> reisDeel) {
        final TripOriginDestination voorTraject = reisDeel.get().getOrigin();
        spoorView.update(voorTraject.getTrack(), voorTraject.isPlannedTrack(), getResources().getColor(R.color.ns_rood));
        final Optional<Station> station = StationsUtil.getStationByUicCode(voorTraject.getUicCode());
        String stationNaam;
        if (station.isPresent()) {
            stationNaam = station.get().getNaam();
        } else {
            stationNaam = voorTraject.getName();
        }

        saq.id(R.id.trainType).text(stationNaam);
        if (station.isPresent()) {
            setOnClickListener(view -> onVoorTrajectStationClicked(station, reisDeel, view));
        }
    }

    @Override
    public CenterPoint getCenterPoint() {
        // When attached, y is the vertical middle of the row: getY() plus half the height. For
        // example, a y of 200 and a height of 80 give 240. x is 0 in both branches.
        final Point centerPoint;
        if (getParent() != null) {
            final Rect cardLayoutRect = new Rect();
            ((ViewGroup) getParent().getParent()).getGlobalVisibleRect(cardLayoutRect);
            centerPoint = new Point(0, getHeight() / 2 + (int) getY());
            final ConcreteCenterPoint concreteCenterPoint = new ConcreteCenterPoint(centerPoint,
                    ContextCompat.getColor(getContext(), R.color.ns_lichtblauw));
            concreteCenterPoint.setDateTime(vertrekTijd);
            return concreteCenterPoint;
        } else {
            // When detached, the point is (0,0) with a different color and no date time.
            centerPoint = new Point(0, 0);
            return new ConcreteCenterPoint(centerPoint, ContextCompat.getColor(getContext(), R.color.ns_new_blue));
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
    public int getLineColor() {
        return ContextCompat.getColor(getContext(), R.color.ns_lichtblauw);
    }

    @Override
    public LineType getLineType() {
        // Dashed only when the display util asks for a dashed line for this leg and the leg is not
        // alternative transport; every other case is solid.
        if (ReisMogelijkheidDisplayUtil.shouldRenderDashedLine(reisDeel) && !reisDeel.isAlternativeTransport()) {
            return LineType.DASHED;
        } else {
            return LineType.SOLID;
        }
    }

    public void setOnStopClickListener(final OnStopClickListener onStopClickListener) {
        this.onStopClickListener = onStopClickListener;
    }

    @Override
    public void update(final Leg reisDeel, final Trip trip, final Optional<TravelRequest> travelRequest) {
        this.reisDeel = reisDeel;
        // Clears any station click listener left from an earlier update when the view is reused;
        // the render step below sets the station listener again when the station is known.
        setOnClickListener(v -> {
        });
        // Branches on the leg type: non-train legs render the next leg's origin and train legs
        // render their own destination.
        if (isVoorTraject(reisDeel)) {
            // If there is no next leg, neither the description nor the track and name change. The
            // click listener still stays cleared.
            final Optional<Leg> voorTraject = trip.nextLeg(reisDeel);
            if (voorTraject.isPresent()) {
                final String contentDescription = ContentDescriptionFactoryProducer.create(ContentDescriptionFactoryProducer.StopType.OVERSTAP,
                        ContentDescriptionFactoryProducer.StopKind.VOORTRAJECT).getContentDescription(getContext(), voorTraject.get(), Optional.absent(),
                        travelRequest.isPresent() ? travelRequest.get() : null);
                setContentDescription(contentDescription);
                renderVoorTraject(voorTraject);
            }

        } else {
            final String contentDescription = ContentDescriptionFactoryProducer.create(ContentDescriptionFactoryProducer.StopType.OVERSTAP,
                    ContentDescriptionFactoryProducer.StopKind.NATRAJECT).getContentDescription(getContext(), reisDeel, Optional.absent(),
                    travelRequest.isPresent() ? travelRequest.get() : null);
            setContentDescription(contentDescription);
            renderNaTraject(reisDeel);
        }
        // Runs in both branches, even without a next leg, using the row's own leg. The presenter
        // fills both time views, and the second value of its result is cast to DateTime and kept
        // for getCenterPoint.
        vertrekTijd = (DateTime) new TijdenPresenter(aankomstTijdView, vertrekTijdView, this)
                .renderVertrekEnAankomstTijd(reisDeel, trip, false).getValue2();
    }

    @Override
    public View getView() {
        return this;
    }
}
