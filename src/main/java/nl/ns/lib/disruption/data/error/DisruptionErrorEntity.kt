/*
 * Error types a disruption lookup can report, beside the general server errors.
 */
package nl.ns.lib.disruption.data.error

import nl.ns.framework.result.ErrorEntity

sealed class DisruptionErrorEntity : ErrorEntity {
    object DisruptionNotFound : DisruptionErrorEntity()

    object InvalidDisruptionArgument : DisruptionErrorEntity()

    object Unknown : DisruptionErrorEntity()
}
