// Stand-in for the app's backend, not that backend's code: the taxi services and the business taxi bookings
// (configure, start, confirm, list, details, cancel) of the signed-in business account, kept for the run.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

/**
 * Serves under `/maas-api/v1/`: `taxi-services` (any traveller) and, for the signed-in business account and one of
 * its cards (header X-Card-Number), `init-booking-flow` (the configure screen), `start-booking` (the configure screen
 * again with what is missing or wrong, or the overview of a new booking to confirm), `confirm-booking`,
 * `booking-list` (the card's confirmed and cancelled bookings, upcoming and past), `booking-details` and
 * `cancel-booking` (up to [CANCEL_BEFORE] minutes before the ride). Every answer is a screen (`{"screen": ...}`) as
 * the app's taxi screens read it; a card that is not the account's, or details of a booking that is not the card's,
 * give the empty-state screen, confirming or cancelling such a booking answers 404, and an
 * operation the booking's state does not allow (confirming twice or after cancelling, cancelling an unconfirmed
 * booking) answers 409.
 */
internal object Taxi {
    const val PREFIX = "/maas-api/v1/"
    private const val CANCEL_BEFORE = 30L
    private const val MAX_PASSENGERS = 4
    private val MOMENT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")
    private val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.ENGLISH)
    private val CLOCK: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /** The business account's cards, that taxi rides are paid with. */
    private val cards get() = Cards.types(Account.BUSINESS).keys.toList()

    private class Booking(
        val id: String, val card: String, val departure: ZonedDateTime, val from: String, val to: String,
        val passengers: Int, val phone: String, val notes: String, val priceInCents: Int,
        var confirmed: Boolean = false, var cancelled: Boolean = false,
    )

    private val bookings = ConcurrentHashMap<String, Booking>()
    private val numbers = AtomicInteger(7000)

    private val operations =
        setOf("taxi-services", "init-booking-flow", "start-booking", "confirm-booking", "booking-list", "booking-details", "cancel-booking")

    fun serves(path: String) = path.startsWith(PREFIX) && path.removePrefix(PREFIX) in operations

    fun answer(exchange: HttpExchange, path: String): Answer {
        val operation = path.removePrefix(PREFIX)
        val body = if (exchange.requestMethod == "GET") JsonObject() else JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject
        if (operation == "taxi-services") return Answer(200, screen(services()))
        if (Identity.account(exchange) != Account.BUSINESS) return Answer(401, errors("NOT_LOGGED_IN", "Sign in with a business account"))
        val card = exchange.requestHeaders.getFirst("X-Card-Number")
        val booking = { booking(body["context"]?.asString, card) }
        return when (operation) {
            "booking-list" -> bookingList(body["selectedCard"]?.takeUnless { it.isJsonNull }?.asString ?: cards.first())
            "init-booking-flow" -> if (card in cards) Answer(200, screen(configure(card!!, body, emptyMap()))) else unknownCard()
            "start-booking" -> if (card in cards) start(card!!, body) else unknownCard()
            "booking-details" -> booking(body["id"]?.asString, card)?.let { Answer(200, screen(overview(it))) } ?: noBooking()
            "confirm-booking" -> booking()?.let {
                if (it.confirmed || it.cancelled) return Answer(409, errors("NOT_ALLOWED", "Booking ${it.id} is already ${state(it)}"))
                it.confirmed = true
                Answer(200, screen(overview(it)))
            } ?: unknownBooking(body)
            "cancel-booking" -> booking()?.let {
                if (!it.confirmed || it.cancelled) return Answer(409, errors("NOT_ALLOWED", "Booking ${it.id} is ${state(it)}"))
                // Too close to the ride: the overview says the booking can no longer be cancelled.
                if (cancellable(it)) it.cancelled = true
                Answer(200, screen(overview(it)))
            } ?: unknownBooking(body)
            else -> Answer(404, errors("NOT_FOUND", "Nothing is served at $path"))
        }
    }

    private fun booking(id: String?, card: String?) = bookings[id]?.takeIf { it.card == card }

    private fun state(booking: Booking) = when {
        booking.cancelled -> "cancelled"
        booking.confirmed -> "confirmed"
        else -> "not confirmed"
    }

    private fun cancellable(booking: Booking) = booking.departure.isAfter(ZonedDateTime.now(ZONE).plusMinutes(CANCEL_BEFORE))

    private fun services() = obj(
        "template" to "TaxiServicesOverview", "title" to "Book a taxi",
        "text" to "Take a taxi for the first or last part of your journey.",
        "nsBusinessTaxiService" to obj(
            "title" to "Taxi on your business card", "text" to "Book a taxi and pay for it with your business card.",
            "imageUrl" to "", "buttonText" to "Book with business card",
        ),
        "externalTaxiService" to obj(
            "title" to "Other taxi services", "text" to "Book a taxi with a taxi company and pay the driver.",
            "imageUrl" to "", "button" to obj("text" to "Find a taxi company", "url" to "https://www.example.org/taxi"),
        ),
    )

    /**
     * The configure screen of a new booking for [card], holding what [body] asked for and an error message per field
     * in [faults] (from, date, phone).
     */
    private fun configure(card: String, body: JsonObject, faults: Map<String, String>): JsonObject {
        val departure = body["date"]?.asString // the first full hour at least 35 minutes ahead, so the ride can still be cancelled
            ?: ZonedDateTime.now(ZONE).plusMinutes(CANCEL_BEFORE + 65).truncatedTo(ChronoUnit.HOURS).format(MOMENT)
        return obj(
            "template" to "TaxiBookingConfiguration", "title" to "Book a taxi",
            "inlineMessage" to if (faults.isEmpty()) null else obj("type" to "ERROR", "title" to "Check your booking", "text" to faults.values.joinToString(" ")),
            "fromToSearch" to obj(
                "title" to "Your ride", "from" to obj("placeholder" to "Pick-up address"), "to" to obj("placeholder" to "Destination"),
                "placesApiLocationFilters" to listOf("station", "address"), "errorMessage" to faults["from"],
            ),
            "departureDateTime" to obj("title" to "Pick-up time", "text" to "When should the taxi pick you up?", "value" to departure, "errorMessage" to faults["date"]),
            "personalDetails" to obj(
                "title" to "Your details", "card" to obj("title" to "Business card", "lines" to listOf(formatted(card))),
                "phoneNumber" to obj(
                    "header" to "Phone number", "text" to "The driver calls this number.", "errorMessage" to faults["phone"],
                    "maxNumberOfDigits" to 10, "screenReaderText" to "Phone number, 10 digits",
                ),
            ),
            "numberOfPassengers" to obj("title" to "Passengers", "text" to "Including yourself", "maxNumberOfPassengers" to MAX_PASSENGERS),
            "context" to "new:$card",
            "notes" to obj("title" to "Notes for the driver", "text" to "Optional", "maxNumberOfCharacters" to 200, "screenReaderText" to "Notes for the driver"),
            "payment" to obj("title" to "Payment", "text" to "Paid with your business card", "card" to obj("title" to "Business card", "cardNumber" to formatted(card))),
            "button" to obj("text" to "Next"),
        )
    }

    /** A booking to confirm, or the configure screen again saying which fields are missing or wrong. */
    private fun start(card: String, body: JsonObject): Answer {
        val place = { key: String -> body[key]?.takeIf { it.isJsonObject }?.asJsonObject?.get("displayName")?.takeUnless { it.isJsonNull }?.asString }
        val from = place("from")
        val to = place("to")
        val phone = body["phoneNumber"]?.takeUnless { it.isJsonNull }?.asString.orEmpty().filter { !it.isWhitespace() }
        val departure = body["date"]?.asString?.let { runCatching { ZonedDateTime.parse(it, MOMENT) }.getOrNull() }
        val passengers = body["numberOfPassengers"]?.asInt ?: 1
        val faults = buildMap {
            when {
                from.isNullOrBlank() -> put("from", "Choose a pick-up address.")
                to.isNullOrBlank() -> put("from", "Choose a destination.")
                from == to -> put("from", "Choose a destination other than the pick-up address.")
            }
            if (departure == null || departure.isBefore(ZonedDateTime.now(ZONE))) put("date", "Choose a pick-up time in the future.")
            if (phone.isNotEmpty() && !Regex("0[0-9]{9}").matches(phone)) put("phone", "Enter a phone number of 10 digits starting with 0.")
            if (passengers !in 1..MAX_PASSENGERS) put("passengers", "Up to $MAX_PASSENGERS passengers can ride along.")
        }
        if (faults.isNotEmpty()) return Answer(200, screen(configure(card, body, faults)))
        val booking = Booking(
            "T" + numbers.incrementAndGet(), card, departure!!.withZoneSameInstant(ZONE), from!!, to!!, passengers, phone,
            body["notesForDriver"]?.takeUnless { it.isJsonNull }?.asString.orEmpty(), price(from, to),
        )
        bookings[booking.id] = booking
        return Answer(200, screen(overview(booking)))
    }

    /**
     * The fare: 7.50 and 2.50 a kilometre between the stations the two places name (as the crow flies, rounded to ten
     * cents), or 15.00 within one town when a place names no station.
     */
    private fun price(from: String, to: String): Int {
        val station = { place: String -> Stations.all.firstOrNull { place.contains(it.name, ignoreCase = true) } }
        val fromStation = station(from) ?: return 1500
        val toStation = station(to) ?: return 1500
        return 750 + (distanceKm(fromStation.latitude, fromStation.longitude, toStation.latitude, toStation.longitude) * 25).roundToInt() * 10
    }

    private fun overview(booking: Booking) = obj(
        "template" to "TaxiBookingOverview",
        "title" to if (booking.confirmed) "Your taxi booking" else "Check your booking",
        "inlineMessage" to when {
            booking.cancelled -> obj("type" to "INFORMATIVE", "title" to "Booking cancelled", "text" to "This taxi ride has been cancelled.")
            booking.confirmed -> obj("type" to "SUCCESS", "title" to "Booking confirmed", "text" to "The taxi picks you up at ${booking.departure.format(CLOCK)}.")
            else -> null
        },
        "button" to if (booking.confirmed) null else obj("text" to "Confirm booking"),
        "isBookingConfirmed" to booking.confirmed, "checkForFeedback" to false, "context" to booking.id,
        "personalInformation" to obj(
            "title" to "Your information",
            "personalDetails" to Profile.businessInfo().let { info ->
                val name = listOf("firstName", "tussenvoegsel", "lastName").mapNotNull { info[it]?.asString }.joinToString(" ")
                obj("title" to "Traveller", "fullName" to name, "email" to info["emailaddress"].asString, "phoneNumber" to booking.phone)
            },
            "paymentMethod" to obj("title" to "Payment", "text" to "Business card", "cardNumber" to formatted(booking.card)),
        ),
        "tripDetails" to obj(
            "taxiService" to obj(
                "title" to "Taxi service", "text" to "Your ride is carried out by", "company" to obj("name" to "Station Taxi", "phoneNumber" to "0300000000"),
                "tripPrice" to obj("text" to "Fixed price", "priceInCents" to booking.priceInCents),
            ),
            "ride" to obj(
                "title" to "Your ride", "date" to booking.departure.format(DAY), "time" to booking.departure.format(CLOCK),
                "from" to booking.from, "to" to booking.to, "numberOfPassengersTitle" to "Passengers",
                "numberOfPassengersText" to booking.passengers.toString(),
            ),
        ),
        "notesForDriver" to booking.notes.takeIf { it.isNotEmpty() }?.let { obj("title" to "Notes for the driver", "notes" to it) },
        "cancelBooking" to if (!booking.confirmed || booking.cancelled) null else obj(
            "title" to "Cancel booking", "text" to "Free of charge up to $CANCEL_BEFORE minutes before the ride.",
            "cancellability" to if (cancellable(booking)) obj(
                "template" to "cancellable", "button" to obj("text" to "Cancel booking"),
                "confirmationPopup" to obj(
                    "title" to "Cancel this booking?", "text" to "The taxi will not come.", "closeButtonText" to "Keep booking",
                    "confirmButtonText" to "Cancel booking",
                ),
            ) else obj("template" to "notCancellable", "text" to "This booking can no longer be cancelled."),
        ),
    )

    /** The card's confirmed bookings, upcoming (soonest first) and past (latest first), grouped per day. */
    private fun bookingList(card: String): Answer {
        if (card !in cards) return unknownCard()
        val now = ZonedDateTime.now(ZONE)
        val (upcoming, past) = bookings.values.filter { it.card == card && it.confirmed }.partition { it.departure.isAfter(now) }
        val category = { name: String, title: String, list: List<Booking> ->
            obj(
                "category" to name, "title" to title, "noBookingsTitle" to "No ${title.lowercase()} bookings",
                "noBookingsText" to "Taxi rides you book appear here.",
                "bookingsPerDate" to list.groupBy { it.departure.toLocalDate() }.map { (day, rides) ->
                    obj("date" to day.format(DAY), "bookings" to rides.map { item(it, day) })
                },
            )
        }
        return Answer(200, screen(obj(
            "template" to "TaxiBookingList",
            "paymentMethod" to obj(
                "selectedCard" to obj("title" to "Business card", "formattedCardNumber" to formatted(card), "cardNumber" to card),
                "cardSelector" to obj(
                    "title" to "Choose a card", "text" to "Bookings are shown per card.",
                    "cards" to cards.map { obj("title" to "Business card", "formattedCardNumber" to formatted(it), "cardNumber" to it, "isSelected" to (it == card)) },
                    "button" to obj("text" to "Choose"),
                ),
            ),
            "taxiBookings" to obj("categories" to listOf(
                category("UPCOMING", "Upcoming", upcoming.sortedBy { it.departure }),
                category("PAST", "Past", past.sortedByDescending { it.departure }),
            )),
            "button" to obj("text" to "New booking"),
        )))
    }

    private fun item(booking: Booking, day: LocalDate) = obj(
        "template" to if (booking.cancelled) "cancelled" else "booked",
        "taxiCompanyName" to if (booking.cancelled) null else "Station Taxi",
        "cancelledBookingTitle" to if (booking.cancelled) "Cancelled" else null,
        "departureTime" to booking.departure.format(CLOCK), "from" to booking.from, "to" to booking.to,
        "bookingId" to booking.id, "bookingDate" to day.toString(),
    )

    private fun formatted(card: String) = card.chunked(4).joinToString(" ")

    private fun unknownCard() = Answer(200, screen(emptyState("Card not found", "This card is not on your business account.")))

    private fun unknownBooking(body: JsonObject) = Answer(404, errors("UNKNOWN_BOOKING", "No booking ${body["context"]?.asString} on this card"))

    private fun noBooking() = Answer(200, screen(emptyState("Booking not found", "This booking does not exist for this card.")))

    private fun emptyState(title: String, text: String) = obj(
        "template" to "TaxiBookingEmptyState", "title" to "Book a taxi",
        "message" to obj("title" to title, "text" to text, "button" to obj("text" to "Close", "action" to "DISMISS")),
    )

    private fun screen(screen: JsonObject) = obj("screen" to screen)
}
