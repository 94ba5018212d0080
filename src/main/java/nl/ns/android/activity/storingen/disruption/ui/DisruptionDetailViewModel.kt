/*
 * Loads one disruption by id and publishes it as screen state, map state and one-shot navigation
 * events for a detail screen. onDisruptionSelected drives the flow: it sets Loading, checks Play
 * Services to decide whether a map can be shown, fetches the disruption in the configured
 * language, then maps it to a detail item and reads the current notification subscription. When
 * Play Services is available, track coordinates and map data are built concurrently and combined
 * into the map state. Toggling notifications only works after a Success state exists, because the
 * topic name is built from the loaded disruption's id.
 */
package nl.ns.android.activity.storingen.disruption.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import nl.ns.android.activity.storingen.disruption.ui.data.DisruptionDetailItem
import nl.ns.android.activity.storingen.disruption.ui.data.DisruptionDetailItemMapper
import nl.ns.android.activity.storingen.kaart.compose.data.DetailMapState
import nl.ns.android.activity.storingen.kaart.compose.data.DisruptionDetailMapDataMapper
import nl.ns.component.common.legacy.ui.util.datetime.DurationInMillis
import nl.ns.component.common.playservices.PlayServicesAvailabilityCheck
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.usecase.GetDisruption
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.pushmessaging.domain.SubscribedTopicsRepository
import nl.ns.lib.pushmessaging.domain.topics.Topic
import nl.ns.lib.pushmessaging.domain.topics.TopicNameGenerator
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates

/**
 * Extends DefaultLifecycleObserver so that, once added to a lifecycle, each resume of the owner
 * records a screen view.
 */
class DisruptionDetailViewModel(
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
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Success keeps the raw disruption for building topic names and copying state, next to its
     * mapped display item.
     */
    sealed class State {
        data object Loading : State()
        data object Error : State()
        data class Success(
            val disruption: Disruption.NormalDisruption,
            val disruptionDetailItem: DisruptionDetailItem,
            val isSubscribed: Boolean,
            val showFeedbackButton: Boolean,
        ) : State()
    }

    /**
     * Emitted through a SingleLiveEvent, so each navigation request is meant to be delivered once
     * rather than replayed to new observers.
     */
    sealed interface Navigation {
        data object Back : Navigation
        data object TravelPlanner : Navigation
        data object FeedbackForm : Navigation
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    private val _mapState = MutableLiveData<DetailMapState>()
    val mapState: LiveData<DetailMapState> = _mapState

    /**
     * The flag is read on first access, when the first Success state is built, and the value is
     * then kept for the rest of this ViewModel's life.
     */
    private val isFeedbackButtonEnabled by lazy {
        featureFlagRepository.get(FeatureFlag.SingleValue.DisruptionsFeedbackButton)
    }

    private val _navigation = SingleLiveEvent<Navigation>()
    internal val navigation: LiveData<Navigation> = _navigation

    /**
     * Recomputed on every read; any configured language other than EN yields "nl".
     */
    private val languageCode: String
        get() = if (getConfiguredLanguage() == Language.EN) "en" else "nl"

    fun onBackButtonClicked() {
        _navigation.value = Navigation.Back
    }

    override fun onResume(owner: LifecycleOwner) {
        analyticsTracker.trackScreen(Avo.ScreenName.DISRUPTIONS_DISRUPTIONDETAIL)
    }

    fun onDisruptionNotificationChecked(checked: Boolean) {
        // Ignored while loading or after an error, because there is no disruption id to build a
        // topic from.
        val state = state.value as? State.Success ?: return
        val disruptionTopicName = topicNameGenerator.generateDisruptionTopicName(state.disruption.id)
        if (checked) {
            analyticsTracker.trackSelectContent(
                contentType = "button",
                contentId = "disruption_notification_enabled",
            )
            // The subscription is stamped with the current time in milliseconds and given a
            // one-day lifetime.
            subscribedTopicsRepository.subscribe(
                topic = Topic(
                    name = disruptionTopicName,
                    epoch = Date().time,
                    ttl = DurationInMillis.ONE_DAY,
                ),
            )
        } else {
            analyticsTracker.trackSelectContent(
                contentType = "button",
                contentId = "disruption_notification_disabled",
            )
            subscribedTopicsRepository.unsubscribe(disruptionTopicName)
        }
        // Copying keeps the disruption, item and feedback flag, so only the switch state changes.
        _state.value = state.copy(isSubscribed = checked)
    }

    /**
     * Each call resets the screen to Loading; the returned Job lets callers wait for or cancel the
     * load.
     */
    fun onDisruptionSelected(disruptionId: String): Job = viewModelScope.launch {
        _state.value = State.Loading
        val isPlayServicesAvailable = playServicesCheck()
        // Without Play Services the map is marked Error at once and all map loading below is
        // skipped.
        _mapState.value = if (isPlayServicesAvailable) DetailMapState.Loading else DetailMapState.Error
        when (val result = getDisruption.execute(languageCode, disruptionId, DisruptionType.DISRUPTION)) {
            is Result.Success -> {
                val disruption = result.data as Disruption.NormalDisruption
                val disruptionDetailItem = disruptionDetailItemMapper.map(disruption)
                // The subscription is looked up with the same topic name used when toggling, so
                // the switch reflects an earlier choice.
                val isSubscribed = subscribedTopicsRepository.isSubscribed(
                    topicNameGenerator.generateDisruptionTopicName(disruption.id),
                )
                _state.value = State.Success(
                    disruption = disruption,
                    disruptionDetailItem = disruptionDetailItem,
                    isSubscribed = isSubscribed,
                    showFeedbackButton = isFeedbackButtonEnabled,
                )

                if (isPlayServicesAvailable) {
                    // Track sections as lists of map coordinates, or null when they could not be loaded
                    val tracksJob = async {
                        getSectionCoordinates().getOrNull()?.map { section ->
                            section.coordinates.map { LatLng(it.latitude, it.longitude) }
                        }
                    }
                    // Both async blocks are children of the launched coroutine and run at the same
                    // time; waiting on one does not cancel the other.
                    val mapDataJob = async {
                        disruptionDetailMapDataMapper.map(disruption, disruptionDetailItem.mapMarker)
                    }
                    val trackCoordinates = tracksJob.await()
                    val mapData = mapDataJob.await()
                    // The map needs both parts: for example, if coordinates loaded but the mapper
                    // returned null, the map shows Error while the detail state stays Success.
                    if (mapData != null && trackCoordinates != null) {
                        _mapState.value = DetailMapState.Success(disruption, trackCoordinates, mapData)
                    } else {
                        _mapState.value = DetailMapState.Error
                    }
                }
            }

            is Result.Error -> {
                // A failed fetch marks both the screen and the map as Error, even when the map was
                // already Error for lack of Play Services.
                _state.value = State.Error
                _mapState.value = DetailMapState.Error
            }

            else -> Unit
        }
    }

    fun onFeedbackButtonClicked() {
        _navigation.value = Navigation.FeedbackForm
    }

    fun onTravelPlannerButtonClicked() {
        _navigation.value = Navigation.TravelPlanner
    }
}
