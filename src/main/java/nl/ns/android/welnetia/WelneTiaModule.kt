/*
 * Declares a Koin module that wires the nearby-places feature: its location permission check,
 * marker and point-of-interest use cases, analytics wrapper and the view models for the around-me
 * sheet and its station, departure, BTM and pickup point trays. Each view model pulls its
 * collaborators through get(), so every type it asks for must be registered by some loaded module,
 * or creating the view model fails at runtime. Factories build a new object on every request,
 * singles are built once, and viewModel scopes one instance to each owner.
 */
package nl.ns.android.welnetia

import nl.ns.android.welnetia.domain.btm.GetBTMDepartureTimesFlow
import nl.ns.android.welnetia.domain.formules.GetPlacesDetails
import nl.ns.android.welnetia.tray.btm.WelneTiaBTMViewModel
import nl.ns.android.welnetia.tray.station.departuretimes.WelneTiaDepartureTimesViewModel
import nl.ns.android.welnetia.tray.station.facility.WelneTiaStationFacilityViewModel
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.permissions.GetLocationPermissionImpl
import nl.ns.feature.welnetia.analytics.WelneTiaAnalytics
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeViewModel
import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.PickUpPointViewModel
import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.PickupPointUiModelMapper
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.WelneTiaStationFacilityDetailViewModel
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.departures.domain.usecase.GetDepartureTimes
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.welnetia.domain.repository.WelneTiaRepository
import nl.ns.lib.welnetia.domain.usecase.GetActiveNearbyPointsOfInterests
import nl.ns.lib.welnetia.domain.usecase.GetActiveNearbyPointsOfInterestsImpl
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkers
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkersImpl
import nl.ns.lib.welnetia.domain.usecase.GetPickupPointDetails
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterestImpl
import nl.ns.lib.mivatec.domain.plannablemodality.GetHiddenPlannableModalities
import nl.ns.lib.userlocation.domain.GetUserLocationFlow
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier name that keeps the shared markers single apart from the unqualified factory below;
 * only AroundMeViewModel resolves with it.
 */
const val QUALIFIER_NEARBY_ME = "WelneTia"

@JvmField
val welneTiaModule: Module = module {
    // A factory, so each consumer gets its own GetLocationPermissionImpl; androidContext() only
    // resolves if the Android context was handed to Koin at startup, otherwise it throws.
    factory<GetLocationPermission> {
        GetLocationPermissionImpl(androidContext())
    }
    // Shared markers instance, looked up by the "WelneTia" qualifier
    single<GetWelneTiaMarkers>(qualifier = named(QUALIFIER_NEARBY_ME)) {
        GetWelneTiaMarkersImpl(
            repository = get<WelneTiaRepository>(),
            getHiddenPlannableModalities = get<GetHiddenPlannableModalities>()
        )
    }
    // Unqualified requests get a fresh GetWelneTiaMarkersImpl each time, separate from the shared
    // instance above; omitting the qualifier at a call site silently switches to this one.
    factory<GetWelneTiaMarkers> {
        GetWelneTiaMarkersImpl(
            repository = get<WelneTiaRepository>(),
            getHiddenPlannableModalities = get<GetHiddenPlannableModalities>()
        )
    }
    // One instance for the whole Koin context, injected into the around-me, station facility, BTM
    // and pickup point view models, so a selection made through one is seen by the others.
    single<SelectedPointOfInterest> {
        SelectedPointOfInterestImpl()
    }
    // The markers come from the qualified single, not the factory, so marker state is shared with
    // any other caller that asks with the same qualifier.
    viewModel {
        AroundMeViewModel(
            analytics = get<WelneTiaAnalytics>(),
            getWelneTiaMarkers = get<GetWelneTiaMarkers>(qualifier = named(QUALIFIER_NEARBY_ME)),
            getUserLocationFlow = get<GetUserLocationFlow>(),
            selectedPointOfInterest = get<SelectedPointOfInterest>()
        )
    }
    viewModel {
        WelneTiaStationFacilityViewModel(
            getPlacesDetails = get<GetPlacesDetails>(),
            getStationByCode = get<GetStationByCode>(),
            getUserLocationFlow = get<GetUserLocationFlow>(),
            permission = get<GetLocationPermission>(),
            selectedPointOfInterest = get<SelectedPointOfInterest>(),
            analytics = get<WelneTiaAnalytics>(),
        )
    }
    // Factory over the same repository as the marker use cases; a new object is built for every
    // request.
    factory<GetActiveNearbyPointsOfInterests> {
        GetActiveNearbyPointsOfInterestsImpl(
            repository = get<WelneTiaRepository>()
        )
    }
    // A factory, so each view model holds its own WelneTiaAnalytics, all wrapping whichever
    // AnalyticsTracker is registered.
    factory<WelneTiaAnalytics> {
        WelneTiaAnalytics(
            tracker = get<AnalyticsTracker>()
        )
    }
    viewModel {
        // The GetDepartureTimes use case is passed in under the getDepartureTimesFlow parameter.
        WelneTiaDepartureTimesViewModel(
            getDepartureTimesFlow = get<GetDepartureTimes>(),
            analytics = get<WelneTiaAnalytics>(),
            configuredLanguage = get<GetConfiguredLanguage>()
        )
    }
    // Positional argument: the analytics wrapper is the only dependency.
    viewModel { WelneTiaStationFacilityDetailViewModel(get<WelneTiaAnalytics>()) }
    viewModel {
        WelneTiaBTMViewModel(
            getBTMDepartureTimesFlow = get<GetBTMDepartureTimesFlow>(),
            getUserLocationFlow = get<GetUserLocationFlow>(),
            getLocationPermission = get<GetLocationPermission>(),
            selectedPointOfInterest = get<SelectedPointOfInterest>(),
            analytics = get<WelneTiaAnalytics>()
        )
    }
    // PickupPointUiModelMapper and GetPickupPointDetails are not declared in this module, so
    // another loaded module must supply them.
    viewModel {
        PickUpPointViewModel(
            getUserLocationFlow = get<GetUserLocationFlow>(),
            getLocationPermission = get<GetLocationPermission>(),
            selectedPointOfInterest = get<SelectedPointOfInterest>(),
            getPickupPointDetails = get<GetPickupPointDetails>(),
            analytics = get<WelneTiaAnalytics>(),
            pickupPointUiModelMapper = get<PickupPointUiModelMapper>(),
        )
    }
}
