// Stand-in for the app's backend, not that backend's code: the signed-in accounts' profiles and the consumer's account
// details (name, address, phone numbers, e-mail), kept for the run.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange

/**
 * Serves under `/customer-api/` for the account that the request's access token signs in ([Identity.account]):
 * `api/v1/profile/consumer` and `api/v1|v2/profile/business` (the account's features and customer info, read by the
 * app after each sign-in), `api/v2/account/consumer` (GET the consumer's account details; PATCH them with a JSON Patch
 * of add, replace and remove operations, refused with the paths of the fields that fail the checks) and
 * `api/v1/account/findAddress` (the street and city of a postal code and house number). The consumer's customer info
 * is read from the same account details, so an edit shows everywhere.
 */
internal object Profile {
    private val POSTAL_CODE = Regex("(\\d{4}) ?([A-Za-z]{2})")
    private val PHONE = Regex("\\d{10}")

    /** Cities by the first two digits of their postal codes (the regions the stand-in's stations lie in). */
    private val CITIES = mapOf(
        "10" to "Amsterdam", "11" to "Amsterdam", "20" to "Haarlem", "25" to "Den Haag", "23" to "Leiden",
        "30" to "Rotterdam", "35" to "Utrecht", "38" to "Amersfoort", "52" to "'s-Hertogenbosch", "56" to "Eindhoven",
        "68" to "Arnhem", "65" to "Nijmegen", "80" to "Zwolle", "97" to "Groningen", "62" to "Maastricht",
    )
    private val STREETS = listOf("Stationsweg", "Kerkstraat", "Molenweg", "Dorpsstraat", "Schoolstraat", "Spoorlaan", "Parkweg", "Marktplein")

    /** The consumer's account details in the form the app reads and patches them. */
    private var consumer: JsonObject = obj(
        "nsr" to "100001", "initials" to "J.", "firstName" to "Jan", "lastName" to "Jansen",
        "emailAddress" to "jan.jansen@example.org", "sex" to "MALE", "birthDate" to "1990-05-17",
        "address" to obj("countryCode" to "NL", "city" to "Utrecht", "postalCode" to "3511 CE", "street" to "Stationsplein", "houseNumber" to 10),
        "phoneNumbers" to obj("mobile" to "0612345678"),
    )

    /** The paths served here, each with the account that may use it. */
    private val routes = mapOf(
        "api/v1/profile/consumer" to Account.CONSUMER, "api/v1/profile/business" to Account.BUSINESS,
        "api/v2/profile/business" to Account.BUSINESS, "api/v2/account/consumer" to Account.CONSUMER,
        "api/v1/account/findAddress" to Account.CONSUMER,
    )

    fun serves(path: String) = path.removePrefix("/customer-api/") in routes

    fun answer(exchange: HttpExchange, path: String, query: Map<String, String>): Answer {
        val account = Identity.account(exchange) ?: return Answer(401, errors("UNAUTHORIZED", "Sign in first"))
        val route = path.removePrefix("/customer-api/")
        if (routes[route] != account) return Answer(403, errors("FORBIDDEN", "The ${account.name.lowercase()} account has no $route"))
        return when {
            route == "api/v2/account/consumer" && exchange.requestMethod == "PATCH" -> patch(JsonParser.parseReader(exchange.requestBody.reader()))
            exchange.requestMethod != "GET" -> Answer(405, errors("METHOD_NOT_ALLOWED", "GET or PATCH the account"))
            route == "api/v2/account/consumer" -> Answer(200, obj("payload" to synchronized(this) { consumer }))
            route == "api/v1/account/findAddress" -> findAddress(query)
            account == Account.CONSUMER -> Answer(200, profile(features(account), consumerInfo()))
            else -> Answer(200, profile(features(account), businessInfo()))
        }
    }

    private fun profile(features: List<JsonObject>, info: JsonObject) =
        obj("payload" to obj("features" to features, "profiles" to listOf(info)), "links" to obj())

    /** The account's features: its cards' travel history and travel assistance (consumer) or business travel (business). */
    private fun features(account: Account): List<JsonObject> =
        Cards.features(account) + listOfNotNull(Assistance.feature().takeIf { account == Account.CONSUMER })

    /** The consumer's customer info, read from the account details. */
    @Synchronized
    private fun consumerInfo(): JsonObject {
        val address = consumer["address"]?.takeIf { it.isJsonObject }?.asJsonObject
        val phones = consumer["phoneNumbers"]?.takeIf { it.isJsonObject }?.asJsonObject
        return obj(
            "type" to "MYNS", "nsr" to consumer.text("nsr")?.toIntOrNull(),
            "gender" to consumer.text("sex")?.takeIf { it != "UNKNOWN" }, "firstName" to consumer.text("firstName"),
            "tussenvoegsel" to consumer.text("insertion"), "initials" to consumer.text("initials"),
            "lastName" to consumer.text("lastName"), "birthday" to consumer.text("birthDate"),
            "street" to address?.text("street"), "housenumber" to address?.text("houseNumber"),
            "housenumberAddition" to address?.text("addition"), "postalCode" to address?.text("postalCode"),
            "city" to address?.text("city"), "emailaddress" to consumer.text("emailAddress"),
            "phoneNumbers" to listOf("mobile" to "MOBILE", "private" to "PRIVATE").mapNotNull { (key, type) ->
                phones?.text(key)?.let { obj("type" to type, "number" to it) }
            },
        )
    }

