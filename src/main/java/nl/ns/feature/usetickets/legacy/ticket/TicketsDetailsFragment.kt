/*
 * Shows one ticket order, or its failed import, by observing three LiveData streams from
 * TicketDetailsViewModel: state, one-off events and navigation. The view model is built from the
 * fragment arguments plus the refunds URL string. A Success state renders the Compose order
 * details and sets an accessibility description on the root view. A Failure state switches on the
 * legacy layout and wires a retry button. Action taps in both states go back into the view model
 * through onTicketActionSelected, and it answers with dialogs, a share, or a navigation target.
 */
package nl.ns.feature.usetickets.legacy.ticket

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.UseTicketsDestinationLegacy
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.component.sharing.shareText
import nl.ns.feature.usetickets.legacy.R
import nl.ns.feature.usetickets.legacy.databinding.FragmentTicketDetailsBinding
import nl.ns.android.ui.tickets.importing.ImportTicketsActivity
import nl.ns.feature.usetickets.legacy.qrcode.TicketPdfActivity
import nl.ns.feature.usetickets.legacy.ticket.action.TicketAction
import nl.ns.feature.usetickets.legacy.ticket.action.TicketActionsView
import nl.ns.framework.datetime.legacy.DateUtil
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import nl.ns.framework.localization.content.R as LocalizationContentR
import nl.ns.framework.localization.content.legacy.R as LocalizationR
import nl.ns.nessie.components.R as NessieR

internal class TicketsDetailsFragment : Fragment(R.layout.fragment_ticket_details) {

