/*
 * Renders one row of a trip advice that sits between a leg and the next leg. The row shows the
 * arrival station and track of the current leg, the departure track (and sometimes the station) of
 * the next leg, and a transfer description: a transfer time, a cross-platform note, a
 * check-out/check-in message or an operator switch. update is the single entry point. It stores
 * the leg and trip, resolves the two SpoorView fields, renders the departure and arrival parts,
 * then lets TijdenPresenter fill both time views and keeps the departure time it returns.
 * getLineColor, and getCenterPoint once the row is attached, read that stored state, so they rely
 * on update having run first.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.overstap;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ExitSideFormatter;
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
import nl.ns.android.service.backendapis.reisinfo.domain.CheckinStatus;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.Note;
import nl.ns.android.service.backendapis.reisinfo.domain.ProductType;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestinationHelperKt;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.android.util.text.SimpleSpannebleStringBuilder;
import nl.ns.commonandroid.customviews.SpoorView;
import nl.ns.commonandroid.customviews.StationsNamenTextView;
import nl.ns.commonandroid.customviews.TextViewExtended;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * Displays the time of arrival and departure for a reisdeel, and information about the transfer to the
 * next reisdeel, if it exists.
 */
public final class TreinReisDeelOverstapRow extends RelativeLayout implements ReisDeelRowView, GraphicalStopViewItem {

    /**
     * Wraps the inflated layout; every child view lookup and visibility or text change in this row
     * goes through it.
     */
    private final SuperAndroidQuery saq;
    private final TreinTijdView aankomstTijdView;
    private final TreinTijdView vertrekTijdView;
    /**
     * Set by update and read later by getCenterPoint and getLineColor; null until the first update
     * call.
     */
    private Leg reisDeel;
    private Trip reisMogelijkheid;
    /**
     * Both track views are looked up on the first update call and reused on later calls.
     */
    private SpoorView aankomstSpoor;
    private SpoorView vertrekSpoor;
    /**
     * Only stored by toonUitstapzijde(boolean); it affects the row on the next update call.
     */
    private boolean toonUitstapzijde;
    private OnStopClickListener onStopClickListener;
    /**
     * Second value of the pair returned by TijdenPresenter in update; getCenterPoint copies it
     * into the center point.
     */
    private DateTime vertrekTijd;

    public TreinReisDeelOverstapRow(Context context) {
        this(context, null);
    }

    public TreinReisDeelOverstapRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only left padding is set; the other sides are zero.
        setPadding(context.getResources().getDimensionPixelSize(R.dimen.reisdeel_row_padding_left), 0, 0, 0);

