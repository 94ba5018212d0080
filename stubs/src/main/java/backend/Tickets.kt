// Stand-in for the app's backend, not that backend's code: the ticket shop's order flow for a planned trip (configure,
// cart, personal info, review and payment, processing) and a billing stand-in that leaves every order unpaid.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLEncoder
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

/**
 * Serves under `/tickets-api/`: `v1/orders/trip/configure` (POST a ctxRecon, PUT a selection: the configure screen
 * with the price of the selection), `v1/orders/propositions/{eticketCode}/configure` (POST, PUT: the configure screen of a
 * product of [Catalogue], or of the co-travel ticket bought with a co-travel code, with the price of the selection),
 * `v1/carts/trip` and `v1/carts/propositions/{eticketCode}` (POST: a cart for a planned trip or a product and its
 * personal-info screen),
 * `v1/carts/{cartId}/personal-info` (PUT: the review-and-payment screen), `v1/carts/{cartId}/payment` (POST: an
 * order and the URL of its payment page), `v1/payments/{orderId}` (the payment page: the billing stand-in takes no
 * payment and sends the traveller back to the app's return URL), `v1/screens/process-order`,
 * `v1/orders/{orderId}/{number}` and `api/v1/order/{orderId}/{number}` (the order's screen and its payment and tickets),
 * `api/v1/tickets/import` (an order's tickets, for its number and a traveller's surname or the account that placed it).
 * Payment is a billing service's: its stand-in takes none, so every order stays unpaid: its payment is open until the
 * traveller has been to the payment page and failed after that, and its screen is the review-and-payment screen saying so.
 */
internal object Tickets {
    private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    private val carts = ConcurrentHashMap<String, Cart>()
    private val orders = ConcurrentHashMap<String, Order>()
    private val numbers = AtomicInteger(1000)

    /** A cart of the tickets for a planned trip, or of a catalogue product when [proposition] names it. */
    private class Cart(
        val id: String, val selection: JsonObject, val proposition: String? = null,
        var email: String = "", var passengers: List<String> = emptyList(),
    )
    private class Order(
        val id: String, val number: String, val cart: Cart, val returnUrl: String, val account: Account?, var left: Boolean = false,
    )

    fun answer(exchange: HttpExchange, path: String, query: Map<String, String>): Answer {
        val method = exchange.requestMethod
        val body = if (method == "GET") JsonObject() else JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject
        val parts = path.removePrefix("/tickets-api/").split('/')
        return when {
            parts == listOf("v1", "orders", "trip", "configure") && method == "POST" -> configure(selection(body["ctxRecon"].asString))
            parts == listOf("v1", "orders", "trip", "configure") && method == "PUT" -> configure(body)
            parts.size == 5 && parts.take(3) == listOf("v1", "orders", "propositions") && parts[4] == "configure" ->
                configureProposition(parts[3], body)
            parts == listOf("v1", "carts", "trip") && method == "POST" -> {
                price(body) ?: throw BadRequest("PRICE_UNKNOWN", "Choose at least one traveller")
                Cart("C" + numbers.incrementAndGet(), body).also { carts[it.id] = it }.let { Answer(200, screen(personalInfo(it))) }
            }
            parts.size == 4 && parts.take(3) == listOf("v1", "carts", "propositions") && method == "POST" -> {
                propositionPrice(parts[3], body) ?: throw BadRequest("PRICE_UNKNOWN", "Choose two different stations")
                Cart("C" + numbers.incrementAndGet(), body, parts[3]).also { carts[it.id] = it }.let { Answer(200, screen(personalInfo(it))) }
            }
            parts.size == 4 && parts[1] == "carts" && parts[3] == "personal-info" && method == "PUT" -> cart(parts[2]).let { cart ->
                cart.email = body["emailAddress"].asString
                cart.passengers = body["passengers"].asJsonArray.map { it.asJsonObject }
                    .map { "${it["initials"].asString} ${it["lastName"].asString}" }
                Answer(200, screen(review(cart, null)))
            }
            parts.size == 4 && parts[1] == "carts" && parts[3] == "payment" && method == "POST" -> payment(cart(parts[2]), body, exchange)
            parts.size == 3 && parts[1] == "payments" -> order(parts[2]).let {
                it.left = true
                Answer(302, obj("status" to "UNPAID"), location = it.returnUrl)
            }
            parts == listOf("v1", "screens", "process-order") -> Answer(200, screen(obj(
                "template" to "ProcessOrderScreen", "title" to "Processing your order", "initialText" to "Checking your payment",
                "delayedText" to "This takes longer than usual", "delayInMilliseconds" to 5000,
            )))
            parts.size == 4 && parts[1] == "orders" -> order(parts[2]).let { Answer(200, screen(review(it.cart, it))) }
            parts == listOf("api", "v1", "tickets", "import") -> import(exchange, query)
            parts.size == 5 && parts.take(3) == listOf("api", "v1", "order") -> order(parts[3]).let {
                Answer(200, obj("payload" to obj(
                    "payment" to obj("status" to if (it.left) "FAILED" else "OPEN"), "tickets" to emptyList<Any>(),
                    "shareUrl" to "", "orderDetailId" to it.number,
                )))
            }
            else -> Answer(404, errors("NOT_FOUND", "Nothing is served at $path"))
        }
    }

