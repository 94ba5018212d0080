package nl.ns.feature.buytickets.ui.tripfares

// title is a string resource id
internal data class TripFaresByProduct(
    val title: Int,
    val fares: List<TripFare>,
)
