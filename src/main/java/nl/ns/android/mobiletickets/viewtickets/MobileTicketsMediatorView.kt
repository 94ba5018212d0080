/*
 * Contract for a view that stops and refreshes from an optional TicketSelectedEvent.
 */
package nl.ns.android.mobiletickets.viewtickets

interface MobileTicketsMediatorView {

    fun onStop()

    fun refreshView(event: TicketSelectedEvent?)

}