    /**
     * Binds FragmentTicketDetailsBinding to the fragment's view, so it can only be used once that
     * view exists.
     */
    private val binding by fragmentViewBinding(FragmentTicketDetailsBinding::bind)
    private val getConfiguredLanguage: GetConfiguredLanguage by inject()
    private val dateUtil: DateUtil by inject()
    /**
     * Calls getConfiguredLanguage on every read instead of caching it, so each content description
     * uses the language configured at that moment.
     */
    private inline val language get() = getConfiguredLanguage()
    /**
     * Each navigation manager gets the host activity as its Koin parameter; requireActivity throws
     * if the fragment is detached, so these are first touched only from view-lifecycle observers.
     */
    private val navigationManager: NavigationManager by inject { parametersOf(requireActivity()) }
    private val travelPlannerNavigationManager: TravelPlannerNavigationManager by inject { parametersOf(requireActivity()) }
    private val useTicketsNavigationManager: UseTicketsNavigationManagerLegacy by inject { parametersOf(requireActivity()) }
    /**
     * Koin passes these values by position, so their order must match the view model's
     * constructor. A missing arguments bundle yields null for all four argument values; a missing
     * key yields false for the flag and null for the strings.
     */
    private val viewModel: TicketDetailsViewModel by viewModel {
        parametersOf(
            arguments?.getBoolean("intent:justPurchased"),
            requireContext().getString(LocalizationContentR.string.tickets_refunds_url),
            arguments?.getString("intent:orderId"),
            arguments?.getString("intent:orderNumber"),
            arguments?.getString("intent:travellerId")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initializes the view binding.
        binding
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // All three observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed. The context captured above is reused by the event and navigation handlers.
        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
        viewModel.event.observe(viewLifecycleOwner) { handleEvent(context, it) }
        viewModel.navigation.observe(viewLifecycleOwner) { handleNavigation(context, it) }
    }

    /**
     * Combines the travel date, the display name and a plural count into one sentence. For
     * example, two entries in vervoersBewijzen select the quantity-2 plural form, which is also
     * formatted with 2. Without a travel date, the date slot gets an empty string.
     */
    private fun buildContentDescription(ticket: Ticket): String =
        resources.getQuantityString(LocalizationR.plurals.ticket_reizigers, ticket.vervoersBewijzen.size, ticket.vervoersBewijzen.size).let { tvBewijzen ->
            getString(
                LocalizationR.string.ticket_view_cd_start,
                if (ticket.travelDate.isPresent) {
                    // DATE_PATTERN is interpreted by DateUtil's custom formatter, which uses the
                    // translated month, weekday and am/pm arrays.
                    dateUtil.formatUsingCustomTranslations(ticket.travelDate.get().dateTime, DATE_PATTERN, LocalizationR.array.months, LocalizationR.array.weekDays, LocalizationR.array.am_pm)
                } else {
                    ""
                },
                ticket.getDisplayName(context, language),
                tvBewijzen
            )
        }

    private companion object {

        const val DATE_PATTERN: String = "WWWW DD MMMM YYYY"
    }

    /**
     * Because this when is an expression over TicketAction, a new enum value makes this fail to
     * compile until it gets a branch here.
     */
    private fun onTicketActionSelected(action: TicketAction): Unit = when (action) {
        TicketAction.PLAN_TRIP -> viewModel.onPlanTripClicked()
        TicketAction.SHARE -> viewModel.onShareClicked()
        TicketAction.REFUND -> viewModel.onRefundWhenDelayedClicked()
        TicketAction.CUSTOMER_SERVICE -> viewModel.onCustomerServiceClicked()
        TicketAction.TERMS_AND_CONDITIONS -> viewModel.onTermsAndConditionsClicked()
        TicketAction.DELETE_TICKET -> viewModel.onDeleteOrderClicked()
    }

    /**
     * Exhaustive over the sealed State, so each state needs a rendering path here.
     */
    private fun handleState(state: TicketDetailsViewModel.State) = when (state) {
        is TicketDetailsViewModel.State.Success -> {
            showTicketOrderDetails(state.ticket, state.justPurchased, state.areAllTicketsValid, state.actions)
        }

        is TicketDetailsViewModel.State.Failure -> {
            showFailedState(state.ticket, state.actions)
        }
    }

    private fun handleEvent(context: Context, event: TicketDetailsViewModel.Event) = when (event) {
        // The positive button calls the view model and then finishes the host activity as soon as
        // that call returns. There is no negative button, so dismissing the dialog does nothing.
        TicketDetailsViewModel.Event.OpenDeleteTicketDialog -> {
            MaterialAlertDialogBuilder(context)
                .setTitle(LocalizationContentR.string.tickets_detail_page_alert_remove_order_title)
                .setMessage(LocalizationContentR.string.tickets_detail_page_alert_remove_order_message)
                .setPositiveButton(
                    LocalizationContentR.string.tickets_detail_page_alert_remove_order_button_ok
                ) { _, _ ->
                    viewModel.onDeleteTicketDialogPositiveButtonClicked()
                    requireActivity().finish()
                }
                .show()
        }

        is TicketDetailsViewModel.Event.Share -> {
            // Shares the URL carried by the event, under the localized share title.
            requireContext().shareText(event.url, context.getString(LocalizationR.string.tickets_share_title))
        }

        // Only the positive button calls onSharingConfirmed. Cancel is an empty lambda that only
        // closes the dialog.
        TicketDetailsViewModel.Event.OpenShareWarningDialog -> {
            MaterialAlertDialogBuilder(context)
                .setTitle(LocalizationContentR.string.tickets_detail_page_alert_ticket_is_personal_title)
                .setMessage(LocalizationContentR.string.tickets_detail_page_alert_ticket_is_personal_message)
                .setPositiveButton(LocalizationContentR.string.tickets_detail_page_alert_ticket_is_personal_share_button) { _, _ ->
                    viewModel.onSharingConfirmed()
                }
                .setNegativeButton(getString(LocalizationContentR.string.global_cancel)) { _, _ -> }
                .show()
        }
    }

    private fun handleNavigation(context: Context, navigation: TicketDetailsViewModel.Navigation) = when (navigation) {
        TicketDetailsViewModel.Navigation.CustomerService -> {
            // Opens the help URL from the module's resources as a pushed web flow.
            navigationManager.navigateTo(
                WebFlowDestination.Push(
                    getString(R.string.tickets_customer_service_button_to_open_help_url),
                    WebFlowConfig(true)
                )
            )
        }

        is TicketDetailsViewModel.Navigation.TermsAndConditions -> {
            useTicketsNavigationManager.navigateTo(UseTicketsDestinationLegacy.TermsAndConditions)
        }

        is TicketDetailsViewModel.Navigation.TravelPlanner -> {
            travelPlannerNavigationManager.navigateTo(TravelPlannerDestination.Home(fromLocation = navigation.from, toLocation = navigation.to))
        }

        is TicketDetailsViewModel.Navigation.Browser -> {
            // FLAG_ACTIVITY_NEW_TASK lets the view intent start from the given context. The URL
            // comes straight from the navigation value.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(navigation.url)).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK) })
        }

        is TicketDetailsViewModel.Navigation.RetryFailedOrder -> {
            // Reuses the FailedTicket carried by the navigation value to restart its import.
            ImportTicketsActivity.startRetryFailedOrder(requireContext(), navigation.ticket)
        }
    }

    /**
     * setContent replaces the composition on every call, so each state update redraws the action
     * list with the latest actions.
     */
    private fun setTicketActionsView(actions: List<TicketAction>) = binding.ticketActionsView.setContent {
        NesTheme {
            TicketActionsView(actions = actions, onClick = ::onTicketActionSelected)
        }
    }

    private fun showTicketOrderDetails(
        ticket: Ticket,
        justPurchased: Boolean,
        areAllTicketsValid: Boolean,
        actions: List<TicketAction>
    ) {
        // Re-set on every Success state, which replaces any earlier order composition.
        binding.ticketOrderDetails.setContent {
            NesTheme {
                // The second argument is the negation of areAllTicketsValid, so it is true when at
                // least one ticket is not valid. The three callbacks open a ticket's PDF at an
                // index, open it with details shown, and retry the import.
                TicketOrderDetails(
                    ticket,
                    !areAllTicketsValid,
                    justPurchased,
                    TicketOrderDetailsInteraction(
                        { ticket, index ->
                            TicketPdfActivity.navigateTo(requireContext(), ticket, index)
                        },
                        { ticket ->
                            TicketPdfActivity.navigateTo(requireContext(), ticket, showDetails = true)
                        },
                        {
                            // Converts the loaded Ticket into a FailedTicket so it can go through
                            // the same retry entry point as the Failure state.
                            ImportTicketsActivity.startRetryFailedOrder(requireContext(), ImportTicketsActivity.toFailedTicket(ticket))
                        }
                    )
                )
            }
        }
        // The root gets one combined description built from the same ticket passed to the
        // composition.
        binding.root.contentDescription = buildContentDescription(ticket)
        setTicketActionsView(actions)
    }

    /**
     * In the failure layout, the legacy layout, error card, title and empty placeholder are shown,
     * the date header is hidden, and the title is drawn in the ghost text colour.
     */
    private fun showFailedState(ticket: FailedTicket, actions: List<TicketAction>) = with(binding) {
        legacyTicketDetailsLayout.visibility = View.VISIBLE
        errorStatusCard.visibility = View.VISIBLE
        dateHeader.visibility = View.GONE
        ticketsTitle.visibility = View.VISIBLE
        ticketsEmpty.visibility = View.VISIBLE
        ticketsTitle.setTextColor(ContextCompat.getColor(requireContext(), NessieR.color.TextGhost))
        // Retry hands the same FailedTicket from the state back to the view model, which decides
        // what follows.
        errorStatusButton.setOnClickListener {
            viewModel.onRetryImportingClicked(ticket)
        }
        setTicketActionsView(actions)
    }
}
