/*
 * Builds one shared Gson instance with custom adapters for LocalDate, date4j DateTime and
 * TravelDate, so ticket JSON is read and written with these conversions instead of Gson's
 * defaults.
 */
package nl.ns.feature.usetickets.legacy.data.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import hirondelle.date4j.DateTime
import java.time.LocalDate
import nl.ns.lib.usetickets.legacy.domain.model.TravelDate

object UseTicketGsonConfig {

    val TICKET_GSON: Gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, TicketLocalDateTypeAdapter())
        .registerTypeAdapter(DateTime::class.java, TicketDateTimeTypeAdapter())
        .registerTypeAdapter(TravelDate::class.java, TicketTravelDateTypeAdapter())
        .create()
}
