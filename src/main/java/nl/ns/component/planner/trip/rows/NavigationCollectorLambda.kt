/*
 * Binds the trip legs view model's navigation stream to a NavigationEventHandler, so that each
 * emitted navigation event is routed to the matching navigation or feedback manager.
 */
package nl.ns.component.planner.trip.rows

import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import nl.ns.framework.feedback.QualtricsFeedbackManager

/**
 * The Nothing return type compiles because this collect never returns normally; the call suspends
 * until the calling coroutine is cancelled, and one handler instance serves all events.
 */
internal suspend fun NavigationCollectorLambda(
    model: TripLegsViewModel,
    welneTiaNavigationManager: WelneTiaNavigationManager,
    trainDetailsNavigationManager: TrainDetailsNavigationManager,
    tripDetailsNavigationManager: TripDetailsNavigationManager,
    navigationManager: NavigationManager,
    qualtricsFeedbackManager: QualtricsFeedbackManager,
): Nothing = model.navigationDestination.collect(
    NavigationEventHandler(
        welneTiaNavigationManager, trainDetailsNavigationManager, tripDetailsNavigationManager, navigationManager,
        qualtricsFeedbackManager
    )
)
