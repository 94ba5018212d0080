/*
 * Loads one calamity disruption by id and exposes it to the screen as a Loading, Error or Success
 * state, along with one-shot navigation events. Nothing is fetched until `state` is first read:
 * its lazy initializer starts `loadDisruption`, which fills the shared `stateData`. On success the
 * state bundles the calamity, its mapped detail item, whether the user is subscribed to its push
 * topic, and whether the feedback button shows. Later calls to `onCalamityNotificationChecked`
 * change that subscription and rewrite the Success state in place, while the click handlers only
 * emit `Navigation` values.
 */
package nl.ns.feature.disruptions.calamity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.disruptions.calamity.data.CalamityDetailItem
import nl.ns.feature.disruptions.calamity.data.CalamityDetailItemMapper
import nl.ns.feature.disruptions.calamity.data.ClickableCalamityDetailItem
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.SubscribedTopicsRepository
import nl.ns.framework.pushmessaging.topics.Topic
import nl.ns.framework.pushmessaging.topics.TopicNameGenerator
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.lib.disruption.domain.usecase.GetDisruption

class CalamityDetailViewModel(
    private val calamityId: String,
    private val analyticsTracker: AnalyticsTracker,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getDisruption: GetDisruption,
    private val subscribedTopicsRepository: SubscribedTopicsRepository,
    private val topicNameGenerator: TopicNameGenerator,
    private val calamityDetailItemMapper: CalamityDetailItemMapper,
    private val featureFlagRepository: FeatureFlagRepository,
    private val cookieConsentManager: CookieConsentManager
) : ViewModel() {
    /**
     * Backing store for `state`; both the loading coroutine and the notification toggle write
     * here.
     */
    private val stateData = MutableLiveData<State>()

    // Loading starts on the first access of the state
    val state: LiveData<State> by lazy {
        loadStateData()
    }
    /**
     * A `SingleLiveEvent` is used so each navigation value is delivered as a one-off event rather
     * than replayed like a normal `LiveData`.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Read once, on the first successful load, so a change to the flag afterwards is not picked up
     * by this ViewModel.
     */
    private val feedbackButtonEnabled by lazy {
        isFeedbackFlagEnabled()
    }

    /**
     * Like the feedback flag, consent is checked once, on first use, and then cached.
     */
    private val qualtricsConsentGranted by lazy {
        checkQualtricsConsent()
    }

    /**
     * Sets Loading before the suspending call, so observers see Loading, then exactly one of
     * Success or Error.
     */
    private fun loadDisruption(): Job = viewModelScope.launch {
        stateData.value = State.Loading

        val result =
            getDisruption.execute(getLanguageCode(), calamityId, DisruptionType.CALAMITY)

        if (result is Result.Success) {
            // The request asks for `DisruptionType.CALAMITY`, so the data is treated as a
            // `Disruption.Calamity`.
            val calamity = result.data as Disruption.Calamity

            // Uses the same topic-name generator as `onCalamityNotificationChecked`, so this check
            // and the later subscribe or unsubscribe refer to the same topic.
            val subscribed = subscribedTopicsRepository.isSubscribed(
                topicNameGenerator.generateDisruptionTopicName(calamity.id)
            )

            val calamityDetailItem = calamityDetailItemMapper.map(calamity)

            // The feedback button shows only when both the feature flag is on and consent for the
            // Qualtrics SDK is granted.
            stateData.value =
                State.Success(calamity, calamityDetailItem, subscribed, feedbackButtonEnabled && qualtricsConsentGranted)
            trackCalamityScreen(calamity)
        }

        if (result is Result.Error) {
            val error = result.error

            // The Error state carries no detail about the failure.
            stateData.value = State.Error
        }
    }

    private fun getLanguageCode(): String {
        val language = getConfiguredLanguage()
        // Only English maps to "en"; every other configured language falls back to "nl".
        return if (language == Language.EN) "en" else "nl"
    }

    private fun isFeedbackFlagEnabled(): Boolean {
        return featureFlagRepository.get(FeatureFlag.SingleValue.DisruptionsFeedbackButton)
    }

    private fun checkQualtricsConsent(): Boolean {
        return cookieConsentManager.getConsentStatusForSdk(CookieConsent.Sdk.QUALTRICS).isGranted
    }

    /**
     * Called only from the lazy `state` initializer, so the disruption is loaded once per
     * ViewModel.
     */
    private fun loadStateData(): MutableLiveData<State> {
        loadDisruption()
        return stateData
    }

    private fun trackCalamityScreen(calamity: Disruption.Calamity) {
        // Each calamity priority is tracked under its own screen name, for example PRIO2 is
        // reported as the red-line detail screen.
        when (calamity.calamityPriority) {
            CalamityPriority.PRIO1 -> analyticsTracker.trackScreen(Avo.ScreenName.DISRUPTIONS_CALAMITYDETAIL)
            CalamityPriority.PRIO2 -> analyticsTracker.trackScreen(Avo.ScreenName.DISRUPTIONS_REDLINEDETAIL)
            CalamityPriority.PRIO3 -> analyticsTracker.trackScreen(Avo.ScreenName.DISRUPTIONS_WHITELINEDETAIL)
        }
    }

    /**
     * Does nothing unless the current state is Success; during Loading or Error the toggle is
     * ignored.
     */
    fun onCalamityNotificationChecked(checked: Boolean) {
        (state.value as? State.Success)?.let { success ->
            val calamityTopic = topicNameGenerator.generateDisruptionTopicName(success.calamity.id)

            if (checked) {
                // The topic records the current epoch time in milliseconds and a lifetime of one
                // day, which is 86,400,000 ms.
                val topic = Topic(calamityTopic, Date().time, 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds)
                subscribedTopicsRepository.subscribe(topic)
            } else {
                subscribedTopicsRepository.unsubscribe(calamityTopic)
            }

            // `copy` keeps the calamity, detail item and feedback flag and changes only
            // `isSubscribed`, so observers get the new toggle state.
            stateData.value = success.copy(isSubscribed = checked)
        }
    }

    fun onDownloadFileClicked(file: ClickableCalamityDetailItem.CalamityDetailDownload) {
        navigationEvent.value = Navigation.DownloadFile(file)
    }

    fun onFeedbackButtonClicked() {
        navigationEvent.value = Navigation.GeneralFeedbackSurvey
    }

    fun onLinkClicked(url: String) {
        navigationEvent.value = Navigation.OpenLink(url)
    }

    fun onOpenDisruptions(disruptionType: DisruptionType) {
        navigationEvent.value = Navigation.MainDisruptions(disruptionType)
    }

    fun onOpenTravelPlannerClicked() {
        navigationEvent.value = Navigation.TravelPlanner
    }

    /**
     * Success holds everything the screen renders.
     */
    sealed class State {
        data object Loading : State()
        data object Error : State()
        data class Success(
            val calamity: Disruption.Calamity,
            val calamityDetailItem: CalamityDetailItem,
            val isSubscribed: Boolean,
            val showFeedbackButton: Boolean
        ) : State()
    }

    /**
     * Each subtype carries only what the screen needs to carry out that navigation.
     */
    sealed class Navigation {
        data class DownloadFile(val link: ClickableCalamityDetailItem.CalamityDetailDownload) : Navigation()
        data class OpenLink(val url: String) : Navigation()
        data class MainDisruptions(val disruptionType: DisruptionType) : Navigation()
        data object TravelPlanner : Navigation()
        data object GeneralFeedbackSurvey : Navigation()
    }
}
