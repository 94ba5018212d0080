package nl.ns.lib.mivatec.domain.model

/**
 * Indicates the position in the list that should be updated when loading more trips.
 *
 * This enum is used when there is a need to load additional trip data
 * either at the start (START) or at the end (END) of the current list of trips.
 */
enum class MivaTecUpdatePosition {
    /**
     * START adds trips before the current list, and END adds them after it.
     */
    START,
    END,
}
