/*
 * Loads one calamity disruption by its id in the user's language and exposes it as LiveData state
 * that moves from Loading to either Success or Error. Loading starts lazily on the first read of
 * state. A successful load combines the disruption with its mapped detail item, its
 * push-subscription status and a feature flag, and then records an analytics screen view chosen by
 * priority. The user's actions either toggle the push subscription on the current Success state or
 * post a navigation event for the screen to handle.
 */
package nl.ns.android.activity.storingen.calamity.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.launch
import nl.ns.android.activity.storingen.calamity.ui.data.CalamityDetailItem
import nl.ns.android.activity.storingen.calamity.ui.data.CalamityDetailItemMapper
import nl.ns.android.activity.storingen.calamity.ui.data.ClickableCalamityDetailItem
import nl.ns.component.common.legacy.ui.util.datetime.DurationInMillis
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.lib.disruption.domain.usecase.GetDisruption
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.pushmessaging.domain.SubscribedTopicsRepository
import nl.ns.lib.pushmessaging.domain.topics.Topic
import nl.ns.lib.pushmessaging.domain.topics.TopicNameGenerator

@StabilityInferred(parameters = 0)
class CalamityDetailViewModel(
    private val calamityId: String,
    private val analyticsTracker: AnalyticsTracker,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getDisruption: GetDisruption,
    private val subscribedTopicsRepository: SubscribedTopicsRepository,
    private val topicNameGenerator: TopicNameGenerator,
    private val calamityDetailItemMapper: CalamityDetailItemMapper,
    private val featureFlagRepository: FeatureFlagRepository
) : ViewModel() {

    /**
     * Backing state; only this class writes it, and outside readers see it through the read-only
     * state.
     */
    private val _state = MutableLiveData<State>()

    // The first access to the state starts loading the calamity
    val state: LiveData<State> by lazy {
        // Because of lazy, fetchData runs once per ViewModel instance, so later reads of state
        // return the same LiveData without reloading.
        fetchData()
        _state
    }

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    /**
     * Launched in viewModelScope, so the load is cancelled when the ViewModel is cleared; Loading
     * is set before the suspending call so observers see it first.
     */
    private fun fetchData() = viewModelScope.launch {
        _state.value = State.Loading

        val calamityResult = getDisruption.execute(
            language = getLanguageCode(),
            id = calamityId,
            type = DisruptionType.CALAMITY
        )

        when (calamityResult) {
            is Result.Success -> {
                // Relies on the use case returning a Calamity because type CALAMITY was requested;
                // any other subtype would make this cast throw.
                val calamity = calamityResult.data as Disruption.Calamity
                // The topic name is built from the calamity id the same way as in
                // onCalamityNotificationChecked, so the initial switch state and later toggles
                // refer to the same topic.
                val isSubscribed = subscribedTopicsRepository.isSubscribed(
                    topicName = topicNameGenerator.generateDisruptionTopicName(
                        disruptionId = calamity.id
                    )
                )

                val calamityItem = calamityDetailItemMapper.map(calamity)
                _state.value = State.Success(
                    calamity = calamity,
                    calamityDetailItem = calamityItem,
                    isSubscribed = isSubscribed,
                    showFeedbackButton = featureFlagRepository.get(FeatureFlag.SingleValue.DisruptionsFeedbackButton)
                )

                // Screen tracking happens only after a successful load, never on Error.
                trackScreen(calamity)
            }

            is Result.Error -> {
                // The error result's details are dropped; the screen only learns that loading
                // failed.
                _state.value = State.Error
            }
        }
    }

    /**
     * Only English maps to "en"; every other configured language falls back to "nl".
     */
    private fun getLanguageCode(): String =
        if (getConfiguredLanguage() == Language.EN) "en" else "nl"

    /**
     * Used as an expression, so the when must cover every CalamityPriority: PRIO1 is tracked as
     * calamity detail, PRIO2 as red-line detail and PRIO3 as white-line detail.
     */
    private fun trackScreen(calamity: Disruption.Calamity) = when (calamity.calamityPriority) {
        CalamityPriority.PRIO1 -> analyticsTracker.trackScreen(screenName = Avo.ScreenName.DISRUPTIONS_CALAMITYDETAIL)
        CalamityPriority.PRIO2 -> analyticsTracker.trackScreen(screenName = Avo.ScreenName.DISRUPTIONS_REDLINEDETAIL)
        CalamityPriority.PRIO3 -> analyticsTracker.trackScreen(screenName = Avo.ScreenName.DISRUPTIONS_WHITELINEDETAIL)
    }

    /**
     * Does nothing unless the state is Success, so a toggle while Loading or after Error is
     * ignored. Reading state here goes through the lazy delegate.
     */
    fun onCalamityNotificationChecked(checked: Boolean) {
        (state.value as? State.Success)?.let {
            val topicName = topicNameGenerator.generateDisruptionTopicName(disruptionId = it.calamity.id)
            if (checked) {
                analyticsTracker.trackSelectContent(
                    selectedContent = "button",
                    selectedContentId = "calamities_notification_enabled"
                )
                // The subscribed topic is stamped with the current time and given a lifetime of
                // one day.
                subscribedTopicsRepository.subscribe(
                    topic = Topic(
                        name = topicName,
                        creationTimestamp = Date().time,
                        ttl = DurationInMillis.ONE_DAY
                    )
                )
            } else {
                analyticsTracker.trackSelectContent(
                    selectedContent = "button",
                    selectedContentId = "calamities_notification_disabled"
                )
                subscribedTopicsRepository.unsubscribe(topicName = topicName)
            }
            // Emits a copy of the current Success with only isSubscribed changed, keeping the
            // loaded calamity and detail item so the screen does not reload.
            _state.value = it.copy(isSubscribed = checked)
        }
    }

    /**
     * These click handlers only post a Navigation value; the screen observing navigation performs
     * the actual download, link opening or screen change.
     */
    fun onDownloadFileClicked(file: ClickableCalamityDetailItem.CalamityDetailDownload) {
        _navigation.value = Navigation.DownloadFile(file)
    }

    fun onFeedbackButtonClicked() {
        _navigation.value = Navigation.FeedbackForm
    }

    fun onLinkClicked(url: String) {
        _navigation.value = Navigation.OpenLink(url)
    }

    fun onOpenDisruptions(disruptionType: DisruptionType) {
        _navigation.value = Navigation.MainDisruptions(disruptionType)
    }

    fun onOpenTravelPlannerClicked() {
        _navigation.value = Navigation.TravelPlanner
    }

    /**
     * Loading is set at the start of each fetch, followed by exactly one of Success or Error.
     */
    sealed class State {
        @StabilityInferred(parameters = 1)
        data object Error : State()

        @StabilityInferred(parameters = 1)
        data object Loading : State()

        @StabilityInferred(parameters = 0)
        data class Success(
            val calamity: Disruption.Calamity,
            val calamityDetailItem: CalamityDetailItem,
            val isSubscribed: Boolean,
            val showFeedbackButton: Boolean
        ) : State()
    }

    /**
     * One-off destinations posted through navigation; the data classes carry what the target
     * needs, such as the URL or the file to download.
     */
    sealed class Navigation {
        @StabilityInferred(parameters = 1)
        data object FeedbackForm : Navigation()

        @StabilityInferred(parameters = 1)
        data class MainDisruptions(val disruptionType: DisruptionType) : Navigation()

        @StabilityInferred(parameters = 1)
        data object TravelPlanner : Navigation()

        @StabilityInferred(parameters = 1)
        data class OpenLink(val url: String) : Navigation()

        @StabilityInferred(parameters = 1)
        data class DownloadFile(val link: ClickableCalamityDetailItem.CalamityDetailDownload) : Navigation()
    }
}
