/*
 * Declares a suspending source for the coordinate lists of all sections.
 */
package nl.ns.lib.trackcoordinates.domain

import nl.ns.lib.trackcoordinates.domain.model.SectionCoordinates

interface TrackCoordinatesRepository {
    suspend fun getAllSectionCoordinates(): List<SectionCoordinates>
}
