package nl.ns.lib.authentication.data.akamai

/**
 * BotManager that skips setup and always returns an empty sensor string.
 */
class NoOpBotManager : BotManager {
    override fun initialize() {
        // no op
    }

    override fun getSensorData(): String {
        // no op
        return ""
    }
}
