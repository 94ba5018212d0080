/*
 * Per-field flags telling the form which required choices are missing.
 */
package nl.ns.android.crowdreporting.ui

internal data class ErrorState(
    val situationError: Boolean,
    val trainClassError: Boolean,
    val faceError: Boolean,
)
