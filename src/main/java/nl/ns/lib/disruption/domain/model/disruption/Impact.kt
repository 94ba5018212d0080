package nl.ns.lib.disruption.domain.model.disruption

/**
 * The [Impact] enum represents the possible impacts of disruption.
 */
enum class Impact {
    /**
     * Declared from lowest to highest, so reordering changes ordinal comparisons between impacts.
     */
    VERY_LOW,
    LOW,
    MEDIUM,
    HIGH,
    VERY_HIGH,
    EXTREME
}
