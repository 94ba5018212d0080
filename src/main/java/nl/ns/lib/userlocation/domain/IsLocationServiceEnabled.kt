/*
 * Use case that reports whether the device location service is on.
 */
package nl.ns.lib.userlocation.domain

class IsLocationServiceEnabled(private val userLocationRepository: UserLocationRepository) {
    operator fun invoke() = userLocationRepository.isLocationServiceEnabled()
}
