/*
 * Looks up an address from a postal code and house number, reformatting the postal code before
 * both go to the account repository.
 */
package nl.ns.lib.account.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.account.domain.AccountRepository
import nl.ns.lib.account.domain.model.Address

class FindAddress(
    private val consumerAccountRepository: AccountRepository
) {
    /**
     * Matches four digits, at most one space, then two letters; matchEntire is used, so any extra
     * characters make it fail.
     */
    private val postalCodeRegex = "(\\d{4}) {0,1}([a-zA-Z]{2})".toRegex()

    // Formats a Dutch postal code as "1234 AB"; input that does not match is returned unchanged
    private fun normalizePostalCode(input: String): String = postalCodeRegex
        .matchEntire(input.trim().uppercase())
        ?.let { matchResult -> matchResult.groups[1]?.value to matchResult.groups[2]?.value?.uppercase() }
        ?.let { pair -> if (pair.first != null && pair.second != null) pair.first + " " + pair.second else null }
        ?: input

    /**
     * For example " 1234ab" is sent as "1234 AB", while "1234  AB" with two spaces is sent as
     * typed; the house number is never changed.
     */
    suspend operator fun invoke(postalCode: String, houseNumber: String): Result<Address> {
        return consumerAccountRepository.findAddress(
            postalCode = normalizePostalCode(postalCode),
            houseNumber = houseNumber
        )
    }
}
