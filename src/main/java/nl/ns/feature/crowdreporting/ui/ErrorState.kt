/*
 * One flag per form field, true when submit found it unselected.
 */
package nl.ns.feature.crowdreporting.ui

internal data class ErrorState(
    val situationError: Boolean,
    val trainClassError: Boolean,
    val faceError: Boolean,
)
