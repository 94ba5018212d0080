/*
 * Pairs a request key and a result key with an enum saying how notification options ended.
 */
package nl.ns.component.navigation.results

const val REQUEST_KEY_TRIP_NOTIFICATIONS = "request_key_trip_notifications"
const val KEY_EDIT_NOTIFICATION_OPTIONS_RESULT = "edit_notifications_options_result"

enum class EditNotificationOptionsResult {
    CREATED,
    UPDATED,
    UNCHANGED
}
