/*
 * A lifecycle observer that hands app creation over to the Firebase feature flag provider inside a
 * coroutine.
 */
package nl.ns.framework.featureflag.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.ns.framework.featureflag.provider.FirebaseFeatureFlagProvider

/**
 * Starts fetching and following Remote Config when the app is created, for as long as the owner
 * lives.
 */
class FeatureToggleApplicationLifecycleObserver(
    private val firebaseFeatureFlagProvider: FirebaseFeatureFlagProvider,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // lifecycleScope cancels this coroutine when the owner is destroyed, so onAppCreated may
        // suspend for the owner's whole life.
        owner.lifecycleScope.launch {
            firebaseFeatureFlagProvider.onAppCreated()
        }
    }
}
