/*
 * Checks that a RegisterJourneyContainer with every field set, including a nested availability,
 * can be written with ObjectOutputStream and read back equal to the original. This only passes if
 * the container and every type it holds are java.io.Serializable.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test

class RegisterJourneyContainerTest {

    @Test
    fun `a container with availability survives java serialization`() {
        val container = RegisterJourneyContainer(
            registerAnotherJourneyUrl = "https://example.org/search",
            status = RegisterJourneyStatus.REGISTRATION_POSSIBLE,
            availability = RegisterJourneyAvailability(seats = true, bicycle = true, availableBicyclePlaces = 3),
            bicycleReservationRequired = true,
        )
        // use closes the ObjectOutputStream, which flushes it, before toByteArray reads the bytes.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(container) } }

        assertEquals(container, ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject())
    }
}
