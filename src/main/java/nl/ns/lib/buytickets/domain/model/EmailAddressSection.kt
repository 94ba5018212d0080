/*
 * Holds the serializable texts, current value and validation for an email address input;
 * errorMessage may be null.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailAddressSection(
	val title: String,
	val text: String,
	val value: String,
	val screenReaderText: String,
	val validation: Validation,
	val errorMessage: String?,
)
