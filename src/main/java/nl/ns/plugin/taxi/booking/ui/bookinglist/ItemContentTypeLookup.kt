/*
 * Turns a per-item content type function into a lookup by list index.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

import nl.ns.plugin.taxi.booking.domain.model.Booking

internal class ItemContentTypeLookup<T : Booking>(
    private val contentType: (item: Booking?) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * The index must be within items.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
