package nl.ns.android.service.backendapis.customer

/**
 * The object you'll get back as response when you book a trip for a customer.
 */
data class BookTaxiTripResponse(val success: Boolean, val message: String?,
                                val tripId: String, val price: Double,
                                val distanceInMeters: Int, val company: String, val phone: String)