    private fun cart(id: String) = carts[id] ?: throw BadRequest("UNKNOWN_CART", "No cart $id")

    private fun order(id: String) = orders[id] ?: throw BadRequest("UNKNOWN_ORDER", "No order $id")

    /** The selection that the configure screen starts with: a single second-class ticket for one adult. */
    private fun selection(ctxRecon: String) = obj(
        "ctxRecon" to ctxRecon, "travelType" to "ONE_WAY", "travelClass" to "SECOND_CLASS", "numberOfAdults" to 1, "numberOfChildren" to 0,
    )

    /** The planned trip that a selection is for, as the planner gives it. */
    private fun trip(selection: JsonObject): JsonObject {
        val answer = Planner.trip(mapOf("ctxRecon" to selection["ctxRecon"].asString))
        if (answer.status != 200) throw BadRequest("INVALID_CTX_RECON", "The trip is not known")
        return answer.body.asJsonObject
    }

    /**
     * The price of a selection: the trip's single second-class fare per adult, 1.7 times that in first class, children
     * at 40 percent, twice all that for a return; each fare rounded to ten cents. Null without a traveller.
     */
    private fun price(selection: JsonObject): Int? {
        if (selection["numberOfAdults"].asInt + selection["numberOfChildren"].asInt == 0) return null
        val single = trip(selection)["productFare"]?.asJsonObject?.get("priceInCents")?.asInt
            ?: throw BadRequest("PRICE_UNKNOWN", "The trip has no fare")
        val adult = if (selection["travelClass"].asString == "FIRST_CLASS") tens(single * 1.7) else single
        val ways = if (selection["travelType"].asString == "RETURN") 2 else 1
        return ways * (selection["numberOfAdults"].asInt * adult + selection["numberOfChildren"].asInt * tens(adult * 0.4))
    }

    private fun tens(cents: Double) = (cents / 10).roundToInt() * 10

    /**
     * A trip's fares for "show all prices", from its single second-class fare: singles and returns in both classes at
     * full fare and with 20 and 40 percent discount, and a yearly route subscription priced as 240 returns with 40 percent discount.
     */
    fun fares(single: Int): List<JsonObject> =
        listOf("SECOND_CLASS" to single, "FIRST_CLASS" to tens(single * 1.7)).flatMap { (travelClass, cents) ->
            val fare = { product: String, price: Int, discount: String ->
                obj("priceInCents" to price, "product" to product, "travelClass" to travelClass, "discountType" to discount)
            }
            listOf("OVCHIPKAART_ENKELE_REIS" to 1, "OVCHIPKAART_RETOUR" to 2).flatMap { (product, ways) ->
                DISCOUNTS.map { (discount, share) ->
                    fare(product, ways * tens(cents * share), discount)
                }
            } + fare("TRAJECT_VRIJ_JAAR", tens(cents * 2 * 240 * 0.6), "NO_DISCOUNT")
        }

