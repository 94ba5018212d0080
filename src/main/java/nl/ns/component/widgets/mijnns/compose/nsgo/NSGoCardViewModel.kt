/*
 * Drives a card that shows three fixed web shortcuts and one pending NS GO action for the current
 * chip card. setCard stores the card and by default calls refresh, which first sets Loading and
 * then asks for actions by card number. That request ends in Success with the first action, which
 * may be null, or in Error, and with no card it goes to Error at once. List item clicks and the
 * action button turn a path or URL into an embedded web view URL, authenticated with the stored
 * card when there is one, and publish it through navigation. Observers read state as a read-only
 * StateFlow.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.GetNSGoUrl
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.RetrieveAuthenticatedUrlNsGo
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.nsgo.domain.model.Action
import nl.ns.lib.nsgo.domain.usecase.GetAvailableActions
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber

/**
 * ViewModel class for the NS GO card.
 *
 * @param retrieveAuthenticatedUrl the use case for retrieving the authenticated NS GO url
 * @param getNsGoUrl the use case for retrieving the base NS Go url
 */
class NSGoCardViewModel(
    private val retrieveAuthenticatedUrl: RetrieveAuthenticatedUrlNsGo,
    private val getNsGoUrl: GetNSGoUrl,
    private val getAvailableActions: GetAvailableActions,
    @Suppress("UnusedPrivateProperty")
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Set only by setCard, and read both by refresh and when a URL is built, so changing the card
     * also changes the URL of later clicks.
     */
    private var chipCard: MyOvChipcard? = null
    private val mutableState = MutableStateFlow(createInitialState())

    val state: StateFlow<State> = mutableState

    val navigation = SingleLiveEvent<Navigation>()

    /**
     * With no card the URL comes back unchanged; otherwise the use case's result for this URL and
     * card is used.
     */
    private suspend fun buildAuthenticatedUrl(url: String): String {
        return chipCard?.let { card -> retrieveAuthenticatedUrl(url, card) } ?: url
    }

    private fun createListItems() = listOf(
        NSGoListItemData(
            type = ListItemType.ADD_REGISTRATION,
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.widget_nsgo_actions_action_add_registration),
            iconResource = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_plus
        ),
        NSGoListItemData(
            type = ListItemType.REGISTRATIONS,
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.widget_nsgo_actions_action_registrations),
            iconResource = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_account
        ),
        NSGoListItemData(
            type = ListItemType.SERVICES,
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.widget_nsgo_actions_action_services),
            iconResource = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card
        )
    )

    private fun launchWebView(url: String) = viewModelScope.launch {
        val updatedUrl = url.toHttpUrl().newBuilder().addQueryParameter("embedded", "true")
            .build().toString()
        navigation.value = Navigation.WebView(buildAuthenticatedUrl(updatedUrl))
    }

    /**
     * The relative path is first turned into a full URL by getNsGoUrl before it reaches the web
     * view.
     */
    private fun openUrlPath(urlPath: String) {
        launchWebView(getNsGoUrl(urlPath))
    }

    private fun onAddRegistrationClick() {
        openSection("/registrations/create", "NSgo_add_registration")
    }

    private fun openSection(urlPath: String, analyticsId: String) {
        openUrlPath(urlPath)
    }

    private fun openRegistrations() {
        openSection("/registrations/overview", "NSgo_registrations")
    }

    private fun openServices() {
        openSection("/my-services", "NSgo_services")
    }

    private fun setLoadingState(state: State): State = state.copy(
        notificationsState = State.NotificationState.Loading
    )

    private fun setErrorState(state: State): State = state.copy(
        notificationsState = State.NotificationState.Error
    )

    private fun createInitialState() = State(
        wildCardDomains = listOf("ns.nl", "nsgo.nl"),
        listItems = createListItems(),
        notificationsState = State.NotificationState.Loading
    )

    /**
     * Keeps only the first action, so an empty list gives Success(null) rather than Error.
     */
    private fun withFirstAction(list: List<Action>, state: State) =
        state.copy(
            notificationsState = State.NotificationState.Success(
                list.firstOrNull()
            )
        )

    private fun withError(state: State) = state.copy(
        notificationsState = State.NotificationState.Error
    )

    /**
     * Does nothing unless the state is Success, the action is non-null and its url is non-null.
     */
    fun onActionButtonSelected() {
        (mutableState.value.notificationsState as? State.NotificationState.Success)
            ?.action
            ?.url
            ?.let {
                launchWebView(it)
            }
    }

    /**
     * The when covers all three ListItemType values, and each maps to its own fixed path.
     */
    fun onListItemClick(listItemType: ListItemType) {
        when (listItemType) {
            ListItemType.ADD_REGISTRATION -> onAddRegistrationClick()
            ListItemType.REGISTRATIONS -> openRegistrations()
            ListItemType.SERVICES -> openServices()
        }
    }

    fun refresh() {
        // Loading is set first on every call, even when no card is set, in which case it is
        // replaced by Error straight away.
        mutableState.update { current -> setLoadingState(current) }
        // The local copy lets the coroutine keep the card from call time even if setCard replaces
        // it before the request runs.
        val chipCard = chipCard
        chipCard?.let { chipCard ->
            viewModelScope.launch {
                getAvailableActions(chipCard.cardNumber)
                    .onSuccess { list ->
                        mutableState.update { current ->
                            withFirstAction(list, current)
                        }
                    }
                    .onFailure { e ->
                        Timber.w(e)
                        // A failure is logged, and the state becomes Error, which drops any action
                        // shown before.
                        mutableState.update { current ->
                            withError(current)
                        }
                    }
            }
        } ?: run {
            mutableState.update { current ->
                setErrorState(current)
            }
        }
    }

    /**
     * With refresh = false the card is only stored and the state keeps what it showed, while a
     * null card with refresh leads to Error.
     */
    fun setCard(chipcard: MyOvChipcard?, refresh: Boolean = true) {
        this.chipCard = chipcard
        if (refresh) {
            refresh()
        }
    }

    /**
     * wildCardDomains and listItems are fixed in createInitialState, and only notificationsState
     * changes later.
     */
    data class State(
        val wildCardDomains: List<String>,
        val listItems: List<NSGoListItemData>,
        val notificationsState: NotificationState
    ) {
        sealed interface NotificationState {
            data object Error : NotificationState

            data object Loading : NotificationState

            /**
             * action is null when the card has no available actions.
             */
            data class Success(val action: Action?) : NotificationState
        }
    }

    sealed class Navigation {
        /**
         * url is the final embedded URL, authenticated when a card was set.
         */
        data class WebView(val url: String) : Navigation()
    }
}
