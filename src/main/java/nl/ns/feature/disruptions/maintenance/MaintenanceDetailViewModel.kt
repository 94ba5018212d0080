/*
 * Loads one maintenance disruption and drives its detail screen through two separate LiveData
 * streams: one for the page content and one for the map. onMaintenanceSelected is the entry point.
 * It sets Loading, checks Play Services, fetches the disruption in the configured language and
 * maps it to a detail item. When Play Services is available, it then loads route coordinates and
 * map data in parallel before publishing the map state. Feature flags and Qualtrics consent are
 * read lazily and decide which buttons appear. Click handlers either emit navigation events or
 * send analytics events.
 */
package nl.ns.feature.disruptions.maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import nl.ns.component.common.playservices.PlayServicesAvailabilityCheck
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.disruptions.maintenance.data.MaintenanceDetailItem
import nl.ns.feature.disruptions.maintenance.data.MaintenanceDetailItemMapper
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
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R as RString
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.usecase.GetDisruption
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates

internal class MaintenanceDetailViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getDisruption: GetDisruption,
    private val maintenanceDetailItemMapper: MaintenanceDetailItemMapper,
    private val mapDataMapper: DisruptionDetailMapDataMapper,
    private val getSectionCoordinates: GetSectionCoordinates,
    private val playServicesCheck: PlayServicesAvailabilityCheck,
    private val featureFlagRepository: FeatureFlagRepository,
    private val cookieConsentManager: CookieConsentManager,
) : ViewModel() {
    /**
     * Holds no value until onMaintenanceSelected sets Loading.
     */
    private val stateLiveData: MutableLiveData<State> = MutableLiveData()
    val state: LiveData<State> = stateLiveData

    /**
     * Kept apart from the page state so content can show while the map is still loading, or after
     * the map has failed.
     */
    private val detailMapStateLiveData: MutableLiveData<DetailMapState> = MutableLiveData()
    val detailMapState: LiveData<DetailMapState> = detailMapStateLiveData

    private val navigationEvent = SingleLiveEvent<Navigation>()
    internal val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Lazy, so the flag is read on first access and kept for the ViewModel's lifetime; later flag
     * changes are not picked up.
     */
    private val isFeedbackButtonEnabled: Boolean by lazy {
        featureFlagRepository.get(FeatureFlag.SingleValue.MaintenanceFeedbackButton)
    }

    private val isFaqEnabled: Boolean by lazy {
        featureFlagRepository.get(FeatureFlag.SingleValue.ABTestMaintenanceFAQS)
    }

    /**
     * Read once and reused for both feedback buttons in State.Success.
     */
    private val isQualtricsConsentGranted by lazy {
        cookieConsentManager.getConsentStatusForSdk(CookieConsent.Sdk.QUALTRICS).isGranted
    }

    fun onBackButtonClicked() {
        navigationEvent.value = Navigation.Back
    }

    fun onFeedbackButtonClicked() {
        navigationEvent.value = Navigation.GeneralFeedbackSurvey
    }

    /**
     * The position becomes part of the event label; for example, position 2 gives "FAQ_2".
     */
    fun onFrequentQuestionsExpandableClicked(position: Int, clickText: String) {
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                "button_click",
                "FAQ_$position",
                FAQ_DESCRIPTION,
                null,
                clickText,
                FAQ_WEBSITE_SECTION,
                null,
            ),
        )
    }

    fun onFrequentQuestionsFeedbackButtonClicked(question: Int) {
        navigationEvent.value = Navigation.FrequentQuestionsSurvey(question)
    }

    fun onLinkClicked(url: String) {
        navigationEvent.value = Navigation.Browser(ResString.String(url))
    }

    /**
     * Returns the launched Job so a caller can cancel or join the load. All LiveData writes happen
     * inside this coroutine.
     */
    fun onMaintenanceSelected(disruptionId: String): Job = viewModelScope.launch {
        stateLiveData.value = State.Loading

        // The Play Services check runs before the network call, so the map state is already
        // Loading or Error while the disruption loads.
        val isPlayServicesAvailable = playServicesCheck()
        detailMapStateLiveData.value = if (isPlayServicesAvailable) DetailMapState.Loading else DetailMapState.Error

        // Any configured language other than EN falls back to "nl".
        val language = when (getConfiguredLanguage() == Language.EN) {
            true -> "en"
            false -> "nl"
        }

        val result = getDisruption.execute(
            language,
            disruptionId,
            DisruptionType.MAINTENANCE,
        )

        if (result is Result.Success) {
            // The cast relies on DisruptionType.MAINTENANCE having been requested above.
            val disruption = result.data as Disruption.Maintenance
            val maintenanceDetailItem = maintenanceDetailItemMapper.map(disruption)
            // The general feedback button needs both the flag and consent, while the FAQ feedback
            // button needs only consent. For example, with the flag off and consent granted,
            // showFeedbackButton is false and showFaqFeedbackButton is true.
            stateLiveData.value = State.Success(
                maintenanceDetailItem = maintenanceDetailItem,
                showFeedbackButton = isFeedbackButtonEnabled && isQualtricsConsentGranted,
                showFrequentlyAskedQuestions = isFaqEnabled,
                showFaqFeedbackButton = isQualtricsConsentGranted,
            )

            // Without Play Services the map state stays at the Error value set earlier, and no
            // coordinates are fetched.
            if (isPlayServicesAvailable) {
                // Both async blocks are children of this coroutine, so they run concurrently and
                // are cancelled with it.
                val coordinatesDeferred = async {
                    // getOrNull turns a failed lookup into null, and that null leads to
                    // DetailMapState.Error below.
                    getSectionCoordinates()
                        .getOrNull()
                        ?.map { sectionCoordinates ->
                            sectionCoordinates.coordinates.map {
                                LatLng(it.latitude, it.longitude)
                            }
                        }
                }

                val mapDataDeferred = async {
                    mapDataMapper.map(
                        disruption,
                        maintenanceDetailItem.mapMarker,
                    )
                }

                val routeCoordinates = coordinatesDeferred.await()
                val mapData = mapDataDeferred.await()

                // The map needs both results; if either is null, the whole map shows Error.
                if (mapData != null && routeCoordinates != null) {
                    detailMapStateLiveData.value = DetailMapState.Success(
                        disruption,
                        routeCoordinates,
                        mapData,
                    )
                } else {
                    detailMapStateLiveData.value = DetailMapState.Error
                }
            }
        }

        // Both states become Error here, even when Play Services is available.
        if (result is Result.Error) {
            stateLiveData.value = State.Error
            detailMapStateLiveData.value = DetailMapState.Error
        }
    }

    fun onMoreFrequentlyAskedQuestionsClicked(clickDestination: String, clickText: String) {
        analyticsTracker.trackEvent(
            Avo.AvoEvent.ButtonClickEvent(
                "link_click",
                FAQ_LINK,
                FAQ_DESCRIPTION,
                clickDestination,
                clickText,
                FAQ_WEBSITE_SECTION,
                null,
            ),
        )
        // Navigates to a fixed localized link resource, not to clickDestination, which is only
        // reported to analytics.
        navigationEvent.value = Navigation.Browser(
            urlRes = ResString.ResId(RString.string.disruptions_maintenance_faqs_more_questions_link),
        )
    }

    fun onResume() {
        // The FAQ experiment flag chooses which screen name is tracked.
        if (isFaqEnabled) analyticsTracker.trackScreen(Avo.ScreenName.EXP_DISRUPTIONS_MAINTENANCEDETAIL) else analyticsTracker.trackScreen(Avo.ScreenName.DISRUPTIONS_MAINTENANCEDETAIL)
    }

    fun onTravelPlannerButtonClicked() {
        navigationEvent.value = Navigation.TravelPlanner
    }

    /**
     * Page content state. Success carries the mapped item plus the button visibility already
     * worked out from flags and consent.
     */
    sealed class State {
        data object Error : State()
        data object Loading : State()

        data class Success(
            val maintenanceDetailItem: MaintenanceDetailItem,
            val showFeedbackButton: Boolean,
            val showFrequentlyAskedQuestions: Boolean,
            val showFaqFeedbackButton: Boolean,
        ) : State()
    }

    /**
     * Navigation targets. Browser takes a ResString, so it holds either a literal URL
     * (onLinkClicked) or a string resource id (onMoreFrequentlyAskedQuestionsClicked).
     */
    sealed interface Navigation {
        data object Back : Navigation
        data class Browser(val urlRes: ResString) : Navigation
        data class FrequentQuestionsSurvey(val question: Int) : Navigation
        data object GeneralFeedbackSurvey : Navigation
        data object TravelPlanner : Navigation
    }

    /**
     * Values shared by both FAQ analytics events.
     */
    companion object {
        const val FAQ_DESCRIPTION = "EXP_25#1537"
        const val FAQ_LINK = "FAQ_link"
        const val FAQ_WEBSITE_SECTION = "FAQs"
    }
}
