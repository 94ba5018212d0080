/*
 * Serializable button label with optional screen-reader text for its loading state.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class Button(
    val text: String,
    val loadingContentScreenReaderText: String?,
) : Serializable
