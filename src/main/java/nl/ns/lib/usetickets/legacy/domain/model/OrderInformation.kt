/*
 * Sealed set of order states: Invalid, a download order identified by order and traveller IDs, or
 * an import order with an optional returnMac.
 */
package nl.ns.lib.usetickets.legacy.domain.model

sealed class OrderInformation {

    data object Invalid : OrderInformation()

    data class ValidDownloadOrder(
        val orderId: String,
        val travellerId: String
    ) : OrderInformation()

    data class ValidImportOrder(
        val orderId: String,
        val orderDetailsId: String,
        val returnMac: String? = null,
    ) : OrderInformation()
}
