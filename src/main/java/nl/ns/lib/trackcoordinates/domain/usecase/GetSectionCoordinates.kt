/*
 * Declares a suspending use case that wraps the section coordinate lists in a Result.
 */
package nl.ns.lib.trackcoordinates.domain.usecase

import nl.ns.lib.trackcoordinates.domain.model.SectionCoordinates

interface GetSectionCoordinates {
    suspend operator fun invoke(): Result<List<SectionCoordinates>>
}
