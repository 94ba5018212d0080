/*
 * Renders one stop row of a train journey: the station name, arrival and departure times through
 * the nested time view, a punctuality or crowd indicator, and, for split or combine stops, an
 * extra info line with a toggle. The parent calls update, which runs layout to bind the stop and
 * then attaches the toggle listener. layout stores the stop in journeyStop, which
 * setShowPassedStop reads, so setShowPassedStop needs a prior update. Whether a passed stop is
 * hidden is decided by StopVisibility against the current time. Tapping the row looks up the
 * stop's station by UIC code and posts a StopSelectedEvent on the default EventBus.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import java.util.EnumSet;
import java.util.Set;

import kotlin.Lazy;

import nl.ns.android.generic.StopSelectedEvent;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.common.util.Constants;
import nl.ns.core.travelplanner.domain.model.Crowdedness;
import nl.ns.lib.departures.domain.trainjourney.CrowdClassification;
import nl.ns.lib.departures.domain.trainjourney.DepartureArrival;
import nl.ns.lib.departures.domain.trainjourney.JourneyStop;
import nl.ns.lib.departures.domain.trainjourney.JourneyStopKind;
import nl.ns.lib.departures.domain.trainjourney.JourneyStopStatus;
import nl.ns.lib.locations.Station;
import nl.ns.lib.locations.stations.GetStationByUicCodeRx;
import nl.ns.nessie.components.rush.NesRushStatus;
import nl.ns.spaghetti.databinding.TrainDetailsStopViewBinding;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public final class TrainDetailsStopView extends RelativeLayout {

    /**
     * Resolved through Koin on first use, which happens only when a row is tapped, because
     * getValue is called only in onStopClicked.
     */
    private final Lazy<GetStationByUicCodeRx> getStationByUicCodeProvider = KoinJavaComponent.inject(GetStationByUicCodeRx.class);

    /**
     * Stop kinds whose station name is drawn bold; TrainDetailsTimeView keeps the same set for its
     * time styles.
     */
    private static final Set<JourneyStopKind> RENDER_BOLD =
            EnumSet.of(
                    JourneyStopKind.DEPARTURE,
                    JourneyStopKind.TRANSFER,
                    JourneyStopKind.ARRIVAL
            );

    private final TrainDetailsStopViewBinding binding;

    @ColorInt
    private final int normalColor;

    @ColorInt
    private final int cancelledColor;

    /**
     * The stop bound by the latest layout call. It is null until then and is read by
     * setShowPassedStop for both this row and the time view.
     */
    private JourneyStop journeyStop;

    public TrainDetailsStopView(final Context context) {
        super(context);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);

        binding = TrainDetailsStopViewBinding.inflate(layoutInflater, this);

        setBackground(ContextCompat.getDrawable(context, R.drawable.nessie_list_item_background));

        // Starts at the collapsed row height; renderInfoText replaces these params on every bind
        // and switches to the expanded height for split or combine stops.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                getRowHeight()
        );

        setLayoutParams(params);
        // Left padding of 12 dp only; the other sides are zero.
        setPadding(DensityExtensionsKt.getDp(12), 0, 0, 0);

        // Cancelled stops take the gentle text colour and all others the default one; both are
        // resolved once here and reused on every bind.
        cancelledColor = ContextCompat.getColor(context, nl.ns.nessie.components.R.color.ContentTextGentle);
        normalColor = ContextCompat.getColor(context, nl.ns.nessie.components.R.color.ContentTextDefault);

    }

    @NonNull
    private RelativeLayout.LayoutParams getLayoutParamsInfoHolder(final boolean centerVertical, int topMargin) {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        if (centerVertical) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        params.addRule(RelativeLayout.LEFT_OF, nl.ns.spaghetti.R.id.punctualiteitEnPrognose);
        params.addRule(RelativeLayout.RIGHT_OF, nl.ns.spaghetti.R.id.timeView);
        params.topMargin = topMargin;

        return params;
    }

    private int getRowHeight() {
        return getResources().getDimensionPixelSize(R.dimen.journey_info_collapsed_row_height);
    }

    /**
     * Truncates toward zero, so a punctuality of 87.9 shows as 87.
     */
    private void applyPunctuality(final Float punctuality) {
        binding.punctualiteitEnPrognose.showPunctuality(punctuality.intValue());
    }

    /**
     * An EXTRA_BUSY shorter-stock classification overrides the forecast with the busy status. An
     * empty classification becomes null through orElse, fails the comparison and shows the given
     * crowdedness.
     */
    private void applyCrowdForecast(final DepartureArrival departureArrival, final Crowdedness crowdForecast) {
        if (departureArrival.getShorterStockClassification().orElse(null) == CrowdClassification.EXTRA_BUSY) {
            binding.punctualiteitEnPrognose.showCrowdForecast(NesRushStatus.Companion.getBusy());
        } else {
            binding.punctualiteitEnPrognose.showCrowdForecast(crowdForecast);
        }
    }

    /**
     * parseInt throws on a non-numeric UIC code, and blockingGet waits on the calling thread,
     * which is the UI thread for a click. Any failure, including the lookup, is logged as a
     * warning and no event is posted.
     */
    private void onStopClicked(final JourneyStop stop, final View view) {
        try {
            final Station station = getStationByUicCodeProvider.getValue()
                    .invoke(Integer.parseInt(stop.getStop().getUicCode()))
                    .blockingGet();
            final StopSelectedEvent event = new StopSelectedEvent(station);
            //noinspection FragmentNotAttachedToEventBusOrDisposed
            EventBus.getDefault().post(event);
        } catch (final Exception e) {
            Timber.w(e);
        }
    }

    private void layout(
            final JourneyStop stop,
            final boolean showPassedStop,
            final boolean delays,
            final JourneyDetailsToggle.SelectedToggle selectedToggle,
            final boolean last) {

        // Must be stored before setShowPassedStop below, because that method reads the field and
        // not its argument.
        journeyStop = stop;

        final String stationName = stop.getStop().getName();
        binding.name.setText(stationName);

        // A cancelled arrival alone is enough to grey the name, even when the departure still
        // runs.
        if (stop.isArrivalCancelled() || stop.isCancelled()) {
            binding.name.setTextColor(cancelledColor);
        } else {
            binding.name.setTextColor(normalColor);
        }

        setShowPassedStop(showPassedStop);

        if (RENDER_BOLD.contains(stop.getKind())) {
            binding.name.setTextAppearance(R.style.TextAppearance_NS_Base_Bold);
        } else {
            binding.name.setTextAppearance(R.style.TextAppearance_NS_Base);
        }

        // Only the first arrival or departure counts. Arrival stops show punctuality, departure
        // stops show crowdedness, and other kinds show neither. Each indicator appears only when
        // its Optional value is present.
        if (stop.getKind() == JourneyStopKind.ARRIVAL && !stop.getArrivals().isEmpty()) {
            stop.getArrivals().get(0).getPunctuality().ifPresent(this::applyPunctuality);

        } else if (stop.getKind() == JourneyStopKind.DEPARTURE && !stop.getDepartures().isEmpty()) {
            DepartureArrival departure = stop.getDepartures().get(0);
            departure.getCrowdedness().ifPresent(crowdForecast -> applyCrowdForecast(departure, crowdForecast));
        }

        renderInfoText(stop, selectedToggle);

        // The listener captures this stop, so rebinding replaces it with one for the new stop.
        setOnClickListener(v -> onStopClicked(stop, v));


        final int timeWidthBig = getResources().getDimensionPixelSize(R.dimen.stoptimes_width_delay);
        final int timeWidthSmall = getResources().getDimensionPixelSize(R.dimen.stoptimes_width_nodelay);
        // Delays widen the time column to make room for the delay text. The parent makes the same
        // choice for the timeline's left margin, so both must use the same flag.
        final int width = delays ? timeWidthBig : timeWidthSmall;
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        binding.timeView.setLayoutParams(params);
        binding.timeView.update(stop, showPassedStop);

        // The separator is hidden under the final row only.
        binding.separator.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    /**
     * Resets to the collapsed state first: info text and toggle hidden, holder centred, collapsed
     * height. This way a stop without SPLIT or COMBINE status keeps no leftovers from an earlier
     * bind. A status has one value, so at most one of the branches below runs.
     */
    private void renderInfoText(final JourneyStop stop, final JourneyDetailsToggle.SelectedToggle selectedToggle) {
        binding.infoText.setVisibility(View.GONE);
        binding.toggle.setVisibility(View.GONE);
        binding.infoHolder.setLayoutParams(getLayoutParamsInfoHolder(true, 0));
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getRowHeight()));

        if (stop.getStatus() == JourneyStopStatus.SPLIT) {
            // Drops vertical centring and uses a 20 dp top margin so the name and the info line
            // stack inside the expanded row.
            binding.infoHolder.setLayoutParams(getLayoutParamsInfoHolder(false, DensityExtensionsKt.getDp(20)));
            binding.infoText.setVisibility(View.VISIBLE);
            binding.infoText.setText(getContext().getString(nl.ns.framework.localization.content.R.string.vehicle_details_splits_at, stop.getStop().getName()));
            binding.toggle.setVisibility(View.VISIBLE);
            binding.toggle.setJourneyStop(stop, selectedToggle);
            setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.journey_info_expanded_row_height)));
        }

        if (stop.getStatus() == JourneyStopStatus.COMBINE) {
            binding.infoHolder.setLayoutParams(getLayoutParamsInfoHolder(false, DensityExtensionsKt.getDp(20)));
            binding.infoText.setVisibility(View.VISIBLE);
            binding.infoText.setText(getContext().getString(nl.ns.framework.localization.content.R.string.vehicle_details_combines_at, stop.getStop().getName()));
            binding.toggle.setVisibility(View.VISIBLE);
            binding.toggle.setJourneyStop(stop, selectedToggle);
            setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.journey_info_expanded_row_height)));
        }
    }

    /**
     * A fixed 26 dp that does not depend on the row's content or state.
     */
    public int getTextPosition() {
        return DensityExtensionsKt.getDp(26);
    }

    /**
     * Hides or shows the whole row and then passes the same flag and stop to the time view, which
     * checks visibility by the same StopVisibility rule.
     */
    public void setShowPassedStop(final boolean showPassedStop) {
        final int visibility = StopVisibility.getVisibility(
                showPassedStop,
                journeyStop,
                DateTime.now(Constants.DEFAULT_TIMEZONE)
        );
        setVisibility(visibility);
        binding.timeView.setShowPassedStop(showPassedStop, journeyStop);
    }

    public void update(
            final JourneyStop stop,
            final boolean showPassedStop,
            final boolean delays,
            final JourneyDetailsToggle.SelectedToggle selectedToggle,
            final boolean last,
            final JourneyDetailsToggle.OnToggleSelectedListener onToggleSelectedListener) {

        // The listener is attached after layout, so it is not yet set while the toggle is first
        // bound to the stop.
        layout(stop, showPassedStop, delays, selectedToggle, last);

        binding.toggle.setOnToggleSelectedListener(onToggleSelectedListener);

    }

}