    /** The discounts that tickets are sold with and the share of the full fare that each leaves to pay. */
    val DISCOUNTS = listOf("NO_DISCOUNT" to 1.0, "DISCOUNT_20_PERCENT" to 0.8, "DISCOUNT_40_PERCENT" to 0.6)

    /**
     * The co-travel off-peak ticket: not in the catalogue, bought with a co-travel code of [CoTravel] (the
     * request's `coTravelCode`) for as many co-travellers as the code has left, each at the 40 percent off-peak discount.
     */
    private const val CO_TRAVEL = "samenreisticket-daluren"

    /** The co-travellers that the request's co-travel code has left (null for a catalogue product); refuses an unknown or used-up code. */
    private fun coTravellers(id: String, body: JsonObject): Int? {
        if (id != CO_TRAVEL) return null
        val code = body["coTravelCode"]?.takeIf { it.isJsonPrimitive }?.asString
        val left = CoTravel.remaining(code) ?: throw BadRequest("INVALID_CODE", "Co-travel code ${code.orEmpty()} does not exist.")
        if (left == 0) throw BadRequest("CODE_USED", "All co-travellers have used code $code.")
        return left
    }

    /**
     * The configure screen of a catalogue product (its eticketCode is a discount of [DISCOUNTS]) for the selection in
     * [body]: the single second-class fare between the chosen stations as the planner prices a direct train, priced
     * for the class, travel type, discount and number of travellers as [price] and [fares] do. Without both stations
     * the price is unknown.
     */
    private fun configureProposition(id: String, body: JsonObject): Answer {
        val (from, to) = stations(body)
        val travelClass = body["travelClass"]?.takeIf { it.isJsonPrimitive }?.asString ?: "SECOND_CLASS"
        val travelType = body["travelType"]?.takeIf { it.isJsonPrimitive }?.asString ?: "ONE_WAY"
        // A co-travel code that can't be used makes the order not possible; the app then closes the shop.
        val codeLeft = runCatching { coTravellers(id, body) }
        val refusal = codeLeft.exceptionOrNull()?.message
        val most = codeLeft.getOrNull() ?: if (refusal == null) 9 else 1
        val travellers = minOf(body["numberOfTravellers"]?.asInt ?: 1, most)
        val price = if (refusal == null) propositionPrice(id, body, travellers) else null
        val today = LocalDate.now(ZONE)
        val travelDate = body["travelDate"]?.takeIf { it.isJsonPrimitive }?.let { LocalDate.parse(it.asString, DATE) } ?: today
        val option = { label: String, key: String, type: String -> obj("label" to label, key to type) }
        val title = if (id == CO_TRAVEL) "Co-travel off-peak ticket" else Catalogue.title(id)
        return Answer(200, screen(obj(
            "template" to "ConfigurePropositionOrderScreen", "title" to title,
            "inlineMessage" to refusal?.let { obj("type" to "ERROR", "title" to "Code not usable", "text" to it) },
            "orderNotPossibleButton" to refusal?.let { obj("text" to "Close") },
            "travelType" to obj("title" to "Travel type", "selectedType" to travelType,
                "oneWay" to option("Single", "type", "ONE_WAY"), "return" to option("Return", "type", "RETURN")),
            "route" to obj("template" to "selectable-route", "title" to "Route", "departureStationPlaceholder" to "From",
                "arrivalStationPlaceholder" to "To", "departureStation" to from?.let { obj("name" to it.name, "uicCdCode" to it.uic.toString()) },
                "arrivalStation" to to?.let { obj("name" to it.name, "uicCdCode" to it.uic.toString()) },
                "missingDepartureOrArrivalErrorMessage" to "Choose both stations",
                "identicalDepartureAndArrivalStationErrorMessage" to "Choose two different stations"),
            "travelDate" to obj("title" to "Travel date", "value" to travelDate.format(DATE),
                "restrictions" to obj("minDate" to today.format(DATE), "maxDate" to today.plusDays(60).format(DATE)),
                *returnDate(body, travelDate)),
            "travelClass" to obj("template" to "selectable-travel-class", "title" to "Class", "selectedClass" to travelClass,
                "first" to option("1st class", "class", "FIRST_CLASS"), "second" to option("2nd class", "class", "SECOND_CLASS")),
            "travellersSection" to obj("title" to "Travellers",
                "numberOfTravellers" to obj("title" to "Travellers", "minNumber" to 1, "maxNumber" to most, "value" to travellers)),
            "totalPrice" to obj("text" to "Total price", "priceInCents" to (price ?: 0),
                "priceUnknownText" to if (price == null) "Choose both stations to see the price" else null),
            "confirmButton" to obj("text" to "Next"),
            "retryPriceButton" to obj("nesIconId" to "refresh", "text" to "Try again", "loadingContentScreenReaderText" to "Loading price"),
        )))
    }

