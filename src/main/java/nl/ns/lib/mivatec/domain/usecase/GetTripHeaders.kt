/*
 * Returns trip headers synchronously as a map from string to string.
 */
package nl.ns.lib.mivatec.domain.usecase

interface GetTripHeaders {
    operator fun invoke(): Map<String, String>
}
