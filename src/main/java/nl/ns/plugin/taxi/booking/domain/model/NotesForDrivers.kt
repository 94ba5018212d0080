/*
 * Serializable pair of a title and a notes string.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class NotesForDrivers(
    val title: String,
    val notes: String,
) : Serializable
