/*
 * Holds the SDK's single state: a component that initialize builds from six modules, an IO
 * coroutine scope for its work, and settings the app may change at any time. initialize must run
 * before loadFeedbackForm, sendEvent or updateFragmentManager, because component is lateinit and
 * reading it earlier throws. Work runs on the IO scope, and its results reach the callbacks on the
 * main thread. Telemetry is sent only while both the app's consent and the server's feature allow
 * it, recomputed on every consent change and after the features are fetched.
 */
package com.lorrovia.sdk.ubform

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.eventengine.DefaultEventBus
import com.lorrovia.sdk.ubform.net.ServerSettings
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaManager
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme
import com.lorrovia.sdk.ubform.sdk.form.ui.FormFragment
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormManager
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveResubmissionManager
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient
import com.lorrovia.sdk.ubform.utils.ClosingFormData
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The SDK's state behind [Lorrovia]: the component built by [initialize], the app's settings and
 * the events of closing forms.
 */
class LorroviaInternal private constructor() : LorroviaInternalInterface {

    /**
     * Replaced on each full initialize; jobs already launched keep the component they captured.
     */
    internal lateinit var component: Component
        private set

    /**
     * Compared with the appId of the next initialize to decide whether a rebuild is needed.
     */
    private var initializedAppId: String? = null
    /**
     * SupervisorJob keeps one failing job from cancelling the others or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override var footerLogoClickability: Boolean = true
    override var theme: LorroviaTheme? = null
    override var defaultEventBus: DefaultEventBus? = null

    /**
     * A concurrent map, so sendEvent can copy it while the app changes it.
     */
    internal val customVariables = ConcurrentHashMap<String, Any>()
    /**
     * No replay: a collector sees only the closes emitted after it starts, and up to 16 events can
     * wait for slow collectors before emit suspends.
     */
    internal val closingFormFlow = MutableSharedFlow<ClosingFormData>(extraBufferCapacity = 16)

    /**
     * The user's consent to telemetry; it is sent only while the server's "telemetry" feature is
     * on for this device too.
     */
    @Volatile
    internal var submitTelemetryData = false
        set(value) {
            field = value
            // Before initialize only the field is set; initialize applies it once the component
            // exists.
            if (::component.isInitialized) applyTelemetrySetting()
        }

    internal val isInitialized: Boolean
        get() = ::component.isInitialized

    /**
     * Builds the SDK's component, then sends feedback kept from before and fetches the features
     * and the app's campaigns; [callback] is called on the main thread when that is done. Called
     * again for the same app without an own client, only the callback is called.
     */
    @Synchronized
    internal fun initialize(context: Context, appId: String?, httpClient: LorroviaHttpClient?, callback: LorroviaReadyCallback?): Job {
        // A repeat call with the same appId and no client of its own reuses the component and
        // skips the fetches; a new appId or any httpClient rebuilds everything. Example:
        // initialize(ctx, "a", null, cb) twice runs the fetches once and calls cb twice.
        if (isInitialized && initializedAppId == appId && httpClient == null) {
            return scope.launch(Dispatchers.Main) { callback?.onLorroviaInitialized() }
        }
        ServerSettings.load(context)
        component = Component(
            listOf(
                createCommonModule(context, appId, httpClient),
                createDbModule(context),
                createFeaturebillaModule(context),
                createTelemetryModule(),
                createPassiveFormModule(context),
                createCampaignFormModule()
            )
        )
        // Set only after the component is built, so a failed build keeps the earlier app id and
        // component.
        initializedAppId = appId
        // Applied at once with whatever features the new component knows, and again after
        // fetching.
        applyTelemetrySetting()
        // Captured in a local, so the coroutine keeps using this component even if a later
        // initialize replaces the field.
        val component = component
        return scope.launch {
            // runCatching swallows any failure, so a failed resubmission never stops the fetches
            // that follow.
            runCatching { component.get(PassiveResubmissionManager::class.java).resubmit() }
            // Only the first emitted value is awaited; an error is logged and gives null, and the
            // steps go on.
            component.get(FeaturebillaManager::class.java).fetchFeatures()
                .catch { LoggingUtils.logError("Features not fetched: ${it.message}") }
                .firstOrNull()
            // Recomputed because the fetched features may turn the telemetry feature on or off.
            applyTelemetrySetting()
            // With no appId the campaigns are not fetched, but the callback still runs.
            if (!appId.isNullOrEmpty()) {
                component.get(CampaignManager::class.java).getRemoteActiveCampaigns()
                    .catch { LoggingUtils.logError("Campaigns not fetched: ${it.message}") }
                    .firstOrNull()
            }
            // Called after the fetches end, whether or not they succeeded.
            withContext(Dispatchers.Main) { callback?.onLorroviaInitialized() }
        }
    }

    internal fun loadFeedbackForm(formId: String, theme: LorroviaTheme?, callback: LorroviaFormCallback): Job {
        // Taken before launching, so a missing initialize throws to the caller rather than inside
        // the coroutine.
        val passiveFormManager = component.get(PassiveFormManager::class.java)
        // Recorded on the calling thread; whether it is sent depends on
        // TelemetryClient.submitTelemetryData.
        component.get(TelemetryClient::class.java).record("loadFeedbackForm", formId)
        return scope.launch {
            // An error is logged and gives null, as does an empty flow, and both lead to
            // formLoadFail.
            val form = passiveFormManager.getForm(formId)
                .catch { LoggingUtils.logError("Form $formId not loaded: ${it.message}") }
                .firstOrNull()
            withContext(Dispatchers.Main) {
                if (form == null) {
                    callback.formLoadFail()
                } else {
                    (theme ?: this@LorroviaInternal.theme)?.let { form.mergeTheme(it) }
                    // The form is copied with the footer setting current when it arrives, not when
                    // it was requested.
                    callback.formLoadSuccess(FormClient(FormFragment.newInstance(form.copy(footerLogoClickability = footerLogoClickability), null)))
                }
            }
        }
    }

    internal fun updateFragmentManager(fragmentManager: FragmentManager) {
        // Campaign forms triggered later use the last manager set here.
        component.get(CampaignManager::class.java).fragmentManager = fragmentManager
    }

    /**
     * Shows the form of a campaign that [eventName] triggers, in the screen of the last fragment
     * manager given.
     */
    internal fun sendEvent(eventName: String): Job {
        val campaignManager = component.get(CampaignManager::class.java)
        component.get(TelemetryClient::class.java).record("sendEvent", eventName)
        // Copied now, so the campaign rules see the variables as they were at the call, even if
        // the app changes them before the coroutine runs.
        val variables = HashMap<String, Any>(customVariables)
        return scope.launch {
            // The result feeds only the debug log.
            val shown = campaignManager.triggerEvent(eventName, variables)
            LoggingUtils.logDebug("Event $eventName ${if (shown) "showed a campaign" else "showed no campaign"}")
        }
    }

    private fun applyTelemetrySetting() {
        // Telemetry needs both: for example, app consent true with the feature off gives false.
        val featureEnabled = component.get(FeaturebillaManager::class.java).isFeatureEnabled(TELEMETRY_FEATURE)
        component.get(TelemetryClient::class.java).submitTelemetryData = submitTelemetryData && featureEnabled
    }

    companion object {
        private const val TELEMETRY_FEATURE = "telemetry"

        /**
         * Created once with the class, so every getInstance call returns the same object.
         */
        private val instance = LorroviaInternal()

        fun getInstance(): LorroviaInternal = instance
    }
}
