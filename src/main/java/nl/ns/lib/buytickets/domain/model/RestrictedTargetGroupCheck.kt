/*
 * Serializable text and error message; omitted flags deserialize as false by default.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class RestrictedTargetGroupCheck(
    val text: String,
    val errorMessage: String,
    val showErrorMessage: Boolean = false,
    val checked: Boolean = false,
)
