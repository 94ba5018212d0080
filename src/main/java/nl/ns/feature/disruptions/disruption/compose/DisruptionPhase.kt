/*
 * One disruption phase: a position, a title string resource and an optional description resource.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.annotation.StringRes

data class DisruptionPhase(
    val position: Int,
    @StringRes val title: Int,
    @StringRes val description: Int?
)
