/*
 * Koin definitions that wire the disruptions feature: the five screen view models, their item and
 * map mappers, the map marker and trajectory helpers, navigation and deeplink resolution, and two
 * push-message handlers. View models and mappers pull their collaborators through get(), so the
 * map mappers are built from the marker generators and trajectory helper defined further down.
 * Factories hand out a new instance on each request, while the two push handlers are singletons.
 * Several definitions call androidContext(), so the module must be loaded into a Koin container
 * that has an Android context set.
 */
package nl.ns.feature.disruptions

import android.content.Context
import android.content.res.Resources
import nl.ns.component.common.playservices.PlayServicesAvailabilityCheck
import nl.ns.component.navigation.deeplink.DisruptionsDeeplinkIntentResolver
import nl.ns.component.navigation.manager.DisruptionsNavigationManager
import nl.ns.feature.disruptions.calamity.CalamityDetailViewModel
import nl.ns.feature.disruptions.calamity.data.CalamityDetailItemMapper
import nl.ns.feature.disruptions.disruption.DisruptionDetailViewModel
import nl.ns.feature.disruptions.disruption.data.DisruptionDetailItemMapper
import nl.ns.feature.disruptions.maintenance.MaintenanceDetailViewModel
import nl.ns.feature.disruptions.maintenance.data.MaintenanceDetailItemMapper
import nl.ns.feature.disruptions.map.compose.DisruptionTrajectoryMapHelper
import nl.ns.feature.disruptions.map.compose.data.DetailMarkerGenerator
import nl.ns.feature.disruptions.map.compose.data.DetailStationMarkerDataGenerator
import nl.ns.feature.disruptions.map.compose.data.DisruptionDetailMapDataMapper
import nl.ns.feature.disruptions.overview.DisruptionsOverviewViewModel
import nl.ns.feature.disruptions.overview.data.usecase.SortDisruptionItems
import nl.ns.feature.disruptions.overview.map.DisruptionOverviewMapDataMapper
import nl.ns.feature.disruptions.overview.map.OverviewMarkerGenerator
import nl.ns.feature.disruptions.pushmessaging.CalamityRemoteMessageHandler
import nl.ns.feature.disruptions.pushmessaging.DisruptionRemoteMessageHandler
import nl.ns.feature.disruptions.upcoming.UpcomingMaintenanceViewModel
import nl.ns.android.activity.storingen.upcoming.ui.data.UpcomingMaintenanceItemProcessor
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

val disruptionsFeatureModule = module {
    // The caller must pass the disruption id through parametersOf, and it arrives as calamityId;
    // the other four view models take no parameters.
    viewModel { (disruptionId: String) ->
        CalamityDetailViewModel(
            calamityId = disruptionId,
            analyticsTracker = get(),
            getConfiguredLanguage = get(),
            getDisruption = get(),
            subscribedTopicsRepository = get(),
            topicNameGenerator = get(),
            calamityDetailItemMapper = get(),
            featureFlagRepository = get(),
            cookieConsentManager = get()
        )
    }

    viewModel {
        UpcomingMaintenanceViewModel(
            getConfiguredLanguage = get(),
            disruptionRepository = get(),
            analyticsTracker = get(),
            upcomingMaintenanceItemProcessor = get()
        )
    }

    // Neither this nor the maintenance view model takes an id parameter, unlike the calamity view
    // model above.
    viewModel {
        DisruptionDetailViewModel(
            analyticsTracker = get(),
            getConfiguredLanguage = get(),
            getDisruption = get(),
            subscribedTopicsRepository = get(),
            topicNameGenerator = get(),
            disruptionDetailItemMapper = get(),
            disruptionDetailMapDataMapper = get(),
            getSectionCoordinates = get(),
            playServicesCheck = get(),
            featureFlagRepository = get(),
            cookieConsentManager = get()
        )
    }

    viewModel {
        MaintenanceDetailViewModel(
            analyticsTracker = get(),
            getConfiguredLanguage = get(),
            getDisruption = get(),
            maintenanceDetailItemMapper = get(),
            mapDataMapper = get(),
            getSectionCoordinates = get(),
            playServicesCheck = get(),
            featureFlagRepository = get(),
            cookieConsentManager = get()
        )
    }

    // playServicesCheck comes from the factory below, so each view model gets its own check
    // instance.
    viewModel {
        DisruptionsOverviewViewModel(
            disruptionsRepository = get(),
            getConfiguredLanguage = get(),
            sortDisruptionItems = get(),
            analyticsTracker = get(),
            disruptionOverviewMapDataMapper = get(),
            getSectionCoordinates = get(),
            playServicesCheck = get()
        )
    }

    // Resolving this needs a Context parameter, and that same context is forwarded to the deeplink
    // resolver, so both objects are built around one context.
    factory<DisruptionsNavigationManager> { (context: Context) ->
        DisruptionsNavigationManagerImpl(context, get<DisruptionsDeeplinkIntentResolver> { parametersOf(context) })
    }

    // Has no default context, so it cannot be resolved without a Context parameter.
    factory<DisruptionsDeeplinkIntentResolver> { (context: Context) ->
        DisruptionsDeeplinkIntentResolverImpl(context)
    }

    // Combines the trajectory helper and the overview marker generator defined below.
    factory {
        DisruptionOverviewMapDataMapper(
            trajectoryMapHelper = get(),
            overviewMarkerGenerator = get()
        )
    }

    // Draws on the detail marker generator, the station marker data generator and the trajectory
    // helper, all factories in this module.
    factory {
        DisruptionDetailMapDataMapper(
            detailMarkerGenerator = get(),
            stationMarkerDataGenerator = get(),
            disruptionTrajectoryMapHelper = get()
        )
    }

    // Gets its context through get(), whereas the marker generator and trajectory helper below
    // call androidContext() directly.
    factory { PlayServicesAvailabilityCheck(context = get()) }

    factory { DetailStationMarkerDataGenerator() }
    factory { DetailMarkerGenerator(context = get()) }
    // Only the resources of the application context are passed on, not the context itself.
    factory {
        val resources: Resources = androidContext().resources
        OverviewMarkerGenerator(resources = resources)
    }
    factory {
        DisruptionTrajectoryMapHelper(
            getSectionCoordinatesUseCase = get(),
            context = androidContext()
        )
    }

    // These take no constructor arguments; each injection gets a new instance.
    factory { CalamityDetailItemMapper() }
    factory { UpcomingMaintenanceItemProcessor() }
    factory { DisruptionDetailItemMapper() }
    factory { MaintenanceDetailItemMapper() }
    factory { SortDisruptionItems() }

    // Kept as one instance for the container's lifetime, and bind also registers it under
    // RemoteMessageHandler. The resolver is requested with the application context as its
    // parameter because that factory needs one.
    single {
        CalamityRemoteMessageHandler(
            context = androidContext(),
            deeplinkIntentResolver = get { parametersOf(androidContext()) }
        )
    } bind RemoteMessageHandler::class

    // Also bound to RemoteMessageHandler, so two definitions are registered for that type; it
    // shares the topic name generator and subscribed topics repository types with the detail view
    // models.
    single {
        DisruptionRemoteMessageHandler(
            context = androidContext(),
            topicNameGenerator = get(),
            subscribedTopicsRepository = get(),
            deeplinkIntentResolver = get { parametersOf(androidContext()) }
        )
    } bind RemoteMessageHandler::class
}
