/*
 * Builds one sample services overview screen listing two taxi options. The first is an in-app
 * business-card service. The second is an external service whose ExternalButton carries a label
 * and an https link. Both entries pass the same image URL string, and the screen is exposed
 * through a getter that returns the single shared instance.
 */
package nl.ns.plugin.taxi.booking.ui.test

import nl.ns.plugin.taxi.booking.domain.model.ExternalButton
import nl.ns.plugin.taxi.booking.domain.model.ExternalTaxiService
import nl.ns.plugin.taxi.booking.domain.model.NsBusinessTaxiService
import nl.ns.plugin.taxi.booking.domain.model.ServicesOverviewScreen

/**
 * The image string has no scheme, while the external button's link starts with https.
 */
private val servicesOverviewScreen = ServicesOverviewScreen(
    "Taxi",
    "Travel easily and quickly to your destination by taxi. You can book a taxi in the Acme app with your Acme-Business Card or book a taxi with DEXTR",
    NsBusinessTaxiService(
        "Taxi with Acme-Business Card",
        "Book a taxi in the Acme app. You will get the price in advance and pay via your invoice. Manage your bookings in the Acme app as well.",
        "www.myImageFromS3Bicket.com",
        "Acme-Business Card taxi"
    ),
    ExternalTaxiService(
        "Taxi with DEXTR",
        "You can book a taxi throughout the Netherlands, including to all train stations. DEXTR operates day and night. You don't need to register, you will get the price in advance. You can pay with iDEAL and credit card.",
        "www.myImageFromS3Bicket.com",
        ExternalButton("Go to DEXTR", "https://www.rail-operator.example")
    )
)

val TEST_SERVICES_OVERVIEW_SCREEN
    get() = servicesOverviewScreen
