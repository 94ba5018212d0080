/*
 * Turns a shared-modality service type, its allowed booking operations and its info links into the
 * titles and buttons shown for an active booking. The companion's map picks one builder per
 * service type. Each builder sets two title resources, passes the info links through unchanged and
 * builds one button for each operation. Service types that map does not handle throw, and so does
 * RESUME_USAGE in the builders that make buttons.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import nl.ns.feature.welnetia.sharedmodality.use.model.OperationButton
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.ResString.ResId
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.sharedmodality.domain.use.model.InfoLink
import nl.ns.nessie.components.button.NesButtonType

/**
 * The keys of operationButtons are exactly the operations given to map, so a button appears only
 * for an operation in that list.
 */
data class BookingUIResource(
    val activeBookingTopBarTitle: ResString,
    val activeBookingBottomSheetTitle: ResString,
    val infoLinks: List<InfoLink>,
    val operationButtons: Map<BookingOperation, OperationButton>
) {

    companion object {

        /**
         * Any service type other than the four handled here throws UnsupportedOperationException,
         * with the type's toString as the message.
         */
        fun map(
            serviceType: SharedModalityServiceType,
            operations: List<BookingOperation>,
            infoLinks: List<InfoLink>
        ) = when (serviceType) {
            SharedModalityServiceType.DOTT_ELECTRIC_BIKE -> buildActiveRideResource(
                operations,
                infoLinks
            )

            SharedModalityServiceType.PAID_STREET_PARKING -> buildActiveParkingResource(
                operations,
                infoLinks
            )

            // Both OV-fiets variants share one resource and ignore the operations, so
            // operationButtons is always empty, even when END_USAGE is passed.
            SharedModalityServiceType.OV_FIETS_REGULAR, SharedModalityServiceType.OV_FIETS_ELECTRIC -> buildOvFietsResource(
                infoLinks
            )

            else -> throw UnsupportedOperationException(serviceType.toString())
        }

        private fun buildOvFietsResource(
            infoLinks: List<InfoLink>,
        ) = BookingUIResource(
            activeBookingTopBarTitle = ResId(R.string.shared_modality_active_ovfiets_top_bar_title),
            activeBookingBottomSheetTitle = ResId(R.string.shared_modality_active_ovfiets_title),
            infoLinks = infoLinks,
            operationButtons = emptyMap(),
        )

        /**
         * The same string resource is used for both titles. associateWith keeps one entry per
         * distinct operation, so [END_USAGE, END_USAGE] gives a one-entry map, and an empty list
         * gives an empty map.
         */
        private fun buildActiveRideResource(
            operations: List<BookingOperation>,
            infoLinks: List<InfoLink>,
        ) = BookingUIResource(
            activeBookingTopBarTitle = ResId(R.string.shared_modality_active_ride_title),
            activeBookingBottomSheetTitle = ResId(R.string.shared_modality_active_ride_title),
            infoLinks = infoLinks,
            operationButtons = operations.associateWith { bookingOperation ->
                when (bookingOperation) {
                    BookingOperation.END_USAGE -> OperationButton(
                        text = ResId(R.string.shared_modality_active_ride_stop_button_title),
                        nessieButtonStyle = NesButtonType.primary
                    )

                    // A single RESUME_USAGE in the list makes the whole call throw instead of
                    // skipping that button.
                    BookingOperation.RESUME_USAGE -> throw IllegalStateException("RESUME_USAGE not supported for parking")
                }
            },
        )

        /**
         * Has the same shape as the ride builder and differs only in its title and stop-button
         * resources.
         */
        private fun buildActiveParkingResource(
            operations: List<BookingOperation>,
            infoLinks: List<InfoLink>,
        ) = BookingUIResource(
            activeBookingTopBarTitle = ResId(R.string.shared_modality_active_street_parking_top_bar_title),
            activeBookingBottomSheetTitle = ResId(R.string.shared_modality_active_street_parking_title),
            infoLinks = infoLinks,
            operationButtons = operations.associateWith { bookingOperation ->
                when (bookingOperation) {
                    BookingOperation.END_USAGE -> OperationButton(
                        text = ResId(R.string.shared_modality_active_parking_stop_button_title),
                        nessieButtonStyle = NesButtonType.primary
                    )

                    BookingOperation.RESUME_USAGE -> throw IllegalStateException("RESUME_USAGE not supported for parking")
                }
            }
        )
    }
}
