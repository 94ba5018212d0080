// Stand-in for the app's backend, not that backend's code: the cards of the signed-in stand-in accounts, the product on
// each, their balance and travel transactions computed from the timetable, class switches, card settings and permissions.
package backend

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serves under `/customer-api/`, for the account whose access token the request carries ([Identity]; 401 without one):
 * - `api/v1/profile/consumer/cards` (the consumer's cards), and [features] for the profile,
 * - `api/v1/cards/consumer` (POST: add an OV-chipkaart by its engraved number and expiry date),
 *   `api/v2/cards/add-external-card` (POST: add an OV-pas by its number and verification code),
 *   `api/v1/cards/consumer/emv` (POST: link a payment card by a payment's reference number and amount),
 *   `api/v1/cards/consumer/{couplingId}` (PATCH: the card's name) and `api/v2/cards/consumer/{couplingId}` (DELETE),
 * - a business card's details (`api/v2/businesscard/{number}`: the card's [Product] and its class),
 * - a card's balance (`api/v2/cards/consumer/{couplingId}/balance`), check-in status (`api/v1/cards/consumer/{number}/status`,
 *   `api/v2/businesscard/{number}/status`) and travel transactions (`api/v2/traveltransactions/consumer/{number}`,
 *   `api/v2/traveltransaction/consumer/{couplingId}`, `api/v1/traveltransactions/consumer/emv/{xTat}`,
 *   `api/v2|v3/traveltransactions/business/{id}`; PUT of one transaction's notes; POST `.../claim/cico`: the claim of a
 *   business journey's forgotten check-out),
 * - the class of a card (`api/v1/class/status` and `api/v1/class/change` for the card in the X-NS-Cardnumber header,
 *   `api/v1/cards/consumer/{number}/class`, `api/v2/businesscard/{number}/classSwitch`),
 * - `api/v1/contracts` (the subscriptions: orders are never paid, so there are none) and `api/v1/permissions`.
 * Refused input gets 400 with the error that the app's error mappers read: INVALID_INPUT for an OV-chipkaart number
 * that is not 16 digits starting 3528 with a valid check digit or an expiry date in the past, BAD_INPUT for an empty
 * OV-pas number or code, UNKNOWN_CARD_OR_CODE for an OV-pas number that is not 7 characters long or a code that is not
 * the number's (the stand-in's rule: its first four characters reversed), TOO_MANY_FAILED_ATTEMPTS after five such in a
 * run, EXISTING_ALIAS and ALREADY_COUPLED.
 */
internal object Cards {
    private val DAY: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    private val SHOWN_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    private val wallets = ConcurrentHashMap<Account, Wallet>()
    private val ids = AtomicInteger(5000)

    /**
     * The product a card travels on: its [description], and whether it is a subscription (with its [code]), as the
     * business card's details, co-travel and rental bikes read it. A subscription gives co-travel codes and holds the
     * rental bike subscription; pay as you go takes co-travel discount.
     */
    class Product(val code: String, val description: String, val subscription: Boolean)

    /**
     * A card of an account; [number] is the engraved number, OV-pas number or payment card reference. An OV-pas or
     * payment card has no [product]; a personal OV-chipkaart no subscription, as no order is paid.
     */
    private class Card(val type: String, val number: String, var alias: String?, val expiry: LocalDate? = null, val product: Product? = null) {
        val couplingId = "K" + ids.incrementAndGet()
        var firstClassUntil: LocalDate? = null
        val notes = ConcurrentHashMap<String, String>()
        val marks = ConcurrentHashMap<String, String>()
        val claims = ConcurrentHashMap<String, Station>()
        val business get() = type == "BUSINESS"
    }

    private class Wallet(val cards: MutableList<Card> = mutableListOf(), var failedAttempts: Int = 0)

    private fun wallet(account: Account) = wallets.computeIfAbsent(account) {
        // The business account's employer has given it one card; a consumer adds its own.
        Wallet(if (it == Account.BUSINESS) mutableListOf(Card("BUSINESS", luhn("352800000000012"), "Business card",
            LocalDate.now(ZONE).plusYears(4), BUSINESS_TRAVEL)) else mutableListOf())
    }

    /** The type of each of [account]'s cards (CONSUMER, OVPAS_CONSUMER, EMV or BUSINESS) by its number. */
    fun types(account: Account): Map<String, String> = synchronized(wallet(account)) { wallet(account).cards.associate { it.number to it.type } }

    /** The product on each of [account]'s cards by its number (null for a card that holds none). */
    fun products(account: Account): Map<String, Product?> = synchronized(wallet(account)) { wallet(account).cards.associate { it.number to it.product } }

    /** The expiry stored with [account]'s card that [id] names (its number, coupling id or mToken); NotFound without one. */
    fun expiry(account: Account, id: String): LocalDate? = synchronized(wallet(account)) { card(wallet(account), id).expiry }

    fun serves(path: String) = path.startsWith("/customer-api/api/") &&
        listOf("profile/consumer/cards", "cards/", "businesscard/", "traveltransaction", "class/", "contracts", "permissions")
            .any { path.removePrefix("/customer-api/").substringAfter('/').substringAfter('/').startsWith(it) }

    fun answer(exchange: HttpExchange, path: String, query: Map<String, String>): Answer {
        val account = Identity.account(exchange) ?: return Answer(401, errors("UNAUTHORIZED", "Sign in first"))
        val method = exchange.requestMethod
        val body = if (method == "GET" || method == "DELETE") JsonObject()
            else JsonParser.parseReader(exchange.requestBody.reader()).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val wallet = wallet(account)
        val parts = path.removePrefix("/customer-api/api/").split('/')
        val header = { name: String -> exchange.requestHeaders.getFirst(name).orEmpty() }
        return try { synchronized(wallet) {
            when {
                parts == listOf("v1", "profile", "consumer", "cards") ->
                    payload(obj("cards" to consumerCards(account, query["cardTypes"])))
                parts == listOf("v1", "cards", "consumer") && method == "POST" -> addChipCard(wallet, body)
                parts == listOf("v2", "cards", "add-external-card") && method == "POST" -> addOvPas(wallet, body)
                parts == listOf("v1", "cards", "consumer", "emv") && method == "POST" -> linkPaymentCard(wallet, body)
                parts.take(3) == listOf("v1", "cards", "consumer") && parts.size == 4 && method == "PATCH" ->
                    rename(wallet, card(wallet, parts[3]), body["alias"]?.asString.orEmpty())
                parts.take(3) == listOf("v2", "cards", "consumer") && parts.size == 4 && method == "DELETE" ->
                    card(wallet, parts[3]).let { wallet.cards.remove(it); Answer(204, obj()) }
                parts.take(3) == listOf("v2", "cards", "consumer") && parts.getOrNull(4) == "balance" -> card(wallet, parts[3]).let {
                    payload(obj("status" to "ACTIVE", "amountCents" to balance(it), "originDate" to ZonedDateTime.now(ZONE).text()))
                }
                (parts.take(3) == listOf("v1", "cards", "consumer") || parts.take(2) == listOf("v2", "businesscard")) && parts.last() == "status" ->
                    status(card(wallet, parts[parts.size - 2]))
                parts.take(3) == listOf("v1", "cards", "consumer") && parts.getOrNull(4) == "class" -> card(wallet, parts[3]).let {
                    if (method == "POST") switchClass(it, body["requestedClass"]?.asString, body["duration"]?.asString, null)
                    else payload(obj("isFirstClass" to firstClass(it), "validUntil" to it.firstClassUntil?.format(DAY)))
                }
                parts.take(2) == listOf("v2", "businesscard") && parts.getOrNull(3) == "classSwitch" -> card(wallet, parts[2]).let {
                    switchClass(it, body["requestedClass"]?.asString, body["duration"]?.asString, null)
                    payload(obj("isFirstClass" to firstClass(it), "validUntil" to it.firstClassUntil?.format(DAY)))
                }
                parts.take(2) == listOf("v2", "businesscard") && parts.size == 3 -> card(wallet, parts[2]).let {
                    // The card's details as the app reads them: its product and the subscription on it, in 2nd class unless switched.
                    val subscription = it.product?.takeIf { product -> product.subscription }
                    payload(obj("cardNumber" to it.number, "mainProductDescription" to it.product?.description,
                        "products" to listOfNotNull(subscription).map { s -> obj("productType" to "OVERIG", "productCode" to s.code, "description" to s.description) },
                        "isTrajectVrij" to false, "noSubscription" to (subscription == null), "isNsGo" to false, "isClassSwitchActive" to firstClass(it),
                        "isClassSwitchRunning" to false, "activeClass" to if (firstClass(it)) "1" else "2", "mainClass" to "2"))
                }
                parts == listOf("v1", "class", "status") -> Answer(200, obj("screen" to classScreen(card(wallet, header("X-NS-Cardnumber")))))
                parts == listOf("v1", "class", "change") && method == "POST" -> card(wallet, header("X-NS-Cardnumber")).let {
                    val to = body["requestedClass"]?.asInt ?: throw BadRequest("INVALID_INPUT", "Choose a class")
                    switchClass(it, to.toString(), body["duration"]?.asString, body["endDate"]?.takeIf { e -> e.isJsonPrimitive }?.asString)
                    Answer(200, obj("screen" to obj("template" to "ClassChangeToast", "toast" to obj("type" to "SUCCESS",
                        "text" to "You now travel in ${if (firstClass(it)) "1st" else "2nd"} class${until(it)}", "button" to JsonNull.INSTANCE))))
                }
                parts.getOrNull(1)?.startsWith("traveltransaction") == true -> transactions(wallet, parts, method, body, query)
                parts == listOf("v1", "contracts") -> payload(emptyList<Any>())
                parts == listOf("v1", "permissions") -> payload(listOf(
                    obj("name" to "TRAVEL_HISTORY", "value" to wallet.cards.isNotEmpty(), "status" to if (wallet.cards.isNotEmpty()) "OPT_IN" else "OPT_OUT"),
                ))
                else -> Answer(404, errors("NOT_FOUND", "Nothing is served at $path"))
            }
        } } catch (e: NotFound) {
            Answer(404, errors("NOT_FOUND", e.message.orEmpty()))
        }
    }

    /**
     * The account's cards as the profile's features list them: a consumer's travel history with its cards, a business
     * account's cards under its business feature.
     */
    fun features(account: Account): List<JsonObject> = synchronized(wallet(account)) {
        if (account == Account.BUSINESS) listOf(obj("type" to "NSBUSINESS", "accountType" to "BUSINESS",
            "cards" to wallet(account).cards.map { obj("cardType" to it.type, "engravedId" to it.number, "expired" to false,
                "expirationDate" to it.expiry?.format(DAY), "alias" to it.alias, "couplingId" to it.couplingId, "availableProducts" to listOf("CLASS_SWITCH")) }))
        else listOf(obj("type" to "CONSUMER_TRAVELHISTORY", "accountType" to "CONSUMER", "cards" to consumerCards(account, null)))
    }

    /**
     * The consumer's cards of the asked types (all when none are asked), as the profile's card list holds them: an
     * OV-chipkaart with the expiry stored when it was added.
     */
    private fun consumerCards(account: Account, types: String?): List<JsonObject> =
        wallet(account).cards.filter { !it.business && (types == null || it.type in types.split(',')) }.map {
            when (it.type) {
                "CONSUMER" -> obj("cardType" to it.type, "engravedId" to it.number, "expirationDate" to it.expiry?.format(DAY), "expired" to false,
                    "alias" to it.alias, "couplingId" to it.couplingId)
                "EMV" -> obj("cardType" to it.type, "couplingId" to it.couplingId, "xTat" to it.number, "alias" to it.alias)
                else -> obj("cardType" to it.type, "couplingId" to it.couplingId, "alias" to it.alias,
                    "tokens" to listOf(obj("mToken" to "M" + it.number, "tokenId" to it.couplingId, "cardNumber" to it.number, "status" to "ACTIVE")))
            }
        }

    private fun card(wallet: Wallet, id: String) =
        wallet.cards.firstOrNull { id == it.couplingId || id == it.number || id == "M" + it.number }
            ?: throw NotFound("No card $id in this account")

    private fun payload(value: Any) = Answer(200, obj("payload" to value))

    /** A refusal as both of the app's customer-API error mappers read it: the code as message and as type. */
    private fun refused(code: String, status: Int = 400) =
        Answer(status, obj("errors" to listOf(obj("message" to code, "code" to status, "type" to code))))

    private fun addChipCard(wallet: Wallet, body: JsonObject): Answer {
        val number = body["engravedId"]?.asString.orEmpty().replace(" ", "")
        val expiry = try { LocalDate.parse(body["expirationDate"]?.asString.orEmpty()) } catch (e: DateTimeParseException) { null }
        if (!validChipNumber(number) || expiry == null || expiry < LocalDate.now(ZONE)) return refused("INVALID_INPUT")
        if (wallet.cards.any { it.number == number } || otherAccountHolds(wallet, number)) return refused("ALREADY_COUPLED")
        wallet.cards += Card("CONSUMER", number, null, expiry, PAY_AS_YOU_GO)
        return Answer(200, obj())
    }

    private fun validChipNumber(number: String) = number.length == 16 && number.startsWith("3528") && number.all { it.isDigit() } &&
        luhn(number.dropLast(1)) == number

    /** [digits] with its Luhn check digit appended. */
    private fun luhn(digits: String): String {
        val sum = digits.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 0) (d * 2).let { it / 10 + it % 10 } else d } }.sum()
        return digits + (10 - sum % 10) % 10
    }

    private fun otherAccountHolds(wallet: Wallet, number: String) =
        wallets.values.any { it !== wallet && it.cards.any { card -> card.number == number } }

    private fun addOvPas(wallet: Wallet, body: JsonObject): Answer {
        val number = body["cardNumber"]?.asString.orEmpty().uppercase()
        val code = body["verificationCode"]?.asString.orEmpty().uppercase()
        val alias = body["alias"]?.asString.orEmpty().trim()
        if (wallet.failedAttempts >= MAX_ATTEMPTS) return refused("TOO_MANY_FAILED_ATTEMPTS")
        if (number.isEmpty() || code.isEmpty()) return refused("BAD_INPUT")
        if (number.length != 7 || code != number.take(4).reversed()) {
            wallet.failedAttempts++
            return refused("UNKNOWN_CARD_OR_CODE")
        }
        if (alias.isNotEmpty() && wallet.cards.any { it.alias.equals(alias, ignoreCase = true) }) return refused("EXISTING_ALIAS")
        if (wallet.cards.any { it.number == number } || otherAccountHolds(wallet, number)) return refused("ALREADY_COUPLED")
        val card = Card("OVPAS_CONSUMER", number, alias.ifEmpty { "OV-pas" }).also { wallet.cards += it }
        return payload(obj("cardCouplingId" to card.couplingId))
    }

    /**
     * A payment card is known by the reference number of a payment made with it at a gate; the amount must be what that
     * payment was: the stand-in charges a gate payment the fare between the stations that the reference's digits pick.
     */
    private fun linkPaymentCard(wallet: Wallet, body: JsonObject): Answer {
        val reference = body["srfId"]?.asString.orEmpty().trim()
        if (reference.length < 6 || !reference.all { it.isLetterOrDigit() }) return refused("INVALID_INPUT")
        if (body["amount"]?.asInt != journeys(reference, 1).first().fare) return refused("UNKNOWN_CARD_OR_CODE", 404)
        if (wallet.cards.any { it.number == reference }) return refused("ALREADY_COUPLED", 422)
        wallet.cards += Card("EMV", reference, body["alias"]?.takeIf { it.isJsonPrimitive }?.asString)
        return Answer(201, obj())
    }

    private fun rename(wallet: Wallet, card: Card, alias: String): Answer {
        if (alias.isNotBlank() && wallet.cards.any { it !== card && it.alias.equals(alias.trim(), ignoreCase = true) }) return refused("EXISTING_ALIAS")
        card.alias = alias.trim().ifEmpty { null }
        return Answer(204, obj())
    }

    private class Journey(val id: String, val from: Station, val to: Station, val train: Train, val fare: Int, val checkedOut: Boolean)

    /**
     * The card's journeys, newest first: one a day over the last [days] days, between two stations that the card's number
     * picks for that day, on the first intercity after eight, at the single second-class fare; on the oldest day the
     * traveller forgot to check out, so that journey has no arrival and costs the [BOARDING_FARE] kept at check-in.
     */
    private fun journeys(number: String, days: Int): List<Journey> = (1..days).map { day ->
        val seed = Math.floorMod(number.hashCode() + day * 7, Stations.all.size)
        val from = Stations.all[seed]
        val to = Stations.all[(seed + 1 + day % (Stations.all.size - 1)) % Stations.all.size]
        val date = LocalDate.now(ZONE).minusDays(day.toLong()).atTime(8, 0).atZone(ZONE)
        val train = Timetable.trainsFrom(from, to, date).first()
        val checkedOut = day < DAYS || days < DAYS
        Journey("T$number-$day", from, to, train, if (checkedOut) Planner.fareCents(Timetable.trackKm(from, to)) else BOARDING_FARE, checkedOut)
    }

    /** The card's journeys with the check-outs claimed for it: a claimed journey ends at the station claimed, at its fare. */
    private fun journeys(card: Card) = journeys(card.number, DAYS).map { j ->
        card.claims[j.id]?.let { to ->
            Journey(j.id, j.from, to, Timetable.trainsFrom(j.from, to, j.train.departure).first(), Planner.fareCents(Timetable.trackKm(j.from, to)), true)
        } ?: j
    }

    /** Each card was topped up with 100 euro before its journeys; what the journeys cost is off that. */
    private fun balance(card: Card) = TOP_UP - journeys(card).sumOf { it.fare }

    private fun status(card: Card): Answer {
        val last = journeys(card).first()
        return payload(obj("status" to "CHECKOUT", "date" to last.train.arrival.text(), "operator" to "Rail operator", "type" to card.type,
            "balance" to if (card.type == "EMV") null else balance(card), "lastLocation" to last.to.name))
    }

    /** A page of the card's transactions: its journeys and the top-up, newest first, each with the balance after it. */
    private fun transactions(wallet: Wallet, parts: List<String>, method: String, body: JsonObject, query: Map<String, String>): Answer {
        val card = card(wallet, parts.last().takeIf { method == "GET" } ?: parts[if (parts.last() == "cico") parts.size - 4 else parts.size - 2])
        val journeys = journeys(card)
        if (method == "POST" && parts.last() == "cico") return claim(card, journeys.firstOrNull { it.id == parts[parts.size - 3] }, body)
        if (method == "PUT") {
            val id = parts.last()
            if (journeys.none { it.id == id }) throw NotFound("No transaction $id")
            card.notes[id] = body["notes"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            body["indicatedTransactionType"]?.takeIf { it.isJsonPrimitive }?.let { card.marks[id] = it.asString }
            return Answer(204, obj())
        }
        val topUpTime = journeys.last().train.departure.minusDays(1)
        var after = balance(card)
        val since = query["startDateTime"]?.let { day(it) }
        if (card.business) return Answer(200, obj("payload" to obj("cardType" to card.type, "engravedId" to card.number,
            "transactions" to journeys.filter { since == null || !it.train.departure.toLocalDate().isBefore(since) }
                .filter { passes(query["transactionFilter"], mark(card, it), "TRAIN_TRAVELS", !it.checkedOut) }
                .take(query["limit"]?.toIntOrNull() ?: journeys.size).map { business(card, it) })))
        val rows = journeys.map { j ->
            val point = { time: ZonedDateTime, station: Station -> obj("timestamp" to time.text(), "locationName" to station.name, "stationUic" to station.uic.toString()) }
            obj("id" to j.id, "type" to "JOURNEY", "subType" to "JOURNEY", "timestamp" to j.train.departure.text(), "amount" to j.fare,
                "balance" to after, "notes" to card.notes[j.id], "indicatedTransactionType" to card.marks[j.id],
                "description" to if (j.checkedOut) "${j.from.name} - ${j.to.name}" else "${j.from.name} - not checked out", "displayName" to "Train",
                "journey" to obj("productCode" to "1", "productName" to "Pay as you go", "travelClass" to 2, "operator" to "Rail operator",
                    "tariffName" to "Full fare", "departure" to point(j.train.departure, j.from), "arrival" to if (j.checkedOut) point(j.train.arrival, j.to) else null,
                    "inProgress" to false),
            ).also { after += j.fare }
        } + obj("id" to "T${card.number}-topup", "type" to "TOPUP", "subType" to "TOPUP", "timestamp" to topUpTime.text(),
            "amount" to TOP_UP, "balance" to TOP_UP, "description" to "Top-up", "displayName" to "Top-up",
            "topup" to obj("automaticTopup" to false, "stationName" to journeys.last().from.name, "stationUic" to journeys.last().from.uic.toString()))
        // The rows are the journeys, in order, then the top-up.
        val shown = rows.filterIndexed { i, _ ->
            journeys.getOrNull(i)?.let { passes(query["filter"], card.marks[it.id], "ONLY_JOURNEY", !it.checkedOut) }
                ?: passes(query["filter"], null, "ONLY_TOPUP", false)
        }.take(query["limit"]?.toIntOrNull() ?: rows.size)
        val payload = when {
            parts[1] == "traveltransaction" -> obj("couplingId" to card.couplingId, "transactions" to shown)
            parts.getOrNull(3) == "emv" -> obj("transactions" to shown)
            else -> obj("engravedId" to card.number, "encryptedChipId" to "C" + card.couplingId,
                "cardBalance" to obj("amount" to balance(card)), "transactions" to shown)
        }
        return Answer(200, obj("payload" to payload, "links" to obj()))
    }

    /** The first day of the transactions asked for: startDateTime as the app sends it (dd-MM-yyyy, or an ISO date and time). */
    private fun day(text: String): LocalDate? = runCatching { LocalDate.parse(text, DateTimeFormatter.ofPattern("dd-MM-yyyy")) }
        .recoverCatching { LocalDate.parse(text.take(10)) }.getOrNull()

    /**
     * Whether a transaction passes the [filter] that the app sends (codes joined by commas): of each kind of code asked for,
     * one must hold: its [mark] (PRIVATE, BUSINESS or COMMUTING), a missing check-out (MISSING_CICO), its [type] (a
     * consumer's ONLY_JOURNEY, ONLY_TOPUP or ONLY_SALE, a business card's TRAIN_TRAVELS and the like).
     */
    private fun passes(filter: String?, mark: String?, type: String, missingCheckOut: Boolean): Boolean {
        val codes = filter?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val marks = codes.filter { it in MARKS }
        val types = codes - marks.toSet() - "MISSING_CICO"
        return (marks.isEmpty() || mark in marks) && ("MISSING_CICO" !in codes || missingCheckOut) && (types.isEmpty() || type in types)
    }

    /** The mark of a journey as the app set it; a business card's journeys are business until marked otherwise. */
    private fun mark(card: Card, journey: Journey) = card.marks[journey.id] ?: "BUSINESS".takeIf { card.business }

    /** A business card's journey as its transactions list it; one without a check-out may have its check-out claimed. */
    private fun business(card: Card, journey: Journey) = obj(
        "cardNumber" to card.number, "inProgress" to false, "transactionId" to journey.id, "startStation" to journey.from.code,
        "endStation" to if (journey.checkedOut) journey.to.code else null, "fromDescription" to journey.from.name,
        "toDescription" to if (journey.checkedOut) journey.to.name else null, "invoiceDescription" to "Business card journey",
        "fromDate" to journey.train.departure.text(), "toDate" to if (journey.checkedOut) journey.train.arrival.text() else null,
        "costsInCents" to journey.fare, "transactionFlag" to mark(card, journey), "notes" to card.notes[journey.id], "displayName" to "Train",
        "businessCardTxType" to "TRAIN_TRAVELS",
        "creationDate" to journey.train.departure.text(), "isCicoClaimAvailable" to !journey.checkedOut,
        "cicoData" to if (journey.checkedOut) null else obj("fromStation" to journey.from.name),
    )

    /**
     * Claims the check-out that the traveller forgot on [journey]: it must start at fromStationCode and end at another
     * station of the list; the journey then ends there and costs its fare instead of the boarding fare.
     */
    private fun claim(card: Card, journey: Journey?, body: JsonObject): Answer {
        val to = Stations.all.firstOrNull { it.code.equals(body["toStationCode"]?.asString, ignoreCase = true) }
        val error = when {
            journey == null || journey.checkedOut -> "This journey has no check-out to claim"
            !journey.from.code.equals(body["fromStationCode"]?.asString, ignoreCase = true) -> "The journey did not start at ${body["fromStationCode"]}"
            to == null || to === journey.from -> "Choose the station where the journey ended"
            else -> null
        }
        if (error == null) card.claims[journey!!.id] = to!!
        return payload(obj("errors" to listOfNotNull(error), "success" to (error == null)))
    }

    private fun firstClass(card: Card) = card.firstClassUntil?.let { it >= LocalDate.now(ZONE) } == true

    private fun until(card: Card) = card.firstClassUntil?.takeIf { firstClass(card) && it < FOREVER }?.let { " until ${it.format(SHOWN_DAY)}" }.orEmpty()

    /** Switches the card to 1st class (till the end of the day, until [endDate] or for good) or back to 2nd class. */
    private fun switchClass(card: Card, requestedClass: String?, duration: String?, endDate: String?): Answer {
        val today = LocalDate.now(ZONE)
        card.firstClassUntil = when (requestedClass?.uppercase()) {
            "2", "SECOND", "SECOND_CLASS" -> null
            "1", "FIRST", "FIRST_CLASS" -> when (duration) {
                "WITH_END_DATE" -> endDate?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }?.takeIf { it >= today }
                    ?: throw BadRequest("INVALID_INPUT", "Choose an end date from today")
                "INDEFINITELY" -> FOREVER
                else -> today
            }
            else -> throw BadRequest("INVALID_INPUT", "Choose a class")
        }
        return Answer(204, obj())
    }

    /** The class switch widget of a card: its class now, and the choices to switch to the other. */
    private fun classScreen(card: Card): JsonObject {
        val first = firstClass(card)
        val type = when { card.type == "OVPAS_CONSUMER" -> "OVPAS_CONSUMER"; card.business -> "OVCP_BUSINESS"; else -> "OVCP_CONSUMER" }
        val today = LocalDate.now(ZONE)
        val option = { id: String, title: String, kind: String ->
            obj("type" to kind, "title" to title, "id" to id,
                "rules" to if (kind == "DATE_PICKER") obj("fromDate" to today.format(DAY), "toDate" to today.plusMonths(3).format(DAY)) else null)
        }
        return obj(
            "template" to "ClassChangeWidget", "title" to "Class",
            "information" to "You travel in ${if (first) "1st" else "2nd"} class${until(card)}",
            "button" to obj("title" to if (first) "Switch to 2nd class" else "Switch to 1st class"),
            "bottomSheet" to obj(
                "title" to if (first) "Travel in 2nd class" else "Travel in 1st class",
                "information" to if (first) "Your card goes back to 2nd class" else "Journeys in 1st class cost 1.7 times the fare",
                "cardInfo" to obj("cardName" to card.number, "alias" to card.alias, "cardType" to type, "currentClass" to if (first) 1 else 2),
                "options" to if (first) null else obj("title" to "How long", "availableOptions" to listOf(
                    option("TILL_END_OF_DAY", "Until the end of today", "DEFAULT"),
                    option("WITH_END_DATE", "Until a date", "DATE_PICKER"),
                    option("INDEFINITELY", "Until I switch back", "DEFAULT"),
                ), "disclaimer" to "The switch applies from your next check-in",
                    "conditionsButton" to obj("title" to "Conditions", "action" to "BROWSER", "destination" to "https://www.example.org/conditions")),
                "confirmButton" to obj("title" to "Switch", "action" to "SEND_REQUEST"),
                "dismissButton" to obj("title" to "Cancel"),
            ),
            "footer" to obj("type" to type, "identifier" to card.number),
        )
    }

    private const val TOP_UP = 10000
    private const val DAYS = 5
    private const val BOARDING_FARE = 2000
    private const val MAX_ATTEMPTS = 5
    private val MARKS = setOf("PRIVATE", "BUSINESS", "COMMUTING")
    private val FOREVER: LocalDate = LocalDate.of(9999, 12, 31)

    /** The subscription that the business account's employer gave with its card; a personal card travels pay as you go. */
    private val BUSINESS_TRAVEL = Product("ALL_TRAINS", "Business travel card, all trains", subscription = true)
    private val PAY_AS_YOU_GO = Product("1", "Pay as you go", subscription = false)
}

/** A request for something that this account does not hold: 404. */
internal class NotFound(message: String) : RuntimeException(message)
