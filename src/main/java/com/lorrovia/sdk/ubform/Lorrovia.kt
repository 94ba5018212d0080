/*
 * The public entry point, which forwards every call to the single LorroviaInternal instance.
 * initialize must come first, since loading forms, sending events and updating the fragment
 * manager use the component it builds and throw without it. Debug logging and telemetry consent
 * may be set at any time; telemetry consent set early is kept and applied by initialize. Form
 * results and readiness arrive on the main thread.
 */
package com.lorrovia.sdk.ubform

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme
import com.lorrovia.sdk.ubform.utils.ClosingFormData
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import kotlinx.coroutines.flow.SharedFlow

/**
 * The SDK's API: feedback forms the app opens itself, and campaign forms that the app's events
 * trigger.
 */
object Lorrovia {

    /**
     * An event for each form that closes.
     */
    val sharedFlowClosingForm: SharedFlow<ClosingFormData>
        get() = LorroviaInternal.getInstance().closingFormFlow

    /**
     * @param appId the app's id at the form server, which selects its campaigns
     * @param httpClient sends the SDK's requests in place of its own client
     */
    fun initialize(context: Context, appId: String?, httpClient: LorroviaHttpClient? = null, callback: LorroviaReadyCallback? = null) {
        LorroviaInternal.getInstance().initialize(context, appId, httpClient, callback)
    }

    fun setDebugEnabled(enabled: Boolean) {
        // A global flag read by all of the SDK's logging.
        LoggingUtils.isDebugEnabled = enabled
    }

    fun setSubmitTelemetryData(submitData: Boolean) {
        // Set before initialize, the value is only stored, and initialize applies it once the
        // component exists.
        LorroviaInternal.getInstance().submitTelemetryData = submitData
    }

    fun loadFeedbackForm(formId: String, theme: LorroviaTheme? = null, callback: LorroviaFormCallback) {
        // Throws if initialize never ran, since the component does not exist yet.
        LorroviaInternal.getInstance().loadFeedbackForm(formId, theme, callback)
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        LorroviaInternal.getInstance().updateFragmentManager(fragmentManager)
    }

    /**
     * Variables that campaign rules can test and that go along with the feedback.
     */
    fun setCustomVariables(customVariables: Map<String, Any>) {
        // The variables are replaced, not merged: clear then putAll, so a key left out is dropped
        // and an empty map removes them all.
        LorroviaInternal.getInstance().customVariables.apply {
            clear()
            putAll(customVariables)
        }
    }

    fun sendEvent(context: Context, eventName: String) {
        // Throws if initialize never ran; any campaign is shown asynchronously.
        LorroviaInternal.getInstance().sendEvent(eventName)
    }
}
