/*
 * Renders the travel planner's home cards in Compose, followed by a button that opens a menu for
 * adding more widgets. TravelPlannerComposeCardView walks the visible widget configurations in
 * order. It draws a Compose card for favorite locations, and for every other type it hosts a
 * classic View built by DynamicWidgetFactory through AndroidView. Each hosted card is updated with
 * the shared CompositeDisposable on every ON_RESUME event that OnLifecycleEvent delivers.
 * AddWidgetButtonWithPopup works out which widget types may still be added from the caller's
 * per-type counts, and passes a chosen type back through onAddCardClicked.
 */
package nl.ns.android.travelplanner.ui.cards

import android.content.Context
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
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import io.reactivex.disposables.CompositeDisposable
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.DynamicWidgetFactory
import nl.ns.android.ui.home.widget.favoritelocations.FavoriteLocationsCard
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Shows a tertiary button that opens a dropdown of addable widget types; countVisibleWidgets
 * supplies the current count for each type.
 */
@Composable
fun AddWidgetButtonWithPopup(
    modifier: Modifier = Modifier,
    countVisibleWidgets: (WidgetType) -> Int,
    onAddCardClicked: (WidgetType) -> Unit,
) {
    // In previews every widget type is offered
    val addableWidgetTypes: List<WidgetType> =
        if (LocalInspectionMode.current) {
            WidgetType.entries
        } else {
            // Outside previews, a type is offered only when it is dynamic, isNotMaximumReached
            // accepts its current visible count, and shouldShowInAddWidgetMenu allows it.
            WidgetType.entries.filter { widgetType ->
                widgetType.isDynamic() &&
                    widgetType.isNotMaximumReached(
                        countVisibleWidgets(widgetType)
                    ) && widgetType.shouldShowInAddWidgetMenu()
            }
        }

    // When no type qualifies, nothing is emitted at all, so neither the button nor the
    // add_widget_button test tag appears.
    if (addableWidgetTypes.isEmpty()) {
        return
    }

    Row(
        modifier = modifier.testTag("add_widget_button"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The open flag is remembered across recompositions but is not saved state, so a
        // configuration change closes the menu.
        val isMenuExpanded = remember { mutableStateOf(false) }

        NesButton(
            text = stringResource(R.string.travel_planner_home_button_add_widget),
            modifier = Modifier.fillMaxWidth(),
            type = NesButtonType.Tertiary,
            onClick = { isMenuExpanded.value = true },
        )
        DropdownMenu(
            expanded = isMenuExpanded.value,
            onDismissRequest = { isMenuExpanded.value = false },
            modifier = Modifier
                .defaultMinSize(minWidth = 120.dp)
                .background(NesTheme.colors.bgElevated)
                .testTag("add_widget_submenu"),
        ) {
            // Each item closes the menu before calling onAddCardClicked, so the menu is already
            // dismissed when the caller adds the widget.
            addableWidgetTypes.forEach { widgetType ->
                DropdownMenuItem(onClick = {
                    isMenuExpanded.value = false
                    onAddCardClicked(widgetType)
                }) {
                    NesText(
                        text = stringResource(widgetType.addMenuResourceId),
                        style = NesTypography.textBase,
                        textColor = NesTheme.colors.textBody
                    )
                }
            }
        }
    }
}

/**
 * Lays out one card per visible configuration, then the add-widget button; the card callbacks
 * default to doing nothing.
 */
@Composable
fun TravelPlannerComposeCardView(
    visibleCards: List<WidgetConfiguration>,
    countVisibleWidgets: (WidgetType) -> Int,
    onAddCardClicked: (WidgetType) -> Unit = { },
    onConfigurationClick: (WidgetConfiguration) -> Unit = { },
    navigationManager: NavigationManager,
    disposable: CompositeDisposable = CompositeDisposable(),
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        visibleCards.forEach { configuration ->
            key(configuration.correlationId) {
                if (configuration.widgetType == WidgetType.FAVORITE_LOCATIONS) {
                    FavoriteLocationsCard(
                        modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_3),
                        onClick = { onConfigurationClick(configuration) },
                    )
                } else {
                    val context = LocalContext.current
                    // The View is rebuilt only when the configuration changes by equality;
                    // otherwise the same instance is reused. An empty Optional means no card is
                    // drawn for this entry.
                    val cardOptional = remember(configuration) {
                        DynamicWidgetFactory.create(
                            context,
                            configuration,
                            navigationManager
                        )
                    }
                    if (cardOptional.isPresent) {
                        val card = cardOptional.get()
                        // Cards that draw their own background span the full width without
                        // padding; all others are wrapped in WidgetCard with horizontal spacing.
                        if (card.providesOwnBackground()) {
                            // The factory ignores its context and returns the already-built
                            // remembered View.
                            AndroidView(
                                factory = { c: Context -> card },
                                modifier = Modifier.fillMaxWidth()
                            )
                        } else {
                            WidgetCard(modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_3)) {
                                AndroidView(
                                    factory = { c: Context -> card },
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                        }
                        // Registered once for each hosted card, so every card receives the same
                        // disposable on resume.
                        OnLifecycleEvent { _, event ->
                            if (event == Lifecycle.Event.ON_RESUME) {
                                card.update(disposable)
                            }
                        }
                    }
                }
            }
        }

        // The button's counts come from the caller, not from visibleCards, so the two must agree
        // for the menu to reflect what is shown.
        AddWidgetButtonWithPopup(
            modifier = Modifier.padding(NesTheme.dimens.spacing_3),
            countVisibleWidgets = countVisibleWidgets,
            onAddCardClicked = onAddCardClicked,
        )
    }
}
