// Stand-in for the app's backend, not that backend's code: co-travel discount codes (generate, details, activate on a
// card, the cards that can take the discount, whether it is active on a card, deactivate), kept for the run.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

/**
 * Serves under `/tickets-api/api/api/v1/co-travel-codes/` (the co-travel service's base under a dynamic environment is
 * `/tickets-api/api/`, its paths start `api/v1/`): `details` (any traveller), and for the signed-in account
 * `generate` (consumer) and `business/generate`, `eligible-products`, `check-activate-eligibility`, `activate`,
 * `is-active-on-card` and `deactivate`. A code gives [MAX_ACTIVATIONS] co-travellers the discount; a card takes the
 * discount once at a time. Refusals answer 400 (401 when not signed in) with the error body the app's co-travel error
 * mapper reads (`errorCode`, `title`, `message`, `showEticketOption`).
 */
internal object CoTravel {
    const val PREFIX = "/tickets-api/api/api/v1/co-travel-codes/"
    private const val MAX_ACTIVATIONS = 3

    /** A card of an account and the product on it; [canGive] products may hand out codes, [canTake] ones take the discount. */
    private class Card(val number: String, val product: String?, val canGive: Boolean, val canTake: Boolean)

    /**
     * The account's cards with the product that [Cards] keeps on each: a subscription (the business card's) gives codes,
     * pay as you go (a personal OV-chipkaart's, as no order is paid) takes the discount; a card without a product neither.
     */
    private fun cards(account: Account) = Cards.products(account).map { (number, product) ->
        Card(number, product?.description, canGive = product?.subscription == true, canTake = product?.subscription == false)
    }

    private val holders = mapOf(Account.CONSUMER to "J. Jansen", Account.BUSINESS to "Example Company")

    /** A code, who gave it and the cards it was activated on. */
    private class Code(val code: String, val card: String, val giver: String, val activations: MutableList<String> = mutableListOf())

    private val numbers = AtomicInteger(4000)

    /** The codes given so far; the run starts with one code that a traveller outside the app's accounts gave. */
    private val codes = ConcurrentHashMap(mapOf("CT4M8Q2X" to Code("CT4M8Q2X", "3528090000000019", "A. de Vries")))

    /** The cards the discount is active on, and the giver of the code that made it so. */
    private val active: MutableMap<String, String> = ConcurrentHashMap()

    fun answer(exchange: HttpExchange, path: String): Answer {
        val operation = path.removePrefix(PREFIX)
        val body = if (exchange.requestMethod == "GET") JsonObject() else JsonParser.parseReader(exchange.requestBody.reader()).asJsonObject
        if (operation == "details") return details(code(body["code"]?.asString))
        val account = Identity.account(exchange) ?: return refusal(401, "NOT_LOGGED_IN", "Not signed in", "Sign in to use co-travel discount.")
        return try {
            when (operation) {
                "generate" -> generate(account, body, business = false)
                "business/generate" -> generate(account, body, business = true)
                "eligible-products" -> Answer(200, obj("products" to cards(account).filter { it.canTake }.map {
                    obj("productDescription" to it.product, "card" to obj("type" to "OVCP", "isDiscountActive" to (it.number in active), "ovcpNumber" to it.number))
                }))
                "check-activate-eligibility" -> Answer(200, obj()).also { taking(account, body["ovcpNumber"]?.asString) }
                "activate" -> activate(account, body)
                "is-active-on-card" -> Answer(200, obj("isActive" to (own(account, body["ovcpNumber"]?.asString).number in active)))
                "deactivate" -> {
                    val card = own(account, body["ovcpNumber"]?.asString)
                    active.remove(card.number) ?: throw Refusal("NOT_ACTIVE", "No discount to stop", "Co-travel discount is not active on this card.")
                    Answer(200, obj())
                }
                else -> Answer(404, errors("NOT_FOUND", "Nothing is served at $path"))
            }
        } catch (e: Refusal) {
            refusal(400, e.errorCode, e.title, e.message.orEmpty(), e.eTicket)
        }
    }

    /** The code's activations so far, or the refusal of a code that was never given. */
    private fun details(code: Code?): Answer = code?.let {
        Answer(200, obj(
            "maxNumberOfActivations" to MAX_ACTIVATIONS, "numberOfActivations" to it.activations.size,
            "numberOfRemainingActivations" to MAX_ACTIVATIONS - it.activations.size,
        ))
    } ?: refusal(400, "INVALID_CODE", "Unknown code", "This co-travel code does not exist. Check the code and try again.")

