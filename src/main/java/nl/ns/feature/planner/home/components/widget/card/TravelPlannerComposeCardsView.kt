/*
 * Renders the travel planner home screen's widget cards as Compose UI, followed by a button that
 * opens a menu for adding more widgets. TravelPlannerComposeCardView picks the card list: fixed
 * sample configurations in inspection mode, otherwise the cards flow of a
 * TravelPlannerCardsViewModel scoped to the hosting activity, whose remove, count and add handlers
 * it passes down. CardContent draws favorite locations as a Compose card and builds each other
 * type as an Android view through DynamicWidgetFactory, hosting it in AndroidView and refreshing
 * it on every resume. AddWidgetButtonWithPopup filters widget types using the visible-count
 * callback and hides itself when none remain.
 */
package nl.ns.feature.planner.home.components.widget.card

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetInteraction
import nl.ns.feature.planner.home.TravelPlannerInteraction
import nl.ns.feature.planner.home.components.widget.card.favoritelocations.FavoriteLocationsCard
import nl.ns.feature.planner.home.components.widget.card.favoritelocations.FavoriteLocationsCardInteraction
import nl.ns.feature.planner.home.components.widget.card.feedback.FeedbackWidgetInteraction
import nl.ns.feature.planner.home.components.widget.card.stops.FavoriteStopsCardInteraction
import nl.ns.framework.localization.content.R
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.compose.viewmodel.koinViewModel

/**
 * Card list used only in inspection mode, in place of the view model's flow.
 */
private val previewWidgetConfigurations = listOf(
    WidgetConfiguration(WidgetType.HISTORY, "2", 1),
    WidgetConfiguration(WidgetType.GIVE_FEEDBACK, "3", 2),
)

/**
 * Public so UI tests can locate the add-widget dropdown by this tag.
 */
const val TEST_TAG_ADD_WIDGET_DROPDOWN_MENU = "add_widget_dropdown_menu"

/**
 * Lays the cards out top to bottom in list order and then appends the add button. The default
 * callbacks do nothing and the count callback returns 0; inspection mode relies on these defaults
 * because it passes no handlers.
 */
@Composable
private fun CardContent(
    cards: List<WidgetConfiguration>,
    favoriteLocationsCardInteraction: FavoriteLocationsCardInteraction,
    favoriteStopsCardInteraction: FavoriteStopsCardInteraction,
    feedbackWidgetInteraction: FeedbackWidgetInteraction,
    transactionsWidgetInteraction: TransactionsWidgetInteraction,
    navigationManager: NavigationManager,
    disposable: CompositeDisposable? = CompositeDisposable(),
    onRemove: (WidgetConfiguration) -> Unit = {},
    onVisibleCount: (WidgetType) -> Int = { 0 },
    onAddWidget: (WidgetType) -> Unit = {},
    travelPlannerInteraction: TravelPlannerInteraction,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        cards.forEach {
            // Keying by correlationId ties each remembered widget view to its configuration, so
            // removing or reordering cards does not hand one card's view to another card that
            // moves into its position.
            key(it.correlationId) {
                if (it.widgetType == WidgetType.FAVORITE_LOCATIONS) {
                    // The remove callback receives this card's own configuration, which the view
                    // model uses to drop it.
                    FavoriteLocationsCard(
                        modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_3),
                        interaction = favoriteLocationsCardInteraction,
                        travelPlannerInteraction = travelPlannerInteraction,
                        onRemoveWidget = { onRemove(it) },
                    )
                } else {
                    val context = LocalContext.current
                    // remember has no keys, so the factory runs once per keyed card and the same
                    // view instance survives recompositions; interactions or a navigation manager
                    // passed in later are not picked up by an existing view.
                    val optionalWidget = remember {
                        DynamicWidgetFactory.create(
                            context = context,
                            widgetConfiguration = it,
                            navigationManager = navigationManager,
                            favoriteStopsCardInteraction = favoriteStopsCardInteraction,
                            feedbackWidgetInteraction = feedbackWidgetInteraction,
                            transactionsWidgetInteraction = transactionsWidgetInteraction,
                        )
                    }
                    // When the factory yields an empty Optional, nothing is drawn for this
                    // configuration and no resume hook is registered.
                    if (optionalWidget.isPresent) {
                        val widget: AbstractCard = optionalWidget.get()
                        // Cards that draw their own background are shown full width with no
                        // padding; all others are wrapped in a padded WidgetCard.
                        if (widget.providesOwnBackground()) {
                            // The factory lambda returns the remembered view, so AndroidView hosts
                            // that instance and never builds a new one.
                            AndroidView(
                                modifier = Modifier.fillMaxWidth(),
                                factory = { widget },
                            )
                        } else {
                            WidgetCard(
                                modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_3),
                            ) {
                                AndroidView(
                                    factory = { widget },
                                    modifier = Modifier.fillMaxWidth(),
                                )
                            }
                        }
                        // On each ON_RESUME the widget is refreshed with the shared disposable;
                        // when the disposable is null the refresh is skipped entirely.
                        OnLifecycleEvent { _, event ->
                            if (event == Lifecycle.Event.ON_RESUME) {
                                disposable?.let(widget::update)
                            }
                        }
                    }
                }
            }
        }
        // Placed inside the same column, so the button always follows the last card.
        AddWidgetButtonWithPopup(
            modifier = Modifier.padding(NesTheme.dimens.spacing_3),
            onItemClick = onAddWidget,
            onVisibleCount = onVisibleCount,
        )
    }
}

