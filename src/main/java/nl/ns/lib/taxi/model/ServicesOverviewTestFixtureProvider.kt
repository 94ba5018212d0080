/*
 * Defines a single fixture for the services overview screen, which offers two taxi options: an
 * in-app service and an external service reached through a link button.
 */
package nl.ns.lib.taxi.model

import nl.ns.feature.taxi.domain.model.ExternalButton
import nl.ns.feature.taxi.domain.model.ExternalTaxiService
import nl.ns.feature.taxi.domain.model.NsBusinessTaxiService
import nl.ns.plugin.taxi.booking.domain.model.ServicesOverviewScreen

/**
 * The in-app service carries a screenReaderText, while the external service carries an
 * ExternalButton with text and href instead; both use the same imageUrl string.
 */
val TEST_SERVICES_OVERVIEW_SCREEN = ServicesOverviewScreen(
    title = "Taxi",
    message = "Travel easily and quickly to your destination by taxi. You can book a taxi in the NS app with " +
        "your NS-Business Card or book a taxi with DEXTR",
    nsBusinessTaxiService = NsBusinessTaxiService(
        title = "Taxi with NS-Business Card",
        message = "Book a taxi in the NS app. You will get the price in advance and pay via your invoice. " +
            "Manage your bookings in the NS app as well.",
        imageUrl = "www.myImageFromS3Bicket.com",
        screenReaderText = "NS-Business Card taxi",
    ),
    externalTaxiService = ExternalTaxiService(
        title = "Taxi with DEXTR",
        message = "You can book a taxi throughout the Netherlands, including to all train stations. DEXTR operates " +
            "day and night. You don't need to register, you will get the price in advance. You can pay with " +
            "iDEAL and credit card.",
        imageUrl = "www.myImageFromS3Bicket.com",
        externalButton = ExternalButton(
            text = "Go to DEXTR",
            href = "https://www.railway.example",
        ),
    ),
)
