/*
 * Lifecycle states of a ride. RideDetails derives availableOperations from each state.
 */
package nl.ns.lib.sharedmodality.domain.use.model

enum class RideState {
    USAGE_ACTIVE,
    USAGE_ENDED,
}