    /** The chosen departure and arrival stations of a product's selection, null where none is chosen. */
    private fun stations(body: JsonObject): Pair<Station?, Station?> {
        val route = body["route"]?.takeIf { it.isJsonObject }?.asJsonObject
        val station = { key: String -> route?.get(key)?.takeIf { it.isJsonPrimitive }?.let { Stations.byUic(it.asString) } }
        return station("departureStation") to station("arrivalStation")
    }

    /**
     * The price of product [id]'s selection, as [configureProposition] describes it; null without two different stations.
     * The co-travel ticket needs a code with [travellers] co-travellers left.
     */
    private fun propositionPrice(id: String, body: JsonObject, travellers: Int = body["numberOfTravellers"]?.asInt ?: 1): Int? {
        val share = if (id == CO_TRAVEL) 0.6 else DISCOUNTS.firstOrNull { it.first == id }?.second ?: throw BadRequest("UNKNOWN_PROPOSITION", "No product $id")
        coTravellers(id, body)?.let { if (travellers > it) throw BadRequest("CODE_USED", "The code has $it co-travellers left.") }
        val (from, to) = stations(body)
        if (from == null || to == null || from === to) return null
        val firstClass = body["travelClass"]?.takeIf { it.isJsonPrimitive }?.asString == "FIRST_CLASS"
        val ways = if (body["travelType"]?.takeIf { it.isJsonPrimitive }?.asString == "RETURN") 2 else 1
        val single = Planner.fareCents(Timetable.trackKm(from, to)).let { if (firstClass) tens(it * 1.7) else it }
        return travellers * ways * tens(single * share)
    }

    private fun configure(selection: JsonObject): Answer {
        val trip = trip(selection)
        val date = travelDate(trip)
        val option = { label: String, key: String, type: String -> obj("label" to label, key to type) }
        val counter = { title: String, min: Int, value: Int -> obj("title" to title, "minNumber" to min, "maxNumber" to 9, "value" to value) }
        val adults = selection["numberOfAdults"].asInt
        val children = selection["numberOfChildren"].asInt
        return Answer(200, screen(obj(
            "template" to "ConfigureTripOrderScreen", "title" to "Your ticket",
            "route" to route(trip),
            "travelType" to obj("title" to "Travel type", "selectedType" to selection["travelType"].asString,
                "oneWay" to option("Single", "type", "ONE_WAY"), "return" to option("Return", "type", "RETURN")),
            "travelDate" to obj("title" to "Travel date", "value" to date.format(DATE),
                "restrictions" to obj("minDate" to date.format(DATE), "maxDate" to date.format(DATE)), *returnDate(selection, date)),
            "travelClass" to obj("template" to "selectable-travel-class", "title" to "Class", "selectedClass" to selection["travelClass"].asString,
                "first" to option("1st class", "class", "FIRST_CLASS"), "second" to option("2nd class", "class", "SECOND_CLASS")),
            "passengersSection" to obj("title" to "Travellers", "adults" to counter("Adults", 0, adults),
                "children" to counter("Children (4 to 11 years)", 0, children),
                "errorMessage" to if (adults + children == 0) "Choose at least one traveller" else null),
            "totalPrice" to price(selection).let { obj("text" to "Total price", "priceInCents" to (it ?: 0),
                "priceUnknownText" to if (it == null) "Choose at least one traveller to see the price" else null) },
            "confirmButton" to obj("text" to "Next"),
            "retryPriceButton" to obj("nesIconId" to "refresh", "text" to "Try again", "loadingContentScreenReaderText" to "Loading price"),
        )))
    }

