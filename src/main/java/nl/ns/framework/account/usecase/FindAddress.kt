package nl.ns.framework.account.usecase

import java.util.Locale
import nl.ns.framework.account.ConsumerAccountRepository
import nl.ns.framework.account.model.Address
import nl.ns.framework.result.Result

class FindAddress(
    private val consumerAccountRepository: ConsumerAccountRepository
) {
    /**
     * Four digits, an optional single space, then two letters; used only with matchEntire, so
     * surrounding text never matches.
     */
    private val postalCodeRegex = "(\\d{4}) {0,1}([a-zA-Z]{2})".toRegex()

    /**
     * Normalizes a postal code to the `0000 ZZ` pattern.
     *
     * The input is trimmed, converted to uppercase, and matched as a whole against a four-digit
     * sequence followed by a two-letter sequence. At most one space is allowed between those parts.
     * When the value matches, a single space is included between them. If the value does not match
     * this pattern, it is returned unchanged.
     *
     * @param postalCode The postal code to normalize.
     * @return The normalized postal code when it matches the pattern, otherwise the original value.
     */
    private fun normalizePostalCode(postalCode: String): String {
        // Trimming and uppercasing first lets " 1234ab " match and become "1234 AB".
        val cleaned = postalCode.trim().uppercase()
        val match = postalCodeRegex.matchEntire(cleaned)

        // On no match the untrimmed original input is returned, not the cleaned value; "1234  AB"
        // with two spaces is left unchanged.
        return match?.let {
            val (numbers, letters) = it.destructured
            "$numbers ${letters.uppercase()}"
        } ?: postalCode
    }

    /**
     * The house number is passed on exactly as given; only the postal code is normalized.
     */
    suspend operator fun invoke(postalCode: String, houseNumber: String): Result<Address> =
        consumerAccountRepository.findAddress(normalizePostalCode(postalCode), houseNumber)
}
