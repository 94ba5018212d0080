/*
 * Shows the details of one ticket order and turns the view model's state, event and navigation
 * streams into screen updates, dialogs and activity launches. The view model is built from the
 * fragment arguments: the ticket, a just-purchased flag and a refunds URL. onViewCreated then
 * observes the three streams. A Success state draws the order with Compose, and a Failure state
 * reveals the legacy error layout; both end by drawing the ticket action list. Taps on actions,
 * dialog buttons and retry buttons go back to the view model, which answers through the event and
 * navigation streams.
 */
package nl.ns.android.mobiletickets.viewtickets.details

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.ns.android.activity.service.ServiceActivity
import nl.ns.android.activity.service.ServiceType
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.viewtickets.details.TicketDetailsViewModel.Event
import nl.ns.android.mobiletickets.viewtickets.details.TicketDetailsViewModel.Navigation
import nl.ns.android.mobiletickets.viewtickets.details.TicketDetailsViewModel.State
import nl.ns.android.mobiletickets.viewtickets.details.pdf.TicketPdfActivity
import nl.ns.android.mobiletickets.viewtickets.details.ui.TicketOrderDetails
import nl.ns.android.mobiletickets.viewtickets.details.ui.TicketOrderDetailsInteraction
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.feature.planner.home.navigation.TravelPlannerNavigationDestination
import nl.ns.android.ui.tickets.importing.ImportTicketsActivity
import nl.ns.android.util.DateUtil
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.feedback.Feedback
import nl.ns.component.sharing.shareText
import nl.ns.feature.tickets.termsandconditions.TermsAndConditionsActivity
import nl.ns.feature.tickets.ticket.action.TicketAction
import nl.ns.feature.tickets.ticket.action.TicketActionsView
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.locations.stations.GetStationByCodeRx
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.FragmentTicketDetailsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The layout is inflated by the Fragment constructor, and the binding below binds to that inflated
 * view instead of inflating its own.
 */
class TicketsDetailsFragment : Fragment(R.layout.fragment_ticket_details) {

    /**
     * Every UI helper below goes through this binding, so they may only run once the view has been
     * created.
     */
    private val binding: FragmentTicketDetailsBinding by fragmentViewBinding(
        FragmentTicketDetailsBinding::bind
    )

    /**
     * Built lazily on first access, which happens in onViewCreated, so the arguments and context
     * are read then and not at construction.
     */
    private val viewModel: TicketDetailsViewModel by viewModel {
        // The parameter order is ticket, justPurchased, refunds URL. A missing ETicket makes the
        // !! throw, and missing arguments make the Boolean cast throw, so the caller must always
        // supply both keys.
        parametersOf(
            arguments?.let {
                // From API 34 up the class-typed overload is used. Lower levels use the untyped
                // call with a safe cast, which gives null for a value of another type, and the !!
                // then throws.
                if (Build.VERSION.SDK_INT > 33) {
                    it.getSerializable("intent:ticket", ETicket::class.java)
                } else {
                    // The suppression only silences the warning for the untyped getSerializable
                    // overload on older platforms.
                    @Suppress("DEPRECATION") it.getSerializable("intent:ticket") as? ETicket
                }
            }!!,
            arguments?.getBoolean("intent:justPurchased") as Boolean,
            requireContext().getString(nl.ns.framework.localization.content.R.string.tickets_refunds_url)
        )
    }
    /**
     * Used only for the Event.LorroviaEvent case in onViewCreated.
     */
    private val feedback: Feedback by inject()
    /**
     * Invoked each time the content description is built, so the ticket name follows the language
     * configured at that moment.
     */
    private val configuredLanguage: GetConfiguredLanguage by inject()
    /**
     * Only used for planner navigation, where its Rx result is waited on with blockingGet.
     */
    private val getStationByCode: GetStationByCodeRx by inject()

    /**
     * Failure path. It reveals the legacy error layout, hides the date header and greys the title
     * text, then draws the same actions view used for successful tickets.
     */
    private fun buildFailedTicketUi(ticket: FailedTicket, actions: List<TicketAction>) {
        binding.legacyTicketDetailsLayout.isVisible = true
        binding.errorStatusCard.isVisible = true
        binding.dateHeader.isVisible = false
        binding.ticketsTitle.isVisible = true
        binding.ticketsEmpty.isVisible = true
        binding.ticketsTitle.setTextColor(
            ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextGhost)
        )

        // The button captures the failed ticket passed to this call, so a retry always refers to
        // the ticket of the most recent Failure state.
        binding.errorStatusButton.setOnClickListener {
            viewModel.onRetryImportingClicked(ticket)
        }

