/*
 * Home-screen card that shows upcoming departures for one saved stop and lets the user pick the
 * stop, flip its direction and choose how many rows appear. Settings come from a repository
 * injected lazily with this card's correlation id. update reads them, sets the INITIAL or
 * STOP_PRESENT state and, when a stop code exists, subscribes to departure times through the
 * caller's CompositeDisposable. Loaded lists are cached in departureTimes and handed to
 * FavoriteStopsRenderer, which draws rows or a message and reports the stop back through
 * setSelectedStop. User actions reach the host only through the optional
 * FavoriteStopsCardInteraction.
 */
package nl.ns.feature.planner.home.components.widget.card.stops;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Optional;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import nl.ns.component.btm.DepartureTimesStopUtils;
import nl.ns.component.common.legacy.ui.location.BtmPlaceResources;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard;
import nl.ns.feature.planner.home.databinding.CardFavoritesStopsBinding;
import nl.ns.framework.localization.content.ResStringResolver;
import nl.ns.framework.localization.content.legacy.R;
import nl.ns.lib.btm.domain.favorites.FavoriteStopsCardRepository;
import nl.ns.lib.departures.domain.btm.BtmDepartureTime;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.GetBtmDepartureTimesObservable;
import nl.ns.lib.locations.Stop;
import nl.ns.lib.widgets.domain.WidgetType;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

@SuppressLint({"ViewConstructor"})
public class FavoriteStopsCard extends AbstractCard {
    private final CardFavoritesStopsBinding binding;

    @NonNull
    private final Lazy departureTimesObservableLazy;

    @Nullable
    private FavoriteStopsCardInteraction interaction;
    // Last list delivered by the subscription, and null until the first load arrives. A direction
    // toggle or a row-count change redraws from it without a new request.
    List<BtmDepartureTime> departureTimes;

    @NonNull
    private final Lazy repositoryLazy;
    private final FavoriteStopsRenderer renderer;
    // Set while rendering departures and read when the all-departures link is clicked to build a
    // Stop.
    private BtmStop selectedStop;

    @NonNull
    private final Lazy stringResolverLazy;
    // STOP_PRESENT only when the saved stop code is present and non-empty. It is recomputed in the
    // constructor and on every update.
    private CardState state;

    private enum CardState {
        INITIAL,
        STOP_PRESENT
    }

    public FavoriteStopsCard(@NonNull Context context, String correlationId) {
        super(context, correlationId);
        this.binding = CardFavoritesStopsBinding.inflate(LayoutInflater.from(getContext()), this);
        // The correlation id is supplied as the injection parameter and is evaluated when the
        // repository is first used.
        this.repositoryLazy = KoinJavaComponent.inject(FavoriteStopsCardRepository.class, null, () -> createParameters());
        this.stringResolverLazy = KoinJavaComponent.inject(ResStringResolver.class);
        this.departureTimesObservableLazy = KoinJavaComponent.inject(GetBtmDepartureTimesObservable.class);
        // Each divider is one dp tall, converted to pixels.
        this.renderer = new FavoriteStopsRenderer(this, DensityExtensionsKt.getDp(1));
        FavoriteStopsCardRepository.Settings settings = getRepository().getSettings();
        this.state = hasStopCode(settings.getStopCode()) ? CardState.STOP_PRESENT : CardState.INITIAL;
        this.binding.cardMenuBarView.setLinkTextRes(R.string.favorite_stops_select_stop);
        this.binding.cardMenuBarView.setOnLinkClickedListener(() -> onSelectStopLinkClicked());
        this.binding.allDepartureTimes.setOnClickListener(view -> onAllDepartureTimesClicked(view));
        // The first-time selector opens only when there is no stop and the flag is set. post
        // defers it to the view's message queue, after construction has finished.
        if (this.state == CardState.INITIAL && settings.isShowStopSelectorFirstTime()) {
            post(() -> showStopSelectorFirstTime(settings));
        }
        this.binding.toggleDirection.setOnClickListener(view -> onToggleDirectionClicked(view));
    }

    // Static entry used by DepartureTimesConsumer, which delegates to the private subscription.
    public static void loadDepartureTimes(final FavoriteStopsCard favoriteStopsCard, final CompositeDisposable compositeDisposable, final FavoriteStopsCardRepository.Settings settings, String stopCode) {
        favoriteStopsCard.subscribeDepartureTimes(compositeDisposable, settings, stopCode);
    }

    public static boolean isNotEmpty(String string) {
        return !string.isEmpty();
    }

    // Empty codes count as absent, so both Optional.empty() and a present empty string give false.
    private Boolean hasStopCode(Optional<String> optional) {
        return optional.filter(new NonEmptyStringPredicate()).isPresent();
    }

    private ParametersHolder createParameters() {
        return ParametersHolderKt.parametersOf(getCorrelationId());
    }

    private Unit onSelectStopLinkClicked() {
        this.renderer.onSelectStopClicked();
        return Unit.INSTANCE;
    }

    private void onAllDepartureTimesClicked(View view) {
        FavoriteStopsCardInteraction interaction = getInteraction();
        // selectedStop must already have been set by a render, because its fields are read without
        // a check. Name, code and coordinates are copied, and the third argument is null.
        Stop stop = new Stop(this.selectedStop.getName(), this.selectedStop.getCode(), null, this.selectedStop.getLatitude(), this.selectedStop.getLongitude());
        if (interaction != null) {
            interaction.onAllDepartureTimesClick(stop);
        }
    }

