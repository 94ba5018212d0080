/*
 * A key function that returns null for any item.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

internal object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
