package nl.ns.lib.disruption.domain.model.disruption

/**
 * The [Level] enum class represents the level of service of a section.
 */
enum class Level {
    /**
     * Declared from least to most service; reordering changes ordinal-based comparisons.
     */
    NO_OR_MUCH_LESS_TRAINS,
    LESS_TRAINS,
    NORMAL_OR_MORE_TRAINS
}
