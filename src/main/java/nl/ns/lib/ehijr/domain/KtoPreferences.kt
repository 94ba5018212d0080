/*
 * Exposes a read-only KTO user id and a mutable count of unread messages.
 */
package nl.ns.lib.ehijr.domain

interface KtoPreferences {

    val ktoUserId: String

    var unreadMessages: Long

}
