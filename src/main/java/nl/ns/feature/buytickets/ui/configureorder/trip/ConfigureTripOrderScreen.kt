/*
 * Renders the trip order configuration step of the ticket purchase flow, driven by a view model
 * that Koin creates with the given CtxRecon. ConfigureTripOrderScreen collects three streams from
 * that view model: the screen state, one-off scroll events and the explainer to show in a bottom
 * sheet. Loading, error and content states each get their own body. The content state goes to
 * ConfigureTripOrderContent with a ConfigureTripOrderInteraction that sends every user action back
 * to a view model method. ConfigureTripOrderContent places a scrollable column of sections above a
 * footer that shares its scroll state.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.feature.buytickets.R
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffoldWithBottomSheet
import nl.ns.feature.buytickets.ui.common.EmptyStateContent
import nl.ns.feature.buytickets.ui.common.ExplainerBottomSheet
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderFooter
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderInlineMessage
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderScreenState
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderScrollEvent
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderTravelClassSection
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderTravelDateSection
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderTravelTypeSection
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.CtxRecon
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ConfigureTripOrderScreen(ctxRecon: CtxRecon) {
    // parametersOf hands ctxRecon to the Koin definition of the view model. koinViewModel keeps
    // one instance per ViewModelStoreOwner, so recompositions reuse it instead of creating a new
    // one.
    val viewModel = koinViewModel<ConfigureTripOrderViewModel> { parametersOf(ctxRecon) }

    val viewState = viewModel.state.collectAsStateWithLifecycle()
    // Unlike state, scrollEvent and explainer are collected with an explicit initial value, which
    // means they have no current value of their own. Null stands for no pending scroll event and
    // no explainer until the first emission.
    val scrollEventState = viewModel.scrollEvent.collectAsStateWithLifecycle(initialValue = null)
    val explainerState = viewModel.explainer.collectAsStateWithLifecycle(initialValue = null)

    val title = stringResource(id = R.string.buy_flow_title)
    // The bottom sheet content is only provided while an explainer is shown
    val explainerContent: (@Composable () -> Unit)? = if (explainerState.value == null) null else {
        {
            // The state is read again when the sheet content is drawn. If the explainer has turned
            // null by then, the let draws nothing instead of failing.
            explainerState.value?.let {
                ExplainerBottomSheet(
                    explainer = it,
                    onCloseClicked = viewModel::onExplainerBottomSheetClose,
                )
            }
        }
    }

    // The sheet's own close callback and the close button inside ExplainerBottomSheet both call
    // onExplainerBottomSheetClose. Either way of closing reaches the view model the same way.
    BuyTicketsScaffoldWithBottomSheet(
        title = title,
        onCloseClick = viewModel::onNavigationCloseClick,
        onExplainerBottomSheetClose = viewModel::onExplainerBottomSheetClose,
        explainerBottomSheetContent = explainerContent,
        content = {
            when (val currentState = viewState.value) {
                is ConfigureTripOrderViewModel.State.Loading -> ConfigureTripOrderLoadingContent()
                is ConfigureTripOrderViewModel.State.Error -> EmptyStateContent(onButtonClick = viewModel::onEmptyStateRetryButtonClicked)
                is ConfigureTripOrderViewModel.State.Content -> {
                    // The scroll event is forwarded without filtering. Each section casts it to
                    // the event type it handles and treats any other event as null.
                    val event = scrollEventState.value
                    ConfigureTripOrderContent(
                        content = currentState,
                        event = event,
                        interaction = ConfigureTripOrderInteraction(
                            onTravelTypeChanged = viewModel::onTravelTypeChanged,
                            onTravelClassChanged = viewModel::onTravelClassChanged,
                            onNumberOfAdultsChanged = viewModel::onNumberOfAdultsChanged,
                            onNumberOfYouthChanged = viewModel::onNumberOfYouthChanged,
                            onNumberOfChildrenChanged = viewModel::onNumberOfChildrenChanged,
                            onSelectedTariffChanged = viewModel::onSelectedTariffChanged,
                            onTariffTermsAndConditionsLinkClicked = viewModel::onTariffTermsAndConditionsLinkClicked,
                            onOrderButtonClicked = viewModel::onOrderButtonClicked,
                            onRetryButtonClicked = viewModel::onRetryButtonClicked,
                            scrollEventConsumed = viewModel::scrollEventConsumed,
                            onExplainerClicked = viewModel::onExplainerClicked,
                            onDepartureSupplementClicked = viewModel::onDepartureSupplementClicked,
                            onReturnSupplementClicked = viewModel::onReturnSupplementClicked,
                            onShowReturnDateButtonClicked = viewModel::onShowReturnDateButtonClicked,
                            onReturnDateChanged = viewModel::onReturnDateChanged,
                            onOrderNotPossibleClicked = viewModel::onOrderNotPossibleClicked,
                        ),
                    )
                }
            }
        },
    )
}

@PreviewDayNight
@Composable
fun ConfigureTripOrderScreenPreview() {
    NesTheme {
        // The preview goes through the real screen, so it resolves the view model through
        // koinViewModel. It needs a Koin context that can provide ConfigureTripOrderViewModel for
        // the literal CtxRecon.
        ConfigureTripOrderScreen(CtxRecon("ctxRecon"))
    }
}

@Composable
internal fun ConfigureTripOrderContent(
    content: ConfigureTripOrderViewModel.State.Content,
    event: ConfigureOrderScrollEvent?,
    interaction: ConfigureTripOrderInteraction,
) {
    // The scroll state is created outside both columns because the scrolling column and
    // ConfigureOrderFooter must share the same instance.
    val scrollState = rememberScrollState()
    Column(modifier = Modifier.fillMaxWidth()) {
        // weight(1f) gives the scrolling column only the height left after the footer is measured.
        // This keeps the footer pinned below the sections however long they grow.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f)
                .padding(horizontal = 16.dp, vertical = 24.dp),
        ) {
            // The safe cast turns any supplement scroll event into null here. The inline message
            // therefore only reacts to InlineMessageScrollEvent.
            ConfigureOrderInlineMessage(
                modifier = Modifier.padding(bottom = 24.dp),
                state = content.screen.inlineMessage,
                event = event as? ConfigureOrderScrollEvent.InlineMessageScrollEvent,
                scrollEventConsumed = interaction.scrollEventConsumed,
                onClose = if (content.configureOrderScreenState == ConfigureOrderScreenState.PriceError) {
                    // Only in the PriceError state does the inline message get a close action, and
                    // closing it triggers the same retry as the footer's retry button.
                    interaction.onRetryButtonClicked
                } else {
                    // In every other state the message receives no close callback.
                    null
                },
            )
            NesHeading(
                text = content.screen.title,
                style = NesTokens.typography.heading2,
                modifier = Modifier.padding(bottom = 24.dp),
                color = NesTokens.colors.contentTextDefault,
            )
            RouteSection(
                modifier = Modifier.padding(bottom = 24.dp),
                route = content.screen.route,
                onExplainerClicked = interaction.onExplainerClicked,
            )
            ConfigureOrderTravelTypeSection(
                modifier = Modifier.padding(bottom = 24.dp),
                travelType = content.screen.travelType,
                onTravelTypeChanged = interaction.onTravelTypeChanged,
            )
            ConfigureOrderTravelDateSection(
                modifier = Modifier.padding(bottom = 24.dp),
                travelDate = content.screen.travelDate,
                isLoading = content.isReturnDateLoading,
                onReturnOnDifferentDateClick = interaction.onShowReturnDateButtonClicked,
                onReturnDateChange = interaction.onReturnDateChanged,
            )
            ConfigureOrderTravelClassSection(
                modifier = Modifier.padding(bottom = 48.dp),
                travelClass = content.screen.travelClass,
                onTravelClassChange = interaction.onTravelClassChanged,
            )
            // Unlike the other sections, this one has no bottom padding. The optional sections
            // below add their own 48 dp top padding, so the gap only appears when one of them is
            // shown.
            NumberOfTicketsSection(
                numberOfTicketsSelection = content.screen.numberOfTicketsSelection,
                onNumberOfAdultsChanged = interaction.onNumberOfAdultsChanged,
                onNumberOfYouthChanged = interaction.onNumberOfYouthChanged,
                onNumberOfChildrenChanged = interaction.onNumberOfChildrenChanged,
                onExplainerClicked = interaction.onExplainerClicked,
            )
            // The tariffs section is left out entirely when the screen model has none. While it
            // reloads, isTariffSectionLoading is passed through instead of hiding it.
            content.screen.tariffsSection?.let {
                TariffsSection(
                    modifier = Modifier.padding(top = 48.dp),
                    selectedTariffId = content.screen.selectedTariffId,
                    tariffsSection = it,
                    isLoading = content.isTariffSectionLoading,
                    onSelectedTariffChanged = interaction.onSelectedTariffChanged,
                    onTermsAndConditionsLinkClicked = interaction.onTariffTermsAndConditionsLinkClicked,
                )
            }
            // The supplement section is optional in the same way. It receives the scroll event
            // cast to SupplementScrollEvent and the shared scrollEventConsumed callback, which the
            // view model uses to clear the event once it is handled.
            content.screen.supplementSection?.let {
                SupplementSection(
                    modifier = Modifier.padding(top = 48.dp),
                    supplementSection = it,
                    scrollEvent = event as? ConfigureTripOrderViewModel.SupplementScrollEvent,
                    scrollEventConsumed = interaction.scrollEventConsumed,
                    onExplainerClicked = interaction.onExplainerClicked,
                    onDepartureSupplementClicked = interaction.onDepartureSupplementClicked,
                    onReturnSupplementClicked = interaction.onReturnSupplementClicked,
                )
            }
        }
        // The footer sits outside the scrolling column, so the price and buttons stay visible. It
        // receives both the confirm and retry buttons together with configureOrderScreenState, and
        // gets a separate callback for the order-not-possible action.
        ConfigureOrderFooter(
            scrollState = scrollState,
            price = content.screen.totalPrice,
            orderButton = content.screen.confirmButton,
            retryButton = content.screen.retryButton,
            configureOrderScreenState = content.configureOrderScreenState,
            onOrderButtonClicked = interaction.onOrderButtonClicked,
            onRetryButtonClicked = interaction.onRetryButtonClicked,
            onOrderNotPossibleButtonClicked = interaction.onOrderNotPossibleClicked,
        )
    }
}
