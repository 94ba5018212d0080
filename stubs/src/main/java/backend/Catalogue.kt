// Stand-in for the app's backend, not that backend's code: the ticket shop's catalogue of the tickets that [Tickets]
// prices.
package backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Serves under `/catalogue-api/`: `v1/catalogue` (the shop's products) and `v1/catalogue/{eticketCode}` (one of them), and
 * each product's web page under [PAGES].
 * The products are train tickets between two stations, single or return, in first or second class, at full fare and
 * with the discounts that [Tickets] prices; each one's catalogue price is the cheapest single
 * second-class fare between two stations of the timetable with its discount. They can be bought for today and the
 * next 60 days.
 */
internal object Catalogue {
    /** Where the products' web pages are: `/shop/{eticketCode}`. */
    const val PAGES = "/shop/"

    /** The title of the product sold with [discount]. */
    fun title(discount: String) =
        if (discount == "NO_DISCOUNT") "Train ticket" else "Train ticket with ${discount.filter { it.isDigit() }}% discount"

    fun answer(path: String): Answer {
        val parts = path.removePrefix("/catalogue-api/").split('/')
        return when {
            parts == listOf("v1", "catalogue") -> Answer(200, obj("payload" to obj("items" to products())))
            parts.size == 3 && parts.take(2) == listOf("v1", "catalogue") ->
                products().firstOrNull { it["eticketCode"].asString == parts[2] }?.let { Answer(200, obj("payload" to it)) }
                    ?: Answer(404, errors("NOT_FOUND", "No product ${parts[2]}"))
            else -> Answer(404, errors("NOT_FOUND", "Nothing is served at $path"))
        }
    }

    /** A product's web page: its title, what it is, its price from and, in short, what it offers. */
    fun page(path: String): Answer {
        val product = products().firstOrNull { it["eticketCode"].asString == path.removePrefix(PAGES) }
            ?: return Answer(404, errors("NOT_FOUND", "No product at $path"))
        val details = product["details"].asJsonObject
        val summary = details["summary"].asJsonObject
        return page(
            product["title"].asString, details["intro"].asString,
            product["priceText"].asString.format("€ %.2f".format(Locale.ENGLISH, product["cataloguePrice"].asInt / 100.0)),
            summary["title"].asString + ": " + summary["bullets"].asJsonArray.joinToString(", ") { it.asString },
        )
    }

    private fun products(): List<JsonObject> {
        val stations = Stations.all
        val cheapest = stations.flatMap { from -> stations.filter { it !== from }.map { Planner.fareCents(Timetable.trackKm(from, it)) } }.min()
        val today = LocalDate.now(ZONE)
        return Tickets.DISCOUNTS.map { (discount, share) -> obj(
            "type" to "PROPOSITION", "category" to if (share == 1.0) "Train tickets" else "Discount tickets",
            "title" to title(discount), "subtitle" to "Single or return between two stations, 1st or 2nd class",
            "priceText" to "From %s", "eticketCode" to discount, "cataloguePrice" to (cheapest * share / 10).roundToInt() * 10,
            "requiresFromToStation" to true, "requiresTravelClass" to true,
            "returnOption" to obj("hasReturnVariant" to true, "singleTicketProductName" to "Single", "returnTicketProductName" to "Return"),
            "minNrOfTravellers" to 1, "maxNrOfTravellers" to 9, "travellerLabel" to "Travellers",
            "travelDateRules" to obj("validFrom" to today.toString(), "validTill" to today.plusDays(60).toString()),
            "configureScreen" to obj("propositionId" to discount, "title" to title(discount), "ticketshopSkeletonSize" to "MEDIUM"),
            "details" to obj(
                "intro" to "A ticket for one trip between two stations, or a return trip on the same day.",
                "summary" to obj("title" to "In short", "bullets" to listOf(
                    "Single or return", "1st or 2nd class", if (share == 1.0) "Full fare" else "${title(discount).substringAfter("with ")} on the fare",
                )),
                "sections" to emptyList<Any>(),
            ),
        ) }
    }
}