        // Inflating with this row as root attaches the layout's children directly to this
        // RelativeLayout.
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.trein_reisdeel_overstap_row, this));
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background));

        aankomstTijdView = saq.id(R.id.aankomstTijd).getView(TreinTijdView.class);
        vertrekTijdView = saq.id(R.id.vertrekTijd).getView(TreinTijdView.class);
    }

    /**
     * station.get() is safe here only because the click listener that calls this is installed only
     * when the station is present; an absent next leg is passed on as null.
     */
    private void stationClicked(Optional<Station> station, Optional<Leg> nextLeg, View v) {
        if (onStopClickListener != null) {
            onStopClickListener.onStationClicked(station.get(), nextLeg.isPresent() ? nextLeg.get() : null);
        }
    }

    private void renderAankomst(final Leg reisDeel, Trip reisMogelijkheid) {
        TripOriginDestination destination = reisDeel.getDestination();

        // The track is passed to SpoorView.update with whether it is the planned track and two
        // colours, dark text and ns_rood.
        aankomstSpoor.update(destination.getTrack(), destination.isPlannedTrack(), ContextCompat.getColor(getContext(), R.color.text_dark), ContextCompat.getColor(getContext(), R.color.ns_rood));

        // A station known by its UIC code shows its name variants through StationsNamenTextView;
        // otherwise the raw destination name is shown.
        Optional<Station> station = StationsUtil.getStationByUicCode(destination.getUicCode());
        if (station.isPresent()) {
            saq.id(R.id.aankomstStation).getView(StationsNamenTextView.class).setStationsNamen(station.get().getNamen());
        } else {
            saq.id(R.id.aankomstStation).text(destination.getName());
        }

        //overstap niet mogelijk/cancelled
        if (vervalt(reisDeel, reisMogelijkheid) || reisMogelijkheid.vorigeReisDelenOverstapNietMogelijk(reisDeel)) {
            int textColor = getResources().getColor(R.color.vervallenTextColor);

            saq.id(R.id.aankomstStation).textColor(textColor);
            aankomstSpoor.setTextColor(textColor);
        }

        Optional<Leg> nextLeg = reisMogelijkheid.nextLeg(reisDeel);
        // When the current leg is cancelled but the next one is not, the arrival station and track
        // are hidden; renderVertrek then shows the next leg's origin station instead.
        saq.id(R.id.aankomstStation).visibleOrGone(!reisMogelijkheid.huidigeReisDeelVervaltMaarVolgendeNiet(reisDeel));
        saq.id(R.id.aankomstSpoor).visibleOrGone(!reisMogelijkheid.huidigeReisDeelVervaltMaarVolgendeNiet(reisDeel));
        // The transfer description is only rendered when a next leg exists and neither leg is
        // cancelled on its own; in every other case it is hidden.
        if (nextLeg.isPresent() && !reisMogelijkheid.huidigeReisDeelVervaltMaarVolgendeNiet(reisDeel) && !reisMogelijkheid.volgendeReisDeelVervaltMaarHuidigeNiet(reisDeel)) {
            renderOverstapTijd(reisDeel, destination.getDateTime(), nextLeg.get(), reisMogelijkheid);
        } else {
            saq.id(R.id.overstapDescription).gone();
        }

        if (station.isPresent()) {
            setOnClickListener(v -> stationClicked(station, nextLeg, v));
        }

        // Shows the first presentation-required note of the destination under the arrival, or
        // hides that view when there is none.
        Note toegankelijkheidNote = TripOriginDestinationHelperKt.getFirstPresentationRequiredNote(destination);
        if (toegankelijkheidNote != null) {
            saq.id(R.id.toegankelijkheidUitstap).visible();
            saq.id(R.id.toegankelijkheidUitstap).getView(TextViewExtended.class).setText(toegankelijkheidNote.getValue());
        } else {
            saq.id(R.id.toegankelijkheidUitstap).gone();
        }
    }

    /**
     * Replaces the transfer description with the leg's own check-out/check-in message, greyed when
     * vervalt is true.
     */
    private void renderCheckOutIn(Leg reisDeel, Trip reisMogelijkheid) {
        saq.id(R.id.overstapDescription).gone();

        saq.id(R.id.overcheckOutInHolder).visible();
        saq.id(R.id.overcheckUitIn).text(reisDeel.getCheckOutInMessage());

        if (vervalt(reisDeel, reisMogelijkheid)) {
            saq.id(R.id.overcheckUitIn).textColor(ContextCompat.getColor(getContext(), R.color.vervallenTextColor));
        }
    }

    /**
     * Replaces the transfer description with two HTML-formatted lines naming the operator of the
     * current leg (check out) and of the next leg (check in).
     */
    private void renderOvercheck(Leg reisDeel, Leg nextLeg, Trip reisMogelijkheid) {
        saq.id(R.id.overstapDescription).gone();

        saq.id(R.id.overcheckHolder).visible();

        saq.id(R.id.overcheckUit).text(Html.fromHtml(getContext().getString(R.string.reisadvies_overcheck_uit, reisDeel.getProduct().getOperatorName())));
        saq.id(R.id.overcheckIn).text(Html.fromHtml(getContext().getString(R.string.reisadvies_overcheck_in, nextLeg.getProduct().getOperatorName())));

        if (vervalt(reisDeel, reisMogelijkheid)) {
            saq.id(R.id.overcheckIn).textColor(ContextCompat.getColor(getContext(), R.color.vervallenTextColor));
            saq.id(R.id.overcheckUit).textColor(ContextCompat.getColor(getContext(), R.color.vervallenTextColor));
        }
    }

    /**
     * Chooses what describes the transfer. When only the next leg has messages, its first message
     * is set in red and the description is then hidden. Otherwise the destination's check-in
     * status decides: OVERCHECK goes to renderOvercheck, DETOUR or REQUIRED_CHECK_OUT_IN goes to
     * renderCheckOutIn, and anything else goes to renderTijd.
     */
    private void renderOverstapTijd(Leg reisDeel, DateTime aankomstTijd, Leg nextLeg, Trip reisMogelijkheid) {

        saq.id(R.id.overstapDescription).visible();

        if (!nextLeg.getMessages().isEmpty() && reisDeel.getMessages().isEmpty()) {
            saq.id(R.id.overstapDescription).textColor(ContextCompat.getColor(getContext(), R.color.ns_rood)).text(nextLeg.getMessages().get(0).getText()).gone();
        } else {
            // The grey colour is set before delegating, so the delegates only override it where
            // they set their own colour.
            if (vervalt(reisDeel, reisMogelijkheid)) {
                saq.id(R.id.overstapDescription).textColor(ContextCompat.getColor(getContext(), R.color.vervallenTextColor));
            }

            if (reisDeel.getDestination().getCheckinStatus() == CheckinStatus.OVERCHECK) {
                renderOvercheck(reisDeel, nextLeg, reisMogelijkheid);
            } else if (reisDeel.getDestination().getCheckinStatus() == CheckinStatus.DETOUR || reisDeel.getDestination().getCheckinStatus() == CheckinStatus.REQUIRED_CHECK_OUT_IN) {
                renderCheckOutIn(reisDeel, reisMogelijkheid);
            } else {
                renderTijd(reisMogelijkheid, reisDeel, aankomstTijd, nextLeg);
            }
        }
    }

    private void renderTijd(Trip reisMogelijkheid, Leg reisDeel, DateTime aankomstTijd, Leg nextLeg) {
        // date4j's numSecondsFrom counts from the arrival to the next leg's departure. Integer
        // division truncates: 330 seconds gives 5 minutes, and 59 seconds gives 0.
        long seconds = aankomstTijd.numSecondsFrom(nextLeg.getOrigin().getDateTime());
        long minutes = seconds / 60;

        saq.id(R.id.overstapDescription).visible();
        // Covers both a certain transfer and one that could be possible; only when neither holds
        // is the "transfer not possible" message shown.
        if (nextLeg.isChangePossible() || nextLeg.isChangeCouldBePossible()) {
            // A cross-platform transfer shows a fixed text instead of minutes, even when the
            // computed minutes are zero or negative.
            if (reisDeel.getCrossPlatformTransfer()) {
                saq.id(R.id.overstapDescription).text(R.string.reisadvies_crossplatform);
            } else {
                // Zero or negative minutes, for example when the next leg departs before or within
                // a minute of arrival, hide the description.
                saq.id(R.id.overstapDescription).visibleOrGone(minutes > 0);
                SimpleSpannebleStringBuilder spannebleStringBuilder = new SimpleSpannebleStringBuilder();
                spannebleStringBuilder.append(getContext().getString(R.string.reisadvies_overstaptijd, "" + minutes), new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_dark_intense)));
                // Only an uncertain transfer (could be possible but not possible) gets a second
                // red line warning of a short transfer.
                if (!nextLeg.isChangePossible() && nextLeg.isChangeCouldBePossible()) {
                    spannebleStringBuilder.append("\n");
                    spannebleStringBuilder.append(getContext().getString(R.string.melding_leg_korte_overstap_reismogelijkheid), new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.ns_rood)));
                }
                saq.id(R.id.overstapDescription).text(spannebleStringBuilder);
            }
        } else {
            saq.id(R.id.overstapDescription).text(R.string.melding_overstap_niet_mogelijk).textColor(ContextCompat.getColor(getContext(), R.color.ns_rood));
            // If an earlier leg already could not transfer, this message is greyed rather than
            // red.
            if (reisMogelijkheid.vorigeReisDelenOverstapNietMogelijk(reisDeel)) {
                saq.id(R.id.overstapDescription).textColor(ContextCompat.getColor(getContext(), R.color.vervallenTextColor));
            }
        }
    }

    private void renderVertrek(final Leg reisDeel, Trip reisMogelijkheid) {
        Optional<Leg> nextLeg = reisMogelijkheid.nextLeg(reisDeel);

        // The next leg's origin station is only shown when the current leg is cancelled and the
        // next one is not.
        saq.id(R.id.vertrekStation).visibleOrGone(reisMogelijkheid.huidigeReisDeelVervaltMaarVolgendeNiet(reisDeel));
        vertrekSpoor.setTypeface(PrivateFonts.NsMedium.getTypeFace(aankomstSpoor.getContext()));

        if (reisMogelijkheid.volgendeReisDeelVervaltMaarHuidigeNiet(reisDeel)) {
            saq.id(R.id.vertrekSpoor).gone();
        }

        if (nextLeg.isPresent()) {
            TripOriginDestination origin = nextLeg.get().getOrigin();
            // Whenever a next leg exists, the departure track's visibility follows only whether
            // that leg's origin has a track.
            saq.id(R.id.vertrekSpoor).visibleOrGone(origin.getTrack() != null);
            vertrekSpoor.update(origin.getTrack(), origin.isPlannedTrack(), ContextCompat.getColor(getContext(), R.color.ns_new_blue), ContextCompat.getColor(getContext(), R.color.ns_rood));
            // Only reached with a next leg present, which shouldUseVervallenColor requires because
            // it calls nextLeg.get() without a check.
            if (shouldUseVervallenColor(reisDeel, nextLeg, reisMogelijkheid)) {
                vertrekSpoor.setTextColor(getResources().getColor(R.color.vervallenTextColor));
            }

            if (reisMogelijkheid.huidigeReisDeelVervaltMaarVolgendeNiet(reisDeel)) {
                Optional<Station> station = StationsUtil.getStationByUicCode(nextLeg.get().getOrigin().getUicCode());
                if (station.isPresent()) {
                    saq.id(R.id.vertrekStation).getView(StationsNamenTextView.class).setStationsNamen(station.get().getNamen());
                } else {
                    saq.id(R.id.vertrekStation).text(nextLeg.get().getOrigin().getName());
                }
            }

            Note toegankelijkheidNote = TripOriginDestinationHelperKt.getFirstPresentationRequiredNote(origin);
            if (toegankelijkheidNote != null) {
                saq.id(R.id.toegankelijkheidInstap).visible();
                saq.id(R.id.toegankelijkheidInstap).getView(TextViewExtended.class).setText(toegankelijkheidNote.getValue());
            } else {
                saq.id(R.id.toegankelijkheidInstap).gone();
            }
        }

        // A fully cancelled trip greys the departure station name regardless of the leg checks
        // above.
        if (reisMogelijkheid.isCancelled()) {
            saq.id(R.id.vertrekStation).textColor(getResources().getColor(R.color.vervallenTextColor));
        }
    }

    /**
     * True when the next leg is cancelled, when the current leg's change is neither possible nor
     * could be possible, or when the trip reports no transfer to the current leg.
     */
    private boolean shouldUseVervallenColor(Leg reisDeel, Optional<Leg> nextLeg, Trip reisMogelijkheid) {
        return nextLeg.get().isCancelled() ||
                (!reisDeel.isChangePossible() && !reisDeel.isChangeCouldBePossible()) ||
                !reisMogelijkheid.isOverstapMogelijkNaar(reisDeel);
    }

    /**
     * True when the leg is cancelled or the trip reports no possible transfer to it; callers use
     * it to grey their text.
     */
    private boolean vervalt(Leg reisDeel, Trip reisMogelijkheid) {
        return reisDeel.isCancelled() || !reisMogelijkheid.isOverstapMogelijkNaar(reisDeel);
    }

    @Override
    public CenterPoint getCenterPoint() {
        if (getParent() != null) {
            final Rect globalBounds = new Rect();
            ((ViewGroup) getParent().getParent()).getGlobalVisibleRect(globalBounds);

            final ConcreteCenterPoint point = new ConcreteCenterPoint(new Point(0, getHeight() / 2 + (int) getY()), ContextCompat.getColor(getContext(), R.color.ns_lichtblauw));

            Optional<Leg> nextLeg = reisMogelijkheid.nextLeg(reisDeel);
            if (nextLeg.isPresent()) {
                Leg next = nextLeg.get();
                boolean nextPassed = ReisMogelijkheidDisplayUtil.isPassed(next, true);
                point.setPassed(nextPassed);
            }

            point.setDateTime(vertrekTijd);

            return point;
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
        return this.getHeight();
    }

    @Override
    public int getLineColor() {
        if (reisDeel.heeftMeldingenVoorStoringOfWerkzaamheid()) {
            return ContextCompat.getColor(getContext(), R.color.ns_rood);
        } else {
            return ContextCompat.getColor(getContext(), R.color.ns_lichtblauw);
        }
    }

    @Override
    public LineType getLineType() {
        return LineType.SOLID;
    }

    public void setOnStopClickListener(OnStopClickListener onStopClickListener) {
        this.onStopClickListener = onStopClickListener;
    }

    @Override
    public View getView() {
        return this;
    }

    public void toonUitstapzijde(boolean toonUitstapzijde) {
        this.toonUitstapzijde = toonUitstapzijde;
    }

    @Override
    public void update(Leg reisDeel, Trip reisMogelijkheid, Optional<TravelRequest> travelRequest) {
        this.reisDeel = reisDeel;
        this.reisMogelijkheid = reisMogelijkheid;
        ContentDescriptionFactoryProducer.StopKind stopKind = reisDeel.getProductType() == ProductType.TRAIN ? ContentDescriptionFactoryProducer.StopKind.TREIN : ContentDescriptionFactoryProducer.StopKind.MULTIMODAL;
        setContentDescription(ContentDescriptionFactoryProducer.create(ContentDescriptionFactoryProducer.StopType.OVERSTAP, stopKind).getContentDescription(getContext(), reisDeel, reisMogelijkheid.nextLeg(reisDeel), travelRequest.isPresent() ? travelRequest.get() : null));
        if (aankomstSpoor == null) {
            aankomstSpoor = (SpoorView) this.saq.id(R.id.aankomstSpoor).getView();
        }
        if (vertrekSpoor == null) {
            vertrekSpoor = (SpoorView) this.saq.id(R.id.vertrekSpoor).getView();
        }

        renderVertrek(reisDeel, reisMogelijkheid);
        renderAankomst(reisDeel, reisMogelijkheid);

        // The exit side is shown only when it is enabled, punctuality data is available and the
        // trip is not cancelled. Its text is set even when the view is hidden.
        boolean showUitstapzijde = toonUitstapzijde && reisMogelijkheid.isPunctualiteitBeschikbaar() && !reisMogelijkheid.isCancelled();
        saq.id(R.id.uitstapzijde).visibleOrGone(showUitstapzijde);
        ExitSideFormatter formatter = new ExitSideFormatter(getContext());
        saq.id(R.id.uitstapzijde).text(formatter.format(reisDeel.getDestination().getExitSide()));
        // Shift the track holder when the exit side is shown
        if (showUitstapzijde) {
            LinearLayout spoorHolder = (LinearLayout) findViewById(R.id.spoorHolder);
            LayoutParams layoutParams = (LayoutParams) spoorHolder.getLayoutParams();
            // Moves the track holder up by 3 dp and away from the right edge by 12 dp, converted
            // to pixels for the screen density.
            layoutParams.setMargins(0, ScreenDensityUtil.convertToPixels(-3, getContext()), ScreenDensityUtil.convertToPixels(12, getContext()), 0);
            spoorHolder.setLayoutParams(layoutParams);
        }
        TijdenPresenter tijdenPresenter = new TijdenPresenter(aankomstTijdView, vertrekTijdView, this);
        // The presenter fills both time views. The second value of its result is kept for
        // getCenterPoint.
        vertrekTijd = tijdenPresenter.renderVertrekEnAankomstTijd(reisDeel, reisMogelijkheid, toonUitstapzijde).getValue2();
    }
}
