/*
 * Renders a transfer row in a trip advice: the name of the stop where a leg ends, the arrival time
 * and onward departure time, and the departure track. It also supplies a centre point, line colour
 * and line type for the graphical line drawn beside the rows. update() is the entry point: it
 * stores the leg and trip and checks whether the destination's UIC code maps to a known station.
 * It then builds the place text through either the station path or the stop path, styles that text
 * and hands the times to TijdenPresenter. The graph getters read the fields that update sets.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.overstap;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import nl.ns.android.commonandroid.fonts.CustomTypeFaceSpan;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.commonandroid.customviews.SpoorView;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.android.commonandroid.util.Strings;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.functional.Tuple;

/**
 * Row voor een overstap-halte in een OV-reisdeel
 */
public class OvReisDeelOverstapView extends RelativeLayout implements ReisDeelRowView, GraphicalStopViewItem {

    /**
     * Wraps the inflated layout; every later view lookup goes through it by id.
     */
    private final SuperAndroidQuery androidQuery;

    private final TreinTijdView aankomstTijdView;
    private final TreinTijdView vertrekTijdView;
    private final SpoorView vertrekSpoor;
    private DateTime vertrekTijd;
    /**
     * Set only from the tuple TijdenPresenter returns in update; getCenterPoint attaches it to the
     * graph point.
     */
    private DateTime aankomstTijd;
    private OnStopClickListener onStopClickListener;
    private Leg reisDeel;
    private Trip reisMogelijkheid;

    public OvReisDeelOverstapView(Context context) {
        this(context, null);
    }

