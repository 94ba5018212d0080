/*
 * Operations a ride can offer. RideDetails lists these per RideState.
 */
package nl.ns.lib.sharedmodality.domain.use.model

enum class RideOperation {
    END_USAGE,
    RESUME_USAGE
}
