/*
 * One error entry from the push service: message and code.
 */
package nl.ns.android.service.backendapis.rps

data class Error(val message: String, val code: String)
