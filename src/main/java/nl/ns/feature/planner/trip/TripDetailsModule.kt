/*
 * Koin definitions for the trip details screen. It pulls in the sharing definitions and registers
 * navigation helpers that take the caller's activity or context as a parameter. A redesign
 * preferences repository and a UI model mapper are factories. The screen's view models get every
 * other dependency by type.
 */
package nl.ns.feature.planner.trip

import android.content.Context
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.arguments.TripDetailsNavArgs
import nl.ns.component.navigation.deeplink.TripDetailsDeeplinkIntentResolver
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import nl.ns.feature.planner.domain.repository.RedesignPrefsRepo
import nl.ns.feature.planner.domain.repository.RedesignPrefsRepoImpl
import nl.ns.feature.planner.trip.actions.TripDetailsActionsViewModel
import nl.ns.feature.planner.trip.mappers.TripUiModelMapper
import nl.ns.feature.planner.trip.navigation.TripDetailsDeeplinkIntentResolverImpl
import nl.ns.feature.planner.trip.navigation.TripDetailsNavigationManagerImpl
import nl.ns.feature.planner.trip.sharing.tripSharingModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The trip details screen: its navigation, view models and the mappers they use. The trip
 * requests themselves come from the library's trip module.
 */
val tripDetailsModule = module {
    // includes makes loading this module load the sharing definitions as well.
    includes(tripSharingModule)

    // The caller must supply the activity with parametersOf, and each request builds a new
    // manager.
    factory<TripDetailsNavigationManager> { (activity: ComponentActivity) ->
        TripDetailsNavigationManagerImpl(activity)
    }
    // Same pattern, with a Context supplied by the caller.
    factory<TripDetailsDeeplinkIntentResolver> { (context: Context) ->
        TripDetailsDeeplinkIntentResolverImpl(context)
    }
    // Built anew on each request from whatever preferences and feature flag definitions are
    // registered.
    factory<RedesignPrefsRepo> {
        RedesignPrefsRepoImpl(
            preferences = get(),
            featureFlagRepository = get(),
        )
    }
    // A new mapper on every request, each argument resolved by type.
    factory {
        TripUiModelMapper(
            showEhijrMivaTec = get(),
            preferences = get(),
            travelAssistanceEnabled = get(),
            getStationByUicCode = get(),
            getTripTicketState = get(),
            featureFlagRepository = get(),
        )
    }
    // The navigation arguments are passed by the screen; the saved state comes from the view
    // model's owner.
    viewModel { (navArgs: TripDetailsNavArgs) ->
        TripDetailsViewModel(
            savedState = get(),
            navArgs = navArgs,
            selectedTripRepository = get(),
            analyticsTracker = get(),
            tripUiModelMapper = get(),
            fetchTrip = get(),
            travelAssistanceEnabled = get(),
            getNSInternationalUrl = get(),
            toggleKeepTrip = get(),
            tripNotificationPreferencesRepository = get(),
            generateTripShareContent = get(),
            generateCalendarEvent = get(),
            featureTipEnabler = get(),
            shouldPromptInAppReview = get(),
            featureFlagRepository = get(),
            parameterRepository = get(),
            getPagerTripsForLastAdvice = get(),
            getTripDetails = get(),
            redesignRepo = get(),
        )
    }
    viewModel { TripDetailsActionsViewModel(analyticsTracker = get()) }
    viewModel {
        nl.ns.feature.planner.trip.notification.TripDetailsJourneyNotificationCardViewModel(
            getPushId = get(),
            areJourneyNotificationsEnabled = get(),
        )
    }
    // Three different classes share the simple name TripDetailsStationSummaryViewModel, so each is
    // fully qualified; Koin keys definitions by class, so all three can be registered together.
    viewModel { nl.ns.feature.planner.trip.summary.station.TripDetailsStationSummaryViewModel(getStationSummary = get()) }
    viewModel { nl.ns.feature.planner.trip.ui.summary.station.TripDetailsStationSummaryViewModel(getStationSummary = get()) }
    viewModel { nl.ns.feature.planner.trip.ui.redesign.summary.station.TripDetailsStationSummaryViewModel(getStationSummary = get()) }
}
