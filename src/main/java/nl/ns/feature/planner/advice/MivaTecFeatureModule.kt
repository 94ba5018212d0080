/*
 * Koin definitions for the travel advice screen: its view model, built with the repositories and
 * use cases it needs, and the navigation manager tied to a calling activity.
 */
package nl.ns.feature.planner.advice

import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.manager.MivaTecNavigationManager
import nl.ns.feature.planner.advice.navigation.MivaTecNavigationManagerImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Both definitions take a parameter the caller must pass, and every other dependency comes from
 * get() by type. The view model is kept per owner, while the navigation factory creates a new
 * instance on each request.
 */
val mivaTecFeatureModule = module {
    // The plan-direct flag comes from the launching intent, so callers pass it as a parameter.
    viewModel { (shouldPlanDirectly: Boolean) ->
        MivaTecViewModel(
            handle = get(),
            shouldPlanDirectly = shouldPlanDirectly,
            travelRequestRepository = get(),
            mivaTecRepository = get(),
            selectedTripRepository = get(),
            modifyTravelRequest = get(),
            validateTravelRequest = get(),
            logPlanJourneyEvent = get(),
            retrieveMivaTec = get(),
            cleanUpMivaTec = get(),
            featureTipRepository = get(),
            analyticsTracker = get(),
            featureFlagRepository = get(),
            getMivaTecOptions = get(),
            getTravelOptionsFilterCounter = get(),
            travelAssistanceEnabled = get(),
        )
    }
    // Needs the calling activity as a parameter: screens are started and dialogs shown from it.
    factory<MivaTecNavigationManager> { (activity: FragmentActivity) ->
        MivaTecNavigationManagerImpl(activity = activity)
    }
}
