/*
 * Turns each emission of hashed customer info into an Avo personalization context that carries the
 * ElriFen profile id plus the hashed NSR id and email, with the remaining slots set to null.
 */
package nl.ns.framework.analytics.avo.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.ns.framework.analytics.avo.Avo

class ObservePersonalizationContextImpl(
    private val getElriFenProfileId: GetElriFenProfileId,
    private val observeHashedCustomerInfo: ObserveHashedCustomerInfo,
) : ObservePersonalizationContext {
    override fun invoke(): Flow<Avo.PersonalizationContext> {
        // The profile id is read again for every emission, and a null customer info still emits a
        // context, only with null hashed fields.
        return observeHashedCustomerInfo.invoke().map { customerInfo ->
            Avo.PersonalizationContext(
                getElriFenProfileId.invoke(),
                null,
                customerInfo?.hashedConsumerNsrId,
                customerInfo?.hashedConsumerEmail,
                null,
                null,
            )
        }
    }
}
