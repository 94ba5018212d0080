/*
 * Declares a suspending fetch of a localized disruption list that takes an isActive flag and
 * returns a Result.
 */
package nl.ns.lib.disruption.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.model.Disruption

interface GetDisruptions {
    suspend fun execute(
        languageCode: String,
        isActive: Boolean,
    ): Result<List<Disruption>>
}
