/*
 * Three error causes: UNAVAILABLE, UNKNOWN_QR_CODE and a general UNKNOWN value.
 */
package nl.ns.lib.sharedmodality.domain.find

enum class ErrorCause {
    UNAVAILABLE,
    UNKNOWN_QR_CODE,
    UNKNOWN,
}
