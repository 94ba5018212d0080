/*
 * Provides Compose preview content for TripDetailsPrimaryMessageBanner, each lambda pairing a
 * hand-built PrimaryMessage with a trip made from the domain test fixtures. The lambdas are
 * private vals holding composable functions, and all lay out the banner with the shared
 * tripDetailsCardPreview modifier. Two show a cancelled trip whose legs carry travel-assistance
 * restriction notes; the third shows a message of type OTHER that wraps a parent maintenance
 * Message.
 */
package nl.ns.feature.planner.trip.primarymessage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_NOTE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED
import nl.ns.feature.planner.trip.tripDetailsCardPreview
import nl.ns.framework.nessiex.api.NesProperties

/**
 * Cancelled trip with two legs copied from TEST_LEG, each carrying one restriction note (a station
 * without assistance, and a time outside opening hours), so the banner is shown with restrictions
 * spread over several legs.
 */
@Suppress("UnusedPrivateMember")
private val cancelledTripPreviewLambda: @Composable () -> Unit = {
    TripDetailsPrimaryMessageBanner(
        primaryMessage = PrimaryMessage(
            title = "Journey not possible",
            contentProps = NesProperties("error", "text-alert-contrast", "alert"),
            parentMessage = null,
            type = PrimaryMessage.Type.TRIP_CANCELLED
        ),
        trip = TEST_TRIP_CANCELED.copy(
            legs = listOf(
                TEST_LEG.copy(
                    notes = listOf(
                        TEST_NOTE.copy(
                            text = "One or more stations on this trip does not have travel assistance",
                            code = "travelAssistance_restriction_station_without_assistance"
                        )
                    )
                ),
                TEST_LEG.copy(
                    notes = listOf(
                        TEST_NOTE.copy(
                            text = "No travel assistance possible at the planned trip time",
                            code = "travelAssistance_restriction_outside_opening_hours"
                        )
                    )
                )
            )
        ),
        modifier = Modifier.tripDetailsCardPreview()
    )
}

/**
 * Same cancelled PrimaryMessage as above, but with a single leg whose note has the
 * platform-blocked restriction code, a long text and isPresentationRequired set to false.
 */
@Suppress("UnusedPrivateMember")
private val platformBlockedTripPreviewLambda: @Composable () -> Unit = {
    TripDetailsPrimaryMessageBanner(
        primaryMessage = PrimaryMessage(
            title = "Journey not possible",
            contentProps = NesProperties("error", "text-alert-contrast", "alert"),
            parentMessage = null,
            type = PrimaryMessage.Type.TRIP_CANCELLED
        ),
        trip = TEST_TRIP_CANCELED.copy(
            legs = listOf(
                TEST_LEG.copy(
                    notes = listOf(
                        TEST_NOTE.copy(
                            text = "Voorbeeld Reisassistentie is nu niet beschikbaar. De lift Spoor 6/7 op station Rotterdam Centraal is defect. Neem contact op met Voorbeeld Klantenservice (012-345 67 89).",
                            code = "travelAssistance_restriction_platform_blocked_by_transfer_object",
                            isPresentationRequired = false
                        )
                    )
                )
            )
        ),
        modifier = Modifier.tripDetailsCardPreview()
    )
}

/**
 * Type OTHER with a parentMessage of MessageType.MAINTENANCE, built positionally with id "1", the
 * same error styling and its own text; the trip is the plain TEST_TRIP, not a cancelled one.
 */
@Suppress("UnusedPrivateMember")
private val maintenanceMessagePreviewLambda: @Composable () -> Unit = {
    TripDetailsPrimaryMessageBanner(
        primaryMessage = PrimaryMessage(
            title = "Title",
            contentProps = NesProperties("error", "text-alert-contrast", "alert"),
            parentMessage = Message(
                "1",
                MessageType.MAINTENANCE,
                NesProperties("error", "text-alert-contrast", "alert"),
                "Message text"
            ),
            type = PrimaryMessage.Type.OTHER
        ),
        trip = TEST_TRIP,
        modifier = Modifier.tripDetailsCardPreview()
    )
}
