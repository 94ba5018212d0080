/*
 * Lays out the map, the map buttons and a location-disabled button inside a constraint layout,
 * then records the constraints that result. Content reads padding, control data, buttons and
 * permission from MapState flows and gives each child a constraint block. Its SideEffect then
 * clones the scope's constraint state. The first clone is stored as both the current and the
 * applied set, and later clones are sent through the channel.
 */
package nl.ns.component.map.ui.googlemaps

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.zIndex
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.channels.Channel
import nl.ns.component.map.MapState
import nl.ns.component.map.ui.RequestLocationPermissionAndShowOptionalDialog
import nl.ns.component.map.ui.mapbuttons.LocationDisabledButton
import nl.ns.component.map.ui.mapbuttons.MapButtons
import nl.ns.component.permissions.LocationPermission
import androidx.constraintlayout.compose.RawConstraintSet

internal class NSGoogleMapConstraintContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val constraintSet: MutableState<RawConstraintSet?>,
    private val appliedConstraintSet: MutableState<RawConstraintSet?>,
    private val mapState: MapState,
) {
    @Composable
    fun Content() {
        // Trigger recomposition at each pass
        recomposeTrigger.value = Unit

        // Constraints are defined by the content block
        if (compositionSource.value == CompositionSource.Unknown) {
            // Only an Unknown source is overwritten, so a source set elsewhere is kept.
            compositionSource.value = CompositionSource.Content
        }

        // Clears the previous pass's references and constraints, so createRefs and constrainAs
        // below start from an empty scope.
        scope.reset()
        with(scope) {
            val (mapRef, mapButtonsRef, locationDisabledButtonRef) = scope.createRefs()
            // The flow's padding is treated as pixels and converted to dp with the current
            // density.
            val mapBottomPaddingDp = with(LocalDensity.current) {
                val mapBottomPadding by mapState.mapBottomPadding.collectAsStateWithLifecycle()
                mapBottomPadding.toDp()
            }
            val mapControlData by mapState.mapControlData.collectAsStateWithLifecycle()

            Map(
                mapState = mapState,
                mapControlData = mapControlData,
                mapBottomPadding = mapBottomPaddingDp,
                modifier = Modifier.constrainAs(mapRef, EmptyConstraintBlock),
            )

            val buttons by mapState.mapButtonDatas.collectAsStateWithLifecycle(initialValue = emptyList())
            // With no buttons, MapButtons is not composed and mapButtonsRef gets no constraints.
            if (buttons.isNotEmpty()) {
                // The zIndex draws the buttons above the map, and the bottom padding adds the map
                // padding to 12 dp: 40 dp of map padding gives 52 dp.
                MapButtons(
                    buttons = buttons,
                    modifier = Modifier
                        .zIndex(50f)
                        .padding(end = 12.dp, bottom = 12.dp + mapBottomPaddingDp)
                        .constrainAs(mapButtonsRef, BottomEndConstraintBlock),
                )
            }

            val locationPermission by mapState.locationPermission.collectAsStateWithLifecycle()
            if (mapControlData.showUserLocationButton && locationPermission != LocationPermission.PermissionGranted) {
                // Set by the button's callback, this flag survives recomposition while the branch
                // stays composed and resets when the branch leaves.
                val request = remember { mutableStateOf(false) }
                LocationDisabledButton(
                    modifier = Modifier
                        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top) )
                        .constrainAs(locationDisabledButtonRef, TopStartEndConstraintBlock),
                    onShowPermissionRequest = remember { ShowPermissionRequestAction(request) },
                )
                if (request.value) {
                    RequestLocationPermissionAndShowOptionalDialog(mapState, request, locationPermission)
                }
            }
        }

        // Runs after every successful composition, so the clone reflects this pass's constraints.
        SideEffect {
            val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // While either set is still null, the new set is stored directly and marked as
            // applied.
            if (constraintSet.value == null || appliedConstraintSet.value == null) {
                constraintSet.value = rawConstraintSet
                appliedConstraintSet.value = constraintSet.value
            } else {
                // trySend does not suspend, and its result is ignored, so a failed send is
                // dropped.
                channel.trySend(rawConstraintSet)
            }
        }
    }
}
