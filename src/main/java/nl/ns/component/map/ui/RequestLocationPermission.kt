/*
 * Runs the map's location-permission request from Compose. If permission is reported as
 * permanently denied, a dialog is shown. Otherwise RequestLocationPermission runs one effect per
 * permission state. That effect opens location settings, requests fine and coarse location, or
 * shows the Play services check, and then clears the shared request flag.
 */
package nl.ns.component.map.ui

import android.Manifest
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import nl.ns.component.common.compose.dialogs.PermissionDialogComposable
import nl.ns.component.common.playservices.PlayServicesAvailabilityChecker
import nl.ns.component.map.MapState
import nl.ns.component.permissions.LocationPermission
import nl.ns.component.permissions.LocationPermission.NoLocationPermission
import nl.ns.component.permissions.LocationPermission.NoProviderEnabled
import nl.ns.component.permissions.LocationPermission.PlayServiceNotUpToDate
import nl.ns.component.permissions.PermissionHelper

@Suppress("NestedLambdaShadowedImplicitParameter")
@Composable
internal fun RequestLocationPermission(
    mapState: MapState,
    requestPermission: MutableState<Boolean>,
    locationState: LocationPermission
) {
    // Keying on locationState throws away the launcher and effect below whenever the state
    // changes, so LaunchedEffect(Unit) runs once more for the new state instead of only on first
    // composition.
    key(locationState) {
        val permissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            remember(mapState, requestPermission) {
                {
                    mapState.recheckLocationPermission()
                    requestPermission.value = false
                }
            }
        )

        // Throws IllegalStateException when not hosted in an Activity, which the settings intent
        // and Play services check both need.
        val context = LocalActivity.current ?: error("Activity cannot be null")

        LaunchedEffect(Unit) {
            // Reads the live value from mapState, not the locationState parameter; any other state
            // leaves the request flag untouched.
            when (mapState.locationPermission.value) {
                NoProviderEnabled ->
                    context.startActivity(
                        Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    ).also { requestPermission.value = false }

                // The flag is cleared only later, in the launcher callback, after the user
                // answers.
                NoLocationPermission ->
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )

                PlayServiceNotUpToDate ->
                    PlayServicesAvailabilityChecker
                        .isPlayServicesAvailableDialog(context)
                        .also { requestPermission.value = false }

                else -> Unit
            }
        }
    }
}

@Composable
internal fun MapState.RequestLocationPermissionAndShowOptionalDialog(
    showRequestPermission: MutableState<Boolean>,
    locationPermission: LocationPermission
) {
    val context = LocalActivity.current ?: error("Activity cannot be null")

    when {
        // On reported permanent denial a dialog replaces the request; dismissing it clears the
        // flag and rechecks permission.
        PermissionHelper.isLocationPermissionPermanentlyDenied(context) ->
            PermissionDialogComposable(
                onDismissRequest = remember(showRequestPermission, this) {
                    {
                        showRequestPermission.value = false
                        recheckLocationPermission()
                    }
                }
            )

        else ->
            RequestLocationPermission(
                mapState = this,
                requestPermission = showRequestPermission,
                locationState = locationPermission
            )
    }
}
