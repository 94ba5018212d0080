/*
 * Fetches the consumer's cards straight from the profile repository, returning its result without
 * changes.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.account.ProfileRepository
import nl.ns.framework.account.model.feature.ConsumerCard

class FetchConsumerCards(private val profileRepo: ProfileRepository) {
    suspend operator fun invoke(): Result<List<ConsumerCard>> =
        profileRepo.getConsumerCards()
}
