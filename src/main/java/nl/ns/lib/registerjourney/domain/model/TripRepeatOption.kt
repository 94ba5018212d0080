/*
 * Lists the days of the week, Monday first, used in NotificationPreferences.tripRepeatPreferences
 * to repeat a registration.
 */
package nl.ns.lib.registerjourney.domain.model

enum class TripRepeatOption {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
