/*
 * Vertical view that builds its cards from widget configurations stored under the dynamicCards key
 * and lets the user add more through a popup menu. The constructor and refresh load the
 * configurations. updateDynamicCards turns each one into a card through DynamicWidgetFactory and
 * placeCard, which pins some types to the top and appends the rest. Adding a card logs an
 * analytics event, persists a new configuration and places its card at once. Cards placed before
 * setCompositeSubscription receive null as their subscription. While attached, the view listens on
 * the default EventBus for card removals.
 */
package nl.ns.android.travelplanner.ui.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.common.AbstractCard;
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.DynamicWidgetFactory;
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.MaximumWidgetsReachedException;
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetConfiguration;
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetConfigurationRepository;
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetType;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.TicketCard;
import nl.ns.android.activity.reisplanner.commonv5.cards.transactions.TransactionsCard;
import nl.ns.android.ui.home.widget.favoritelocations.FavoriteLocationsCard;
import nl.ns.android.ui.home.widget.highlightedfeatures.HighlightedFeaturesCard;
import nl.ns.android.ui.home.widget.history.HistoryCard;
import nl.ns.android.ui.home.widget.traindetection.TrainDetectionCard;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

import rx.subscriptions.CompositeSubscription;

public class TravelPlannerCardsView extends LinearLayout {

    /**
     * Key that scopes every repository read, write and count to this view's cards.
     */
    private static final String DYNAMIC_CARDS_TYPE = "dynamicCards";

    private final ViewGroup dynamicCardsContainer;
    private final WidgetConfigurationRepository widgetConfigurationRepository;

