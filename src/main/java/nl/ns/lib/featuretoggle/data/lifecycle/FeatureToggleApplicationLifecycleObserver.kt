/*
 * Connects an Android lifecycle to the Firebase flag provider. When the observed owner is created,
 * a coroutine calls provider.onAppCreated(). Every other callback only defers to the default
 * behaviour.
 */
package nl.ns.lib.featuretoggle.data.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.ns.lib.featuretoggle.data.provider.FirebaseFeatureFlagProvider

public class FeatureToggleApplicationLifecycleObserver(
    private val provider: FirebaseFeatureFlagProvider,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // lifecycleScope cancels this call if the owner is destroyed before it completes.
        owner.lifecycleScope.launch {
            provider.onAppCreated()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
