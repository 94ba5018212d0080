/*
 * A Cancellability case that carries a single text string and is Serializable.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class NotCancellable(val text: String) : Cancellability, Serializable
