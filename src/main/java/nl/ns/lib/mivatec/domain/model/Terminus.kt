package nl.ns.lib.mivatec.domain.model

/**
 * Terminals refer to stops where trains do not continue their journey.
 * These can be identified as either origin or destination terminals. Origin terminals represent
 * the first stops on a train's journey, while destination terminals are the final stops.
 *
 * This enum provides three possible states:
 *      [ORIGIN]: When the stop is the first stop on the train's journey.
 *      [DESTINATION]: When the stop is the last stop on the train's journey.
 *      [NONE]: When the stop is not a terminal.
 */
enum class Terminus {
    /**
     * Terminus already has a doc comment, so only the order is noted: ORIGIN, DESTINATION, NONE
     * are declared in that order, and any code relying on ordinal or entries order depends on it.
     */
    ORIGIN,
    DESTINATION,
    NONE,
}
