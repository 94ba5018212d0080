package nl.ns.feature.planner.home.components.widget.card.stops;


import java.util.function.Consumer;

import nl.ns.lib.departures.domain.btm.BtmStop;

/**
 * Receives the stop found among the departures in renderSuccess, casts it to BtmStop and hands it
 * to setSelectedStop, which remembers it and updates the card header.
 */
public final class SelectedStopConsumer implements Consumer {
    public final FavoriteStopsCard card;

    public SelectedStopConsumer(FavoriteStopsCard favoriteStopsCard) {
        this.card = favoriteStopsCard;
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override
    public final void accept(Object stop) {
        this.card.setSelectedStop((BtmStop) stop);
    }
}
