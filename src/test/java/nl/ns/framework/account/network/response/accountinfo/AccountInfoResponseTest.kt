/*
 * Checks the account info response in both directions. JSON is decoded with kotlinx.serialization,
 * mapped to the domain model, then mapped back and encoded again. The zoned date-time serializer
 * is also checked on its own.
 */
package nl.ns.framework.account.network.response.accountinfo

import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.serialization.json.Json
import nl.ns.framework.account.mapper.map
import nl.ns.framework.account.model.info.Sex
import nl.ns.framework.json.serialization.kotlinx.ZonedDateTimeSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountInfoResponseTest {

    @Test
    fun `account info with a birth date is read, mapped and written back`() {
        // A blank insertion and an absent sex field test how the mapper fills gaps. The asserts
        // below expect null and Sex.UNKNOWN for them.
        val json = """
            {"nsr":"123","initials":"J.","insertion":" ","lastName":"Dijk","emailAddress":"j@example.org",
             "birthDate":"1990-03-07","address":{"countryCode":"NL","city":"Utrecht","addition":"A"}}
        """.trimIndent()

        val accountInfo = Json.decodeFromString<AccountInfoResponse>(json).map()

        assertEquals(LocalDate.of(1990, 3, 7), accountInfo.birthDate)
        assertEquals(Sex.UNKNOWN, accountInfo.sex)
        assertNull(accountInfo.insertion)
        assertEquals("A", accountInfo.address?.houseNumberAddition)
        // map() on the domain value goes back to the response type, so the birth date has to
        // survive the round trip as an ISO date string.
        assertTrue(Json.encodeToString(AccountInfoResponse.serializer(), accountInfo.map()).contains("\"birthDate\":\"1990-03-07\""))
    }

    @Test
    fun `zoned date times are read with either offset form`() {
        val withColon = Json.decodeFromString(ZonedDateTimeSerializer, "\"2024-01-31T10:00:00+01:00\"")
        // Both offset spellings must give the same instant, and the form without a colon must
        // still yield a +01:00 offset.
        val withoutColon = Json.decodeFromString(ZonedDateTimeSerializer, "\"2024-01-31T10:00:00+0100\"")

        assertEquals(withColon.toInstant(), withoutColon.toInstant())
        assertEquals(ZoneOffset.ofHours(1), withoutColon.offset)
    }
}