        setTicketActionsView(actions)
    }

    /**
     * Builds the accessibility text from the date, display name and passenger count. For example,
     * a ticket with 2 vervoersBewijzen passes 2 both as the plural selector and as its format
     * argument. A ticket with no travel date puts an empty string in the date slot.
     */
    private fun getContentDescription(ticket: Ticket): String =
        requireContext().resources.getQuantityString(
            nl.ns.framework.localization.content.legacy.R.plurals.ticket_reizigers,
            ticket.vervoersBewijzen.size,
            ticket.vervoersBewijzen.size
        ).let { quantityString ->
            requireContext().getString(
                nl.ns.framework.localization.content.legacy.R.string.ticket_view_cd_start,
                if (ticket.travelDate.isPresent) {
                    // DATE_PATTERN is expanded with the month, weekday and am/pm string arrays
                    // given here, not with the platform locale.
                    DateUtil.formatUsingCustomTranslations(
                        context,
                        ticket.travelDate.get().dateTime,
                        DATE_PATTERN,
                        nl.ns.framework.localization.content.legacy.R.array.months,
                        nl.ns.framework.localization.content.legacy.R.array.weekDays,
                        nl.ns.framework.localization.content.legacy.R.array.am_pm
                    )
                } else {
                    ""
                },
                ticket.getDisplayName(context, configuredLanguage()),
                quantityString
            )
        }

    /**
     * Maps each TicketAction one to one onto a view model call. The view model then decides
     * whether to emit an event, a navigation or nothing.
     */
    private fun onTicketActionSelected(action: TicketAction) {
        when (action) {
            TicketAction.PLAN_TRIP -> viewModel.onPlanTripClicked()
            TicketAction.SHARE -> viewModel.onShareClicked()
            TicketAction.REFUND -> viewModel.onRefundWhenDelayedClicked()
            TicketAction.CUSTOMER_SERVICE -> viewModel.onCustomerServiceClicked()
            TicketAction.TERMS_AND_CONDITIONS -> viewModel.onTermsAndConditionsClicked()
            TicketAction.DELETE_TICKET -> viewModel.onDeleteOrderClicked()
            TicketAction.GOOGLE_WALLET -> viewModel.onGoogleWalletClicked()
        }
    }

    /**
     * setContent replaces the composition on each call, so every new state redraws the action list
     * from scratch.
     */
    private fun setTicketActionsView(actions: List<TicketAction>) {
        binding.ticketActionsView.setContent {
            NesTheme {
                TicketActionsView(
                    actions = actions,
                    onClick = ::onTicketActionSelected
                )
            }
        }
    }

    /**
     * Success path. It renders the order in Compose, then sets the accessibility description and
     * the action list, both derived from the same ticket.
     */
    private fun showTicketOrderDetails(
        ticket: Ticket,
        justPurchased: Boolean,
        areAllTicketsValid: Boolean,
        actions: List<TicketAction>
    ) {
        // Unlike the action list, these callbacks start activities directly and do not go through
        // the view model.
        binding.ticketOrderDetails.setContent {
            NesTheme {
                // importFailed is the inverse of areAllTicketsValid, so one invalid ticket in the
                // order is enough to mark the import as failed.
                TicketOrderDetails(
                    ticket = ticket,
                    importFailed = !areAllTicketsValid,
                    justPurchased = justPurchased,
                    interaction = TicketOrderDetailsInteraction(
                        onTicketClicked = { ticket, index ->
                            TicketPdfActivity.navigateTo(
                                requireContext(),
                                ticket,
                                index
                            )
                        },
                        onAttachmentClicked = { ticket -> TicketPdfActivity.navigateTo(
                            requireContext(),
                            ticket,
                            share = true,
                        ) },
                        onRetryImportClicked = { ImportTicketsActivity.startRetryFailedOrder(
                            requireContext(),
                            ImportTicketsActivity.toFailedTicket(ticket)
                        ) },
                    )
                )
            }
        }
        // Set on the root view so a screen reader announces the whole order with one summary.
        binding.root.contentDescription = getContentDescription(ticket)

        setTicketActionsView(actions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initializes the view binding before the view is set up
        binding
        // super is called after the binding access above, which keeps the binding ready before
        // anything else runs.
        super.onViewCreated(view, savedInstanceState)
        // This context is captured once and reused by the dialogs and launches in the observers
        // below.
        val context = requireContext()
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so binding is never touched without a view.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.Success -> {
                    showTicketOrderDetails(
                        state.ticket,
                        state.justPurchased,
                        state.areAllTicketsValid,
                        state.actions
                    )
                }

                is State.Failure -> {
                    buildFailedTicketUi(state.ticket, state.actions)
                }
            }
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                // The dialog has only a confirm button, so dismissing it any other way leaves the
                // order in place.
                Event.OpenDeleteTicketDialog -> {
                    MaterialAlertDialogBuilder(context)
                        .setTitle(nl.ns.framework.localization.content.R.string.tickets_detail_page_alert_remove_order_title)
                        .setMessage(nl.ns.framework.localization.content.R.string.tickets_detail_page_alert_remove_order_message)
                        .setPositiveButton(nl.ns.framework.localization.content.R.string.tickets_detail_page_alert_remove_order_button_ok) { _, _ ->
                            viewModel.onDeleteTicketDialogPositiveButtonClicked()
                            // The hosting activity finishes right after the view model is told to
                            // delete, so the deletion must not need this screen afterwards.
                            requireActivity().finish()
                        }
                        .show()
                }

                is Event.Share -> {
                    // Only the share sheet title is localized here; the shared text itself is the
                    // URL from the event.
                    val title = context.getString(nl.ns.framework.localization.content.legacy.R.string.tickets_share_title)
                    requireContext().shareText(event.url, title)
                }

                is Event.LorroviaEvent -> {
                    // The event name resolves against the current context, and the ticket document
                    // number is attached under the key document_no.
                    feedback.sendEvent(
                        requireActivity().supportFragmentManager,
                        event.name.resolve(requireContext()),
                        mapOf("document_no" to event.ticketDocumentNo)
                    )
                }

                // Sharing goes ahead only when the positive button calls onSharingConfirmed;
                // cancel simply closes the dialog.
                Event.OpenShareWarningDialog -> {
                    MaterialAlertDialogBuilder(context)
                        .setTitle(nl.ns.framework.localization.content.R.string.tickets_detail_page_alert_ticket_is_personal_title)
                        .setMessage(nl.ns.framework.localization.content.R.string.tickets_detail_page_alert_ticket_is_personal_message)
                        .setPositiveButton(nl.ns.framework.localization.content.R.string.tickets_detail_page_alert_ticket_is_personal_share_button) { _, _ ->
                            viewModel.onSharingConfirmed()
                        }
                        .setNegativeButton(getString(nl.ns.framework.localization.content.R.string.global_cancel)) { _, _ -> }
                        .show()
                }
            }
        }

        viewModel.navigation.observe(viewLifecycleOwner) { navigation ->
            when (navigation) {
                is Navigation.TermsAndConditions -> {
                    // Needs no extras; the activity builds its own intent.
                    context.startActivity(TermsAndConditionsActivity.getIntent(context))
                }

                is Navigation.Browser -> {
                    // The URL from the view model opens in any app that handles ACTION_VIEW, such
                    // as a browser.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(navigation.url)).apply {
                        // NEW_TASK puts the viewer in its own task, and CLEAR_TOP clears
                        // activities above an existing instance of the target.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }

                is Navigation.CustomerService -> {
                    // The activity reads ServiceType.CUSTOMER_SERVICE from the ARG_SERVICE_TYPE
                    // extra to pick which service screen to show.
                    val intent = Intent(context, ServiceActivity::class.java)
                    intent.putExtra("ARG_SERVICE_TYPE", ServiceType.CUSTOMER_SERVICE)
                    // CLEAR_TOP reuses an existing ServiceActivity in the back stack and clears
                    // everything above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }

                // Opens the planner without a prefilled trip, unlike the case below.
                Navigation.TravelPlanner -> {
                    context.startActivity(Intent(context, TravelPlannerActivity::class.java))
                }

                is Navigation.TravelPlannerWithTravelRequest -> {
                    // The station codes are resolved to stations before the planner
                    // intent is built, and the planner opens on the Trip destination.
                    context.startActivity(
                        TravelPlannerActivity.getIntent(
                            context = context,
                            fromLocation = getStationByCode(navigation.from).blockingGet(),
                            toLocation = getStationByCode(navigation.to).blockingGet(),
                            destination = TravelPlannerNavigationDestination.Trip
                        )
                    )
                }

                is Navigation.RetryFailedOrder -> {
                    // Takes the failed ticket from the navigation object, the same kind of retry
                    // that the Compose retry callback starts directly.
                    ImportTicketsActivity.startRetryFailedOrder(
                        requireContext(),
                        navigation.ticket
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Only getContentDescription reads this pattern.
         */
        @Deprecated("This is not localized!")
        const val DATE_PATTERN = "WWWW DD MMMM YYYY"
    }
}
