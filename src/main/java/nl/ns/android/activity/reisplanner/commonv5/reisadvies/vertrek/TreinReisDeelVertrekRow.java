/*
 * A list row that shows where a journey leg departs: the station name or, for a leg before the
 * first train, the traveller's own start location, plus platform, departure time, assistance
 * marker and accessibility note. It also acts as a stop in the route graph, giving the drawer a
 * centre point, line colour and line type. update fills the row and stores the trip, leg and
 * departure time that the graph methods read later, so it must run before them. setOverstap and
 * setOnStopClickListener must run before update, because update and updateVertrek read the
 * transfer flag and the listener.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.vertrek;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.OnStopClickListener;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisAdviesLayoutHelper;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView;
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

public final class TreinReisDeelVertrekRow extends RelativeLayout implements ReisDeelRowView, GraphicalStopViewItem {

    private final SpoorView vertrekSpoor;
    private final VoorNaTrajectFormatter voorNaTrajectFormatter;
    private final StationsNamenTextView stationsNamenTextView;
    private final LocatieFormatter locatieFormatter;

    private final TreinTijdView tijdView;
    private final SuperAndroidQuery saq;

    private OnStopClickListener onStopClickListener;
    private Leg reisDeel;
    private Trip reisMogelijkheid;
    private boolean isOverstap;
    private DateTime vertrekTijd;

    @Override
    public ConcreteCenterPoint getCenterPoint() {
        // When attached, the point sits at the row's vertical middle in parent coordinates: getY()
        // 300 and height 80 give y = 340. A detached row gets a fixed point at (0, 0) in blue,
        // without reading the leg or trip.
        if (getParent() != null) {
            int regularColor = ReisMogelijkheidDisplayUtil.getRegularColor(getContext(), reisMogelijkheid, reisDeel);
            ConcreteCenterPoint concreteCenterPoint = new ConcreteCenterPoint(new Point(0, (getHeight() / 2) + (int) getY()), regularColor);
            concreteCenterPoint.setPassed(ReisMogelijkheidDisplayUtil.isPassed(reisDeel, true));
            concreteCenterPoint.setDateTime(vertrekTijd);
            return concreteCenterPoint;
        }

        return new ConcreteCenterPoint(new Point(0, 0),
                ContextCompat.getColor(getContext(), R.color.ns_new_blue));
    }

    public TreinReisDeelVertrekRow(Context context) {
        this(context, null);
    }

    public TreinReisDeelVertrekRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreinReisDeelVertrekRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only left padding is set, which moves the content in from the graph line.
        setPadding(context.getResources().getDimensionPixelSize(R.dimen.reisdeel_row_padding_left), 0, 0, 0);
        locatieFormatter = new LocatieFormatter(context);
        voorNaTrajectFormatter = new VoorNaTrajectFormatter();

        // The layout is inflated straight into this row, so the views looked up through saq are
        // its own children.
        saq = new SuperAndroidQuery(inflate(context, R.layout.trein_reisdeel_vertrek_row, this));
        ViewCompat.setBackground(this, context.getResources().getDrawable(R.drawable.default_list_item_background));

        vertrekSpoor = (SpoorView) saq.id(R.id.vertrekSpoor).getView();
        stationsNamenTextView = saq.id(R.id.vertrekStation).getView(StationsNamenTextView.class);

        tijdView = saq.id(R.id.tijdview).getView(TreinTijdView.class);
    }

    /**
     * Only called from the branch where the station is present and a listener is set, so
     * station.get() has a value there.
     */
    private void notifyStationClicked(Optional<Station> station, Leg reisDeel, View view) {
        onStopClickListener.onStationClicked(station.get(), reisDeel);
    }

    /**
     * A train leg is VOORTRAJECT or TREIN depending on the stored leg, which updateVertrek sets
     * just before calling this. Any other product type gives MULTIMODAL.
     */
    private ContentDescriptionFactoryProducer.StopKind getStopKind(Leg reisDeel) {
        if (reisDeel.getProductType() == ProductType.TRAIN) {
            if (isVoorTraject(this.reisDeel)) {
                return ContentDescriptionFactoryProducer.StopKind.VOORTRAJECT;
            } else {
                return ContentDescriptionFactoryProducer.StopKind.TREIN;
            }
        }
        return ContentDescriptionFactoryProducer.StopKind.MULTIMODAL;
    }

    private boolean isVoorTraject(Leg reisDeel) {
        // A leg counts as a trajectory before or after the trains when it is neither a train nor
        // alternative transport.
        return !reisDeel.isTrain() && !reisDeel.isAlternativeTransport();
    }

    private void updateVertrek(Trip reisMogelijkheid, Leg reisDeel, TravelRequest travelRequest) {

        // Stored first so that getStopKind and the graph getters see the current leg.
        this.reisDeel = reisDeel;
        setContentDescription(ContentDescriptionFactoryProducer.create(ContentDescriptionFactoryProducer.StopType.VERTREK, getStopKind(reisDeel)).getContentDescription(getContext(), reisDeel, Optional.absent(), travelRequest));
        if (isVoorTraject(reisDeel) && !reisMogelijkheid.isPasbooking()) {
            // The empty listener makes a tap do nothing. On a reused row it also replaces a
            // station listener set for an earlier leg.
            setOnClickListener(v -> {

            });
            // No platform is shown here. The text is the request's from location, allowed two
            // lines.
            vertrekSpoor.setVisibility(GONE);
            stationsNamenTextView.setMaxLines(2);
            stationsNamenTextView.setText(voorNaTrajectFormatter.format(locatieFormatter.format(travelRequest.getFromLocation())));
        } else {

            // Made visible again because a reused row may have hidden it in the branch above.
            vertrekSpoor.setVisibility(VISIBLE);

            TripOriginDestination origin = reisDeel.getOrigin();
            // The station is looked up by UIC code. If there is no match, the origin's own name is
            // used for every name form and no click action is attached.
            Optional<Station> station = StationsUtil.getStationByUicCode(origin.getUicCode());
            vertrekSpoor.update(origin.getTrack(), origin.isPlannedTrack(), ContextCompat.getColor(getContext(), R.color.ns_rood));
            if (station.isPresent()) {
                stationsNamenTextView.setStationsNamen(station.get().getNamen());
                if (onStopClickListener != null) {
                    setOnClickListener(view -> notifyStationClicked(station, reisDeel, view));
                }
            } else {
                stationsNamenTextView.setStationsNamen(Station.Namen.allSame(reisDeel.getOrigin().getName()));
            }
        }
        // A cancelled leg shows both the station text and the platform in the cancelled colour.
        if (reisDeel.isCancelled()) {
            final int color = getResources().getColor(R.color.vervallenTextColor);
            saq.id(R.id.vertrekStation).textColor(color);
            vertrekSpoor.setTextColor(color);

        }
    }

    @Override
    public Rect getGlobalRect() {
        return ReisAdviesLayoutHelper.getBounds(this);
    }

    @Override
    public int getItemHeight() {
        return this.getHeight();
    }

    public void setOnStopClickListener(OnStopClickListener onStopClickListener) {
        this.onStopClickListener = onStopClickListener;
    }

    public void setOverstap(boolean overstap) {
        isOverstap = overstap;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getLineColor() {

        // Grey only for a transfer row of a pasbooking trip. Every other row is light blue.
        if (reisMogelijkheid.isPasbooking()) {
            if (isOverstap) {
                return ContextCompat.getColor(getContext(), R.color.ns_grijs);
            }
        }

        return ContextCompat.getColor(getContext(), R.color.ns_lichtblauw);
    }

    @Override
    public LineType getLineType() {

        // For pasbooking trips only the transfer flag counts. Otherwise a line before or after the
        // trains is dashed.
        if (reisMogelijkheid.isPasbooking()) {
            if (isOverstap) {
                return LineType.DASHED;
            }
            return LineType.SOLID;
        }

        if (isVoorTraject(reisDeel)) {
            return LineType.DASHED;
        }
        return LineType.SOLID;
    }

    @Override
    public void update(Leg leg, Trip reisMogelijkheid, Optional<TravelRequest> travelRequest) {

        // Stored first because getLineColor, getLineType and getCenterPoint read it.
        this.reisMogelijkheid = reisMogelijkheid;

        // The assistance marker is shown only on a pasbooking trip, on a row that is not a
        // transfer, when the origin asks for personal assistance.
        if (reisMogelijkheid.isPasbooking() && !isOverstap && leg.getOrigin().isPersonalAssistanceRequired()) {
            saq.id(R.id.assistentieType).visible();
        }

        Note firstPresentationRequiredNote = TripOriginDestinationHelperKt.getFirstPresentationRequiredNote(leg.getOrigin());
        // Only the first note that must be shown is displayed. Without one, the field is hidden so
        // a reused row keeps no old text.
        if (firstPresentationRequiredNote != null) {
            saq.id(R.id.toegankelijkheid).visible();
            saq.id(R.id.toegankelijkheid).getView(TextViewExtended.class).setText(firstPresentationRequiredNote.getValue());
        } else {
            saq.id(R.id.toegankelijkheid).gone();
        }

        // The travel request must be present, since updateVertrek reads its from location and
        // builds the content description from it.
        updateVertrek(reisMogelijkheid, leg, travelRequest.get());

        // The returned departure time is kept for getCenterPoint, which passes it to the graph
        // point.
        vertrekTijd = new TijdenPresenter(null, tijdView, this).renderVertrekTijd(leg, reisMogelijkheid);
    }
}
