/*
 * Builds one Gson the first time the object is used and shares it for all reading and writing of
 * tickets. Each adapter is registered for its exact type. So fields declared as LocalDate, date4j
 * DateTime, TravelDate or TicketType always go through these adapters instead of Gson's
 * reflection.
 */
package nl.ns.android.mobiletickets.domain.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import hirondelle.date4j.DateTime
import java.time.LocalDate
import nl.ns.android.mobiletickets.domain.TicketType
import nl.ns.android.mobiletickets.domain.TravelDate
import nl.ns.feature.usetickets.legacy.data.gson.TicketLocalDateTypeAdapter

object TicketGsonConfig {

    /**
     * Reads and writes stored tickets and the tickets API's payloads with the ticket date, travel
     * date and ticket type adapters.
     */
    val TICKET_GSON: Gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, TicketLocalDateTypeAdapter())
        .registerTypeAdapter(DateTime::class.java, TicketDateTimeTypeAdapter())
        .registerTypeAdapter(TravelDate::class.java, TicketTravelDateTypeAdapter())
        .registerTypeAdapter(TicketType::class.java, TicketTypeAdapter())
        .create()
}
