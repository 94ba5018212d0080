// Stand-in for the app's backend, not that backend's code: the rental bike service of the travellers' OV-chipkaarten
// (whether a card may rent bikes, its registration in the app, its rentals, repairs and push subscriptions), kept for the run.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serves under [PREFIX]: `registration-check?cardNumber=` (any traveller: whether the card's product holds the rental
 * bike subscription), `{consumer|business}/register` (the signed-in account's card: a registration token
 * for it, the same each time) and `register` (a card by number, with a bicycle id), and for a registration token
 * `last-rentals` (none: no bike has been taken from a pick-up point), `repair` (of the bike of a rental, so refused) and
 * `push/subscribe` (accepted; the stand-in sends no rental messages). Refusals answer as the app's error mapper reads them
 * (`code`, `errorMessage`, `errorMessageCode`).
 */
internal object RentalBikes {
    const val PREFIX = "/ovfiets-service/api/v1/"

    private class Registration(val token: String, val card: String)

    private val registrations = ConcurrentHashMap<String, Registration>()
    private val numbers = AtomicInteger(9000)

    fun serves(path: String) = path.startsWith(PREFIX)

    fun answer(exchange: HttpExchange, path: String, query: Map<String, String>): Answer {
        val operation = path.removePrefix(PREFIX)
        val body = if (exchange.requestMethod == "GET") JsonObject() else JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject
        val card = body["cardNumber"]?.asString
        return when (operation) {
            "registration-check" -> Answer(200, obj("registered" to subscribed(query["cardNumber"])))
            "consumer/register", "business/register" -> {
                val account = Identity.account(exchange) ?: return refuse(401, "Sign in first", "ERROR")
                if (Cards.types(account)[card] != operation.substringBefore('/').uppercase()) refuse(400, "This card is not on your account", "UNKNOWN_CARD")
                else register(card!!)
            }
            "register" -> when {
                card == null || !card.all { it.isDigit() } -> refuse(400, "Enter the card's number", "CARD_NUMBER_INCORRECT")
                !mayRent(card) -> refuse(400, "This card can't rent bikes", "UNKNOWN_CARD")
                body["bicycleId"]?.asString?.let { id -> id.length == 7 && id.all { it.isDigit() } } != true ->
                    refuse(400, "Enter the bike's number of 7 digits", "VEHICLE_ID_INCORRECT")
                else -> register(card)
            }
            else -> {
                registrations[query["registrationToken"] ?: body["registrationToken"]?.asString]
                    ?: return refuse(404, "Unknown registration", "NOT_FOUND")
                when (operation) {
                    "last-rentals" -> Answer(200, obj("rentals" to emptyList<Any>()))
                    "repair" -> refuse(400, "This bike was not in your last rental", "VEHICLE_ID_DOES_NOT_MATCH_LAST_RENTAL")
                    "push/subscribe" -> Answer(200, obj())
                    else -> refuse(404, "Nothing is served at $path", "NOT_FOUND")
                }
            }
        }
    }

    /** A personal or business OV-chipkaart on an account. */
    private fun mayRent(card: String?) = Account.entries.any { Cards.types(it)[card] in setOf("CONSUMER", "BUSINESS") }

    /**
     * Whether the product that [Cards] keeps on [card] holds the rental bike subscription (as [CoTravel] reads it): a
     * subscription, the business card's, does; a personal card travels pay as you go, as no order is paid.
     */
    private fun subscribed(card: String?) = Account.entries.any { Cards.products(it)[card]?.subscription == true }

    private fun register(card: String): Answer {
        val registration = registrations.values.firstOrNull { it.card == card }
            ?: Registration("R" + numbers.incrementAndGet(), card).also { registrations[it.token] = it }
        return Answer(200, obj("registrationToken" to registration.token))
    }

    private fun refuse(status: Int, message: String, code: String) =
        Answer(status, obj("code" to status, "errorMessage" to message, "errorMessageCode" to code))
}
