/*
 * Two orderings for ticket lists; the enum holds no comparison logic itself.
 */
package nl.ns.lib.usetickets.legacy.domain.model

enum class TicketOrderSortingMethod {
    Chronological,
    ReverseChronological,
}
