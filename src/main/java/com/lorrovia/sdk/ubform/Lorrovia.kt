package com.lorrovia.sdk.ubform

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme
import com.lorrovia.sdk.ubform.utils.ClosingFormData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Stand-in for the Lorrovia feedback SDK: its form service, campaign engine and form screens are
 * not part of this program. It initializes and keeps what the app sets, and reports that no form
 * can be loaded; no campaign is triggered, so no form is ever shown or closed.
 */
object Lorrovia {
    private const val TAG = "Lorrovia"

    private val closingForm = MutableSharedFlow<ClosingFormData>(extraBufferCapacity = 1)

    val sharedFlowClosingForm: SharedFlow<ClosingFormData> = closingForm.asSharedFlow()

    private var appId: String? = null
    private var debugEnabled = false
    private var submitTelemetryData = false
    private var fragmentManager: FragmentManager? = null
    private val customVariables = mutableMapOf<String, String>()

    fun initialize(
        context: Context,
        appId: String?,
        httpClient: LorroviaHttpClient? = null,
        callback: LorroviaReadyCallback? = null,
    ) {
        this.appId = appId
        log("initialized for app $appId")
        callback?.onLorroviaInitialized()
    }

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    fun setSubmitTelemetryData(enabled: Boolean) {
        submitTelemetryData = enabled
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun setCustomVariables(variables: Map<String, String>) {
        customVariables.clear()
        customVariables.putAll(variables)
    }

    fun loadFeedbackForm(
        formId: String,
        screenshot: Bitmap? = null,
        theme: LorroviaTheme? = null,
        callback: LorroviaFormCallback? = null,
    ) {
        log("form $formId is not available")
        callback?.formLoadFail()
    }

    fun sendEvent(context: Context, event: String) {
        log("event $event triggers no campaign")
    }

    private fun log(message: String) {
        if (debugEnabled) Log.d(TAG, message)
    }
}
