/*
 * Loads feature toggles when the observed lifecycle is created. RuntimeBehavior is initialized
 * first, blocking the calling thread, and only then is a fetch launched on the IO dispatcher. The
 * fetch sends the user's persisted group number with "prod". A successful result is stored through
 * FeatureTogglePreference; any other result is dropped.
 */
package nl.ns.android.featuretoggle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.ns.android.util.Preferences
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.domain_common.Result
import nl.ns.lib.featuretoggle.domain.usecase.GetFeatureToggles
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeatureToggleApplicationLifecycleObserver :
    LifecycleObserver,
    KoinComponent {
    companion object
    private val analyticsTracker: AnalyticsTracker by inject()
    private val featureTogglesUseCase: GetFeatureToggles by inject()
    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        runBlocking { RuntimeBehavior.initialize() }
        scope.launch {
            val result = this@FeatureToggleApplicationLifecycleObserver.featureTogglesUseCase
                .execute(getOrCreateGroupNumber(), "prod")
            if (result is Result.Success) {
                with(FeatureTogglePreference()) {
                    storeFeatureToggles(result.data)
                }
            }
        }
    }

    private fun getOrCreateGroupNumber(): Int {
        // Runs on the IO coroutine, so the preference read and write stay off the calling thread.
        var groupNumber = Preferences.getFeatureTogglesGroupNumber()
        if (groupNumber == null) {
            // nextInt(100) yields 0 to 99, so group numbers range from 1 to 100; for example, a
            // draw of 41 becomes 42.
            groupNumber = Random().nextInt(100) + 1
            Preferences.setFeatureTogglesGroupNumber(groupNumber)
            // Tracked only when a number is first created, since later calls return the stored
            // one.
            analyticsTracker.trackLegacyEvent("Feature-toggles", "groep-registratie", "Android", groupNumber.toLong())
        }
        return groupNumber
    }
}
