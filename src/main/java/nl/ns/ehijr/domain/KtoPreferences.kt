/*
 * Holds an optional, settable count of unread messages.
 */
package nl.ns.ehijr.domain

interface KtoPreferences {
    var unreadMessages: Long?
}
