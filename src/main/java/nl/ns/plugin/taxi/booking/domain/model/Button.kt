/*
 * Button label with optional screen-reader text for its loading state, serializable.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class Button(
    val text: String,
    val loadingContentScreenReaderText: String?,
) : Serializable
