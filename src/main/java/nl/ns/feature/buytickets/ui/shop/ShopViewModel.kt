/*
 * Loads the ticket shop catalogue and exposes it as a Loading, Error or ShopOpen state, then turns
 * user clicks into navigator destinations. fetchCatalogue runs at construction and again on retry.
 * On success it stores the catalogue's Proposition items in a private list and publishes the shop
 * categories. Click handlers look up a proposition in that list by eticket code, so they rely on a
 * successful fetch having run first. Each handler runs in viewModelScope, which is cancelled when
 * the view model is cleared.
 */
package nl.ns.feature.buytickets.ui.shop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.CoTravelDiscount
import nl.ns.feature.buytickets.navigation.ConfigurePropositionOrder
import nl.ns.feature.buytickets.navigation.PropositionDetails
import nl.ns.feature.buytickets.navigation.WebLinkDestination
import nl.ns.feature.buytickets.ui.configureorder.proposition.SkeletonLoadingSize
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.result.Result
import nl.ns.lib.buytickets.legacy.domain.model.Category
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.usecase.GetCatalogue
import timber.log.Timber

class ShopViewModel(
    private val getCatalogueUseCase: GetCatalogue,
    private val navigator: BuyTicketsNavigator,
) : ViewModel() {
    /**
     * The UI renders from this state; ShopOpen carries only categories, while the propositions
     * used for click lookups are kept privately.
     */
    sealed interface State {
        data object Error : State
        data object Loading : State
        data class ShopOpen(
            val categories: List<Category>,
        ) : State
    }

    /**
     * Starts as Loading, so the UI shows a loading state before the init fetch returns.
     */
    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    // Propositions of the last loaded catalogue, looked up by eticket code on clicks
    private var propositions: List<Proposition> = emptyList()

    init {
        fetchCatalogue()
    }

    /**
     * Loading is set synchronously before the launch, so a retry from Error shows loading at once;
     * on failure the previously stored propositions stay as they were.
     */
    private fun fetchCatalogue() {
        mutableState.value = State.Loading

        viewModelScope.launch {
            when (val catalogueResult = getCatalogueUseCase()) {
                is Result.Error -> mutableState.value = State.Error
                is Result.Success -> {
                    // Only items of type Proposition are kept for lookup; any other item type is
                    // not searchable by the click handlers.
                    propositions = catalogueResult.data.items.filterIsInstance<Proposition>()

                    mutableState.value =
                        State.ShopOpen(
                            categories = catalogueResult.data.shopCategories(),
                        )
                }
            }
        }
    }

    fun onGoToCoTravelDiscountClicked() {
        viewModelScope.launch {
            navigator.navigate(CoTravelDiscount)
        }
    }

    fun onGoToSeasonTicketClicked(propositionId: String) {
        viewModelScope.launch {
            // first throws NoSuchElementException when no proposition has this eticket code, for
            // example before any catalogue has loaded.
            val proposition = propositions.first { it.eticketCode == propositionId }
            // A proposition without buyOnWebUrl leads to no navigation at all.
            proposition.buyOnWebUrl?.let { WebLinkDestination(it) }?.let { navigator.navigate(it) }
        }
    }

    fun onNavigationBackClick() {
        viewModelScope.launch {
            navigator.navigateUp()
        }
    }

    fun onOrderOnWebClicked(propositionId: String) {
        viewModelScope.launch {
            val proposition = propositions.first { it.eticketCode == propositionId }
            proposition.buyOnWebUrl?.let {
                navigator.navigate(
                    WebLinkDestination(it),
                )
            }
        }
    }

    fun onPropositionClicked(propositionId: String) {
        viewModelScope.launch {
            val proposition = propositions.first { it.eticketCode == propositionId }
            // With no configure screen, the click only logs an exception at info level through
            // Timber and the user stays on the shop.
            when (val configureTicketOrder = proposition.configureScreen) {
                null ->
                    Timber.i(
                        Exception("proposition ${proposition.eticketCode} has no configure screen order object"),
                    )

                else ->
                    navigator.navigate(
                        ConfigurePropositionOrder(
                            propositionId = configureTicketOrder.propositionId,
                            propositionTitle = configureTicketOrder.title,
                            propositionSkeletonLoadingSize =
                            enumValueOf(
                                configureTicketOrder.skeletonLoadingSize,
                            ),
                            buyingFlow = Avo.BuyingFlow.KAARTVERKOOP.underlying,
                        ),
                    )
            }
        }
    }

    fun onReadMorePropositionClicked(propositionId: String) {
        viewModelScope.launch {
            val proposition = propositions.first { it.eticketCode == propositionId }
            val configureTicketOrder = proposition.configureScreen
            navigator.navigate(
                PropositionDetails(
                    propositionId = configureTicketOrder?.propositionId ?: proposition.eticketCode,
                    propositionTitle = proposition.title,
                    propositionSkeletonLoadingSize =
                    configureTicketOrder?.skeletonLoadingSize?.let { enumValueOf<SkeletonLoadingSize>(it) }
                        ?: SkeletonLoadingSize.SMALL,
                    propositionDetailsEncodedString =
                    Json.encodeToString(
                        Proposition.Details.serializer().nullable,
                        proposition.details,
                    ),
                ),
            )
        }
    }

    /**
     * Retry reuses the same fetch, which first resets the state to Loading.
     */
    fun onTryAgainClicked() = fetchCatalogue()
}
