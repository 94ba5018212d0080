package nl.ns.lib.sharedmodality.domain.common

// Battery level ranges in percent; UNKNOWN when no level is available.
enum class BatteryLevel(val minLevel: Int, val maxLevel: Int) {
    EMPTY(0, 0),
    ALMOST_EMPTY(1, 25),
    LESS_THAN_HALF(26, 50),
    MORE_THAN_HALF(51, 75),
    ALMOST_FULL(76, 100),

    /**
     * Sentinel range -1..-1 lies outside 0..100, so no real percentage maps here.
     */
    UNKNOWN(-1, -1)
}