    /** The business account's customer info, that its taxi bookings name as the traveller. */
    fun businessInfo() = obj(
        "type" to "BUSINESS", "nsr" to 200001, "name" to "Example Company B.V.", "firstName" to "Petra", "initials" to "P.",
        "tussenvoegsel" to "de", "lastName" to "Vries",
        "contactPersonName" to "P. de Vries", "contactPersonPhoneNumber" to "0301234567", "emailaddress" to "travel@example.com",
    )

    /** Applies a JSON Patch to a copy of the account details and keeps the copy only when every field passes. */
    @Synchronized
    private fun patch(body: JsonElement): Answer {
        val changed = consumer.deepCopy()
        for (operation in (body as? JsonArray ?: throw BadRequest("INVALID_PATCH", "A JSON Patch is an array")).map { it.asJsonObject }) {
            val keys = operation.text("path")?.split('/')?.drop(1)
                ?: throw BadRequest("INVALID_PATCH", "An operation has no path")
            val parent = keys.dropLast(1).fold(changed) { node, key ->
                node[key]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject().also { node.add(key, it) }
            }
            when (operation.text("op")) {
                "add", "replace" -> parent.add(keys.last(), operation["value"])
                "remove" -> parent.remove(keys.last())
                else -> throw BadRequest("INVALID_PATCH", "Operation ${operation.text("op")} is not served")
            }
        }
        val refused = refusals(changed)
        if (refused.isNotEmpty()) {
            return Answer(400, obj("errorCode" to "INVALID_INPUT", "errorDescription" to "Some fields are not valid", "refs" to refused))
        }
        consumer = changed
        return Answer(200, obj("payload" to consumer))
    }

    /** The paths of the fields that the account details can't hold. */
    private fun refusals(info: JsonObject): List<String> {
        val address = info["address"]?.takeIf { it.isJsonObject }?.asJsonObject
        val phones = info["phoneNumbers"]?.takeIf { it.isJsonObject }?.asJsonObject
        return listOfNotNull(
            "/nsr".takeIf { info.text("nsr") != consumer.text("nsr") },
            "/initials".takeIf { info.text("initials").isNullOrBlank() },
            "/lastName".takeIf { info.text("lastName").isNullOrBlank() },
            "/emailAddress".takeIf { info.text("emailAddress")?.contains('@') != true },
            "/sex".takeIf { info.text("sex") !in listOf(null, "UNKNOWN", "MALE", "FEMALE") },
        ) + address?.let {
            listOfNotNull(
                "/address/street".takeIf { address.text("street").isNullOrBlank() },
                "/address/city".takeIf { address.text("city").isNullOrBlank() },
                "/address/postalCode".takeIf { address.text("postalCode")?.let { POSTAL_CODE.matches(it) } != true },
                "/address/houseNumber".takeIf { (address.text("houseNumber")?.toIntOrNull() ?: 0) <= 0 },
            )
        }.orEmpty() + listOf("mobile", "private").filter { key -> phones?.text(key)?.let { !PHONE.matches(it) } == true }
            .map { "/phoneNumbers/$it" }
    }

    /**
     * A Dutch address's street and city: the account's stored address when postal code and house number are its own,
     * else found from the postal code's region and letters; numbers run to 999.
     */
    @Synchronized
    private fun findAddress(query: Map<String, String>): Answer {
        val code = POSTAL_CODE.matchEntire(query["postalCode"].orEmpty().trim())
        val number = query["houseNumber"]?.trim()?.toIntOrNull()
        // Only postal codes whose first two digits are a key of CITIES are found, so any other
        // valid Dutch postal code gets the 404 below, where a real address lookup would find it.
        val city = code?.groupValues?.get(1)?.take(2)?.let { CITIES[it] }
        if (code == null || city == null || number == null || number !in 1..999) {
            return Answer(404, errors("ADDRESS_NOT_FOUND", "No address at ${query["postalCode"]} ${query["houseNumber"]}"))
        }
        val letters = code.groupValues[2].uppercase()
        val stored = consumer["address"]?.takeIf { it.isJsonObject }?.asJsonObject?.takeIf {
            it.text("postalCode")?.replace(" ", "")?.uppercase() == code.groupValues[1] + letters && it.text("houseNumber")?.toIntOrNull() == number
        }
        // Away from the stored address the street is not looked up but picked from STREETS by the
        // two letters, so the same letters always give the same street, which a real address
        // lookup would not; for "CE", ('C' - 'A') + 'E'.code = 2 + 69 = 71, and 71 % 8 = 7 gives
        // "Marktplein".
        val street = stored?.text("street") ?: STREETS[(letters[0] - 'A' + letters[1].code) % STREETS.size]
        return Answer(200, obj("payload" to obj("street" to street, "city" to (stored?.text("city") ?: city))))
    }

    private fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
}
