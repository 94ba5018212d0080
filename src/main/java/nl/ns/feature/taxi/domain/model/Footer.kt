/*
 * Wraps a single button as a Serializable footer model.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class Footer(
    val button: Button
) : Serializable
