/*
 * Renders ActiveBookingScreen with fixed sample state: a USAGE_ACTIVE booking with id testId and
 * the value 05:46, an empty map state built without location permission, default message and
 * feature-tip states, and previewInteraction as the handler.
 */
package nl.ns.feature.sharedmodality.use

import androidx.compose.runtime.Composable
import nl.ns.component.map.MapState
import nl.ns.component.permissions.LocationPermission
import nl.ns.feature.sharedmodality.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingState

@Suppress("FunctionName")
internal object ActiveBookingPreviewLambda {
    @Composable
    fun invoke() {
        ActiveBookingScreen(
            bookingState = ActiveBookingViewModel.BookingState(booking = BookingDetails("testId", BookingState.USAGE_ACTIVE, "05:46")),
            mapState = MapState.getEmptyMapState(LocationPermission.NoLocationPermission),
            messageState = ActiveBookingViewModel.MessageState(),
            featureTipState = ActiveBookingViewModel.FeatureTipState(),
            interaction = previewInteraction
        )
    }
}
