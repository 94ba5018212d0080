/*
 * Declares a suspending lookup of one disruption by id and type, localized by language code and
 * wrapped in a Result.
 */
package nl.ns.lib.disruption.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType

interface GetDisruption {
    suspend fun execute(
        languageCode: String,
        disruptionId: String,
        type: DisruptionType
    ): Result<Disruption>
}
