/*
 * A named icon of a transfer step, with its colour and accessibility text.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class LegTransferStepIcon(
    val name: String,
    val color: String,
    val accessibilityText: String
) : Serializable
