/*
 * Drives the register-journey widget. At construction it copies texts and URLs from the feature
 * flag parameter repository into observable events for the view to render. Each click handler logs
 * an analytics event first and then publishes a URL on browse for the view to open. Button and
 * footer clicks read their URL from the repository again at click time, not from the stored
 * events.
 */
package nl.ns.android.activity.mijnns.overview.widgets.registerjourney

import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.featuretoggle.domain.FeatureFlagParameterRepository

/**
 * The action is shared by every event this widget tracks, and the labels below name which element
 * was tapped.
 */
const val ANALYTICS_ACTION = "register_journey"
const val BUTTON_TAPPED = "button_tapped"
const val FOOTER_BUTTON_TAPPED = "footer_button_tapped"
const val DESCRIPTION_TAPPED = "description_tapped"

const val ANALYTICS_CATEGORY = "Widget"

class RegisterJourneyWidgetViewModel (
    private val analyticsTracker: AnalyticsTracker,
    private val featureFlagParameterRepository: FeatureFlagParameterRepository,
) : ViewModel() {

    val readMore: SingleLiveEvent<Pair<String, String>> = SingleLiveEvent()
    val buttonUrl: SingleLiveEvent<String> = SingleLiveEvent()
    val buttonText: SingleLiveEvent<String> = SingleLiveEvent()
    val footer: SingleLiveEvent<Pair<String, String>> = SingleLiveEvent()
    val titleText: SingleLiveEvent<String> = SingleLiveEvent()
    val infoText: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Only the click handlers set this, with the URL the view should open.
     */
    val browse: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Runs once per instance, so the displayed texts show the repository values at construction.
     * readMore and footer each pair a link text (first) with its URL (second).
     */
    init {
        infoText.value = featureFlagParameterRepository.widgetRegisterJourneyInfoText
        readMore.value = Pair(featureFlagParameterRepository.widgetRegisterJourneyWidgetReadMore,
            featureFlagParameterRepository.widgetRegisterJourneyReadMoreUrl)
        buttonUrl.value = featureFlagParameterRepository.widgetRegisterJourneyButtonUrl
        buttonText.value = featureFlagParameterRepository.widgetRegisterJourneyButtonText
        footer.value = Pair(featureFlagParameterRepository.widgetRegisterJourneyFooterText,
            featureFlagParameterRepository.widgetRegisterJourneyFooterUrl)
        titleText.value = featureFlagParameterRepository.widgetRegisterJourneyTitle
    }

    /**
     * Sends a legacy event with category "Widget", action "register_journey" and the given label.
     * For example, a footer tap logs the label "footer_button_tapped".
     */
    private fun trackEvent(label: String) {
        analyticsTracker.trackLegacyEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION, label)
    }

    /**
     * Logs "button_tapped", then sets browse to the repository's button URL.
     */
    fun onAlertButtonClick() {
        trackEvent(BUTTON_TAPPED)
        browse.value = featureFlagParameterRepository.widgetRegisterJourneyButtonUrl
    }

    /**
     * Logs "footer_button_tapped", then sets browse to the repository's footer URL.
     */
    fun onLinkTextClick() {
        trackEvent(FOOTER_BUTTON_TAPPED)

        browse.value = featureFlagParameterRepository.widgetRegisterJourneyFooterUrl
    }

    /**
     * Unlike the other handlers, this one takes its URL from the caller rather than from the
     * repository.
     */
    fun onReadMoreClick(readMoreUrl: String) {
        trackEvent(DESCRIPTION_TAPPED)

        browse.value = readMoreUrl
    }
}
