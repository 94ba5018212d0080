/*
 * Draws the favourite-stops card's content into the views the card exposes and handles the popup
 * and row clicks it creates. renderSuccess filters a departure list by the stored direction,
 * merges secondary times and lays out the chosen number of rows with dividers. renderError, and
 * the null or empty cases, hide the list and show a message instead. Number-menu picks read and
 * save settings through the card and then redraw from its cached departureTimes. Row clicks go to
 * the card's optional interaction.
 */
package nl.ns.feature.planner.home.components.widget.card.stops;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import java.util.Objects;

import java.util.List;

import nl.ns.component.btm.departures.BtmDepartureTimeItemView;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.lib.btm.domain.favorites.FavoriteStopsCardRepository;
import nl.ns.lib.departures.domain.btm.BtmDepartureTime;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimesAggregator;

final class FavoriteStopsRenderer {
    private final FavoriteStopsCard card;
    /**
     * Pixel height of each divider, passed in by the card as one dp.
     */
    private final int dividerHeight;

    public FavoriteStopsRenderer(FavoriteStopsCard favoriteStopsCard, int dividerHeight) {
        this.card = favoriteStopsCard;
        this.dividerHeight = dividerHeight;
    }

    public static boolean hasStop(BtmDepartureTime btmDepartureTime) {
        return btmDepartureTime.getStop() != null;
    }

    private BtmDepartureTimeItemView createDepartureTimeView(Context context, final BtmDepartureTime btmDepartureTime) {
        BtmDepartureTimeItemView btmDepartureTimeItemView = new BtmDepartureTimeItemView(context);
        btmDepartureTimeItemView.update(btmDepartureTime, false);
        // A click forwards this departure to the card's interaction, if one is set.
        btmDepartureTimeItemView.setOnClickListener(view -> onDepartureTimeClicked(btmDepartureTime, view));
        return btmDepartureTimeItemView;
    }

    private View createRowSpacer(Context context) {
        View view = new View(context);
        // The spacer keeps the row height when fewer departures exist than the chosen count.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_row_height)));
        return view;
    }

    private View createDividerView(Context context) {
        View view = new View(this.card.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dividerHeight);
        layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_margin_left_right), 0, context.getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_margin_left_right), 0);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(ContextCompat.getColor(this.card.getContext(), nl.ns.nessie.components.R.color.BorderAlpha));
        return view;
    }

    private boolean onNumberMenuItemClicked(MenuItem menuItem) {
        FavoriteStopsCardRepository.Settings settings = this.card.getSettings();
        // The menu item's title is the count itself, so titles must parse as integers because
        // Integer.parseInt throws otherwise. After saving, rows are redrawn from the cached list
        // without a new request.
        settings.setNumberOfDepartureTimesToShow(Integer.parseInt(menuItem.getTitle().toString()));
        this.card.getRepository().saveSettings(settings);
        renderSuccess(this.card.departureTimes);
        return true;
    }

    private void onDepartureTimeClicked(BtmDepartureTime btmDepartureTime, View view) {
        FavoriteStopsCardInteraction interaction = this.card.getInteraction();
        if (interaction != null) {
            interaction.onDepartureTimeClick(btmDepartureTime);
        }
    }

    private void renderDepartureTimes(FavoriteStopsCardRepository.Settings settings, List<BtmDepartureTime> list) {
        Context context = this.card.getContext();
        this.card.getDepartureTimesView().removeAllViews();
        View view = null;
        // The loop runs to the chosen count, not the list size. With count 3, two departures and a
        // non-default direction it adds item, divider, item, divider, spacer, divider, and the
        // final divider is then removed. With the default direction the spacer is skipped, leaving
        // item, divider, item, divider.
        for (int i = 0; i < settings.getNumberOfDepartureTimesToShow(); i++) {
            if (i < list.size()) {
                BtmDepartureTimeItemView departureTimeView = createDepartureTimeView(context, list.get(i));
                this.card.getDepartureTimesView().addView(departureTimeView);
            } else if (!settings.getDirectionToggleState().isDefault()) {
                View rowSpacer = createRowSpacer(context);
                this.card.getDepartureTimesView().addView(rowSpacer);
            }
            View dividerView = createDividerView(context);
            this.card.getDepartureTimesView().addView(dividerView);
            // Tracks the most recent divider so that the trailing one can be removed after the
            // loop.
            view = dividerView;
        }
        // No divider after the last row
        this.card.getDepartureTimesView().removeView(view);
    }

    private void renderNoDepartureTimes() {
        renderError(nl.ns.framework.localization.content.legacy.R.string.geen_vertrektijden_gevonden);
    }

    void showNumberMenu() {
        // The popup is anchored to the card's context-menu view.
        PopupMenu popupMenu = new PopupMenu(this.card.getContext(), this.card.getContextMenu());
        popupMenu.getMenuInflater().inflate(nl.ns.feature.planner.home.R.menu.card_context_menu_favorite_stops_number, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(menuItem -> onNumberMenuItemClicked(menuItem));
        popupMenu.show();
    }

    void onSelectStopClicked() {
        FavoriteStopsCardInteraction interaction = this.card.getInteraction();
        if (interaction != null) {
            String correlationId = this.card.getCorrelationId();
            // This throws if the card has no correlation id, but it is reached only when an
            // interaction is set.
            Objects.requireNonNull(correlationId);
            interaction.onSelectFavoriteStopClick(correlationId);
        }
    }

    public void renderError(int messageResId) {
        this.card.getDepartureTimesView().removeAllViews();
        this.card.getDepartureTimesView().setVisibility(View.GONE);
        this.card.getEmptyView().setText(messageResId);
        this.card.getEmptyView().setVisibility(View.VISIBLE);
    }

    public void renderSuccess(List<BtmDepartureTime> list) {
        if (list != null) {
            this.card.getDepartureTimesView().setVisibility(View.VISIBLE);
            this.card.getEmptyView().setVisibility(View.GONE);
            // Any departure carrying a stop is mapped to a BtmStop and set as the card's selected
            // stop, which updates the header before the rows are drawn.
            list.stream().filter(new HasStopPredicate()).findAny().map(new DepartureTimeStopMapper()).ifPresent(new SelectedStopConsumer(this.card));
            FavoriteStopsCardRepository.Settings settings = this.card.getSettings();
            // Departures outside the stored direction are dropped and the rest are combined with
            // their secondary times. An empty result shows the no-departures message.
            List<BtmDepartureTime> departureTimesInDirection = BtmDepartureTimesAggregator.createDepartureTimesWithSecondaryTimes(BtmDepartureTimesAggregator.filterByDirection(list, settings.getDirectionToggleState().getDirection()), false);
            if (departureTimesInDirection.isEmpty()) {
                renderNoDepartureTimes();
                return;
            } else {
                renderDepartureTimes(settings, departureTimesInDirection);
                return;
            }
        }
        // A null list, as before the first load, shows the no-departures message.
        renderNoDepartureTimes();
    }
}
