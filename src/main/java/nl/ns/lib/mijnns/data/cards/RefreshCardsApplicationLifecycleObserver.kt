/*
 * Refreshes the logged-in consumer's cards each time the observed lifecycle owner starts, but only
 * while a feature flag enables it. The flag and login checks run synchronously on start, and only
 * the refresh itself runs in a coroutine.
 */
package nl.ns.lib.mijnns.data.cards

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.ns.framework.account.usecase.RefreshConsumerCards
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository

class RefreshCardsApplicationLifecycleObserver(
    private val refreshConsumerCards: RefreshConsumerCards,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val featureFlagRepository: FeatureFlagRepository
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        if (featureFlagRepository.get(FeatureFlag.SingleValue.RefreshCardsAtResume)) {
            if (checkUserLoggedIn.isConsumerLoggedIn()) {
                // The coroutine belongs to the owner's lifecycle scope, so it is cancelled when
                // that owner is destroyed.
                owner.lifecycleScope.launch {
                    refreshConsumerCards(false)
                }
            }
        }
    }
}
