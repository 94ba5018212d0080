/*
 * Abstraction for a bot-detection client: a setup call and sensor data retrieval.
 */
package nl.ns.lib.authentication.data.akamai

interface BotManager {
    fun initialize()
    fun getSensorData(): String
}
