package nl.ns.feature.buytickets.navigation

/**
 * The ticket details of a finished order, shown by the use-tickets feature.
 */
data class OrderDetailsScreen(
    val orderId: String,
    val orderNumber: String,
) : ExternalDestination
