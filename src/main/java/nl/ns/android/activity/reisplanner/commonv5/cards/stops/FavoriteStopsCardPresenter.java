/*
 * Shows a favourite-stop card's departure times, or a message when there are none. renderSuccess
 * makes sure a stop index is stored, uses it to pick departures through DepartureTimesAggregator,
 * and then renderDepartureTimesList builds one row per slot with separators between them. The card
 * holds the shared state: its settings, its repository and its cached allDepartureTimesForStop,
 * which renderSuccess and the count popup both read and write. Clicking a row logs an analytics
 * event and opens the journey screen, and selectStop opens the search screen.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.stops;

import android.content.Context;
import android.content.Intent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import java.util.List;

import kotlin.Lazy;

import nl.ns.android.activity.publictransport.rit.BtmJourneyActivity;
import nl.ns.android.activity.publictransport.vertrektijden.timesview.BtmDepartureTimeRowView;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesAggregator;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.util.Constants;
import nl.ns.feature.search.SearchActivity;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.MultipleDepartureTimes;

import org.koin.java.KoinJavaComponent;

public final class FavoriteStopsCardPresenter {
    /**
     * Resolved from Koin only on the first getValue call, which happens when a row is clicked.
     */
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);
    private final FavoriteStopsCard favoriteStopsCard;
    /**
     * Used as the separator's height in pixels, because its width is MATCH_PARENT.
     */
    private final int separatorWidth;

    public FavoriteStopsCardPresenter(FavoriteStopsCard favoriteStopsCard, int separatorWidth) {
        this.favoriteStopsCard = favoriteStopsCard;
        this.separatorWidth = separatorWidth;
    }

    @NonNull
    private BtmDepartureTimeRowView createDepartureTimeRow(Context context, DepartureTime departureTime) {
        BtmDepartureTimeRowView row = new BtmDepartureTimeRowView(context);
        row.setArrowVisible(false);
        row.setPadding(context.getResources().getDimensionPixelSize(R.dimen.generic_card_padding_left_right), 0, context.getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_padding_right), 0);
        row.update(departureTime, DateTime.now(Constants.DEFAULT_TIMEZONE), false);

        row.setOnClickListener(view -> {
            analyticsTracker.getValue().trackLegacyEvent("FavorieteHalteWidget", "Select", "VertrekTijd", 0l);
            navigateToLineInfo(departureTime);
        });

        return row;
    }


    @NonNull
    private View createEmptyRow(Context context) {
        View emptyRow = new View(context);
        emptyRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_row_height)));
        return emptyRow;
    }

    /**
     * Builds a horizontal line separatorWidth pixels tall, with equal left and right margins,
     * coloured BorderAlpha.
     */
    private View createSeparator(Context context) {
        View separator = new View(favoriteStopsCard.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separatorWidth);
        layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_margin_left_right), 0,
                context.getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_margin_left_right), 0);
        separator.setLayoutParams(layoutParams);
        separator.setBackgroundColor(ContextCompat.getColor(favoriteStopsCard.getContext(),
                nl.ns.nessie.components.R.color.BorderAlpha));
        return separator;
    }

    private void navigateToLineInfo(DepartureTime time) {
        Intent intent = BtmJourneyActivity.createIntentForBtmStop(favoriteStopsCard.getContext(), time);
        favoriteStopsCard.getContext().startActivity(intent);
    }

    /**
     * Rebuilds the list from scratch, making one slot per departure the settings ask to show.
     * Example: with 3 to show, 1 departure and a non-default index, the loop adds row, separator,
     * blank, separator, blank, separator, and the final separator is then removed.
     */
    private void renderDepartureTimesList(nl.ns.android.activity.reisplanner.commonv5.cards.stops.FavoriteStopsCardRepository.Settings settings, List<DepartureTime> departureTimes) {
        Context context = favoriteStopsCard.getContext();
        favoriteStopsCard.getDepartureTimesView().removeAllViews();
        View lastSeparator = null;
        for (int i = 0; i < settings.getNumberOfDepartureTimesToShow(); i++) {
            if (i < departureTimes.size()) {
                DepartureTime departureTime = departureTimes.get(i);
                BtmDepartureTimeRowView row = createDepartureTimeRow(context, departureTime);
                favoriteStopsCard.getDepartureTimesView().addView(row);
            } else if (!settings.getIndex().isDefault()) {
                View emptyRow = createEmptyRow(context);
                favoriteStopsCard.getDepartureTimesView().addView(emptyRow);
            }
            // Every slot is followed by a separator, and the one after the final slot is dropped
            // after the loop so separators sit only between slots.
            lastSeparator = createSeparator(context);
            favoriteStopsCard.getDepartureTimesView().addView(lastSeparator);
        }
        // Remove last separator
        favoriteStopsCard.getDepartureTimesView().removeView(lastSeparator);
    }

    private void renderEmptyState() {
        // The empty state reuses renderError with the geen_vertrektijden_gevonden string.
        renderError(nl.ns.framework.localization.content.legacy.R.string.geen_vertrektijden_gevonden);
    }

    /**
     * Opens a popup anchored on the card's context-menu view that lets the user pick how many
     * departures to show.
     */
    void changeNumberOfDepartureTimesToDisplay() {
        PopupMenu popup;
        popup = new PopupMenu(favoriteStopsCard.getContext(), favoriteStopsCard.getContextMenu());
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(nl.ns.spaghetti.R.menu.card_context_menu_favorite_stops_number, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                // The chosen item's title is parsed as the count, so every title in that menu must
                // be an integer or parseInt throws.
                favoriteStopsCard.settings.setNumberDepartureTimes(Integer.parseInt(item.getTitle().toString()));
                favoriteStopsCard.repository.saveSettings(favoriteStopsCard.settings);
                // Re-renders from the cached departures without fetching again; if that cache is
                // null, the empty state is shown.
                renderSuccess(favoriteStopsCard.allDepartureTimesForStop);
                return true;
            }
        });
        popup.show();
    }

    /**
     * Clears and hides the rows and shows the message in the empty view instead.
     */
    public void renderError(int messageId) {
        favoriteStopsCard.getDepartureTimesView().removeAllViews();
        favoriteStopsCard.getDepartureTimesView().setVisibility(View.GONE);
        favoriteStopsCard.getEmptyView().setText(messageId);
        favoriteStopsCard.getEmptyView().setVisibility(View.VISIBLE);
    }

    public void renderSuccess(MultipleDepartureTimes multipleDepartureTimes) {
        if (multipleDepartureTimes != null) {
            FavoriteStopsCardRepository.Settings settings = favoriteStopsCard.settings;
            // The index is replaced when none is stored, or when a default index was made for a
            // different number of entries. Example: a default index for 3 entries with 4 now
            // returned becomes createDefault(4) and is saved. A non-default index is kept even if
            // the size changes.
            if (settings.getIndex() == null || (settings.getIndex().isDefault() && settings.getIndex().getNumberOfDepartureTimes() != multipleDepartureTimes.size())) {
                settings.setIndex(DepartureTimesStopIndex.createDefault(multipleDepartureTimes.size()));
                favoriteStopsCard.repository.saveSettings(settings);
            }
            favoriteStopsCard.getDepartureTimesView().setVisibility(View.VISIBLE);
            favoriteStopsCard.getEmptyView().setVisibility(View.GONE);
            // The title is changed only when a first available stop exists; otherwise the previous
            // title stays.
            multipleDepartureTimes.getFirstAvailableStop().ifPresent(favoriteStopsCard::setTitle);
            List<DepartureTime> departureTimesList = DepartureTimesAggregator.createDepartureTimesWithSecondaryTimes(
                    DepartureTimesAggregator.getDepartureTimes(multipleDepartureTimes, settings.getIndex()).getDepartureTimes(), false);

            // The list can be empty even with a non-null input, depending on what the index
            // selects, so this case is checked separately.
            if (departureTimesList.isEmpty()) {
                renderEmptyState();
            } else {
                renderDepartureTimesList(settings, departureTimesList);
            }
        } else {
            renderEmptyState();
        }
    }

    void selectStop() {
        // The card's correlation id is passed along to the search screen.
        Intent intent = SearchActivity.createFavoriteStopSelectionIntent(favoriteStopsCard.getContext(), favoriteStopsCard.getCorrelationId());
        favoriteStopsCard.getContext().startActivity(intent);
    }
}
