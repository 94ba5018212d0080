/*
 * Turns each navigation event from the trip legs view model into a call on one of the injected
 * managers. Manager destinations are dispatched by their runtime type to a dedicated manager, with
 * the general NavigationManager as the fallback. The availability-forecast survey event starts a
 * Qualtrics intercept instead. The survey, external web view and deep link events are accepted
 * here but have no effect.
 */
package nl.ns.component.planner.trip.rows

import kotlinx.coroutines.flow.FlowCollector

import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.destinations.TrainDetailsDestination
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.feedback.QualtricsIntercept

internal class NavigationEventHandler(
    private val welneTiaNavigationManager: WelneTiaNavigationManager,
    private val trainDetailsNavigationManager: TrainDetailsNavigationManager,
    private val tripDetailsNavigationManager: TripDetailsNavigationManager,
    private val navigationManager: NavigationManager,
    private val qualtricsFeedbackManager: QualtricsFeedbackManager,
) : FlowCollector<TripLegsViewModel.Navigation> {
    override suspend fun emit(value: TripLegsViewModel.Navigation) {
        when (value) {
            is TripLegsViewModel.Navigation.NavigationManagerDestination -> {
                // The type checks run from top to bottom, so a destination that matches several of
                // these types goes to the first matching manager; any other destination type goes
                // to the general manager.
                when (val destination = value.destination) {
                    is WelneTiaDestination -> {
                        welneTiaNavigationManager.navigateTo(destination)
                    }

                    is TrainDetailsDestination -> {
                        trainDetailsNavigationManager.navigateTo(destination)
                    }

                    is TripDetailsDestination -> {
                        tripDetailsNavigationManager.navigateTo(destination)
                    }

                    else -> {
                        navigationManager.navigateTo(destination)
                    }
                }
            }

            is TripLegsViewModel.Navigation.QualtricsSurvey,
            is TripLegsViewModel.Navigation.ExternalWebView,
            is TripLegsViewModel.Navigation.DeepLink,
            -> {
                // Nothing to do for these events
            }

            is TripLegsViewModel.Navigation.SharedModalityAvailabilityPredictionSurvey -> {
                // The intercept is started with its id and no custom arguments, passed as an empty
                // array.
                qualtricsFeedbackManager.triggerIntercept(QualtricsIntercept.OV_FIETS_AVAILABILITY_FORECAST.id, emptyArray())
            }
        }
    }
}
