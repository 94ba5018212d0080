/*
 * Maps the ride operations on offer to one button each, keyed by the operation, and a null list
 * gives an empty map. END_USAGE gets the primary style and RESUME_USAGE the tertiary one.
 */
package nl.ns.feature.sharedmodality.use.mapper

import nl.ns.feature.sharedmodality.use.model.OperationButton
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.sharedmodality.domain.use.model.RideOperation
import nl.ns.nessie.components.button.NesButtonType

internal class RideButtonsMapper {
    fun map(data: List<RideOperation>?): Map<RideOperation, OperationButton> {
        if (data == null) return emptyMap()
        // associateWith keeps the input order and collapses duplicate operations into one entry.
        return data.associateWith { operation ->
            when (operation) {
                RideOperation.END_USAGE -> OperationButton(
                    title = ResString.ResId(R.string.shared_modality_active_ride_stop_button_title),
                    type = NesButtonType.Primary
                )

                RideOperation.RESUME_USAGE -> OperationButton(
                    title = ResString.ResId(R.string.shared_modality_resume_ride_button_title),
                    type = NesButtonType.Tertiary
                )
            }
        }
    }
}
