/*
 * Drives the products screen: on creation it loads the proposition categories into a state flow
 * that goes from Loading to Content or Error. It also keeps a flat copy of every loaded
 * proposition, which the click handlers look up by id. Section settings are exposed as a shared
 * flow that starts with every section collapsed. Each click handler launches a coroutine that
 * hands a destination to the navigator, and several first send an analytics event. Try-again
 * repeats the load, and collapsible buttons write their section state through the settings use
 * case.
 */
package nl.ns.feature.products.ui.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.ns.feature.products.domain.model.Footer
import nl.ns.feature.products.domain.model.ProductsUiSettings
import nl.ns.feature.products.domain.model.Proposition
import nl.ns.feature.products.domain.model.PropositionCategory
import nl.ns.feature.products.domain.model.PropositionId
import nl.ns.feature.products.domain.model.SectionState
import nl.ns.feature.products.domain.model.SkeletonLoadingSize
import nl.ns.feature.products.domain.usecase.GetProductsUiSettings
import nl.ns.feature.products.domain.usecase.GetPropositions
import nl.ns.feature.products.navigation.CoTravelDiscount
import nl.ns.feature.products.navigation.ConfigurePropositionOrder
import nl.ns.feature.products.navigation.MyTickets
import nl.ns.feature.products.navigation.WelneTia
import nl.ns.feature.products.navigation.ProductsNavigator
import nl.ns.feature.products.navigation.PropositionDetails
import nl.ns.feature.products.navigation.SeasonTickets
import nl.ns.feature.products.navigation.Taxi
import nl.ns.feature.products.navigation.WebLinkDestination
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import timber.log.Timber

