/*
 * Fills a favorite-stops card with departure rows and handles its count menu and stop picker.
 * renderSuccess first resets a default index whose size no longer matches the response, saving it.
 * It then narrows the departures through DepartureTimesAggregator and either draws rows or shows
 * the empty message. Rows, blank placeholder rows and separators are plain views added to the
 * card's departure-times container. Tapping a row tracks an analytics event and opens the BTM
 * journey screen. The presenter reads and changes the card's settings, repository and cached
 * departure times directly, so these must be set before renderSuccess or the menu callback runs.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.stops;

import android.content.Context;
import android.content.Intent;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.util.List;

import kotlin.Lazy;

import nl.ns.android.activity.autosuggest.AutoSuggestActivity;
import nl.ns.android.activity.publictransport.rit.BtmJourneyActivity;
import nl.ns.android.activity.publictransport.vertrektijden.timesview.BtmDepartureTimeRowView;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesAggregator;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.util.Constants;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.MultipleDepartureTimes;
import nl.ns.lib.places.data.model.Type;

import org.koin.java.KoinJavaComponent;

public class DepartureTimesCardPresenter {
    private final FavoriteStopsCard favoriteStopsCard;
    /**
     * Despite the name, this value is the layout height in pixels of each full-width separator
     * line.
     */
    private final int separatorWidth;
    /**
     * Resolved through Koin lazily, so the tracker is first fetched only when a row is tapped.
     */
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    public DepartureTimesCardPresenter(FavoriteStopsCard favoriteStopsCard, int separatorWidth) {
        this.favoriteStopsCard = favoriteStopsCard;
        this.separatorWidth = separatorWidth;
    }

    @NonNull
    private BtmDepartureTimeRowView createDepartureTimeRow(final Context context, final DepartureTime departureTime) {
        final BtmDepartureTimeRowView rowView = new BtmDepartureTimeRowView(context);
        rowView.setArrowVisible(false);
        rowView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.generic_card_padding_left_right),
                0,
                context.getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_padding_right),
                0);
        // The current time is read once, when the row is built, in Constants.DEFAULT_TIMEZONE.
        rowView.update(departureTime, DateTime.now(Constants.DEFAULT_TIMEZONE), false);
        rowView.setOnClickListener(view -> {
            analyticsTracker.getValue().trackLegacyEvent("FavorieteHalteWidget", "Select", "VertrekTijd", 0L);
            navigateToLineInfo(departureTime);
        });
        return rowView;
    }

    @NonNull
    private View createEmptyRow(Context context) {
        View emptyRow = new View(context);
        emptyRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_row_height)));
        return emptyRow;
    }

    /**
     * The view and its colour use the card's context, while the margins are read from the context
     * passed in.
     */
    private View createSeparator(Context context) {
        final View line = new View(favoriteStopsCard.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separatorWidth);
        lp.setMargins(context.getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_margin_left_right), 0, context.getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_margin_left_right), 0);
        line.setLayoutParams(lp);
        line.setBackgroundColor(ContextCompat.getColor(favoriteStopsCard.getContext(), nl.ns.nessie.components.R.color.BorderDefault));
        return line;
    }

    private void navigateToLineInfo(DepartureTime departure) {
        final Intent intent = BtmJourneyActivity.createIntentForBtmStop(favoriteStopsCard.getContext(), departure);
        favoriteStopsCard.getContext().startActivity(intent);
    }

    /**
     * Loops exactly getNumberOfDepartureTimesToShow() times. For example, with 5 to show, 3
     * departures and a non-default index, it adds 3 departure rows and 2 blank rows, with a
     * separator after each, then removes the last separator.
     */
    private void renderDepartureTimesList(FavoriteStopsCardRepository.Settings settings, List<DepartureTime> departureTimes) {
        Context context = favoriteStopsCard.getContext();

        // Clears earlier rows so a re-render, such as after changing the count, does not append to
        // the old list.
        favoriteStopsCard.getDepartureTimesView().removeAllViews();

        View separator = null;
        for (int row = 0; row < settings.getNumberOfDepartureTimesToShow(); row++) {
            if (row < departureTimes.size()) {
                final BtmDepartureTimeRowView rowView = createDepartureTimeRow(context, departureTimes.get(row));
                favoriteStopsCard.getDepartureTimesView().addView(rowView);
            } else {
                if (!settings.getIndex().isDefault()) {
                    final View emptyRow = createEmptyRow(context);
                    favoriteStopsCard.getDepartureTimesView().addView(emptyRow);
                }
            }
            // Only the most recent separator is kept in the variable, so the one after the final
            // row can be removed below.
            separator = createSeparator(context);
            favoriteStopsCard.getDepartureTimesView().addView(separator);
        }
        // No separator after the last row
        favoriteStopsCard.getDepartureTimesView().removeView(separator);
    }

    private void renderEmptyState() {
        renderError(R.string.geen_vertrektijden_gevonden);
    }

    /**
     * Shows a popup anchored on the card's menu view. Each item title is parsed as the new count,
     * so a title that is not an integer string makes parseInt throw NumberFormatException. The new
     * count is saved and the cached departures are drawn again.
     */
    void changeNumberOfDepartureTimesToDisplay() {
        PopupMenu popup = new PopupMenu(favoriteStopsCard.getContext(), favoriteStopsCard.getContextMenu());
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(nl.ns.spaghetti.R.menu.card_context_menu_favorite_stops_number, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            favoriteStopsCard.settings.setNumberDepartureTimes(Integer.parseInt(item.getTitle().toString()));
            favoriteStopsCard.repository.saveSettings(favoriteStopsCard.settings);
            renderSuccess(favoriteStopsCard.allDepartureTimesForStop);
            return true;
        });
        popup.show();
    }

    /**
     * Empties and hides the list, then shows the given string resource in the empty view.
     */
    public void renderError(final int messageId) {
        favoriteStopsCard.getDepartureTimesView().removeAllViews();
        favoriteStopsCard.getDepartureTimesView().setVisibility(View.GONE);
        favoriteStopsCard.getEmptyView().setText(messageId);
        favoriteStopsCard.getEmptyView().setVisibility(View.VISIBLE);
    }

    /**
     * A null response shows the no-departures message.
     */
    public void renderSuccess(final MultipleDepartureTimes allDepartureTimesForStop) {
        if (allDepartureTimesForStop != null) {
            final FavoriteStopsCardRepository.Settings settings = favoriteStopsCard.settings;

            // && binds tighter than ||, so a new default index is made when none exists, or when
            // the existing default index's count differs from the response size. For example, a
            // default index built for 3 with a response of size 4 is replaced by createDefault(4)
            // and saved. A non-default index is never replaced here.
            if (settings.getIndex() == null || settings.getIndex().isDefault() && settings.getIndex().getNumberOfDepartureTimes() != allDepartureTimesForStop.size()) {
                settings.setIndex(DepartureTimesStopIndex.createDefault(allDepartureTimesForStop.size()));
                favoriteStopsCard.repository.saveSettings(settings);
            }

            favoriteStopsCard.getDepartureTimesView().setVisibility(View.VISIBLE);
            favoriteStopsCard.getEmptyView().setVisibility(View.GONE);

            Optional<String> optional = allDepartureTimesForStop.getFirstAvailableStop();
            // The first available stop, if there is one, is passed to a FavoriteStopsCardConsumer
            // bound to this card.
            optional.ifPresent(new FavoriteStopsCardConsumer(favoriteStopsCard));

            // Picks departures through the saved index, then passes them through
            // createDepartureTimesWithSecondaryTimes with false before the empty check.
            List<DepartureTime> departureTimes = DepartureTimesAggregator.getDepartureTimes(allDepartureTimesForStop, settings.getIndex()).getDepartureTimes();
            departureTimes = DepartureTimesAggregator.createDepartureTimesWithSecondaryTimes(departureTimes, false);

            // A list that is empty after aggregation shows the same message as a null response.
            if (departureTimes.isEmpty()) {
                renderEmptyState();
            } else {
                renderDepartureTimesList(settings, departureTimes);
            }
        } else {
            renderEmptyState();
        }
    }

    /**
     * Opens AutoSuggestActivity filtered to stop types, with the current-location option off, and
     * passes along the card's correlation id.
     */
    void selectStop() {
        Intent intent = new Intent(favoriteStopsCard.getContext(), AutoSuggestActivity.class);
        intent.putExtra("intent:filterTypes", Type.STOP.getCode());
        intent.putExtra("intent:showCurrentLocation", false);
        intent.putExtra("intent:correlationId", favoriteStopsCard.getCorrelationId());
        favoriteStopsCard.getContext().startActivity(intent);
    }
}
