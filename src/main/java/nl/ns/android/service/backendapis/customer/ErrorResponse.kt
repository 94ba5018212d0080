/*
 * Wraps a list of errors, which is null when none were given.
 */
package nl.ns.android.service.backendapis.customer

data class ErrorResponse(val errors: List<Error>?)
