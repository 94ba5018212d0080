/*
 * Outcomes of SaveTripNotificationPreferences: save or update, succeeded or failed.
 */
package nl.ns.lib.registerjourney.domain.usecase

enum class SaveTripNotificationPreferencesResult {
    SAVED,
    SAVING_FAILED,
    UPDATED,
    UPDATING_FAILED
}
