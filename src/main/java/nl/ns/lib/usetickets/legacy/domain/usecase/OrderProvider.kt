/*
 * Supplies the current OrderInformation, which callers may find Invalid.
 */
package nl.ns.lib.usetickets.legacy.domain.usecase

import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation

interface OrderProvider {
    fun getOrderInformation(): OrderInformation
}
