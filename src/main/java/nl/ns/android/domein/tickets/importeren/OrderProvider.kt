/*
 * Supplies an OrderInformation, which may be Invalid, to whatever handles the order.
 */
package nl.ns.android.domein.tickets.importeren

interface OrderProvider {
    fun getOrderInformation(): OrderInformation
}
