/*
 * Wraps the Lorrovia feedback SDK so the app can open feedback forms and send events. Each public
 * action goes through initializeLorrovia, which passes it to the SDK as the ready callback, so it
 * runs only after initialization. Form load results go to a caller-supplied FeedbackFormHandler.
 * Form-closing events come straight from the SDK's shared flow. Construction also starts a
 * GlobalScope collector that copies consent into the SDK's telemetry setting and is not tied to
 * this object's lifetime.
 */
package nl.ns.component.feedback

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.Lorrovia
import com.lorrovia.sdk.ubform.LorroviaFormCallback
import com.lorrovia.sdk.ubform.LorroviaReadyCallback
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import com.lorrovia.sdk.ubform.sdk.form.model.UbFonts
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme
import com.lorrovia.sdk.ubform.utils.ClosingFormData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.ns.framework.buildconfig.DebugBuildFlag
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager

class Feedback(
    private val context: Context,
    private val debugBuildFlag: DebugBuildFlag,
    private val cookieConsentManager: CookieConsentManager
) {

    /**
     * Each read returns the SDK's own shared flow, so this class neither buffers nor filters
     * closing events.
     */
    val closingFormEvents: SharedFlow<ClosingFormData>
        get() = Lorrovia.sharedFlowClosingForm

    init {
        // Keep Lorrovia's telemetry submission in sync with the user's cookie consent.
        GlobalScope.launch(Dispatchers.IO) {
            // With collectLatest, only the newest consent value matters if emissions arrive faster
            // than they are applied.
            cookieConsentManager.cookieConsentFlow.collectLatest {
                // getValue throws if the consent map has no LORROVIA entry, which would end this
                // collector.
                Lorrovia.setSubmitTelemetryData(it.sdkConsentStatusMap.getValue(CookieConsent.Sdk.LORROVIA).isGranted)
            }
        }
    }

    fun openFeedbackForm(
        formId: String,
        handler: FeedbackFormHandler
    ) {
        initializeLorrovia {
            Lorrovia.loadFeedbackForm(
                formId,
                theme = LorroviaTheme(fonts = UbFonts(nl.ns.component.common.legacy.ui.R.font.ns_sans)),
                callback = object : LorroviaFormCallback {

                    override fun mainButtonTextUpdated(text: String) {
                        // do nothing
                    }

                    override fun formLoadSuccess(form: FormClient) {
                        // Only the form's fragment is passed on, and the handler decides where to
                        // show it.
                        handler.onFeedbackFormLoadSuccess(form.fragment)
                    }

                    override fun formLoadFail() {
                        handler.onFeedbackFormLoadFailure()
                    }
                }
            )
        }
    }

    fun sendEvent(
        fragmentManager: FragmentManager,
        eventName: String,
        customVariables: Map<String, String>? = null
    ) {
        initializeLorrovia {
            // The fragment manager and custom variables are set before sendEvent so the event is
            // processed with them. A null map skips the setCustomVariables call entirely.
            Lorrovia.updateFragmentManager(fragmentManager)
            customVariables?.let { Lorrovia.setCustomVariables(it) }
            Lorrovia.sendEvent(context, eventName)
        }
    }

    /**
     * Lorrovia.initialize is called again before every form load or event, and the action runs
     * only once the SDK reports it is ready.
     */
    private fun initializeLorrovia(callback: () -> Unit) {
        Lorrovia.initialize(
            context,
            context.getString(R.string.lorrovia_app_id),
            null,
            object : LorroviaReadyCallback {
                override fun onLorroviaInitialized() {
                    callback.invoke()
                }
            }
        )
        // Debug mode is set after initialize returns, not inside the ready callback, so the action
        // may run before this flag is applied.
        Lorrovia.setDebugEnabled(debugBuildFlag.value)
    }
}
