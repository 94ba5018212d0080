/*
 * Koin factory function that assembles a WelneTiaMapViewModel by resolving each collaborator from
 * the given scope, ignoring the passed parameters. Every dependency is looked up by type alone,
 * except the markers use case, which is fetched under the "WelneTia" qualifier. A definition with
 * that name must therefore exist in the scope, or resolution fails when the view model is created.
 */
package nl.ns.android.welnetia

import nl.ns.component.permissions.GetLocationPermission
import nl.ns.feature.welnetia.analytics.WelneTiaAnalytics
import nl.ns.feature.welnetia.map.WelneTiaMapViewModel
import nl.ns.lib.domain_common.LoggerForLib
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkers
import nl.ns.lib.welnetia.domain.usecase.LatestMapLocation
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBox
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocationFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object WelneTiaMapViewModelFactory : (Scope, ParametersHolder) -> WelneTiaMapViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = WelneTiaMapViewModel(
        getMarkers = scope.get<GetWelneTiaMarkers>(named("WelneTia")),
        latestMapLocation = scope.get<LatestMapLocation>(),
        getCityCenterLocation = scope.get<GetLastUserLocation>(),
        getUserLocationFlow = scope.get<GetUserLocationFlow>(),
        selectedPointOfInterest = scope.get<SelectedPointOfInterest>(),
        welneTiaAnalytics = scope.get<WelneTiaAnalytics>(),
        getZonesForBoundingBox = scope.get<GetZonesForBoundingBox>(),
        getLocationPermission = scope.get<GetLocationPermission>(),
        logger = scope.get<LoggerForLib>(),
    )
}
