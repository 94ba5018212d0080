/*
 * Stores, reads and removes an open order; getOpenOrder's result is nullable.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.OrderData

interface ProcessOpenOrder {

    fun storeOpenOrder(orderData: OrderData)
    fun getOpenOrder():OrderData?
    fun removeOpenOrder()
}