    /**
     * The return part of a configure screen's travel date section: none for a single; for a return, the day that the
     * selection's returnDate names, or the day after [travelDate] once the traveller asked to return on another day,
     * choosable from today to 60 days after [travelDate] (the app tells when it lies before [travelDate]); else the
     * button that asks for it.
     */
    private fun returnDate(selection: JsonObject, travelDate: LocalDate): Array<Pair<String, Any?>> {
        if (selection["travelType"]?.takeIf { it.isJsonPrimitive }?.asString != "RETURN") return emptyArray()
        val day = returnDay(selection) ?: travelDate.plusDays(1).takeIf {
            selection["returnOnDifferentDateClicked"]?.takeIf { it.isJsonPrimitive }?.asBoolean == true
        } ?: return arrayOf("returnOnAnotherDateButton" to obj("nesIconId" to "plus", "text" to "Return on another date"))
        return arrayOf("returnDate" to obj("title" to "Return date", "value" to day.format(DATE),
            "errorMessageWhenReturnDateIsBeforeDepartureDate" to "The return date is before the travel date",
            "restrictions" to obj("minDate" to LocalDate.now(ZONE).format(DATE), "maxDate" to travelDate.plusDays(60).format(DATE))))
    }

    /** The return day that a return ticket's selection names, null for a single or a return on the travel date. */
    private fun returnDay(selection: JsonObject) = selection["returnDate"]?.takeIf { it.isJsonPrimitive }
        ?.takeIf { selection["travelType"]?.takeIf { type -> type.isJsonPrimitive }?.asString == "RETURN" }?.let { LocalDate.parse(it.asString, DATE) }

    private fun route(trip: JsonObject): JsonObject {
        val legs = trip["legs"].asJsonArray.map { it.asJsonObject }
        return route(listOf(legs.first()["origin"].asJsonObject["name"].asString) + legs.map { it["destination"].asJsonObject["name"].asString })
    }

    private fun route(names: List<String>): JsonObject {
        return obj("title" to "Route", "explainer" to explainer("Route", "The ticket is valid on this route"),
            "nodes" to names.map { obj("name" to it, "carrier" to "Rail operator") })
    }

    /** The day the trip's first leg leaves. */
    private fun travelDate(trip: JsonObject) =
        Instant.from(TIME.parse(trip["legs"].asJsonArray.first().asJsonObject["origin"].asJsonObject["plannedDateTime"].asString))
            .atZone(ZONE).toLocalDate()

    /**
     * A field that must be filled in: the app refuses input holding a match of [faulty] (the characters not allowed), then
     * input that matches one of the format rules (empty input, then each of [rules]: a regex of a wrong format and its message).
     */
    private fun validation(message: String, faulty: String, vararg rules: Pair<String, String>) = obj(
        "faultyInput" to obj("regex" to faulty, "errorMessage" to "Using %s is not allowed"),
        "faultyFormat" to obj("rules" to (listOf("^\\s*$" to message) + rules).map { (regex, error) -> obj("regex" to regex, "errorMessage" to error) }),
    )

    private fun explainer(title: String, text: String) = obj("title" to title, "text" to text, "altText" to title, "buttonText" to "Close")

