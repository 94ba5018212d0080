/*
 * A bottom sheet where the user configures and buys a ticket: it reads its launch options from
 * fragment arguments, builds a view model from them, and redraws itself from the view model's
 * state. Widget changes (traveller count, single or return, class, dates) are written straight
 * into the view model, while buy, cancel and close go through the footer listener or dismiss. The
 * view model's navigation events either open station search or open passenger details. A RESULT_OK
 * from passenger details dismisses the sheet and reports to the caller's listener. The binding
 * must exist before the view is requested, so it is inflated when the dialog is created.
 */
package nl.ns.android.mobiletickets.buyproposition

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import java.time.LocalDate
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers.PassengerDetailsActivity
import nl.ns.android.activity.search.contracts.SearchStationContract
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel
import nl.ns.component.common.legacy.ui.util.density.getDensityCode
import nl.ns.component.navigation.destinations.DiscountCode
import nl.ns.feature.tickets.common.TicketBuyFooter
import nl.ns.feature.buytickets.legacy.discount.ActiveDiscountCodeBlock
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.ticket.domain.model.TicketFlowOrigin
import nl.ns.lib.ticket.domain.model.TicketProduct
import nl.ns.lib.ticket.domain.model.TicketType
import nl.ns.lib.ticket.domain.model.TravelClass
import nl.ns.lib.ticket.domain.usecase.ProvideTicketImageContent
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.spaghetti.databinding.FragmentBuyPropositionBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BuyPropositionBottomSheet : BottomSheetDialogFragment(), TicketBuyFooter.OnFooterClickListener {

    /**
     * Argument keys shared by newInstance, which writes the bundle, and the viewModel factory,
     * which reads it back.
     */
    companion object {
        private const val ARG_TICKET_FLOW_ORIGIN = "ARG_TICKET_FLOW_ORIGIN"
        private const val ARG_TICKET_DATE = "ARG_TICKET_DATE"
        private const val ARG_E_TICKET_CODE = "ARG_E_TICKET_CODE"
        private const val ARG_ROUTE_FROM_UIC_CODE = "ARG_ROUTE_FROM_UIC_CODE"
        private const val ARG_ROUTE_TO_UIC_CODE = "ARG_ROUTE_TO_UIC_CODE"
        private const val ARG_ACTIVE_DISCOUNT_CODE = "ARG_ACTIVE_DISCOUNT_CODE"

        /**
         * Preset for the co-travel discount flow: the product id becomes the e-ticket code, so the
         * view model receives supplement information, and the ticket date keeps its default of
         * today.
         */
        fun newCoTravelDiscountInstance(
            discountCode: DiscountCode,
            onResultListener: (Int) -> Unit,
        ) = newInstance(
            ticketFlowOrigin = TicketFlowOrigin.CO_TRAVEL_DISCOUNT,
            eticketCode = TicketProduct.CO_TRAVEL_DISCOUNT.productId,
            discountCode = discountCode,
            onResultListener = onResultListener,
        )

        /**
         * Creates the sheet with its options packed into arguments; nulls are stored as they are
         * and read back as null, while the result listener is kept only as a field on this
         * instance.
         */
        fun newInstance(
            ticketFlowOrigin: TicketFlowOrigin = TicketFlowOrigin.TICKET_SHOP,
            eticketCode: String? = null,
            ticketDate: LocalDate? = LocalDate.now(),
            fromUicCode: String? = null,
            toUicCode: String? = null,
            discountCode: DiscountCode? = null,
            onResultListener: (Int) -> Unit = {},
        ) =
            BuyPropositionBottomSheet().apply {
                this.onResultListener = onResultListener
                arguments = bundleOf(
                    ARG_TICKET_FLOW_ORIGIN to ticketFlowOrigin.name,
                    ARG_E_TICKET_CODE to eticketCode,
                    ARG_TICKET_DATE to ticketDate,
                    ARG_ROUTE_FROM_UIC_CODE to fromUicCode,
                    ARG_ROUTE_TO_UIC_CODE to toUicCode,
                    ARG_ACTIVE_DISCOUNT_CODE to discountCode,
                )
            }
    }

    private lateinit var binding: FragmentBuyPropositionBinding

    /**
     * Built lazily on first access, so arguments must already be set. The flow origin is mandatory
     * (the !! throws when it is absent), while the date and discount code fall back to null when
     * missing or of another type, because of the as? cast.
     */
    private val viewModel by viewModel<BuyPropositionBottomSheetViewModel> {
        parametersOf(
            requireArguments().getString(ARG_TICKET_FLOW_ORIGIN)!!.let { TicketFlowOrigin.valueOf(it) },
            if (Build.VERSION.SDK_INT > 33) requireArguments().getSerializable(ARG_TICKET_DATE, LocalDate::class.java) else requireArguments().getSerializable(
                ARG_TICKET_DATE,
            ) as? LocalDate,
            requireArguments().getString(ARG_E_TICKET_CODE)?.let {
                BuyPropositionBottomSheetViewModel.SupplementInformation(
                    eticketCode = it,
                    fromUicCode = requireArguments().getString(ARG_ROUTE_FROM_UIC_CODE),
                    toUicCode = requireArguments().getString(ARG_ROUTE_TO_UIC_CODE),
                )
            },
            if (Build.VERSION.SDK_INT > 33) requireArguments().getSerializable(ARG_ACTIVE_DISCOUNT_CODE, DiscountCode::class.java) else requireArguments().getSerializable(
                ARG_ACTIVE_DISCOUNT_CODE,
            ) as? DiscountCode,
        )
    }

    /**
     * Resolved lazily with synchronized initialisation and used only to build the traveller icon
     * URL.
     */
    private val provideTicketImageContent by inject<ProvideTicketImageContent>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    )

    private lateinit var searchStationLauncher: ActivityResultLauncher<SearchType>

    /**
     * Defaults to a no-op so a sheet created without a listener can still finish; it is invoked
     * only with RESULT_OK.
     */
    private var onResultListener: (resultCode: Int) -> Unit = {}

    private val passengerDetailsResultHandler: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    dismiss()
                    onResultListener(Activity.RESULT_OK)
                }
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated here because the dialog is created before onCreateView, which only returns this
        // root.
        binding = FragmentBuyPropositionBinding.inflate(LayoutInflater.from(context))
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    override fun onResume() {
        super.onResume()
        // Re-enabled on every resume, e.g. after returning from passenger details without a
        // successful result.
        binding.footer.enableBuyButton()
        viewModel.trackScreen()
        // Runs on each resume so the sheet is shown fully expanded.
        expandBottomSheetToMaxHeight(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loader gradient runs from transparent to the brand text colour.
        binding.topBarLoader.setColors(
            intArrayOf(
                Color.TRANSPARENT,
                ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextBrandPrimary),
            ),
        )

        setOnChangeListeners()
        setOnClickListeners()

        // Station search results are handed back to the view model, which redraws the picker
        // through a new state rather than this sheet editing it directly.
        searchStationLauncher = registerForActivityResult(SearchStationContract()) {
            viewModel.onStationSearchResult(it)
        }

        // Every state emission redraws the whole sheet through updateUI, and each navigation event
        // is dispatched through navigate.
        observe(viewModel.state) { state ->
            updateUI(state)
        }
        observe(viewModel.navigate) { navigate(it) }
    }

    /**
     * Does nothing when the dialog or its Material bottom-sheet container is absent.
     */
    private fun expandBottomSheetToMaxHeight(dialog: Dialog?) {
        val bottomSheetView = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        if (bottomSheetView != null) {
            BottomSheetBehavior.from(bottomSheetView).state = BottomSheetBehavior.STATE_EXPANDED
            // Dragging is turned off so the user cannot pull the expanded sheet down; closing goes
            // through the close buttons or cancel.
            BottomSheetBehavior.from(bottomSheetView).isDraggable = false
        }
    }

    private fun generateIconUrl(iconUrl: String): String {
        // Combines the icon path with the screen density code and a fixed size argument into the
        // URL that Picasso loads.
        return provideTicketImageContent(iconUrl, resources.getDensityCode(), "19")
    }

    /**
     * A null option hides the return description, the return date picker and its error, and leaves
     * the ticket type panel as it was.
     */
    private fun handleReturnOption(returnOption: BuyPropositionBottomSheetViewModel.ReturnOption?) {
        when (returnOption) {
            null -> {
                binding.ticketTypeDescription.isVisible = false
                binding.returnTravelDatePicker.isVisible = false
                binding.returnTravelDatePickerError.isVisible = false
            }

            else -> {
                binding.ticketType.isVisible = true
                binding.ticketTypeDescription.isVisible = returnOption.ticketTypeDescription != null
                binding.ticketTypeDescription.text = returnOption.ticketTypeDescription?.resolve(requireContext())

                // The return date picker is shown only when the option carries a date selection,
                // and its error follows that selection's message.
                returnOption.travelDateSelection?.let { travelDateSelection ->
                    binding.returnTravelDatePicker.isVisible = true
                    updateDatePickerForReturnTrip(travelDateSelection)
                } ?: run { binding.returnTravelDatePicker.isVisible = false }

                // Only the second radio button (return) gets a dynamic label; the first keeps its
                // layout label.
                binding.ticketType.setLabel(
                    radioValue = RadioPanel.SelectedValue.SECOND,
                    label = SpannableString(returnOption.returnOptionButtonText.resolve(requireContext())),
                )
            }
        }
    }

    internal fun navigate(navigate: BuyPropositionBottomSheetViewModel.Navigate) {
        when (navigate) {
            is BuyPropositionBottomSheetViewModel.Navigate.NavigateToPassengerDetails ->
                navigateToPassengerDetailsActivity(navigate.ticketBasketUuid)

            is BuyPropositionBottomSheetViewModel.Navigate.SearchStation ->
                searchStationLauncher.launch(navigate.searchType)
        }
    }

    private fun navigateToPassengerDetailsActivity(ticketBasketUuid: String) {
        // The button is disabled and a loader shown before launching, so repeated taps cannot
        // start several passenger-details launches while the activity opens.
        binding.footer.disableBuyButton()
        binding.footer.showLoader()
        PassengerDetailsActivity.getIntent(requireContext(), ticketBasketUuid).run {
            passengerDetailsResultHandler.launch(this)
        }
    }

    private fun setOnChangeListeners() {
        binding.travellerCounter.onNumberOfTravellersChangedListener = { travellers ->
            viewModel.numberOfTravellers = travellers
        }
        // Radio position maps to type: FIRST selects Single, anything else Return.
        binding.ticketType.setOnSelectionChangeListener { value ->
            viewModel.ticketType = if (value == RadioPanel.SelectedValue.FIRST) TicketType.Single else TicketType.Return
        }
        // The panel order is inverted relative to the enum: FIRST selects SECOND_CLASS and SECOND
        // selects FIRST_CLASS.
        binding.travelClass.setOnSelectionChangeListener { value ->
            viewModel.travelClass =
                if (value == RadioPanel.SelectedValue.FIRST) TravelClass.SECOND_CLASS else TravelClass.FIRST_CLASS
        }
        binding.travelDatePicker.onDateSelectedListener = { date ->
            viewModel.onTravelDateChanged(date)
        }
        binding.returnTravelDatePicker.onDateSelectedListener = { date ->
            viewModel.onReturnTravelDateChanged(date)
        }
    }

    private fun setOnClickListeners() {
        binding.closeLoader.setOnClickListener { dismiss() }
        binding.close.setOnClickListener { dismiss() }
        // Buy and cancel in the footer call back into onBuyClicked and onCancelClicked below.
        binding.footer.onFooterClickListener = this
    }

    override fun onBuyClicked() {
        // Starting the purchase is left to the view model; success arrives later as a
        // NavigateToPassengerDetails event.
        viewModel.buyTicket()
    }

    override fun onCancelClicked() {
        dismiss()
    }

    /**
     * Without a price the buy button stays disabled until a later Success state enables it again.
     */
    private fun showError() {
        binding.footer.run {
            showNoPrice()
            disableBuyButton()
        }
    }

    private fun showSuccessState(state: BuyPropositionBottomSheetViewModel.State.Success) {
        Picasso.get()
            .load(generateIconUrl(state.iconUrl))
            .into(binding.travellerCounter.iconView)

        updateStationPicker(state.routeSelection)

        // The class panel is shown only for products that need a travel class.
        binding.travelClass.isVisible = state.requiresTravelClass
        updateDatePicker(state.travelDateSelection)
        handleReturnOption(state.returnOption)

        // The range must be non-empty, since min() and max() throw on an empty range; e.g. 1..5
        // limits the counter to one to five travellers.
        binding.travellerCounter.minNumberOfTravellers = state.numberOfTravellersRange.min()
        binding.travellerCounter.maxNumberOfTravellers = state.numberOfTravellersRange.max()
        // Recomposed on every Success: a null info text composes nothing, so earlier text
        // disappears.
        binding.maxTravellersInfoText.setContent {
            state.maxNumberOfTravellersInfoText?.let {
                NesTheme {
                    NesText(
                        text = it,
                        modifier = Modifier.padding(top = 4.dp),
                        textStyle = NesTypography.textXs,
                    )
                }
            }
        }
        // Set only when there is text; a later null leaves the previously set content in place.
        state.travelClassInfoText?.let {
            binding.travelClassInfoHighlightBox.setContent {
                NesTheme {
                    NesHighlightBox(it, type = NesHighlightBoxType.Info)
                }
            }
        }
        state.discountCode?.let { discountCode ->
            binding.activeDiscountCodeBlock.setContent {
                ActiveDiscountCodeBlock(
                    discountCode.description,
                    discountCode.code,
                )
            }
        }

        binding.footer.run {
            // toBigIntegerExact requires a whole-number price and throws ArithmeticException on
            // any non-zero fraction, e.g. 12.00 becomes 12 while 12.50 throws.
            setTotalPrice(state.totalPrice.toBigIntegerExact())
            enableBuyButton()
        }
    }

    private fun updateDatePicker(travelDateSelection: BuyPropositionBottomSheetViewModel.TravelDateSelection) {
        binding.travelDatePicker.update(
            date = travelDateSelection.selectedDate,
            min = travelDateSelection.selectableFrom,
            max = travelDateSelection.selectableTo,
        )
        // The error text is shown only while the selection carries a message; otherwise the view
        // is GONE and takes no space.
        travelDateSelection.errorMessage?.let { errorMessage ->
            binding.travelDatePickerError.text = errorMessage.resolve(requireContext())
            binding.travelDatePickerError.visibility = View.VISIBLE
        } ?: run { binding.travelDatePickerError.visibility = View.GONE }
    }

    /**
     * Mirrors updateDatePicker for the return-date picker and its own error view.
     */
    private fun updateDatePickerForReturnTrip(travelDateSelection: BuyPropositionBottomSheetViewModel.TravelDateSelection) {
        binding.returnTravelDatePicker.update(
            date = travelDateSelection.selectedDate,
            min = travelDateSelection.selectableFrom,
            max = travelDateSelection.selectableTo,
        )
        travelDateSelection.errorMessage?.let { errorMessage ->
            binding.returnTravelDatePickerError.text = errorMessage.resolve(requireContext())
            binding.returnTravelDatePickerError.visibility = View.VISIBLE
        } ?: run { binding.returnTravelDatePickerError.visibility = View.GONE }
    }

    private fun updateStationPicker(routeSelection: BuyPropositionBottomSheetViewModel.RouteSelection) {
        // When no route is needed, the whole wrapper, including its error, is hidden.
        if (routeSelection.isRequired) {
            binding.stationPickerWrapper.visibility = View.VISIBLE
            with(binding.stationPicker) {
                // From and to handlers are assigned only when changing stations is allowed; the
                // swap handler is set whenever a route is required.
                if (routeSelection.isRouteSelectionAllowed) {
                    fromClicked = { viewModel.onDepartureStationClicked() }
                    toClicked = { viewModel.onArrivalStationClicked() }
                }
                switchClicked = { viewModel.onReverseStationsClicked() }
                // Null stations are passed through as null names.
                setFrom(routeSelection.from?.fullName)
                setTo(routeSelection.to?.fullName)
                routeSelection.errorMessage?.let { errorMessage ->
                    binding.stationPickerError.visibility = View.VISIBLE
                    binding.stationPickerError.text = errorMessage.resolve(requireContext())
                } ?: run { binding.stationPickerError.visibility = View.GONE }
            }
        } else {
            binding.stationPickerWrapper.visibility = View.GONE
        }
    }

    internal fun updateUI(state: BuyPropositionBottomSheetViewModel.State) {
        // Loading swaps the content holder for the loader; both other states show the content.
        val isLoadingState = state is BuyPropositionBottomSheetViewModel.State.Loading

        binding.loaderHolder.isVisible = isLoadingState
        binding.holder.isVisible = !isLoadingState
        // Labels are reapplied on every state, whatever its kind.
        binding.travelDatePicker.setLabel(getString(nl.ns.framework.localization.content.R.string.global_travel_date))
        binding.returnTravelDatePicker.setLabel(getString(nl.ns.framework.localization.content.R.string.global_return_travel_date))

        // Exhaustive over Loading, Success and Error; only Loading starts the top-bar loader.
        when (state) {
            is BuyPropositionBottomSheetViewModel.State.Loading -> binding.topBarLoader.startLoading()
            is BuyPropositionBottomSheetViewModel.State.Success -> showSuccessState(state)
            is BuyPropositionBottomSheetViewModel.State.Error -> showError()
        }
    }
}