    public OvReisDeelOverstapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Only the left padding comes from a dimension resource; the other three sides are set to
        // zero.
        int paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.reisdeel_row_padding_left);
        setPadding(paddingLeft, 0, 0, 0);
        androidQuery = new SuperAndroidQuery(inflate(context, R.layout.ov_reisdeel_overstap_row, this));

        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background));
        aankomstTijdView = androidQuery.id(R.id.aankomstTijd).getView(TreinTijdView.class);
        vertrekTijdView = androidQuery.id(R.id.vertrekTijd).getView(TreinTijdView.class);
        vertrekSpoor = androidQuery.id(R.id.vertrekSpoor).getView(SpoorView.class);
        vertrekSpoor.setTypeface(PrivateFonts.NsMedium.getTypeFace(context));
    }

    private void onLastStopClicked(Leg reisDeel, View view) {
        if (onStopClickListener != null) {
            // Used by the stop path, where no Station exists, so the leg's last stop is reported
            // instead.
            onStopClickListener.onStopClicked(reisDeel.getLastStop());
        }
    }

    private void onStationSelected(Optional<Station> station, Leg reisDeel, View view) {
        // A tap needs both a listener and a resolved station; otherwise it is ignored.
        if (onStopClickListener != null && station.isPresent()) {
            onStopClickListener.onStationClicked(station.get(), reisDeel);
        }
    }

    /**
     * Geeft true als de naam niet al eindigt op de plaatsnaam (hoofdletterongevoelig)
     */
    private boolean notEndsWithPlaats(String place, String plaats) {
        // Example: place "Busstation Noord Dorp" with city " dorp" gives false after trimming and
        // lowercasing, so no city line is added; "Kerkplein" with city "Dorp" gives true.
        return !place.trim().toLowerCase().endsWith(plaats.trim().toLowerCase());
    }

    private void toonOvHalte(Leg reisDeel, Optional<Leg> alplhaVolgendReisDeel) {
        // This first setting only decides visibility when no branch below runs; each branch sets
        // visibility again.
        vertrekSpoor.setVisibility(alplhaVolgendReisDeel.isPresent() ? VISIBLE : GONE);
        // Prefers the next leg's departure track, then falls back to this leg's arrival track, and
        // hides the track when neither is non-empty. Both branches pass true as the second update
        // argument and hide the label.
        if (alplhaVolgendReisDeel.isPresent() && !Strings.isNullOrEmpty(alplhaVolgendReisDeel.get().getOrigin().getTrack())) {
            vertrekSpoor.setVisibility(VISIBLE);
            vertrekSpoor.update(alplhaVolgendReisDeel.get().getOrigin().getTrack(), true, ContextCompat.getColor(getContext(), R.color.ns_new_blue), ContextCompat.getColor(getContext(), R.color.ns_rood));
            vertrekSpoor.setLabelVisible(false);
        } else if (!Strings.isNullOrEmpty(reisDeel.getDestination().getTrack())) {
            vertrekSpoor.setVisibility(VISIBLE);
            vertrekSpoor.update(reisDeel.getDestination().getTrack(), true, ContextCompat.getColor(getContext(), R.color.ns_new_blue), ContextCompat.getColor(getContext(), R.color.ns_rood));
            vertrekSpoor.setLabelVisible(false);
        } else {
            vertrekSpoor.setVisibility(GONE);
        }
    }

    private void updateOverstapOvStop(Leg reisDeel, StringBuilder place, Optional<Leg> alplhaVolgendReisDeel) {
        // In this path every tap goes to the last-stop callback.
        setOnClickListener(view -> onLastStopClicked(reisDeel, view));
        // Starts at two lines and drops back to one below when no city line is appended.
        androidQuery.id(R.id.place).getTextView().setLines(2);
        place.append(reisDeel.getDestination().getName());
        // Example: name "Kerkplein" with city "Dorp" becomes "Kerkplein\nDorp" on two lines; name
        // "Busstation Noord Dorp" with city "Dorp" stays on one line.
        if (!Strings.isNullOrEmpty(reisDeel.getDestination().getCity()) && notEndsWithPlaats(place.toString(), reisDeel.getDestination().getCity())) {
            place.append("\n");
            place.append(reisDeel.getDestination().getCity());
        } else {
            androidQuery.id(R.id.place).getTextView().setLines(1);
        }
        toonOvHalte(reisDeel, alplhaVolgendReisDeel);

    }

    private void updateOverstapStation(Leg reisDeel, StringBuilder place, Optional<Leg> alplhaVolgendReisDeel) {
        // update only calls this method after the same lookup found a station, so get() below has
        // a value.
        Optional<Station> station = StationsUtil.getStationByUicCode(reisDeel.getDestination().getUicCode());
        vertrekSpoor.setVisibility(station.isPresent() ? VISIBLE : GONE);
        androidQuery.id(R.id.place).getTextView().setLines(1);
        place.append(station.get().getNaam());

        // Without a next leg, the label keeps its layout state, the track is not updated and no
        // click handler is installed here.
        if (alplhaVolgendReisDeel.isPresent()) {
            androidQuery.id(R.id.treinStationLabel).visible();
            TripOriginDestination treinStop = alplhaVolgendReisDeel.get().getOrigin();
            // Unlike toonOvHalte, this passes the next leg's isPlannedTrack flag instead of true.
            vertrekSpoor.update(treinStop.getTrack(), treinStop.isPlannedTrack(),
                    ContextCompat.getColor(getContext(), R.color.ns_new_blue),
                    ContextCompat.getColor(getContext(), R.color.ns_rood));

            setOnClickListener(view -> onStationSelected(station, reisDeel, view));
        }
    }


    @Override
    public CenterPoint getCenterPoint() {
        // Before the row is attached, a point at (0,0) in blue with no date time is returned.
        if (getParent() != null) {
            Rect globalRect = new Rect();
            ((ViewGroup) getParent().getParent()).getGlobalVisibleRect(globalRect);
            // y is the row's vertical midpoint in its parent; for example, getY 120 and height 80
            // give 160. x is always 0.
            ConcreteCenterPoint centerView = new ConcreteCenterPoint(new Point(0, getHeight() / 2 + (int) getY()), ContextCompat.getColor(getContext(), R.color.ns_lichtblauw));
            centerView.setDateTime(aankomstTijd);
            return centerView;
        } else {
            return new ConcreteCenterPoint(new Point(0, 0), ContextCompat.getColor(getContext(), R.color.ns_new_blue));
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
        // Red when the stored leg has disruption or maintenance notices, light blue otherwise;
        // this reads the leg stored by update.
        return this.reisDeel.heeftMeldingenVoorStoringOfWerkzaamheid()
                ? ContextCompat.getColor(getContext(), R.color.ns_rood)
                : ContextCompat.getColor(getContext(), R.color.ns_lichtblauw);
    }

    @Override
    public LineType getLineType() {
        // Dashed only when the display util asks for a dashed line and the leg is not alternative
        // transport; in every other case the line is solid.
        if(ReisMogelijkheidDisplayUtil.shouldRenderDashedLine(this.reisDeel)&& !this.reisDeel.isAlternativeTransport()){
            return LineType.DASHED;
        }
        return LineType.SOLID;
    }

    @Override
    public View getView() {
        return this;
    }


    public void setOnStopClickListener(OnStopClickListener stopListener) {
        this.onStopClickListener = stopListener;
    }


    @Override
    public void update(Leg reisDeel, Trip reisMogelijkheid, Optional<TravelRequest> optionalAlternatiefRequest) {
        this.reisDeel = reisDeel;
        this.reisMogelijkheid = reisMogelijkheid;
        // The description gets the next leg, and gets the alternative request only when one is
        // present, otherwise null.
        setContentDescription(ContentDescriptionFactoryProducer
                .create(ContentDescriptionFactoryProducer.StopType.OVERSTAP, ContentDescriptionFactoryProducer.StopKind.MULTIMODAL)
                .getContentDescription(getContext(), reisDeel, reisMogelijkheid.nextLeg(reisDeel), optionalAlternatiefRequest.isPresent() ? optionalAlternatiefRequest.get() : null));

        StringBuilder place = new StringBuilder(25);

        // The next leg supplies the departure track in both paths; it can be absent.
        Optional<Leg> alplhaVolgendReisDeel = reisMogelijkheid.nextLeg(reisDeel);
        Optional<Station> station = StationsUtil.getStationByUicCode(reisDeel.getDestination().getUicCode());
        // A known station yields a single bold station name, with the track and label shown when a
        // next leg exists. Otherwise the stop name is used, with the city added as a second line
        // when needed.
        if (station.isPresent()) {
            updateOverstapStation(reisDeel, place, alplhaVolgendReisDeel);
        } else {
            updateOverstapOvStop(reisDeel, place, alplhaVolgendReisDeel);
        }

        // Trimming before the newline test means only an inner newline produces the two-style
        // layout.
        String placestring = place.toString().trim();
        if (placestring.contains("\n")) {
            SpannableString result = new SpannableString(placestring);
            // Example: "Kerkplein\nDorp" has its newline at index 9, so characters 0 to 9 are bold
            // and 9 to 14 (newline included) are medium.
            result.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsBold.getTypeFace(getContext())), 0, placestring.indexOf("\n"), 0);
            result.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsMedium.getTypeFace(getContext())), placestring.indexOf("\n"), placestring.length(), 0);
            androidQuery.id(R.id.place).text(result);
        } else {
            SpannableString result = new SpannableString(placestring);
            // A single-line place is bold over its full length.
            result.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsBold.getTypeFace(getContext())), 0, placestring.length(), 0);
            androidQuery.id(R.id.place).text(result);
        }

        // Passes false for huidigReisdeel and keeps the planned arrival (value1) and departure
        // (value2) that were rendered, for later use by getCenterPoint.
        Tuple<DateTime, DateTime> times = new TijdenPresenter(aankomstTijdView, vertrekTijdView, this)
                .renderVertrekEnAankomstTijd(reisDeel, reisMogelijkheid, false);
        this.aankomstTijd = times.getValue1();
        this.vertrekTijd = times.getValue2();
    }

}
