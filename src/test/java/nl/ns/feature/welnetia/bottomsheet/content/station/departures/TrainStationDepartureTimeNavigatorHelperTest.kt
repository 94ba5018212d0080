package nl.ns.feature.welnetia.bottomsheet.content.station.departures

import nl.ns.component.navigation.destinations.TrainDetailsDestination
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.train.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TrainStationDepartureTimeNavigatorHelperTest {

    private val opened = mutableListOf<TrainDetailsDestination>()
    private val trainDetails = object : TrainDetailsNavigationManager {
        override fun navigateTo(destination: TrainDetailsDestination) {
            opened += destination
        }
    }

    @Test
    fun `a departure tapped in the station sheet opens its journey from that station`() {
        val departure = DepartureTime(direction = "Amsterdam Centraal", product = Product(number = "3045"))

        navigateToJourneyInfo(trainDetails, departure, 8400621)

        assertEquals(
            listOf(TrainDetailsDestination.Journey(JourneyInfo.StationJourney("3045", "Amsterdam Centraal", "8400621"))),
            opened,
        )
    }

    @Test
    fun `a departure without a train number opens nothing`() {
        assertThrows(IllegalArgumentException::class.java) {
            navigateToJourneyInfo(trainDetails, DepartureTime(product = Product()), 8400621)
        }
        assertEquals(emptyList<TrainDetailsDestination>(), opened)
    }
}
