/*
 * Declares a suspending fetch of disruptions of one DisruptionType in a given language, taking an
 * isActive flag and wrapping the list in a Result.
 */
package nl.ns.lib.disruption.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType

interface GetDisruptionsForType {
    suspend fun execute(
        languageCode: String,
        type: DisruptionType,
        isActive: Boolean,
    ): Result<List<Disruption>>
}
