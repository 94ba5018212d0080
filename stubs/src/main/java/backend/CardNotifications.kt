// Stand-in for the app's backend, not that backend's code: the travel transaction push service, where a device registers
// a card of the signed-in account for the notifications of its check-ins and check-outs, kept for the run.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves under [PREFIX]: POST `v1/registration` and `v2/registration` (a card of the account whose access token the
 * request carries, by its number and the expiry stored with it in [Cards], or an OV-pas by its mToken, registered for a
 * device's push token: its uuid and settings, all off at first; the same card and token keep their registration), and for
 * a registration by its uuid, with the card in the `X-NS-Cardnumber` and `X-NS-Cardtype` headers: GET and PATCH
 * `v2/registration/uuid/{uuid}` (its settings: check-in, check-out and forgotten check-out messages; or a new push token)
 * and DELETE `v1/registration/uuid/{uuid}`. Refusals carry the codes that the app's error types read.
 */
internal object CardNotifications {
    const val PREFIX = "/push-service/api/"

    private class Registration(val uuid: String, val cardType: String, val card: String, var platform: String, var pushToken: String,
                               val language: String) {
        var checkIn = false
        var checkOut = false
        var forgottenCheckOut = false

        fun toJson() = obj(
            "uuid" to uuid, "cardType" to cardType, "mToken" to card.takeIf { cardType == "MTOKEN" }, "platform" to platform,
            "pushToken" to pushToken, "language" to language, "checkInMessage" to checkIn, "checkOutMessage" to checkOut,
            "silentPushMessage" to forgottenCheckOut,
        )
    }

    private val registrations = ConcurrentHashMap<String, Registration>()

    fun answer(exchange: HttpExchange, path: String): Answer {
        val parts = path.removePrefix(PREFIX).split('/')
        val method = exchange.requestMethod
        val body = if (method == "GET" || method == "DELETE") JsonObject()
            else JsonParser.parseReader(exchange.requestBody.reader()).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        if (parts.size == 2 && parts[1] == "registration" && method == "POST") {
            val account = Identity.account(exchange) ?: return Answer(401, errors("UNAUTHORIZED", "Sign in first"))
            return register(account, body)
        }
        if (parts.size != 4 || parts[1] != "registration" || parts[2] != "uuid") return Answer(404, errors("NOT_FOUND", "Nothing is served at $path"))
        val registration = registrations[parts[3]]?.takeIf {
            it.card == exchange.requestHeaders.getFirst("X-NS-Cardnumber") && it.cardType == exchange.requestHeaders.getFirst("X-NS-Cardtype")
        } ?: return Answer(404, errors("NOT_FOUND", "No registration ${parts[3]} for this card"))
        return when (method) {
            "GET" -> Answer(200, registration.toJson())
            "PATCH" -> synchronized(registration) {
                registration.platform = body["platform"]?.asString ?: registration.platform
                registration.pushToken = body["pushToken"]?.asString ?: registration.pushToken
                body["checkInMessage"]?.let { registration.checkIn = it.asBoolean }
                body["checkOutMessage"]?.let { registration.checkOut = it.asBoolean }
                body["silentPushMessage"]?.let { registration.forgottenCheckOut = it.asBoolean }
                Answer(200, registration.toJson())
            }
            "DELETE" -> { registrations.remove(registration.uuid); Answer(200, obj()) }
            else -> Answer(405, errors("METHOD_NOT_ALLOWED", "$method is not served at $path"))
        }
    }

    /** Registers the card that [body] names, which must be the account's, with the expiry stored for it when an OV-chipkaart. */
    private fun register(account: Account, body: JsonObject): Answer {
        val cardType = body["cardType"]?.asString
        val card = body["cardNumber"]?.asString.orEmpty()
        val pushToken = body["pushToken"]?.asString.orEmpty()
        if (card.isEmpty()) return refused("ovcpNumber.empty")
        val stored = try { Cards.expiry(account, card) } catch (e: NotFound) { return refused("ovcp.incorrect") }
        if (cardType == "OVCP") {
            val expiry = body["cardExpirationDate"]?.asString ?: return refused("ovcpExpiration.empty")
            if (runCatching { LocalDate.parse(expiry) }.getOrNull() != stored) return refused("ovcpExpiration.incorrect")
        } else if (cardType != "MTOKEN" || !card.startsWith("M")) return refused("ovcp.incorrect")
        if (pushToken.isEmpty()) return Answer(400, errors("INVALID_INPUT", "A push token is needed"))
        val registration = registrations.values.firstOrNull { it.card == card && it.pushToken == pushToken }
            ?: Registration(UUID.randomUUID().toString(), cardType, card, body["platform"]?.asString.orEmpty(), pushToken,
                body["language"]?.asString ?: "nl").also { registrations[it.uuid] = it }
        return Answer(200, registration.toJson())
    }

    private fun refused(code: String) = Answer(400, obj("error" to code, "errors" to listOf(obj("code" to code))))
}
