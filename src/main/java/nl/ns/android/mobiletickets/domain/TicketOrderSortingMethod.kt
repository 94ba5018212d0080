/*
 * Chooses whether ETicketComparator puts dated tickets oldest first or newest first.
 */
package nl.ns.android.mobiletickets.domain

enum class TicketOrderSortingMethod {
    Chronological, ReverseChronological
}