    private fun personalInfo(cart: Cart): JsonObject {
        val detail = { title: String, faulty: String -> obj("title" to title, "value" to "", "screenReaderText" to title,
            "maxNumberOfCharacters" to 30, "validation" to validation("Fill in your ${title.lowercase()}", faulty)) }
        val adults = cart.selection["numberOfAdults"]?.asInt ?: cart.selection["numberOfTravellers"].asInt
        val count = adults + (cart.selection["numberOfChildren"]?.asInt ?: 0)
        return obj(
            "template" to "PersonalInfoScreen", "cartId" to cart.id, "title" to "Your details",
            "emailAddressSection" to obj("title" to "Email address", "text" to "Your tickets are sent to this address", "value" to "",
                "screenReaderText" to "Email address", "validation" to validation("Fill in your email address", "\\s",
                    "^(?![^@]+@[^@]+\\.[^@]+$)" to "This is not an email address")),
            "passengersSection" to obj("title" to "Travellers", "explainer" to explainer("Travellers", "The names on the tickets"),
                "passengers" to (1..count).map { i ->
                    val adult = i <= adults
                    obj("id" to i.toString(), "title" to "Traveller $i", "audience" to if (adult) "ADULT" else "CHILD",
                        "initials" to detail("Initials", "[^A-Za-z.]"), "surname" to detail("Surname", "\\d"))
                }),
            "confirmButton" to obj("text" to "Next"),
        )
    }

    /** The review-and-payment screen of a cart; for an order that came back unpaid it says so. */
    private fun review(cart: Cart, order: Order?): JsonObject {
        val proposition = cart.proposition
        val (route, travelDate, total) = if (proposition == null) trip(cart.selection).let {
            Triple(route(it), travelDate(it).format(DATE), price(cart.selection)!!)
        } else Triple(
            route(stations(cart.selection).toList().map { it!!.name }), cart.selection["travelDate"].asString,
            propositionPrice(proposition, cart.selection)!!,
        )
        val link = { text: String -> obj("text" to text, "url" to "https://www.example.org/terms") }
        return obj(
            "template" to "ReviewAndPaymentScreen",
            "inlineMessage" to order?.let {
                obj("type" to "WARNING", "title" to "Not paid", "text" to "Order ${it.number} has not been paid")
            },
            "order" to obj("title" to "Your order", "text" to "Check your order", "orderSummary" to obj(
                "title" to "Summary", "route" to route,
                "travelDates" to obj("departure" to obj("title" to "Travel date", "travelDate" to travelDate,
                    "explainer" to explainer("Validity", "Valid on the travel date")),
                    "return" to returnDay(cart.selection)?.let { obj("title" to "Return date", "travelDate" to it.format(DATE),
                        "explainer" to explainer("Validity", "The return is valid on the return date")) }),
                "receipt" to obj("types" to travellers(cart.selection),
                    "lineItems" to listOf(obj("details" to tickets(cart.selection), "priceInCents" to total)),
                    "coTravelCode" to cart.selection["coTravelCode"]?.takeIf { it.isJsonPrimitive }?.let { obj("label" to "Co-travel code", "code" to it.asString) }),
                "customerEmail" to obj("title" to "Email address", "emailAddress" to cart.email),
                "passengers" to obj("title" to "Travellers", "text" to cart.passengers.joinToString(", ")),
                "totalPrice" to obj("text" to "Total price", "priceInCents" to total),
            )),
            "paymentMethods" to obj("title" to "Pay with",
                "ideal" to obj("name" to "iDEAL", "title" to "iDEAL", "text" to "Pay with your bank", "icon" to icon("iDEAL"), "isSelected" to true),
                "creditcard" to obj("name" to "Credit card", "icons" to listOf(icon("Credit card")), "isSelected" to false)),
            "termsAndConditions" to obj("text" to "I accept the terms and conditions", "isChecked" to false,
                "screenReaderHint" to "Terms and conditions",
                "expandable" to obj("expanded" to obj("text" to "The terms and conditions", "links" to listOf(link("Terms"))),
                    "collapsed" to obj("text" to "Terms and conditions"))),
            "newsletterPreference" to obj("text" to "Send me news", "isChecked" to false, "screenReaderHint" to "Newsletter",
                "expandable" to obj("expanded" to obj("text" to "News by email", "contents" to emptyList<Any>(), "link" to link("Privacy")),
                    "collapsed" to obj("text" to "Newsletter"))),
            "additionalInfo" to emptyList<Any>(),
            "button" to obj("text" to "Pay", "actionPath" to "v1/carts/${cart.id}/payment"),
        )
    }

