/*
 * Suspending one-shot lookup of the user's last location, which may return null.
 */
package nl.ns.lib.userlocation.domain

interface GetLastUserLocation {
    suspend operator fun invoke(): UserLocation?
}