    private fun code(text: String?) = text?.let { codes[it.uppercase()] }

    /** The co-travellers that a given code has left (the co-travel ticket of [Tickets] is bought for them), null for an unknown code. */
    fun remaining(text: String?): Int? = code(text)?.let { MAX_ACTIVATIONS - it.activations.size }

    /**
     * A code for a card of the account whose product may give co-travel discount: the card's code while it has
     * activations left, else a new one. A business code comes from the business account, a consumer code from another.
     */
    private fun generate(account: Account, body: JsonObject, business: Boolean): Answer {
        if (business != (account == Account.BUSINESS)) {
            throw Refusal("INVALID_ACCOUNT", "Not possible", "Generate this code with a ${if (business) "business" else "personal"} account.")
        }
        val card = own(account, body["ovcpNumber"]?.asString)
        card.product ?: throw Refusal("NO_SUBSCRIPTIONS", "No subscription", "There is no subscription on this card.", eTicket = true)
        if (!card.canGive) throw Refusal("INVALID_PRODUCT", "Not possible with this subscription", "${card.product} gives no co-travel discount.")
        val code = codes.values.firstOrNull { it.card == card.number && it.activations.size < MAX_ACTIVATIONS }
            ?: Code(codeText(numbers.incrementAndGet()), card.number, holders.getValue(account)).also { codes[it.code] = it }
        val share = { subject: String, text: String -> obj("subject" to subject, "text" to text) }
        return Answer(200, obj(
            "code" to code.code, "qrCode" to qrCode(code.code),
            "shareMessage" to obj("default" to obj(
                "nl" to share("Samenreiskorting", "Reis met korting met code ${code.code}."),
                "en" to share("Co-travel discount", "Travel with discount using code ${code.code}."),
            )),
            "successMessage" to obj(
                "title" to "Your code is ready",
                "body" to "${MAX_ACTIVATIONS - code.activations.size} co-travellers can use code ${code.code}.",
            ),
        ))
    }

    /** [text] as a QR code: a PNG image, base64, as the app shows it for a co-traveller to scan. */
    private fun qrCode(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 330, 330)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    /** Eight letters and digits, one code a number: "CT" and the number written in base 36. */
    private fun codeText(number: Int) = "CT" + number.toString(36).uppercase().padStart(6, '0')

    /** The code activated on the given card of the account (none given: the account has no card that can take it). */
    private fun activate(account: Account, body: JsonObject): Answer {
        val code = code(body["code"]?.asString) ?: throw Refusal("INVALID_CODE", "Unknown code", "This co-travel code does not exist.")
        val card = taking(account, body["ovcpNumber"]?.takeUnless { it.isJsonNull }?.asString)
        if (code.card == card.number) throw Refusal("OWN_CODE", "Not possible", "A code cannot be used on the card that gave it.")
        if (code.activations.size >= MAX_ACTIVATIONS) {
            throw Refusal("CODE_USED", "Code used up", "All $MAX_ACTIVATIONS co-travellers have used this code.")
        }
        code.activations += card.number
        active[card.number] = code.giver
        return Answer(200, obj("discountProviderName" to code.giver))
    }

    /** The account's card that may take the discount now. */
    private fun taking(account: Account, number: String?): Card {
        if (number == null) {
            throw Refusal("NO_SUBSCRIPTIONS", "No subscription", "You need a subscription on your card to travel with this discount.", eTicket = true)
        }
        val card = own(account, number)
        card.product ?: throw Refusal("NO_SUBSCRIPTIONS", "No subscription", "There is no subscription on this card.", eTicket = true)
        if (!card.canTake) throw Refusal("INVALID_PRODUCT", "Not possible with this subscription", "${card.product} takes no co-travel discount.", eTicket = true)
        if (card.number in active) throw Refusal("ALREADY_SET", "Discount already active", "Co-travel discount is already active on this card.")
        return card
    }

    private fun own(account: Account, number: String?): Card = cards(account).firstOrNull { it.number == number }
        ?: throw Refusal("UNKNOWN_CARD", "Unknown card", "This card is not on your account.")

    private fun refusal(status: Int, errorCode: String, title: String, message: String, eTicket: Boolean = false) =
        Answer(status, obj("errorCode" to errorCode, "title" to title, "message" to message, "showEticketOption" to eTicket))

    private class Refusal(val errorCode: String, val title: String, message: String, val eTicket: Boolean = false) : RuntimeException(message)
}
