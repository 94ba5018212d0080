/*
 * Hosts the nearby-me map composable and the zone message drawn over it. Both read their state
 * from the same WelneTiaMapViewModel.
 */
package nl.ns.feature.welnetia.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.map.ui.SelectedZoneInfoMessage
import nl.ns.component.map.ui.factory.CreateMap
import nl.ns.component.permissions.LocationPermission
import org.koin.compose.viewmodel.koinViewModel

/**
 * The nearby-me map of the [WelneTiaMapViewModel] that the hosting activity holds; nothing is
 * drawn while [showMap] is false.
 */
@Composable
fun WelneTiaMap(showMap: Boolean) {
    // Obtained before the showMap check, so the ViewModel is created on first composition even
    // while the map is hidden.
    val viewModel: WelneTiaMapViewModel = koinViewModel()
    if (showMap) {
        CreateMap(viewModel.mapState)
        SelectedZoneMessage(viewModel)
    }
}

/**
 * The message of the zone tapped on the map, below the location permission banner while that shows.
 */
@Composable
private fun SelectedZoneMessage(viewModel: WelneTiaMapViewModel) {
    // Both flows are collected only while the lifecycle is at least started.
    val selectedZoneInfo by viewModel.toastMessage.collectAsStateWithLifecycle()
    val locationPermission by viewModel.mapState.locationPermission.collectAsStateWithLifecycle()
    selectedZoneInfo?.let { zoneInfo ->
        val margin = if (locationPermission is LocationPermission.PermissionGranted) 0.dp else 56.dp
        Box(modifier = Modifier.padding(top = margin), contentAlignment = Alignment.TopStart) {
            SelectedZoneInfoMessage(
                info = zoneInfo,
                onClose = {
                    viewModel.onToastDismissed()
                    viewModel.mapState.selectedZone(null)
                },
            )
        }
    }
}
