/*
 * Turns a stored stop code into a departure-time load. update in FavoriteStopsCard passes an
 * instance to Optional.ifPresent, and accept forwards the code to
 * FavoriteStopsCard.loadDepartureTimes together with the card, disposable and settings captured at
 * construction.
 */
package nl.ns.feature.planner.home.components.widget.card.stops;

import io.reactivex.disposables.CompositeDisposable;


import java.util.function.Consumer;

import nl.ns.lib.btm.domain.favorites.FavoriteStopsCardRepository;

public final class DepartureTimesConsumer implements Consumer {
    public final FavoriteStopsCard card;
    public final CompositeDisposable disposable;
    public final FavoriteStopsCardRepository.Settings settings;

    public DepartureTimesConsumer(FavoriteStopsCard favoriteStopsCard, CompositeDisposable compositeDisposable, FavoriteStopsCardRepository.Settings settings) {
        this.card = favoriteStopsCard;
        this.disposable = compositeDisposable;
        this.settings = settings;
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override
    public final void accept(Object stopCode) {
        // The value is cast to String, so only stop-code Optionals may feed this consumer.
        FavoriteStopsCard.loadDepartureTimes(this.card, this.disposable, this.settings, (String) stopCode);
    }
}