class ProductsViewModel(
    private val getPropositions: GetPropositions,
    private val getProductsUiSettings: GetProductsUiSettings,
    private val navigator: ProductsNavigator,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * Starts at Loading so the screen shows a loading state before the first coroutine finishes;
     * only loadPropositions writes to it.
     */
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * WhileSubscribed with no timeout collects the upstream only while a collector is present and
     * stops as soon as the last one leaves; until the first emission, readers see the
     * all-collapsed defaults.
     */
    val productsUiSettings =
        getProductsUiSettings
            .get()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = createDefaultUiSettings(),
            )

    /**
     * Empty until the first successful load, and only a success reassigns it, so a failed retry
     * keeps the list from the previous success.
     */
    private var propositions: List<Proposition> = emptyList()

    init {
        loadPropositions()
    }

    private fun loadPropositions() {
        // Set synchronously before launching, so a retry from the Error state shows loading at
        // once instead of after the call returns.
        mutableState.update { State.Loading }

        viewModelScope.launch {
            getPropositions()
                .onSuccess {
                    // Flattens categories in order; for example, categories holding 3 and 2
                    // propositions give a list of 5 for the id lookups, while Content keeps the
                    // grouped categories for display.
                    propositions = it.flatMap { category -> category.propositions }
                    mutableState.update { _ -> State.Content(it) }
                }.onFailure {
                    // The flat list is not cleared here, so click handlers can still resolve ids
                    // from an earlier successful load.
                    mutableState.update { State.Error }
                }
        }
    }

    /**
     * Passes the same collapsed value positionally for all five settings, so the order of the
     * constructor parameters does not matter here.
     */
    private fun createDefaultUiSettings(): ProductsUiSettings {
        val defaultSectionState = SectionState.COLLAPSED
        return ProductsUiSettings(
            defaultSectionState,
            defaultSectionState,
            defaultSectionState,
            defaultSectionState,
            defaultSectionState,
        )
    }

    /**
     * Loading, Content and Error are the only states; Content carries the categories exactly as
     * the use case returned them.
     */
    sealed interface State {
        data object Loading : State
        data class Content(val categories: List<PropositionCategory>) : State
        data object Error : State
    }

    fun onReadMorePropositionClicked(propositionId: PropositionId) {
        viewModelScope.launch {
            // first throws NoSuchElementException when no loaded proposition has this id, so
            // callers must pass ids taken from the Content state.
            val proposition = propositions.first { it.id == propositionId }
            // The skeleton size falls back to SMALL when the proposition has no order metadata,
            // and the details travel to the destination as a JSON string.
            navigator.navigate(
                PropositionDetails(
                    propositionId = proposition.id.value,
                    propositionTitle = proposition.title,
                    propositionSkeletonLoadingSize = proposition.configurePropositionOrderMetaData?.skeletonLoadingSize
                        ?: SkeletonLoadingSize.SMALL,
                    propositionDetailsEncodedString = Json.encodeToString(proposition.details),
                ),
            )
        }
    }

    fun onGoToCoTravelDiscountClicked() {
        viewModelScope.launch {
            navigator.navigate(CoTravelDiscount)
        }
    }

    fun onPropositionClicked(propositionId: PropositionId) {
        viewModelScope.launch {
            propositions.first { it.id == propositionId }.let { proposition ->
                val configurePropositionOrderMetaData = proposition.configurePropositionOrderMetaData
                // Navigation happens only when order metadata exists; otherwise the id is logged
                // at info level and the click has no visible effect.
                if (configurePropositionOrderMetaData != null) {
                    navigator.navigate(
                        ConfigurePropositionOrder(
                            propositionId = proposition.id,
                            propositionTitle = configurePropositionOrderMetaData.title,
                            propositionSkeletonLoadingSize = configurePropositionOrderMetaData.skeletonLoadingSize,
                            buyingFlow = Avo.BuyingFlow.KAARTVERKOOP.underlying,
                        ),
                    )
                } else {
                    // The Exception is created only to be logged and is not thrown, so the
                    // coroutine completes normally.
                    Timber.i(Exception("proposition ${proposition.id} has no configure order screen object"))
                }
            }
        }
    }

    fun onMyTicketsClicked() {
        viewModelScope.launch {
            // The event is sent inside the coroutine before navigating, so tracking always
            // precedes the navigation call.
            analyticsTracker.trackEvent(
                Avo.AvoEvent.NavigationClickEvent(
                    "products_screen",
                    null,
                    "Tickets_ViewTickets",
                    "products_my_tickets",
                ),
            )
            navigator.navigate(MyTickets)
        }
    }

    fun onNsFlexClicked() {
        viewModelScope.launch {
            analyticsTracker.trackEvent(
                Avo.AvoEvent.NavigationClickEvent(
                    "products_screen",
                    null,
                    "Subscriptions",
                    "products_subscriptions",
                ),
            )
            navigator.navigate(SeasonTickets)
        }
    }

    fun onTaxiClicked() {
        viewModelScope.launch {
            analyticsTracker.trackEvent(
                Avo.AvoEvent.NavigationClickEvent(
                    "products_screen",
                    null,
                    "Book_Taxi",
                    "products_taxi",
                ),
            )
            navigator.navigate(Taxi)
        }
    }

    fun onModalityClicked(modality: DoorToDoorModality) {
        // Unlike the other handlers, tracking runs synchronously outside the coroutine and passes
        // null for the third event field; the modality supplies only the label.
        analyticsTracker.trackEvent(
            Avo.AvoEvent.NavigationClickEvent(
                "products_screen",
                null,
                null,
                modality.analyticsName,
            ),
        )
        viewModelScope.launch {
            // The filter comes from the enum's first property, so PARKING sends SHARED_CAR_PARK
            // rather than its own constant name.
            navigator.navigate(WelneTia(selectedFilter = modality.welneTiaFilterName))
        }
    }

    fun onTryAgainClicked() {
        loadPropositions()
    }

    fun onCollapsibleButtonClicked(key: String, sectionState: SectionState) {
        // Only stores the value; this method does not change state, and any UI change has to come
        // through the productsUiSettings flow.
        getProductsUiSettings.store(key, sectionState)
    }

    fun onOrderOnWebClicked(propositionId: PropositionId) {
        viewModelScope.launch {
            val proposition = propositions.first { it.id == propositionId }
            val footer =
                proposition.footer
            // Only OrderExternal footers open a web link; for any other footer type the click does
            // nothing.
            if (footer is Footer.OrderExternal) {
                navigator.navigate(
                    WebLinkDestination(
                        uri = footer.url,
                    ),
                )
            }
        }
    }

    /**
     * welneTiaFilterName is the filter passed to WelneTia and analyticsName the event label; they
     * need not match the constant name.
     */
    enum class DoorToDoorModality(val welneTiaFilterName: String, val analyticsName: String) {
        OV_FIETS("OV_FIETS", "products_ov_bike"),
        SHARED_BIKE("SHARED_BIKE", "products_shared_bike"),
        SHARED_SCOOTER("SHARED_SCOOTER", "products_shared_scooter"),
        SHARED_CAR("SHARED_CAR", "products_shared_car"),
        PARKING("SHARED_CAR_PARK", "products_parking"),
        PARK_AND_RIDE("PARK_AND_RIDE", "products_park_and_ride"),
    }
}
