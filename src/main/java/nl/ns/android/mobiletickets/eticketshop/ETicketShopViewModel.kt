/*
 * Backs a ticket shop screen by loading the shop status and catalogue once, the first time state
 * is read. The state goes from Loading to either Error or a Success holding the category tabs, the
 * selected tab and that tab's items. The catalogue is kept after loading, so tab switches filter
 * items again without another fetch. User actions emit one-shot Navigation events, and the
 * proposition is stored locally before the in-app Buy or details flows. onTabSelected and
 * onReadMoreClicked's details branch cast the current state to Success, so they expect a finished
 * successful load.
 */
package nl.ns.android.mobiletickets.eticketshop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.result.Result
import nl.ns.lib.buytickets.legacy.domain.model.Catalogue
import nl.ns.lib.buytickets.legacy.domain.model.CatalogueItem
import nl.ns.lib.buytickets.legacy.domain.model.Link
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.ticket.domain.model.TicketShopStatus
import nl.ns.lib.ticket.domain.usecase.GetCatalogue
import nl.ns.lib.ticket.domain.usecase.GetTicketShopStatus
import nl.ns.lib.ticket.domain.usecase.StorePropositionLocal

class ETicketShopViewModel(
    private val highlightedProposition: String?,
    private val getTicketShopStatus: GetTicketShopStatus,
    private val getTicketCatalogue: GetCatalogue,
    internal val storeProposition: StorePropositionLocal,
    private val ticketAnalytics: TicketAnalytics,
) : ViewModel() {

    /**
     * Assigned only when both loads succeed; getInitialTab and onTabSelected read it and would
     * throw if called before that.
     */
    private lateinit var catalogue: Catalogue

    sealed class State {
        object Loading : State()
        data class Success(
            val shopStatus: TicketShopStatus,
            val tabs: List<String>,
            val selectedTab: Int,
            val items: List<CatalogueItem>,
        ) : State()
        object Error : State()
    }
    sealed class Navigation {
        data class PropositionDetails(val shopStatus: TicketShopStatus) : Navigation()
        data class Buy(val proposition: Proposition) : Navigation()
        data class OpenWebFlow(val url: String) : Navigation()
        data class Link(
            val url: String,
            val isExternal: Boolean
        ) : Navigation()
    }

    val navigation = SingleLiveEvent<Navigation>()
    internal val _state = MutableLiveData<State>()

    // Loading starts on first access of the state
    val state: LiveData<State> by lazy {
        // The lazy block runs once per ViewModel, so later reads return the same LiveData without
        // starting another load.
        fetchData()
        _state
    }

    private fun fetchData() {
        viewModelScope.launch {
            _state.value = State.Loading
            // The two calls run one after the other inside the coroutine, status first, then
            // catalogue.
            val shopStatusResult = getTicketShopStatus()
            val catalogueResult = getTicketCatalogue()
            // A failure of either call gives Error, so no partial Success is ever shown.
            if (shopStatusResult is Result.Error || catalogueResult is Result.Error) {
                _state.value = State.Error
            } else {
                val shopStatus = (shopStatusResult as Result.Success).data
                catalogue = (catalogueResult as Result.Success).data
                val selectedTab = getInitialTab()
                // Items are those whose category equals the tab name at selectedTab; with
                // categories [A, B] and selectedTab 1, only items in B are kept.
                _state.value = State.Success(
                    shopStatus = shopStatus,
                    tabs = catalogue.categories(),
                    selectedTab = selectedTab,
                    items = catalogue.items.filter { it.category == catalogue.categories()[selectedTab] }
                )
            }
        }
    }

    /**
     * A highlighted proposition whose category is third in the list gives 2; a missing
     * proposition, a null category or a category not in the list gives 0.
     */
    private fun getInitialTab() =
        if (highlightedProposition != null) {
            val category = catalogue.findProposition(highlightedProposition)?.category
            if (category != null) {
                val index = catalogue.categories().indexOf(category)
                if (index != -1) index else 0
            } else 0
        } else 0

    /**
     * A web URL wins over the in-app flow, and the buy click is tracked in both cases.
     */
    fun onBuySelected(proposition: Proposition) {
        val buyOnWebUrl = proposition.buyOnWebUrl
        if (buyOnWebUrl != null) {
            navigation.value = Navigation.OpenWebFlow(buyOnWebUrl)
        } else {
            storeProposition(proposition)
            navigation.value = Navigation.Buy(proposition)
        }
        ticketAnalytics.trackOnPropositionBuyButtonClick(proposition.eticketCode)
    }

    fun onLinkSelected(link: Link) {
        navigation.value = Navigation.Link(link.link, link.isExternal)
    }

    /**
     * Uses the same web-first rule as onBuySelected but leads to the details screen, carrying the
     * shop status from the current Success state.
     */
    fun onReadMoreClicked(proposition: Proposition): Job = viewModelScope.launch {
        val readMoreUrl = proposition.readMoreUrl
        if (readMoreUrl != null) {
            navigation.value = Navigation.OpenWebFlow(readMoreUrl)
        } else {
            storeProposition(proposition)
            val shopStatus = (_state.value as State.Success).shopStatus
            navigation.value = Navigation.PropositionDetails(shopStatus)
        }
    }

    /**
     * The position indexes categories(), so position 1 shows the items of the second category;
     * only positions 0 and 1 send a screen event.
     */
    fun onTabSelected(selectedTabPosition: Int) {
        val currentState = (_state.value as State.Success)
        val state = currentState.copy(
            selectedTab = selectedTabPosition,
            items = catalogue.items.filter { it.category == catalogue.categories()[selectedTabPosition] }
        )
        _state.value = state
        when (selectedTabPosition) {
            0 -> ticketAnalytics.trackScreen(Avo.ScreenName.TICKETSHOP_TICKETS)
            1 -> ticketAnalytics.trackScreen(Avo.ScreenName.TICKETSHOP_SUPPLEMENTS)
        }
    }

    /**
     * Always reports the tickets screen, whichever tab is selected.
     */
    fun trackScreen() {
        ticketAnalytics.trackScreen(Avo.ScreenName.TICKETSHOP_TICKETS)
    }
}
