/*
 * Serializable state of the terms check: its text, checked flag, optional error message,
 * screen-reader hint and expandable part.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
public data class TermsAndConditions(
    val text: String,
    val isChecked: Boolean,
    val errorMessage: String?,
    val screenReaderHint: String,
    val expandable: TermsAndConditionsExpandable,
)
