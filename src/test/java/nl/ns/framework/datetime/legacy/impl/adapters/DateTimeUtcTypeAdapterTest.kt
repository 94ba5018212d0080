/*
 * Registers the legacy date-time adapter on Gson and parses a UTC instant, given as a JSON string,
 * into a date4j DateTime. Writing that value back must give the identical JSON string.
 */
package nl.ns.framework.datetime.legacy.impl.adapters

import com.google.gson.GsonBuilder
import hirondelle.date4j.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeUtcTypeAdapterTest {

    @Test
    fun `a utc date-time read and written again keeps its time`() {
        val gson = GsonBuilder().registerLegacyDateTimeAdapter().create()

        val read = gson.fromJson("\"2020-01-02T03:04:05Z\"", DateTime::class.java)

        assertEquals("\"2020-01-02T03:04:05Z\"", gson.toJson(read, DateTime::class.java))
    }
}
