/*
 * One weather reading combining temperature, wind, classification and a uri.
 */
package nl.ns.android.service.common.domain

class Weather(
        val temperature: Double,
        val windDirection: WindDirection,
        val classification: Classification,
        val windForce: Int,
        val uri: String
)
