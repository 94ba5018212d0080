package nl.ns.lib.mijnns.data.rps

import nl.ns.lib.mijnns.data.rps.model.RegistrationPushServiceResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PushServiceMapperTest {

    @Test
    fun `OVCP registration keeps its silent push flag`() {
        // The check-in and check-out switches are set opposite to each other, so a swap in the
        // mapping would fail the test.
        val registration = RegistrationPushServiceResponse.OVCP(
            uuid = "uuid-1",
            cardType = "OVCP",
            platform = "ANDROID",
            pushToken = "token",
            language = "nl",
            checkInMessage = true,
            checkOutMessage = false,
            silentPushMessage = true,
        ).toDomain()

        assertEquals("uuid-1", registration.uuid)
        assertTrue(registration.checkInMessage)
        assertFalse(registration.checkOutMessage)
        assertTrue(registration.silentPushMessage)
    }

    @Test
    fun `mToken registration never has silent push`() {
        // The constructor has no silentPushMessage argument, so the false below comes from the
        // mapping itself.
        val registration = RegistrationPushServiceResponse.MToken(
            uuid = "uuid-2",
            mToken = "m",
            cardType = "MTOKEN",
            platform = "ANDROID",
            pushToken = "token",
            checkInMessage = false,
            checkOutMessage = true,
        ).toDomain()

        assertFalse(registration.silentPushMessage)
        assertTrue(registration.checkOutMessage)
    }
}
