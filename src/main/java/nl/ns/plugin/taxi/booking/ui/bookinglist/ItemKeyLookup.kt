/*
 * Turns a per-item key function into a lookup by list index.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

import nl.ns.plugin.taxi.booking.domain.model.Booking

internal class ItemKeyLookup<T : Booking>(
    private val key: (item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * The index must be within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
