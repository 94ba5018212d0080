/*
 * Registers the train radar dependencies with Koin: a navigation manager and a view model. The
 * navigation manager is built fresh on each request from an activity passed in as the first
 * injection parameter. The view model's four collaborators are all resolved from the same
 * container.
 */
package nl.ns.feature.trainradar.di

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.manager.TrainRadarNavigationManager
import nl.ns.feature.trainradar.TrainRadarViewModel
import nl.ns.feature.trainradar.navigation.TrainRadarNavigationManagerImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val trainRadarModule =
    module {
        factory<TrainRadarNavigationManager> { createNavigationManager(it) }
        viewModel { createViewModel() }
    }

private fun createNavigationManager(parametersHolder: ParametersHolder): TrainRadarNavigationManager {
    // Callers must pass the activity as parameter zero, or this lookup fails.
    val activity: ComponentActivity = parametersHolder.elementAt(0, ComponentActivity::class)
    return TrainRadarNavigationManagerImpl(activity)
}

private fun Scope.createViewModel(): TrainRadarViewModel =
    TrainRadarViewModel(
        getTrainPositions = get(),
        analyticsTracker = get(),
        getTripNumber = get(),
        getSectionCoordinates = get(),
    )