    private void showStopSelectorFirstTime(FavoriteStopsCardRepository.Settings settings) {
        this.renderer.onSelectStopClicked();
        // Clearing the flag and saving it means later constructions never open the selector
        // automatically.
        settings.setShowStopSelectorFirstTime(false);
        getRepository().saveSettings(settings);
    }

    private void onToggleDirectionClicked(View view) {
        toggleDirection();
    }

    private void onDepartureTimesLoaded(List<BtmDepartureTime> list) {
        this.departureTimes = list;
        this.renderer.renderSuccess(list);
    }

    // The throwable is not inspected, so every failure shows the same no-departure-times text.
    private void onDepartureTimesError(Throwable th) {
        this.renderer.renderError(nl.ns.framework.localization.content.legacy.R.string.no_btm_departure_times);
    }

    private void subscribeDepartureTimes(CompositeDisposable compositeDisposable, FavoriteStopsCardRepository.Settings settings, String stopCode) {
        // Callbacks touch views, so results are observed on the main thread. Adding the
        // subscription to the caller's CompositeDisposable lets the caller cancel it.
        compositeDisposable.add(((GetBtmDepartureTimesObservable) this.departureTimesObservableLazy.getValue()).invoke(stopCode, 60000L).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onDepartureTimesLoaded(list), th -> onDepartureTimesError(th)));
        // The toggle icon follows the stored direction state at the time loading starts.
        Drawable drawable = ContextCompat.getDrawable(getContext(), DepartureTimesStopUtils.getIcon(settings.getDirectionToggleState()));
        this.binding.toggleDirection.setIcon(drawable);
    }

    // Flips the stored direction, saves it and redraws from the cached list. If nothing has loaded
    // yet, renderSuccess receives null and shows the no-departures message.
    private void toggleDirection() {
        FavoriteStopsCardRepository.Settings settings = getSettings();
        settings.toggle();
        getRepository().saveSettings(settings);
        this.renderer.renderSuccess(this.departureTimes);
        Drawable drawable = ContextCompat.getDrawable(getContext(), DepartureTimesStopUtils.getIcon(settings.getDirectionToggleState()));
        this.binding.toggleDirection.setIcon(drawable);
    }

    @Override
    protected WidgetType getCardType() {
        return WidgetType.FAVORITE_STOPS;
    }

    @Override
    protected int getContextMenuResourceId() {
        return nl.ns.feature.planner.home.R.menu.card_context_menu_favorite_stops;
    }

    public ViewGroup getDepartureTimesView() {
        return this.binding.departureTimes;
    }

    public TextView getEmptyView() {
        return this.binding.messageView;
    }

    @Nullable
    public FavoriteStopsCardInteraction getInteraction() {
        return this.interaction;
    }

    @NonNull
    FavoriteStopsCardRepository getRepository() {
        return (FavoriteStopsCardRepository) this.repositoryLazy.getValue();
    }

    @NonNull
    FavoriteStopsCardRepository.Settings getSettings() {
        return getRepository().getSettings();
    }

    @Override
    public boolean onContextMenuItemClicked(int menuItemId) {
        // The card's own items, edit stop and change number, are checked only after the base class
        // declines the id. An id the base class handles returns false here.
        if (super.onContextMenuItemClicked(menuItemId)) {
            return false;
        }
        if (menuItemId == nl.ns.feature.planner.home.R.id.editStop) {
            this.renderer.onSelectStopClicked();
            return true;
        }
        if (menuItemId != nl.ns.feature.planner.home.R.id.changeNumber) {
            return false;
        }
        this.renderer.showNumberMenu();
        return true;
    }

    public void setInteraction(@Nullable FavoriteStopsCardInteraction favoriteStopsCardInteraction) {
        this.interaction = favoriteStopsCardInteraction;
    }

    // Builds the header label. For name "X" whose type maps to place resources with text "Y", the
    // text is "X (Y)"; an unmapped type shows just "X". The departure holder is then made visible.
    public void setSelectedStop(BtmStop stop) {
        this.selectedStop = stop;
        BtmPlaceResources btmPlaceResFromType = BtmPlaceResources.fromType(stop.getType());
        if (btmPlaceResFromType != null) {
            String placeTypeText = ((ResStringResolver) this.stringResolverLazy.getValue()).resolve(btmPlaceResFromType.getTextResource());
            this.binding.cardMenuBarView.setInfoText(stop.getName() + " (" + placeTypeText + ")");
        } else {
            this.binding.cardMenuBarView.setInfoText(stop.getName());
        }
        this.binding.departureTimesHolder.setVisibility(View.VISIBLE);
    }

    // Refreshes the card from stored settings. The select-stop link shows only in INITIAL and the
    // departure list only in STOP_PRESENT.
    @Override
    public void update(@NonNull CompositeDisposable compositeDisposable) {
        FavoriteStopsCardRepository.Settings settings = getSettings();
        this.state = hasStopCode(settings.getStopCode()) ? CardState.STOP_PRESENT : CardState.INITIAL;
        this.binding.cardMenuBarView.setLinkVisible(this.state == CardState.INITIAL);
        // The empty message shows only while no stop is chosen.
        this.binding.messageView.setVisibility(this.state == CardState.INITIAL ? View.VISIBLE : View.GONE);
        this.binding.departureTimes.setVisibility(this.state != CardState.STOP_PRESENT ? View.GONE : View.VISIBLE);
        // ifPresent runs for any present code, including an empty one, whereas the state uses the
        // non-empty check.
        settings.getStopCode().ifPresent(new DepartureTimesConsumer(this, compositeDisposable, settings));
    }
}
