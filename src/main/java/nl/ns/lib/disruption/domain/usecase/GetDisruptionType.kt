/*
 * Resolves a disruption id to its DisruptionType through a suspending invoke, or null.
 */
package nl.ns.lib.disruption.domain.usecase

import nl.ns.lib.disruption.domain.model.DisruptionType

interface GetDisruptionType {
    suspend operator fun invoke(id: String): DisruptionType?
}
