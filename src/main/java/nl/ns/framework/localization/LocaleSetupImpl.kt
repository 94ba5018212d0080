/*
 * Defers app locale setup to the activity's creation. Invoking it adds a one-shot lifecycle
 * observer, which calls setupAppLocale in onCreate and then removes itself, so each invoke runs
 * the setup once.
 */
package nl.ns.framework.localization

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class LocaleSetupImpl(
    private val localeManager: LocaleManager,
    private val activity: ComponentActivity
) : LocaleSetup {

    override operator fun invoke() = activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            localeManager.setupAppLocale()
            owner.lifecycle.removeObserver(this)
        }
    })
}
