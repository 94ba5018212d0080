/*
 * Builds the home screen widget area from one view model. Three lifecycle-aware state streams feed
 * the disruption bar, the homepage widgets and the optional co-travel discount widget. These are
 * emitted in order with an in-app alert and the planner card stack. The view model also handles
 * interactions for the disruption bar, the alert and the favorite locations card, so taps on those
 * go back to it. The other interactions and the disposable container pass straight through to the
 * card view.
 */
package nl.ns.feature.planner.home.components.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.widgets.mijnns.compose.cotraveldiscount.ActiveCoTravelDiscountHomeScreenWidget
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetInteraction
import nl.ns.feature.planner.home.TravelPlannerInteraction
import nl.ns.feature.planner.home.components.widget.banner.DisturbanceBar
import nl.ns.feature.planner.home.components.widget.card.TravelPlannerComposeCardView
import nl.ns.feature.planner.home.components.widget.card.alert.InAppAlert
import nl.ns.feature.planner.home.components.widget.card.feedback.FeedbackWidgetInteraction
import nl.ns.feature.planner.home.components.widget.card.stops.FavoriteStopsCardInteraction
import nl.ns.feature.planner.home.components.widget.util.homeScreenWidgetModifier

@Composable
internal fun WidgetContent(
    widgetsContentViewModel: WidgetContentViewModel,
    favoriteStopsCardInteraction: FavoriteStopsCardInteraction,
    feedbackWidgetInteraction: FeedbackWidgetInteraction,
    transactionsWidgetInteraction: TransactionsWidgetInteraction,
    travelPlannerInteraction: TravelPlannerInteraction,
    navigationManager: NavigationManager,
    disposable: CompositeDisposable? = CompositeDisposable(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values pause in the background and resume from the latest emission.
    val activeHomeScreenWidgetState by widgetsContentViewModel.coTravelState.collectAsStateWithLifecycle()
    val homepageWidgetState by widgetsContentViewModel.homepageWidgetsState.collectAsStateWithLifecycle()
    val disruptionCount by widgetsContentViewModel.disruptionCount.collectAsStateWithLifecycle()

    DisturbanceBar(
        count = disruptionCount,
        interaction = widgetsContentViewModel,
    )

    InAppAlert(viewModel = widgetsContentViewModel)

    HomepageWidgets(
        modifier = Modifier.homeScreenWidgetModifier(),
        state = homepageWidgetState,
    )

    // The co-travel widget exists only while its state is non-null; a null state drops it from
    // composition entirely.
    activeHomeScreenWidgetState?.let { activeWidgetState ->
        ActiveCoTravelDiscountHomeScreenWidget(
            state = activeWidgetState,
            modifier = Modifier.homeScreenWidgetModifier(),
            onMainButtonClick = {
                widgetsContentViewModel.onActiveCoTravelDiscountWidgetButtonClicked()
            },
        )
    }

    TravelPlannerComposeCardView(
        travelPlannerInteraction = travelPlannerInteraction,
        favoriteLocationsCardInteraction = widgetsContentViewModel,
        favoriteStopsCardInteraction = favoriteStopsCardInteraction,
        feedbackWidgetInteraction = feedbackWidgetInteraction,
        transactionsWidgetInteraction = transactionsWidgetInteraction,
        navigationManager = navigationManager,
        disposable = disposable,
    )
}

const val TEST_TAG_DISRUPTIONS_AND_ENGINEERING_WORK = "disruptions_and_engineering_work"
