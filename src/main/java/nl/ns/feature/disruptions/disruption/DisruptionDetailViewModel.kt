/*
 * Loads one disruption into a detail state and a separate map state, handles the push-notification
 * toggle for it, and emits one-shot navigation events. onDisruptionSelected drives the flow: it
 * sets Loading, fetches the disruption, maps it and checks its subscription, then publishes
 * Success. If Play Services are available, it loads track coordinates and marker data at the same
 * time to fill the map state. The notification toggle only acts once the detail state holds
 * Success. Screen tracking runs in onResume, so the view model must be added as an observer of a
 * lifecycle.
 */
package nl.ns.feature.disruptions.disruption

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import nl.ns.component.common.playservices.PlayServicesAvailabilityCheck
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.disruptions.disruption.data.DisruptionDetailItem
import nl.ns.feature.disruptions.disruption.data.DisruptionDetailItemMapper
import nl.ns.feature.disruptions.map.compose.data.DetailMapState
import nl.ns.feature.disruptions.map.compose.data.DisruptionDetailMapDataMapper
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
import nl.ns.lib.disruption.domain.usecase.GetDisruption
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates

internal class DisruptionDetailViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getDisruption: GetDisruption,
    private val subscribedTopicsRepository: SubscribedTopicsRepository,
    private val topicNameGenerator: TopicNameGenerator,
    private val disruptionDetailItemMapper: DisruptionDetailItemMapper,
    private val disruptionDetailMapDataMapper: DisruptionDetailMapDataMapper,
    private val getSectionCoordinates: GetSectionCoordinates,
    private val playServicesCheck: PlayServicesAvailabilityCheck,
    private val featureFlagRepository: FeatureFlagRepository,
    private val cookieConsentManager: CookieConsentManager,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Emitted through a SingleLiveEvent, so each event is meant to be delivered once rather than
     * replayed to a new observer.
     */
    internal sealed interface Navigation {
        data object Back : Navigation
        data object TravelPlanner : Navigation
        data object GeneralFeedbackSurvey : Navigation
    }

    private val _state: MutableLiveData<State> = MutableLiveData()
    val state: LiveData<State> = _state

    /**
     * Kept apart from state so the map can end in Error while the detail text still shows Success.
     */
    private val _mapState: MutableLiveData<DetailMapState> = MutableLiveData()
    val mapState: LiveData<DetailMapState> = _mapState

    /**
     * Read on first access only, which is the first successful load, so later flag changes are not
     * seen for the life of this view model.
     */
    private val feedbackButtonEnabled: Boolean by lazy {
        featureFlagRepository.get(FeatureFlag.SingleValue.DisruptionsFeedbackButton)
    }

    /**
     * Also evaluated once; consent changed after the first successful load is not picked up here.
     */
    private val qualtricsConsentGranted: Boolean by lazy {
        cookieConsentManager.getConsentStatusForSdk(CookieConsent.Sdk.QUALTRICS).isGranted
    }

    private val _navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()
    internal val navigation: LiveData<Navigation> = _navigation

    fun onBackButtonClicked() {
        _navigation.value = Navigation.Back
    }

    fun onDisruptionNotificationChecked(isChecked: Boolean) {
        // The toggle is ignored unless state holds Success.
        val currentState = state.value as? State.Success
        if (currentState != null) {
            // Built with the same generator call that onDisruptionSelected uses for isSubscribed,
            // so the lookup and the toggle refer to the same topic.
            val disruptionTopicName = topicNameGenerator
                .generateDisruptionTopicName(id = currentState.disruption.id)

            if (isChecked) {
                // The topic records the current time and a max age of one day, which is 86,400,000
                // milliseconds.
                subscribedTopicsRepository.subscribe(
                    topic = Topic(
                        name = disruptionTopicName,
                        subscriptionTime = Date().time,
                        maxAgeMillis = 1.days.inWholeMilliseconds,
                    )
                )
            } else {
                subscribedTopicsRepository.unsubscribe(topicName = disruptionTopicName)
            }

            // copy keeps the disruption, item and feedback flag and changes only isSubscribed, so
            // the screen updates without a reload.
            _state.value = currentState.copy(
                isSubscribed = isChecked,
            )
        }
    }

    private fun getLanguageCode(): String {
        // Every language other than EN falls back to "nl".
        return if (getConfiguredLanguage() == Language.EN) "en" else "nl"
    }

    fun onDisruptionSelected(disruptionId: String) = viewModelScope.launch {
        _state.value = State.Loading
        val isPlayServicesAvailable = playServicesCheck()
        // Set before the fetch, so the map shows Error at once when Play Services are missing; the
        // map branch below is then skipped and Error stays.
        _mapState.value = if (isPlayServicesAvailable) DetailMapState.Loading else DetailMapState.Error
        val languageCode = getLanguageCode()
        // Only DISRUPTION is requested here, and the result below is cast to
        // Disruption.NormalDisruption.
        val result = getDisruption.execute(
            languageCode = languageCode,
            disruptionId = disruptionId,
            type = DisruptionType.DISRUPTION,
        )
        if (result is Result.Success) {
            val disruption = result.data as Disruption.NormalDisruption
            val disruptionDetailItem = disruptionDetailItemMapper.map(disruption = disruption)
            val isSubscribed = subscribedTopicsRepository.isSubscribed(
                topicName = topicNameGenerator
                    .generateDisruptionTopicName(id = disruption.id),
            )
            _state.value = State.Success(
                disruption = disruption,
                disruptionDetailItem = disruptionDetailItem,
                isSubscribed = isSubscribed,
                showFeedbackButton = feedbackButtonEnabled && qualtricsConsentGranted,
            )
            if (isPlayServicesAvailable) {
                // Both async blocks run as children of viewModelScope, so fetching coordinates and
                // mapping the marker data can overlap. A failed coordinate result becomes null
                // through getOrNull.
                val trackDeferred = async {
                    getSectionCoordinates().getOrNull()?.map { section ->
                        section.coordinates.map { coordinate ->
                            LatLng(coordinate.latitude, coordinate.longitude)
                        }
                    }
                }
                val disruptionDetailMapDataDeferred = async {
                    disruptionDetailMapDataMapper.map(
                        disruption = disruption,
                        text = disruptionDetailItem.mapMarker,
                    )
                }
                val tracks = trackDeferred.await()
                val disruptionDetailMapData = disruptionDetailMapDataDeferred.await()
                // Both parts are required; for example, tracks loaded but map data null still
                // gives Error.
                if (disruptionDetailMapData != null && tracks != null) {
                    _mapState.value = DetailMapState.Success(
                        disruption = disruption,
                        tracks = tracks,
                        mapData = disruptionDetailMapData,
                    )
                } else {
                    _mapState.value = DetailMapState.Error
                }
            }
        } else {
            // A failed fetch also sets the map to Error, so neither LiveData stays in Loading.
            _state.value = State.Error
            _mapState.value = DetailMapState.Error
        }
    }

    fun onFeedbackButtonClicked() {
        _navigation.value = Navigation.GeneralFeedbackSurvey
    }

    /**
     * Runs on every resume, so returning to the screen logs another screen view.
     */
    override fun onResume(owner: LifecycleOwner) {
        analyticsTracker.trackScreen(
            screenName = Avo.ScreenName.DISRUPTIONS_DISRUPTIONDETAIL,
        )
    }

    fun onTravelPlannerButtonClicked() {
        _navigation.value = Navigation.TravelPlanner
    }

    /**
     * Loading is set at the start of each selection, and then Success or Error replaces it.
     */
    internal sealed class State {
        internal data class Success(
            val disruption: Disruption.NormalDisruption,
            val disruptionDetailItem: DisruptionDetailItem,
            val isSubscribed: Boolean,
            val showFeedbackButton: Boolean,
        ) : State()

        data object Loading : State()

        data object Error : State()
    }
}