    /**
     * Passed to each card's update; it is null until setCompositeSubscription runs, so cards
     * placed earlier get null.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * In-memory copy of the stored configurations, reloaded by the constructor and by refresh;
     * adding a card persists it without adding it here.
     */
    private final List<WidgetConfiguration> widgetConfigurations = new ArrayList<>();
    /**
     * This field and the other typed card fields hold the last card of that type placed by
     * placeCard, so the update methods can refresh it; neither a removal nor a rebuild clears
     * them.
     */
    private HistoryCard historyCard;
    private FavoriteLocationsCard favoriteLocationsCard;
    private TransactionsCard transactionsCard;
    private HighlightedFeaturesCard highlightedFeaturesCard;
    private TicketCard ticketCard;
    /**
     * Set once a REGISTER_JOURNEY card sits at the top, so later pinned cards go to index 1
     * beneath it; reset whenever the cards are rebuilt.
     */
    private boolean registerJourneyAtTop = false;
    private TrainDetectionCard trainDetectionCard;
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class).getValue();

    public TravelPlannerCardsView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Configurations are loaded before inflating, but no cards are created here; refresh or
     * updateDynamicCards must run to show them. Inflating with this as root attaches the layout
     * and returns this, so both lookups search the same tree.
     */
    public TravelPlannerCardsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        widgetConfigurationRepository = new WidgetConfigurationRepository();
        widgetConfigurations.addAll(widgetConfigurationRepository.retrieveWidgets(DYNAMIC_CARDS_TYPE));

        View view = View.inflate(context, R.layout.reisplanner_cards, this);

        dynamicCardsContainer = view.findViewById(R.id.dynamicCards);
        findViewById(R.id.addCard).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        findViewById(R.id.addCard).setOnClickListener(this::onAddCardClicked);
    }

    private void onAddCardClicked(View v) {
        showAddWidgetMenu(v);
    }

    /**
     * Offers each type that is dynamic, still below its maximum stored count and meant for the
     * menu. Menu order follows the enum order i, and the item id is the type's own id, which
     * onAddWidgetItemSelected matches on.
     */
    private void showAddWidgetMenu(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        for (int i = 0; i < WidgetType.values().length; i++) {
            WidgetType widgetType = WidgetType.values()[i];

            if (widgetType.isDynamic() && widgetType.isNotMaximumReached(widgetConfigurationRepository
                    .getCount(widgetType, DYNAMIC_CARDS_TYPE)) && widgetType.shouldShowInAddWidgetMenu()) {

                popup.getMenu().add(Menu.FIRST, widgetType
                        .getItemId(), i, widgetType
                        .getAddMenuResourceId());
            }
        }

        popup.show();

        // Setting the listener after show still works, because clicks can only arrive later from
        // user input.
        popup.setOnMenuItemClickListener(this::onMenuItemClick);
    }

    private void addCard(Context context, WidgetConfiguration widgetConfiguration) {
        // The factory may return nothing for a configuration; in that case no card is placed and
        // no reference is stored.
        DynamicWidgetFactory.create(context, widgetConfiguration)
                .ifPresent(dynamicCard -> placeCard(widgetConfiguration, dynamicCard));
    }

    /**
     * Checks the item id against nine types with separate ifs. A match logs an addWidget event
     * with the type name, then builds a configuration with a random UUID and the next index. An
     * unknown id leaves the configuration null, and nothing happens. A
     * MaximumWidgetsReachedException from any step shows a toast instead. The listener always
     * returns false.
     */
    private boolean onAddWidgetItemSelected(MenuItem item) {
        try {
            WidgetConfiguration widgetConfiguration = null;
            if (item.getItemId() == WidgetType.FAVORITE_STOPS.getItemId()) {
                analyticsTracker.trackLegacyEvent("Widgets", "addWidget", WidgetType.FAVORITE_STOPS.name(), 0L);
                widgetConfiguration = new WidgetConfiguration(WidgetType.FAVORITE_STOPS, UUID
                        .randomUUID()
                        .toString(), getNewHighestIndex());
            }
            if (item.getItemId() == WidgetType.CURRENT_MIJNNS_BALANCE.getItemId()) {
                analyticsTracker.trackLegacyEvent("Widgets", "addWidget", WidgetType.CURRENT_MIJNNS_BALANCE.name(), 0L);
                widgetConfiguration = new WidgetConfiguration(WidgetType.CURRENT_MIJNNS_BALANCE, UUID
                        .randomUUID()
                        .toString(), getNewHighestIndex());
            }
            if (item.getItemId() == WidgetType.GIVE_FEEDBACK.getItemId()) {
                analyticsTracker.trackLegacyEvent("Widgets", "addWidget", WidgetType.GIVE_FEEDBACK.name(), 0L);
                widgetConfiguration = new WidgetConfiguration(WidgetType.GIVE_FEEDBACK, UUID
                        .randomUUID()
                        .toString(), getNewHighestIndex());
            }

            if (item.getItemId() == WidgetType.TRANSACTIONS.getItemId()) {
                analyticsTracker.trackLegacyEvent("Widgets", "addWidget", WidgetType.TRANSACTIONS.name(), 0L);
                widgetConfiguration = new WidgetConfiguration(WidgetType.TRANSACTIONS, UUID
                        .randomUUID()
                        .toString(), getNewHighestIndex());
            }

            if (item.getItemId() == WidgetType.CLASS_SWITCH.getItemId()) {
                analyticsTracker.trackLegacyEvent("Widgets", "addWidget", WidgetType.CLASS_SWITCH.name(), 0L);
                widgetConfiguration = new WidgetConfiguration(WidgetType.CLASS_SWITCH, UUID
                        .randomUUID()
                        .toString(), getNewHighestIndex());
            }

            if (item.getItemId() == WidgetType.FLEX_COSTS.getItemId()) {
                analyticsTracker.trackLegacyEvent("Widgets", "addWidget", WidgetType.FLEX_COSTS.name(), 0L);
                widgetConfiguration = new WidgetConfiguration(WidgetType.FLEX_COSTS, UUID
                        .randomUUID()
                        .toString(), getNewHighestIndex());
            }

            if (item.getItemId() == WidgetType.SAMENREISKORTING.getItemId()) {
                analyticsTracker.trackLegacyEvent("Widgets", "addWidget", WidgetType.SAMENREISKORTING.name(), 0L);
                widgetConfiguration = new WidgetConfiguration(WidgetType.SAMENREISKORTING, UUID
                        .randomUUID()
                        .toString(), getNewHighestIndex());
            }

            if (item.getItemId() == WidgetType.FAVORITE_LOCATIONS.getItemId()) {
                analyticsTracker.trackLegacyEvent("Widgets", "addWidget", WidgetType.FAVORITE_LOCATIONS.name(), 0L);
                widgetConfiguration = new WidgetConfiguration(WidgetType.FAVORITE_LOCATIONS, UUID
                        .randomUUID()
                        .toString(), getNewHighestIndex());
            }

            if (item.getItemId() == WidgetType.HISTORY.getItemId()) {
                analyticsTracker.trackLegacyEvent("Widgets", "addWidget", WidgetType.HISTORY.name(), 0L);
                widgetConfiguration = new WidgetConfiguration(WidgetType.HISTORY, UUID
                        .randomUUID()
                        .toString(), getNewHighestIndex());
            }

            if (widgetConfiguration != null) {
                // If persisting throws, addCard is never reached, so no unsaved card appears.
                widgetConfigurationRepository.persistWidget(widgetConfiguration, DYNAMIC_CARDS_TYPE);

                addCard(getContext(), widgetConfiguration);
            }
        } catch (MaximumWidgetsReachedException e) {
            Toast.makeText(getContext(), R.string.maximum_cards_reached, Toast.LENGTH_LONG).show();
        }
        return false;
    }

    private boolean onMenuItemClick(MenuItem item) {
        return onAddWidgetItemSelected(item);
    }

    /**
     * Five types are pinned: OPGESLAGEN_REIZEN, TICKET, REGISTER_JOURNEY, TRAIN_DETECTION and
     * HIGHLIGHTED_FEATURES. Each goes to index 0, or to index 1 once a register journey card is on
     * top, so pinned cards stack newest first below it. Example: TICKET, REGISTER_JOURNEY and
     * TRAIN_DETECTION, placed in that order, end up as REGISTER_JOURNEY, TRAIN_DETECTION, TICKET.
     * Other types are appended in configuration order.
     */
    private void placeCard(WidgetConfiguration widgetConfiguration, AbstractCard dynamicCard) {
        if (widgetConfiguration.getWidgetType() == WidgetType.OPGESLAGEN_REIZEN || widgetConfiguration.getWidgetType() == WidgetType.TICKET || widgetConfiguration
                .getWidgetType() == WidgetType.REGISTER_JOURNEY || widgetConfiguration
                .getWidgetType() == WidgetType.TRAIN_DETECTION || widgetConfiguration.getWidgetType() == WidgetType.HIGHLIGHTED_FEATURES) {
            if (widgetConfiguration.getWidgetType() == WidgetType.TICKET) {
                ticketCard = (TicketCard) dynamicCard;
            }

            int position = 0;
            if (registerJourneyAtTop) {
                position += 1;
            }

            dynamicCardsContainer.addView(dynamicCard, position);

            if (widgetConfiguration.getWidgetType() == WidgetType.REGISTER_JOURNEY) {
                registerJourneyAtTop = true;
            }
        } else {
            dynamicCardsContainer.addView(dynamicCard);
        }

        // Transactions and ticket cards are stored here but updated through the generic branch
        // below; only updateTransactions uses the two-argument update.
        if (widgetConfiguration.getWidgetType() == WidgetType.TRANSACTIONS) {
            transactionsCard = (TransactionsCard) dynamicCard;
        }

        if (widgetConfiguration.getWidgetType() == WidgetType.FAVORITE_LOCATIONS) {
            favoriteLocationsCard = (FavoriteLocationsCard) dynamicCard;
            favoriteLocationsCard.update(compositeSubscription);
        } else if (widgetConfiguration.getWidgetType() == WidgetType.HISTORY) {
            historyCard = (HistoryCard) dynamicCard;
            historyCard.update(compositeSubscription);
        } else if (widgetConfiguration.getWidgetType() == WidgetType.HIGHLIGHTED_FEATURES) {
            highlightedFeaturesCard = (HighlightedFeaturesCard) dynamicCard;
            highlightedFeaturesCard.update(compositeSubscription);
        } else if (widgetConfiguration.getWidgetType() == WidgetType.TRAIN_DETECTION) {
            trainDetectionCard = (TrainDetectionCard) dynamicCard;
            trainDetectionCard.update(compositeSubscription);
        } else {
            dynamicCard.update(compositeSubscription);
        }
    }

    /**
     * Returns the last entry's index plus one, relying on that entry having the highest index:
     * indexes 1, 2, 4 give 5, and an empty list gives 1.
     */
    private int getNewHighestIndex() {
        if (widgetConfigurations.isEmpty()) {
            return 1;
        }
        return widgetConfigurations.get(widgetConfigurations.size() - 1).getIndex() + 1;
    }

    /**
     * Registers for CardRemovedEvent only while attached; onDetachedFromWindow unregisters before
     * calling super, keeping registration and attachment paired.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Called by EventBus for a removed card; only the view is removed, while the configuration
     * list and the typed references are left as they are.
     */
    public void onEvent(AbstractCard.CardRemovedEvent cardRemovedEvent) {
        dynamicCardsContainer.removeView(cardRemovedEvent.getView());
    }

    /**
     * Rereads the stored configurations so that cards added since construction appear, then
     * rebuilds every card.
     */
    public void refresh() {
        widgetConfigurations.clear();
        widgetConfigurations.addAll(widgetConfigurationRepository.retrieveWidgets(DYNAMIC_CARDS_TYPE));
        updateDynamicCards();
    }

    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
        this.compositeSubscription = compositeSubscription;
    }

    public void updateDynamicCards() {
        // Clearing the container and the top flag first makes pinned positions count from an empty
        // list on each rebuild.
        dynamicCardsContainer.removeAllViews();
        registerJourneyAtTop = false;

        for (WidgetConfiguration widgetConfiguration : widgetConfigurations) {
            // Skips null entries, entries without a type and types not shown in the add menu, so
            // such stored configurations produce no card.
            if (widgetConfiguration != null && widgetConfiguration.getWidgetType() != null && widgetConfiguration.getWidgetType().shouldShowInAddWidgetMenu()) {
                addCard(getContext(), widgetConfiguration);
            }
        }
    }

    /**
     * This and the following update methods do nothing until a card of their type has been placed.
     */
    public void updateFavoriteLocations() {
        if (favoriteLocationsCard != null) {
            favoriteLocationsCard.update(compositeSubscription);
        }
    }

    public void updateHighlightedFeatures() {
        if (highlightedFeaturesCard != null) {
            highlightedFeaturesCard.update(compositeSubscription);
        }
    }

    public void updateHistory() {
        if (historyCard != null) {
            historyCard.update(compositeSubscription);
        }
    }

    public void updateTickets() {
        if (ticketCard != null) {
            ticketCard.update(compositeSubscription);
        }
    }

    /**
     * Transactions use the update overload with an extra true flag, unlike the other cards.
     */
    public void updateTransactions() {
        if (transactionsCard != null) {
            transactionsCard.update(compositeSubscription, true);
        }
    }

}
