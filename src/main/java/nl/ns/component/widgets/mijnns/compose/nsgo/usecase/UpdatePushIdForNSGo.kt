/*
 * Registers the device's push ID with the NS GO repository for the user's NS GO card.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo.usecase

import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.mijnns.legacy.usecase.GetNSGoCard
import nl.ns.lib.nsgo.domain.NSGoRepository

class UpdatePushIdForNSGo(
    private val getNSGoCard: GetNSGoCard,
    private val getPushId: GetPushId,
    private val repository: NSGoRepository,
) {
    suspend operator fun invoke() {
        // Returns silently when there is no NS GO card or no push ID, so nothing is registered.
        val card = getNSGoCard() ?: return
        val pushToken = getPushId() ?: return
        repository.registerPushId(pushToken, card.cardNumber)
    }
}
