package nl.ns.feature.buytickets.ui.tripfares

// name is a string resource id
internal data class TripFare(
    val name: Int,
    val priceInCents: Int,
)
