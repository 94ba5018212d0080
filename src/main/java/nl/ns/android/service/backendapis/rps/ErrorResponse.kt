/*
 * Body of a 400 reply, holding the list of parsed errors.
 */
package nl.ns.android.service.backendapis.rps

data class ErrorResponse(val errors: List<Error>)