    /** Who travels on a selection's tickets, as the receipt heads them: "1 adult", "2 adults and 1 child". */
    private fun travellers(selection: JsonObject): String {
        val adults = (selection["numberOfAdults"] ?: selection["numberOfTravellers"])?.asInt ?: 1
        val children = selection["numberOfChildren"]?.asInt ?: 0
        return listOfNotNull("$adults adult" + if (adults == 1) "" else "s", if (children == 0) null else "$children child" + if (children == 1) "" else "ren")
            .joinToString(" and ")
    }

    /** The receipt's line of a selection's tickets: how many, single or return, and the class, e.g. "2x Return, 1st class". */
    private fun tickets(selection: JsonObject): String {
        val value = { key: String -> selection[key]?.takeIf { it.isJsonPrimitive }?.asString }
        val count = ((selection["numberOfAdults"] ?: selection["numberOfTravellers"])?.asInt ?: 1) + (selection["numberOfChildren"]?.asInt ?: 0)
        return "${count}x ${if (value("travelType") == "RETURN") "Return" else "Single"}, ${if (value("travelClass") == "FIRST_CLASS") "1st" else "2nd"} class"
    }

    private fun icon(alt: String) = obj("lightModeUrl" to "", "darkModeUrl" to "", "altText" to alt)

    /** Creates the order and sends the traveller to the billing stand-in's payment page, which returns to [body]'s returnUrl. */
    private fun payment(cart: Cart, body: JsonObject, exchange: HttpExchange): Answer {
        if (body["acceptTermsAndConditions"]?.asBoolean != true) return Answer(200, screen(review(cart, null).apply {
            add("inlineMessage", obj("type" to "ERROR", "title" to "Terms", "text" to "Accept the terms and conditions"))
            getAsJsonObject("termsAndConditions").addProperty("errorMessage", "Accept the terms and conditions")
        }))
        val number = "E" + numbers.incrementAndGet()
        val id = "O" + numbers.incrementAndGet()
        val back = body["returnUrl"].asJsonObject
        val returnUrl = "rpx://" + back["host"].asString + back["path"].asString
            .replace("{orderId}", URLEncoder.encode(id, Charsets.UTF_8)).replace("{orderNumber}", URLEncoder.encode(number, Charsets.UTF_8))
        orders[id] = Order(id, number, cart, returnUrl, Identity.account(exchange))
        val gateway = "http://" + exchange.requestHeaders.getFirst("Host")
        return Answer(200, obj("paymentUrl" to "$gateway/tickets-api/v1/payments/$id", "orderData" to obj("orderId" to id, "orderNumber" to number)))
    }

    /**
     * The tickets of an order, found by its number (orderID) and a traveller's surname (travelerID); a signed-in account
     * finds its own orders by number alone. Tickets are issued for paid orders only, and no order is ever paid, so an
     * order that is found has none.
     */
    private fun import(exchange: HttpExchange, query: Map<String, String>): Answer {
        val account = Identity.account(exchange)
        val order = orders.values.firstOrNull { order ->
            order.number.equals(query["orderID"], ignoreCase = true) && (account != null && order.account == account ||
                order.cart.passengers.any { it.substringAfter(' ').equals(query["travelerID"]?.trim(), ignoreCase = true) })
        } ?: return Answer(404, errors("ORDER_NOT_FOUND", "No order ${query["orderID"].orEmpty()} for this traveller"))
        return Answer(200, obj("ticket" to emptyList<Any>(), "shareUrl" to ""))
    }

    private fun screen(screen: JsonObject) = obj("screen" to screen)
}
