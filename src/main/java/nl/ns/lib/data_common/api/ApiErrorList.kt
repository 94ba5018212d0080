/*
 * An exception carrying a message plus an optional, possibly null list of Error entries.
 */
package nl.ns.lib.data_common.api

class ApiErrorList(override val message: String, val errors: List<Error>?) : Exception(message)
