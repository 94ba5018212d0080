/*
 * Serializable pairing of a required title with free-text notes for drivers.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class NotesForDrivers(
    val title: String,
    val notes: String,
) : Serializable
