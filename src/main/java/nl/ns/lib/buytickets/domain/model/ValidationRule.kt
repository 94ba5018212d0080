/*
 * Pairs a regex with an error message, both kept as plain strings; nothing here compiles or checks
 * the pattern.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidationRule(val regex: String, val errorMessage: String)
