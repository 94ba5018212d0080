/*
 * Outcomes of ToggleKeepTrip: which action ran and whether it failed.
 */
package nl.ns.lib.registerjourney.domain.usecase

enum class ToggleKeepTripResult {
    SAVED,
    SAVING_FAILED,
    REMOVED,
    REMOVING_FAILED,
}
