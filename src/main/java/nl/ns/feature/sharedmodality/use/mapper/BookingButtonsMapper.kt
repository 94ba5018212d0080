/*
 * Turns the operations a booking currently allows into a map from each operation to the button
 * that triggers it, each with a localized title and a button style.
 */
package nl.ns.feature.sharedmodality.use.mapper

import nl.ns.feature.sharedmodality.use.model.OperationButton
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.nessie.components.button.NesButtonType

class BookingButtonsMapper() {

    fun map(data: List<BookingOperation>?): Map<BookingOperation, OperationButton> {
        // A null list is treated like an empty one, so the caller receives an empty map and shows
        // no buttons.
        if (data == null) return emptyMap()
        // The map keeps list order, and a repeated operation ends up as a single entry. The when
        // has no else branch, so every BookingOperation value needs a button here before the code
        // compiles.
        return data.associateWith { op ->
            when (op) {
                BookingOperation.END_USAGE ->
                    OperationButton(
                        title = ResString.ResId(R.string.shared_modality_active_ride_stop_button_title),
                        type = NesButtonType.primary
                    )

                BookingOperation.RESUME_USAGE ->
                    OperationButton(
                        title = ResString.ResId(R.string.shared_modality_resume_ride_button_title),
                        type = NesButtonType.tertiary
                    )
            }
        }
    }
}
