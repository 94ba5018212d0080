/*
 * Contract for loading business and consumer profiles and the consumer's cards; only
 * getConsumerCards uses kotlin.Result.
 */
package nl.ns.framework.account

import nl.ns.framework.account.model.Profile
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.result.Result

public interface ProfileRepository {
    public suspend fun getBusinessProfile(): Result<Profile>

    public suspend fun getConsumerCards(): kotlin.Result<List<ConsumerCard>>

    public suspend fun getConsumerProfile(): Result<Profile>
}
