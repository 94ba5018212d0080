/*
 * Cancellability variant that carries only a text and is Java-Serializable.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class NotCancellable(
    val text: String
) : Serializable, Cancellability