/**
 * Entry point for the cards section. Kotlin evaluates default arguments on every call, so if no
 * disposable is passed, each recomposition creates a fresh CompositeDisposable for the resume
 * refreshes.
 */
@Composable
fun TravelPlannerComposeCardView(
    travelPlannerInteraction: TravelPlannerInteraction,
    favoriteLocationsCardInteraction: FavoriteLocationsCardInteraction,
    favoriteStopsCardInteraction: FavoriteStopsCardInteraction,
    feedbackWidgetInteraction: FeedbackWidgetInteraction,
    transactionsWidgetInteraction: TransactionsWidgetInteraction,
    navigationManager: NavigationManager,
    disposable: CompositeDisposable? = CompositeDisposable(),
) {
    // The check runs before any Koin or view model lookup, so previews never resolve
    // TravelPlannerCardsViewModel.
    if (LocalInspectionMode.current) {
        // In inspection mode fixed sample cards are shown instead of the view model's cards
        CardContent(
            cards = previewWidgetConfigurations,
            favoriteLocationsCardInteraction = favoriteLocationsCardInteraction,
            favoriteStopsCardInteraction = favoriteStopsCardInteraction,
            feedbackWidgetInteraction = feedbackWidgetInteraction,
            transactionsWidgetInteraction = transactionsWidgetInteraction,
            navigationManager = navigationManager,
            disposable = disposable,
            travelPlannerInteraction = travelPlannerInteraction,
        )
    } else {
        KoinAndroidContext {
            // Scoping the view model to the activity means every composable using the same owner
            // shares one card list; the cast throws if the current activity is null or is not a
            // ComponentActivity.
            val viewModel = koinViewModel<TravelPlannerCardsViewModel>(
                viewModelStoreOwner = LocalActivity.current as ComponentActivity,
            )
            // Each new list emitted while the lifecycle is active recomposes CardContent, and the
            // per-card keys keep the existing views in place.
            val cards by viewModel.cardsFlow.collectAsStateWithLifecycle()
            CardContent(
                cards = cards,
                favoriteLocationsCardInteraction = favoriteLocationsCardInteraction,
                favoriteStopsCardInteraction = favoriteStopsCardInteraction,
                feedbackWidgetInteraction = feedbackWidgetInteraction,
                transactionsWidgetInteraction = transactionsWidgetInteraction,
                navigationManager = navigationManager,
                disposable = disposable,
                onRemove = viewModel::onRemoveCard,
                onVisibleCount = viewModel::countVisibleWidgets,
                onAddWidget = viewModel::handleAddCardClicked,
                travelPlannerInteraction = travelPlannerInteraction,
            )
        }
    }
}

/**
 * Shows a full-width tertiary button whose dropdown lists the widget types that can still be
 * added, and reports the chosen type through onItemClick.
 */
@Composable
private fun AddWidgetButtonWithPopup(
    modifier: Modifier = Modifier,
    onVisibleCount: (WidgetType) -> Int,
    onItemClick: (WidgetType) -> Unit,
) {
    val availableWidgetTypes = if (LocalInspectionMode.current) {
        // In inspection mode all widget types are offered
        WidgetType.entries
    } else {
        // A type is offered only if it is dynamic, has not reached its maximum for the current
        // visible count, and is marked for the add menu; onVisibleCount is called once per entry
        // on each composition.
        WidgetType.entries.filter { widgetType ->
            widgetType.isDynamic() &&
                widgetType.isNotMaximumReached(onVisibleCount(widgetType)) &&
                widgetType.shouldShowInAddWidgetMenu()
        }
    }

    // Returning before the Row means that neither the button nor its padding appears when nothing
    // can be added.
    if (availableWidgetTypes.isEmpty()) return

    Row(modifier = modifier) {
        // The expanded flag lives inside the Row, so it resets to closed whenever the button
        // leaves composition.
        var expanded by remember { mutableStateOf(false) }
        NesButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.travel_planner_home_button_add_widget),
            type = NesButtonType.tertiary,
            onClick = { expanded = true },
        )
        // The menu is anchored to this Row and is given a minimum width of 120dp so short labels
        // still produce a usable menu.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .defaultMinSize(minWidth = 120.dp)
                .background(NesTokens.colors.contentBackgroundElevated)
                .testTag(TEST_TAG_ADD_WIDGET_DROPDOWN_MENU),
        ) {
            // Each item closes the menu first and then passes its type to onItemClick.
            availableWidgetTypes.forEach { widgetType ->
                DropdownMenuItem(
                    onClick = {
                        expanded = false
                        onItemClick(widgetType)
                    },
                ) {
                    NesText(
                        text = stringResource(widgetType.getAddMenuResourceId()),
                        style = NesTypography.textBase,
                        color = NesTokens.colors.contentTextStrong,
                    )
                }
            }
        }
    }
}
