/*
 * The coloured text of a transfer step, with its accessibility text.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class LegTransferStepLabel(
    val value: String,
    val color: String,
    val accessibilityText: String
) : Serializable
