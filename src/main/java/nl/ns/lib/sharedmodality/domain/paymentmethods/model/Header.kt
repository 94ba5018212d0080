/*
 * Immutable pair of a header name and its value, with value-based equality.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods.model

data class Header(val headerName: String,
                  val headerValue: String)
