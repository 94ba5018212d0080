/*
 * Keeps at most one open order in the key-value store under a single key, as JSON. The order is
 * written by storeOpenOrder, read by getOpenOrder and cleared by removeOpenOrder.
 */
package nl.ns.lib.buytickets.data.usecase

import kotlinx.serialization.json.Json
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.buytickets.domain.model.OrderData
import nl.ns.lib.buytickets.domain.usecase.ProcessOpenOrder

/**
 * Keeps the order whose payment was started, so it can still be processed when the app returns.
 */
internal class ProcessOpenOrderImpl(
    private val keyValueStore: KeyValueStore,
) : ProcessOpenOrder {

    private companion object {
        const val OPEN_ORDER_KEY = "open_order"
    }

    override fun storeOpenOrder(orderData: OrderData) {
        // A later call overwrites the previous order because the key is fixed.
        keyValueStore.setString(OPEN_ORDER_KEY, Json.encodeToString(OrderData.serializer(), orderData))
    }

    override fun getOpenOrder(): OrderData? =
        keyValueStore.getString(OPEN_ORDER_KEY)?.let {
            // Data that cannot be decoded yields null instead of an exception, the same result as
            // when nothing is stored.
            runCatching { Json.decodeFromString(OrderData.serializer(), it) }.getOrNull()
        }

    override fun removeOpenOrder() {
        // Writing null under the key is how the order is cleared.
        keyValueStore.setString(OPEN_ORDER_KEY, null)
    }
}
