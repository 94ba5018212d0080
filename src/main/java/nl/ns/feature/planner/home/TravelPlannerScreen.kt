/*
 * Lays out the planner home screen as one vertically scrolling column, with the header on top and
 * caller content underneath, padded to the horizontal safe-drawing insets. It also defines objects
 * that implement the screen's interaction, navigation and widget interfaces with bodies that do
 * nothing, for use wherever such an interface must be supplied without any effect.
 */
package nl.ns.feature.planner.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.planner.modality.viewstate.ModalitiesViewState
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetInteraction
import nl.ns.feature.planner.home.components.header.HeaderState
import nl.ns.feature.planner.home.components.header.HomeHeader
import nl.ns.feature.planner.home.components.widget.card.favoritelocations.FavoriteLocationsCardInteraction
import nl.ns.feature.planner.home.components.widget.card.feedback.FeedbackWidgetInteraction
import nl.ns.feature.planner.home.components.widget.card.stops.FavoriteStopsCardInteraction
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Stop
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError
import nl.ns.lib.travelassistance.settings.TransferTime
import nl.ns.nessie.components.form.NesFromToLocation
import nl.ns.nessie.theme.NesTheme

/**
 * scrollState is hoisted, so the caller owns the scroll position and can keep or restore it.
 * onTerminusChange defaults to doing nothing, so departure/arrival clicks are dropped unless a
 * handler is given.
 */
@Composable
fun TravelPlannerScreen(
    headerState: HeaderState,
    interaction: TravelPlannerInteraction,
    modalitiesViewState: ModalitiesViewState,
    onTerminusChange: (Terminus) -> Unit = {},
    scrollState: ScrollState,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // The scroll modifier sits on the outer column, so the header scrolls away together with the
    // content instead of staying pinned.
    Column(modifier = Modifier.verticalScroll(scrollState)) {
        // The header gets the same interaction object as the rest of the screen. Its
        // departure/arrival click is forwarded straight to onTerminusChange.
        HomeHeader(
            state = headerState,
            modalitiesViewState = modalitiesViewState,
            onDepartureAndArrivalClick = onTerminusChange,
            interaction = interaction,
        )

        // Only the horizontal safe-drawing insets are turned into padding, so the content keeps
        // clear of side cutouts and bars. Top and bottom insets are not applied in this column,
        // and the header is not padded at all.
        Column(
            modifier = Modifier.padding(
                WindowInsets.safeDrawing
                    .only(WindowInsetsSides.Horizontal)
                    .asPaddingValues(),
            ),
        ) { content() }
    }
}

@Composable
@PreviewDayNight
fun TravelPlannerScreenPreview() {
    NesTheme { }
}

/**
 * Every callback returns immediately, so passing this object makes any user action on the screen
 * have no effect.
 */
internal val dummyInteraction: TravelPlannerInteraction =
    object : TravelPlannerInteraction {

        override fun onLocationClick(location: NesFromToLocation) {}

        override fun onSwitchFromTo() {}

        override fun onRemoveVia() {}

        override fun onDateClick() {}

        override fun onOptionsClick() {}

        override fun onPlanClick() {}

        override fun onLogInClick() {}

        override fun onFeatureTipDismissed(tip: FeatureTip) {}

        override fun onModalityChange(terminus: Terminus?, modality: PlannableModality) {}

        override fun onValidationErrorShown(error: TravelRequestValidationError) {}

        // The empty body discards both locations.
        override fun onPlanToFavoriteLocation(
            favoriteLocation: Location,
            currentLocation: Location?,
        ) {
        }

        override fun onTravelAssistanceBookingsClick() {}

        override fun onTravelAssistanceToggled(toggled: Boolean) {}

        override fun onTravelAssistanceTool1Click(tool: TravelAssistanceSupportTool) {}

        override fun onTravelAssistanceTool2Click(tool: TravelAssistanceSupportTool) {}

        override fun onTravelAssistanceTravelTimeClick(time: TransferTime) {}
    }

/**
 * Tab clicks and active-booking message clicks are ignored.
 */
private val DummyBottomNavigationBarInteraction: BottomNavigationBarInteraction =
    object : BottomNavigationBarInteraction {
        override fun onActiveBookingMessageClick() {}

        override fun onTabClick(tab: Tab) {}
    }

/**
 * Registrations store nothing, so a registered callback is never called. navigateTo does not move
 * anywhere.
 */
internal val DummyNavigationManager: NavigationManager =
    object : NavigationManager {
        override fun <R : NavigationResult> registerForNavigationResult(
            resultType: KClass<R>,
            callback: (R) -> Unit,
        ) {
        }

        override fun <R : NavigationResult> registerForNavigationResult(
            fragment: Fragment,
            resultType: KClass<R>,
            callback: (R) -> Unit,
        ) {
        }

        override fun <R : NavigationResult> unregisterForNavigationResult(
            resultType: KClass<R>,
        ) {}

        override fun navigateTo(destination: Destination) {}
    }

/**
 * Departure-time, all-departures and favourite-stop selection clicks all do nothing.
 */
internal val DummyFavoriteStopsCardInteraction: FavoriteStopsCardInteraction =
    object : FavoriteStopsCardInteraction {
        override fun onDepartureTimeClick(departureTime: BtmDepartureTime) {}

        override fun onAllDepartureTimesClick(stop: Stop) {}

        override fun onSelectFavoriteStopClick(correlationId: String) {}
    }

/**
 * Feedback and more-info clicks are ignored; the url is not opened.
 */
internal val DummyFeedbackWidgetInteraction: FeedbackWidgetInteraction =
    object : FeedbackWidgetInteraction {
        override fun onGiveFeedbackClick() {}

        override fun onMoreInfoButtonClick(url: String) {}
    }

/**
 * Transaction list and add-to-planner actions do nothing with the card or transaction passed in.
 */
internal val DummyTransactionsWidgetInteraction: TransactionsWidgetInteraction =
    object : TransactionsWidgetInteraction {
        override fun onAddToPlannerClick() {}

        override fun onAllTransactionsButtonClick(cardNumber: String) {}

        override fun onTransactionClick(
            card: MyOvChipcard,
            transaction: OvchipCardTransaction,
        ) {
        }
    }

/**
 * Adding or editing a favourite location has no effect.
 */
internal val DummyFavoriteLocationsCardInteraction: FavoriteLocationsCardInteraction =
    object : FavoriteLocationsCardInteraction {
        override fun onAddFavoriteLocation() {}

        override fun onEditFavoriteLocation(location: AutoCompleteLocation) {}
    }
