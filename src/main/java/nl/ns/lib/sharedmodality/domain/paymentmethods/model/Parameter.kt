/*
 * Immutable pair of a parameter name and its value, with value-based equality.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods.model

data class Parameter(val parameterName: String,
                          val parameterValue: String)
