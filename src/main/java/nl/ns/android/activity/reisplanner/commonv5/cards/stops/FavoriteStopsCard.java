/*
 * Card that shows upcoming departures for one favorite stop kept in FavoriteStopsCardRepository.
 * The constructor loads the saved settings to choose between a select-stop prompt and the
 * departure list, and registers for sticky stop-selection events. update then polls the departures
 * API and passes each response to the presenter. A stop chosen through the selector arrives in
 * onEvent, which saves fresh settings and reruns update, while the direction toggle re-renders the
 * cached response without a new request.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.stops;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Unit;

import nl.ns.android.activity.publictransport.vertrektijden.BtmStopActivity;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.service.backendapis.btm.BtmApiService;
import nl.ns.component.common.legacy.ui.location.BtmPlaceResources;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.navigation.events.OnFavoriteStopSelectedEvent;
import nl.ns.component.widgets.mijnns.configuration.WidgetType;
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.framework.localization.content.ResStringResolver;
import nl.ns.framework.localization.content.legacy.R;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.MultipleDepartureTimes;
import nl.ns.spaghetti.databinding.CardFavoritesStopsBinding;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

@SuppressLint("ViewConstructor")
public class FavoriteStopsCard extends AbstractCard {

    /**
     * Seconds between departure requests; the first request goes out at once because the interval
     * starts with a delay of 0.
     */
    private static final int UPDATE_INTERVAL = 605;

    private final CardFavoritesStopsBinding binding = CardFavoritesStopsBinding.inflate(LayoutInflater.from(getContext()), this);
    /**
     * Both dependencies are resolved through Koin only when getValue is first called.
     */
    private final Lazy<ResStringResolver> resources = KoinJavaComponent.inject(ResStringResolver.class);
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    /**
     * INITIAL shows the select-stop link and message; STOP_PRESENT shows the departure list and
     * starts polling in update.
     */
    private enum State {
        INITIAL,
        STOP_PRESENT
    }

    FavoriteStopsCardRepository.Settings settings;
    private final FavoriteStopsCardPresenter presenter;
    final FavoriteStopsCardRepository repository = new FavoriteStopsCardRepository(getCorrelationId());

    private BtmStop selectedStop;
    /**
     * Last payload received, reused by toggleDirection so it can re-render without fetching again.
     */
    MultipleDepartureTimes allDepartureTimesForStop;
    private State state;

    /**
     * Set by update and reused by onEvent to restart polling after a new stop is chosen; it stays
     * null until the host calls update.
     */
    private CompositeDisposable compositeDisposable;

    public FavoriteStopsCard(@NonNull final Context context, String correlationId) {
        super(context, correlationId);
        presenter = new FavoriteStopsCardPresenter(this, DensityExtensionsKt.getDp(1));

        // registerSticky also delivers the most recent OnFavoriteStopSelectedEvent already posted,
        // so a stop picked before this card existed still reaches onEvent.
        EventBus.getDefault().registerSticky(this);

        settings = repository.getSettings();
        state = settings.getStopCode().isPresent() ? State.STOP_PRESENT : State.INITIAL;

        binding.cardMenuBarView.setLinkTextRes(R.string.favorite_stops_select_stop);

        binding.cardMenuBarView.setOnLinkClickedListener(() -> {
            presenter.selectStop();
            return Unit.INSTANCE;
        });

        binding.allDepartureTimes.setOnClickListener(v -> {
            analyticsTracker.getValue().trackLegacyEvent("FavorieteHalteWidget", "Click", "AlleVertrekTijden", 0);
            final Intent intent = BtmStopActivity.createIntent(getContext(), selectedStop);
            getContext().startActivity(intent);
        });

        // The selector opens by itself once for a card without a stop; post runs it on a later
        // pass of the UI loop, and the saved flag stops it from opening again when the card is
        // constructed later.
        if (state == State.INITIAL && settings.isShowStopSelectorFirstTime()) {
            post(() -> {
                presenter.selectStop();
                settings.setShowStopSelectorFirstTime(false);
                repository.saveSettings(settings);
            });
        }
        binding.toggleDirection.setOnClickListener(v -> toggleDirection());
    }

    /**
     * Several cards can receive the same event type, and the correlation id limits handling to the
     * card that asked for the stop.
     */
    private boolean eventBelongsToThisCard(OnFavoriteStopSelectedEvent event) {
        return event.getCorrelationId().equals(getCorrelationId());
    }

    private void toggleDirection() {
        analyticsTracker.getValue().trackLegacyEvent("FavorieteHalteWidget", "Click", "WisselRichting", 0);

        // The toggled setting is saved before rendering, so a newly constructed card reads the
        // chosen direction back from the repository; the icon then follows the new index.
        settings.toggle();

        repository.saveSettings(settings);

        presenter.renderSuccess(allDepartureTimesForStop);
        final Drawable icon = ContextCompat.getDrawable(getContext(), settings.getIndex().getIcon());
        binding.toggleDirection.setIcon(icon);
    }

    @Override
    protected void attachedToWindow() {
        getContextMenu().setOnContextMenuItemClickedListener(this);
    }

    @Override
    protected WidgetType getCardType() {
        return WidgetType.FAVORITE_STOPS;
    }

    @Override
    protected int getContextMenuResourceId() {
        return nl.ns.spaghetti.R.menu.card_context_menu_favorite_stops;
    }

    public ViewGroup getDepartureTimesView() {
        return binding.departureTimes;
    }

    public TextView getEmptyView() {
        return binding.messageView;
    }

    @Override
    public boolean onContextMenuItemClicked(int itemId) {
        // Items the base class handles are not claimed here; of this card's own items, only
        // editStop and changeNumber return true.
        boolean valid = super.onContextMenuItemClicked(itemId);

        if (!valid) {
            if (itemId == nl.ns.spaghetti.R.id.editStop) {
                presenter.selectStop();
                return true;
            }
            if (itemId == nl.ns.spaghetti.R.id.changeNumber) {
                presenter.changeNumberOfDepartureTimesToDisplay();
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registerSticky call in the constructor.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void update(@NotNull CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;

        // The link, the message and the departure list switch together on state, so only one of
        // the two modes is visible at a time.
        binding.cardMenuBarView.setLinkVisible(state == State.INITIAL);
        binding.messageView.setVisibility(state == State.INITIAL ? VISIBLE : GONE);
        binding.departureTimes.setVisibility(state == State.STOP_PRESENT ? VISIBLE : GONE);
        if (state == State.STOP_PRESENT) {
            final BtmApiService btmApiService = Configuration.INSTANCE.getBtmApiService();
            // Each tick requests departures for the saved stop code and delivers the result on the
            // main thread. The subscription is held in the host's CompositeDisposable, so
            // disposing that stops the polling, and a failed request renders the no-departures
            // message.
            this.compositeDisposable.add(Observable.interval(0, UPDATE_INTERVAL, TimeUnit.SECONDS)
                    .flatMapSingle(ignored -> btmApiService.getDepartureTimes(settings.getStopCode().get(), null, null, null))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                allDepartureTimesForStop = response.getPayload();
                                presenter.renderSuccess(allDepartureTimesForStop);
                            },
                            error -> presenter.renderError(R.string.no_btm_departure_times)));
            // Falls back to the swap icon while the settings have no direction index.
            final Drawable icon = ContextCompat.getDrawable(getContext(), settings.getIndex() != null ? settings.getIndex().getIcon() : nl.ns.nessie.icons.R.drawable.ic_nes_32x32_swap_horizontal);

            binding.toggleDirection.setIcon(icon);
        }
    }

    /**
     * Sticky events are removed once handled so they are not delivered again. Fresh settings
     * replace the old ones, resetting direction and count, and update is rerun with the last
     * disposable, if the host has supplied one.
     */
    public void onEvent(final OnFavoriteStopSelectedEvent event) {
        if (eventBelongsToThisCard(event)) {
            EventBus.getDefault().removeStickyEvent(event);
            // This stop is what the all-departures button later opens in BtmStopActivity.
            selectedStop = BtmStop.fromAutoCompleteLocation(event.getLocation());
            settings = new FavoriteStopsCardRepository.Settings();
            settings.setStopCode(selectedStop.getCode());
            repository.saveSettings(settings);
            state = State.STOP_PRESENT;
            binding.departureTimes.setVisibility(VISIBLE);
            if (compositeDisposable != null) {
                update(compositeDisposable);
            }
        }
    }

    /**
     * The info text is the stop name followed by its type text in brackets, so the name "Centrum"
     * with type text "tram" gives "Centrum (tram)"; when fromType finds no type, only the name is
     * shown.
     */
    public void setSelectedStop(final BtmStop selectedStop) {
        this.selectedStop = selectedStop;
        final BtmPlaceResources type = BtmPlaceResources.fromType(selectedStop.getType());

        if (type != null) {
            final String typeText = resources.getValue().resolve(type.getTextResource());
            binding.cardMenuBarView.setInfoText(selectedStop.getName() + " (" + typeText + ")");
        } else {
            binding.cardMenuBarView.setInfoText(selectedStop.getName());
        }
        binding.departureTimesHolder.setVisibility(VISIBLE);
    }
}
