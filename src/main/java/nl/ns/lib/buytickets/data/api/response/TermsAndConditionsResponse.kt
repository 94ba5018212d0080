/*
 * Kotlinx-serializable terms-and-conditions block with text, checked state, screen-reader hint and
 * a nested expandable part; errorMessage becomes null when absent.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsResponse(
    val text: String,
    val isChecked: Boolean,
    val errorMessage: String? = null,
    val screenReaderHint: String,
    val expandable: TermsAndConditionsExpandableResponse,
)
