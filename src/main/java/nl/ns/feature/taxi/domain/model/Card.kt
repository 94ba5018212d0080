/*
 * Serializable card content made of an optional header above a list of body lines.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class Card(
    val header: String?,
    val body: List<String>,
) : Serializable
