/*
 * Turns each navigation request from the trip legs view model into a single action on the
 * fragment. That action is routing a destination to a navigation manager, handling a deep link,
 * opening an external link, or starting a feedback survey. Nothing is sent back to the flow.
 */
package nl.ns.feature.planner.trip

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.destinations.TrainDetailsDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.planner.trip.rows.TripLegsViewModel
import nl.ns.framework.feedback.QualtricsIntercept

/**
 * Holds only the fragment and reads its managers on every emission, so each request uses the
 * managers the fragment has when that value arrives.
 */
internal class NavigationEventCollector(private val fragment: TripDetailsFragment) :
    FlowCollector<TripLegsViewModel.Navigation> {
    override suspend fun emit(value: TripLegsViewModel.Navigation) {
        // Destinations are matched by type, in order, against the fragment's managers for train
        // details, WelneTiaDestination, ticket buying, the travel planner and trip details, so a
        // destination of more than one listed type goes to the first match. Any other destination
        // falls back to the general navigationManager. Deep links are handled internally with a
        // new back stack, and external links open through an ACTION_VIEW intent. A general survey
        // passes its own id and properties, while the availability prediction survey uses a fixed
        // intercept id with no embedded properties.
        when (value) {
            is TripLegsViewModel.Navigation.NavigationManagerDestination -> when (val destination = value.destination) {
                is TrainDetailsDestination -> fragment.trainDetailsNavigationManager.navigateTo(destination)
                is WelneTiaDestination -> fragment.welneTiaNavigationManager.navigateTo(destination)
                is BuyTicketsDestination -> fragment.buyTicketsNavigationManager.navigateTo(destination)
                is TravelPlannerDestination -> fragment.travelPlannerNavigationManager.navigateTo(
                    destination
                )

                is TripDetailsDestination -> fragment.tripDetailsNavigationManager.navigateTo(
                    destination
                )

                else -> fragment.navigationManager.navigateTo(destination)
            }

            is TripLegsViewModel.Navigation.DeepLink -> fragment.deeplinkNavigationManager.handleUrl(
                url = value.link,
                isExternal = false,
                createStack = true
            )

            is TripLegsViewModel.Navigation.ExternalWebView -> fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(value.link)
                )
            )

            is TripLegsViewModel.Navigation.QualtricsSurvey -> fragment.qualtricsFeedbackManager.triggerIntercept(
                interceptId = value.surveyId,
                embeddedProperties = value.properties.toTypedArray()
            )

            is TripLegsViewModel.Navigation.SharedModalityAvailabilityPredictionSurvey ->
                fragment.qualtricsFeedbackManager.triggerIntercept(
                    QualtricsIntercept.OV_FIETS_AVAILABILITY_FORECAST.id,
                    emptyArray(),
                )
        }
    }

}
