/*
 * Gets the business token for the favorite business OV card. Any failure comes back as a failed
 * Result rather than being thrown, and that includes having no favorite card.
 */
package nl.ns.lib.mijnns

import nl.ns.framework.authentication.BusinessAuthRepository
import nl.ns.lib.mijnns.usecase.GetFavoriteBusinessOvCardNumber

class GetBusinessToken(
    private val getFavoriteBusinessOvCardNumber: GetFavoriteBusinessOvCardNumber,
    private val businessAuthRepository: BusinessAuthRepository,
) {
    suspend operator fun invoke(): Result<String> {
        return runCatching {
            // A null card number is thrown as NoFavoriteBusinessCardException, so runCatching
            // turns it into a failed Result.
            val favoriteOvCardNumber = getFavoriteBusinessOvCardNumber() ?: throw NoFavoriteBusinessCardException()
            businessAuthRepository.getBusinessToken(favoriteOvCardNumber)
        }
    }
}
