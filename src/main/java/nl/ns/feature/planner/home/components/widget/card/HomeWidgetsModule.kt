/*
 * Registers the home widgets' view models and place use cases with Koin and pulls in the train
 * detection and tips-and-tricks modules. Each factory entry builds a new instance on every lookup.
 * The widget configuration repository is the one single entry, shared by all who inject it.
 */
package nl.ns.feature.planner.home.components.widget.card

import nl.ns.component.widgets.configuration.DefaultWidgetConfigurationRepository
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.feature.planner.home.components.widget.card.favoritelocations.FavoriteLocationsWidgetViewModel
import nl.ns.feature.planner.home.components.widget.card.feedback.FeedbackWidgetViewModel
import nl.ns.feature.planner.home.components.widget.card.history.HistoryWidgetViewModel
import nl.ns.feature.planner.home.components.widget.card.stops.FavoriteStopWidgetsViewModel
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.di.tipsAndTricksWidgetModule
import nl.ns.feature.planner.home.components.widget.card.train.di.trainDetectionModule
import nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip.UpcomingSavedTripViewModel
import nl.ns.lib.places.GetFavoriteLocations
import nl.ns.lib.places.RemoveFavoriteLocation
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val homeWidgetsModule = module {
    includes(trainDetectionModule)
    includes(tipsAndTricksWidgetModule)

    factory { FavoriteLocationsWidgetViewModel(get(), get(), get()) }
    factory { GetFavoriteLocations(get()) }
    factory { RemoveFavoriteLocation(get()) }
    // The view model gets a lambda rather than an instance: each call resolves a fresh dependency
    // from Koin, with that correlation id passed as the injection parameter.
    factory { FavoriteStopWidgetsViewModel { correlationId -> get(parameters = { parametersOf(correlationId) }) } }
    factory { FeedbackWidgetViewModel() }
    factory { HistoryWidgetViewModel(get(), get(), get()) }
    factory { TravelPlannerCardsViewModel(get()) }
    // Bound to the interface type, so anything that injects WidgetConfigurationRepository receives
    // this one DefaultWidgetConfigurationRepository.
    single<WidgetConfigurationRepository> { DefaultWidgetConfigurationRepository(get(), get()) }
    factory { UpcomingSavedTripViewModel(get(), get()) }
}
