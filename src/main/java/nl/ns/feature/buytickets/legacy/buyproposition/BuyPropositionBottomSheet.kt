/*
 * Shows a bottom sheet where a ticket purchase is set up (route, travel date, single or return,
 * class, number of travellers) and then bought. newInstance stores the caller's callbacks in
 * fields and packs the other inputs into the arguments Bundle, which the lazily created view model
 * reads back. onViewCreated connects each input widget to a view model setter, then observes the
 * view model's state and navigate streams. Each state is drawn by updateUI as a loader, an error
 * footer or the full form. Navigate events open station search, launch the personal-info screen
 * for a result, or hand that screen back through a callback and close the sheet.
 */
package nl.ns.feature.buytickets.legacy.buyproposition

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.LocalDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.encodeToString
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.component.navigation.destinations.BuyTicketsDestinationLegacy.DiscountCode
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.buytickets.legacy.common.TicketBuyFooter
import nl.ns.feature.buytickets.legacy.databinding.FragmentBuyPropositionBinding
import nl.ns.feature.buytickets.legacy.discount.ActiveDiscountCodeBlock
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen
import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin
import nl.ns.lib.buytickets.legacy.domain.model.TicketProduct
import nl.ns.lib.buytickets.legacy.domain.model.TicketType
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass
import nl.ns.lib.places.model.PlaceType
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Registered as the footer's click listener in setupClickListeners, so the footer's buy and cancel
 * taps arrive at onBuyClicked and onCancelClicked.
 */
class BuyPropositionBottomSheet :
    BottomSheetDialogFragment(),
    TicketBuyFooter.OnFooterClickListener {

    /**
     * Assigned in onCreateDialog and returned from onCreateView, so every access must come after
     * onCreateDialog has run.
     */
    private lateinit var binding: FragmentBuyPropositionBinding

    /**
     * Both callbacks are set only by newInstance and are not saved in the arguments; an instance
     * created any other way keeps these no-op lambdas.
     */
    private var onResultListener: (resultCode: Int) -> Unit = {}
    private var onPersonalInfoScreenResultListener: (PersonalInfoScreen) -> Unit = {}

    /**
     * Built on first access from the arguments Bundle, so newInstance must have set arguments; the
     * origin is stored by enum name and a missing key makes the !! throw.
     */
    private val viewModel by viewModel<BuyPropositionBottomSheetViewModel> {
        parametersOf(
            TicketFlowOrigin.valueOf(requireArguments().getString(ARG_TICKET_FLOW_ORIGIN)!!),
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                // Above TIRAMISU the typed overload is used; otherwise the untyped call plus a
                // safe cast yields null when the key is absent or holds another type.
                requireArguments().getSerializable(ARG_TICKET_DATE, LocalDate::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getSerializable(ARG_TICKET_DATE) as? LocalDate
            },
            requireArguments().getString(ARG_E_TICKET_CODE)?.let { eTicketCode ->
                BuyPropositionBottomSheetViewModel.SupplementInformation(
                    eTicketCode = eTicketCode,
                    fromUicCode = requireArguments().getString(ARG_ROUTE_FROM_UIC_CODE),
                    toUicCode = requireArguments().getString(ARG_ROUTE_TO_UIC_CODE)
                )
            },
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(
                    ARG_ACTIVE_DISCOUNT_CODE,
                    DiscountCode::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getSerializable(ARG_ACTIVE_DISCOUNT_CODE) as? DiscountCode
            }
        )
    }

    /**
     * The search navigation manager gets the fragment context and the buy-tickets manager gets the
     * activity, so both are resolved only once the fragment is attached.
     */
    private val navigationManager by inject<NavigationManager> { parametersOf(context) }
    private val buyTicketsNavigationManager by inject<BuyTicketsNavigationManager> { parametersOf(requireActivity()) }
    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                dismiss()
                onResultListener(Activity.RESULT_OK)
            }
        }

    /**
     * Looks up Material's own bottom-sheet container inside the dialog; if the dialog or that view
     * is missing, nothing happens.
     */
    private fun expandBottomSheet(dialog: Dialog?) {
        dialog?.let { dlg ->
            val bottomSheet = dlg.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                // Prevents closing the bottom sheet with a swipe gesture
                BottomSheetBehavior.from(it).isDraggable = false
            }
        }
    }

    /**
     * A non-null option shows the ticket-type selector and fills it; null hides only the
     * return-related description, date picker and error, leaving ticketType as it was.
     */
    private fun updateReturnOption(returnOption: BuyPropositionBottomSheetViewModel.ReturnOption?) {
        if (returnOption != null) {
            binding.apply {
                ticketType.isVisible = true
                ticketTypeDescription.isVisible =
                    returnOption.ticketTypeDescription != null
                ticketTypeDescription.text =
                    returnOption.ticketTypeDescription?.resolve(requireContext())

                // The return date picker appears only when the option carries a date selection,
                // and its error text is handled in updateReturnTravelDatePicker.
                if (returnOption.travelDateSelection != null) {
                    returnTravelDatePicker.isVisible = true
                    updateReturnTravelDatePicker(returnOption.travelDateSelection)
                } else {
                    returnTravelDatePicker.isVisible = false
                }
                // Only the SECOND radio value gets a label from the state, matching the mapping in
                // setupInputListeners where SECOND means a return ticket.
                ticketType.setLabel(
                    RadioPanel.SelectedValue.SECOND,
                    SpannableString(returnOption.returnOptionButtonText.resolve(requireContext()))
                )
            }
        } else {
            binding.apply {
                ticketTypeDescription.isVisible = false
                returnTravelDatePicker.isVisible = false
                returnTravelDatePickerError.isVisible = false
            }
        }
    }

    /**
     * Routes each navigation event: a personal-info screen is launched for a result, search opens
     * station-only place search, and the as-result variant skips launching and returns the screen
     * to the caller.
     */
    private fun navigate(navigate: BuyPropositionBottomSheetViewModel.Navigate) {
        when (navigate) {
            is BuyPropositionBottomSheetViewModel.Navigate.NavigateToPersonalInfoScreen -> navigateToPersonalInfoScreen(
                navigate.screen,
                navigate.buyingFlow
            )
            is BuyPropositionBottomSheetViewModel.Navigate.SearchStation -> {
                navigationManager.navigateTo(
                    SearchDestination.Search(
                        navigate.searchType,
                        listOf(PlaceType.STATION)
                    )
                )
            }
            is BuyPropositionBottomSheetViewModel.Navigate.NavigateToPersonalInfoScreenAsResult -> {
                // The callback runs before dismiss, so the caller receives the screen while this
                // fragment is still attached.
                onPersonalInfoScreenResultListener(navigate.screen)
                dismiss()
            }
        }
    }

    /**
     * The screen is passed to the destination as a JSON string through kotlinx.serialization, so
     * PersonalInfoScreen must be serializable; the result comes back through
     * activityResultLauncher.
     */
    private fun navigateToPersonalInfoScreen(screen: PersonalInfoScreen, buyingFlow: String) {
        activityResultLauncher.launch(
            buyTicketsNavigationManager.buyTicketsIntent(
                BuyTicketsDestination.PersonalInfoDestination(
                    buyingFlow = buyingFlow,
                    personalInfoScreen = Json.encodeToString(screen)
                )
            )
        )
    }

    /**
     * Each widget change is forwarded straight to the view model, and the view model then emits a
     * new state that updateUI redraws.
     */
    private fun setupInputListeners() {
        binding.apply {
            travellerCounter.setOnNumberOfTravellersChangedListener { viewModel.setNumberOfTravellers(it) }
            // FIRST maps to a single ticket and any other value to a return ticket; for example,
            // choosing SECOND calls setTicketType(TicketType.Return).
            ticketType.setOnSelectionChangeListener {
                viewModel.setTicketType(
                    if (it == RadioPanel.SelectedValue.FIRST) {
                        TicketType.Single
                    } else {
                        TicketType.Return
                    }
                )
            }
            // The class panel lists second class first: FIRST maps to SECOND_CLASS and any other
            // value to FIRST_CLASS.
            travelClass.setOnSelectionChangeListener {
                viewModel.setTravelClass(
                    if (it == RadioPanel.SelectedValue.FIRST) {
                        TravelClass.SECOND_CLASS
                    } else {
                        TravelClass.FIRST_CLASS
                    }
                )
            }

            travelDatePicker.setOnDateSelectedListener {
                viewModel.onTravelDateChanged(it)
            }
            returnTravelDatePicker.setOnDateSelectedListener {
                viewModel.onReturnTravelDateChanged(it)
            }
        }
    }

    /**
     * Both close controls and the footer's cancel dismiss the sheet without notifying
     * onResultListener.
     */
    private fun setupClickListeners() {
        binding.apply {
            closeLoader.setOnClickListener { dismiss() }
            close.setOnClickListener { dismiss() }
            footer.setOnFooterClickListener(this@BuyPropositionBottomSheet)
        }
    }

    /**
     * An error state leaves the form as last drawn and only blanks the price and disables buying.
     */
    private fun showErrorState() {
        binding.footer.apply {
            showNoPrice()
            disableBuyButton()
        }
    }

    /**
     * Draws a content state section by section; the optional info texts and discount block are
     * given content only when the state holds a value.
     */
    private fun showSuccessState(state: BuyPropositionBottomSheetViewModel.State.Content) {
        updateRouteSelection(state.routeSelection)
        binding.travelClass.isVisible = state.requiresTravelClass
        updateTravelDatePicker(state.travelDateSelection)
        updateReturnOption(state.returnOption)

        // Uses the smallest and largest values of the range; for example, a range of 1..9 sets the
        // counter limits to 1 and 9.
        binding.travellerCounter.apply {
            setMinNumberOfTravellers(state.numberOfTravellersRange.min())
            setMaxNumberOfTravellers(state.numberOfTravellersRange.max())
        }

        // Set on every content state; the composable emits nothing when the max-travellers text is
        // null.
        binding.maxTravellersInfoText.setContent { maxTravellersInfoContent(state) }

        state.travelClassInfoText?.let { travelClassInfoText ->
            binding.travelClassInfoHighlightBox.setContent {
                travelClassInfoContent(travelClassInfoText)
            }
        }

        state.discountCode?.let { discountCode ->
            binding.activeDiscountCodeBlock.setContent {
                discountCodeContent(discountCode)
            }
        }

        binding.footer.apply {
            // toBigIntegerExact accepts only whole values and throws when a fractional part is
            // present; without showPrice the footer shows no price.
            if (state.showPrice) setTotalPrice(state.totalPrice.toBigIntegerExact()) else showNoPrice()

            // This step pairs the loader with the button, but the enabled state is then decided by
            // isBuyButtonEnabled below, for example loading with isBuyButtonEnabled true ends
            // enabled and with the loader showing.
            if (state.isConfirmButtonLoading) {
                disableBuyButton()
                showLoader()
            } else {
                enableBuyButton()
                hideLoader()
            }

            if (state.isBuyButtonEnabled) {
                enableBuyButton()
            } else {
                disableBuyButton()
            }
        }
    }

    /**
     * Wraps the text in the app theme only when a max-travellers text is present.
     */
    @Composable
    private fun maxTravellersInfoContent(content: BuyPropositionBottomSheetViewModel.State.Content) {
        content.maxNumberOfTravellersInfoText?.let {
            NesTheme {
                maxTravellersInfoText(text = it)
            }
        }
    }

    @Composable
    private fun maxTravellersInfoText(text: String) {
        NesText(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            style = NesTypography.textXs
        )
    }

    @Composable
    private fun travelClassInfoContent(travelClassInfoText: String) {
        NesTheme {
            travelClassInfoHighlight(travelClassInfoText)
        }
    }

    @Composable
    private fun travelClassInfoHighlight(travelClassInfoText: String) {
        NesHighlightBox(
            text = travelClassInfoText,
            type = NesHighlightBoxType.info
        )
    }

    /**
     * Shows the active discount description and code; it is only composed when the state has a
     * discount code.
     */
    @Composable
    private fun discountCodeContent(discountCode: BuyPropositionBottomSheetViewModel.DiscountCode) {
        ActiveDiscountCodeBlock(
            discountCode.description,
            discountCode.code,
        )
    }

    /**
     * Passes the selected date and the selectable bounds to the picker; the error line is shown
     * only when the selection carries an error message, and hidden otherwise.
     */
    private fun updateTravelDatePicker(selection: BuyPropositionBottomSheetViewModel.TravelDateSelection) {
        binding.travelDatePicker.update(
            selection.selectedDate,
            selection.selectableFrom,
            selection.selectableTo
        )
        if (selection.errorMessage != null) {
            binding.travelDatePickerError.text =
                selection.errorMessage.resolve(requireContext())
            binding.travelDatePickerError.isVisible = true
        } else {
            binding.travelDatePickerError.isVisible = false
        }
    }

    /**
     * Same steps as updateTravelDatePicker but for the return picker and its own error view.
     */
    private fun updateReturnTravelDatePicker(selection: BuyPropositionBottomSheetViewModel.TravelDateSelection) {
        binding.returnTravelDatePicker.update(
            selection.selectedDate,
            selection.selectableFrom,
            selection.selectableTo
        )
        if (selection.errorMessage != null) {
            binding.returnTravelDatePickerError.text =
                selection.errorMessage.resolve(requireContext())
            binding.returnTravelDatePickerError.isVisible = true
        } else {
            binding.returnTravelDatePickerError.isVisible = false
        }
    }

    /**
     * The whole station picker is hidden when the state does not require a route; otherwise it is
     * shown and refilled on every content state.
     */
    private fun updateRouteSelection(routeSelection: BuyPropositionBottomSheetViewModel.RouteSelection) {
        if (routeSelection.isRequired) {
            binding.stationPickerWrapper.isVisible = true
            binding.stationPicker.apply {
                // From and to taps are hooked up only when route selection is allowed, while the
                // switch control is always wired to reverse the stations.
                if (routeSelection.isRouteSelectionAllowed) {
                    setFromClicked { viewModel.onDepartureStationClicked() }
                    setToClicked { viewModel.onArrivalStationClicked() }
                }
                setSwitchClicked {
                    viewModel.onReverseStationsClicked()
                }
                // A null station passes a null name to the picker.
                setFrom(routeSelection.from?.fullName)
                setTo(routeSelection.to?.fullName)
            }

            if (routeSelection.errorMessage != null) {
                binding.stationPickerError.isVisible = true
                binding.stationPickerError.text = routeSelection.errorMessage.resolve(requireContext())
            } else {
                binding.stationPickerError.isVisible = false
            }
        } else {
            binding.stationPickerWrapper.isVisible = false
        }
    }

    /**
     * Runs for every state emission; loading shows only the loader holder, and any other state
     * shows the form holder.
     */
    private fun updateUI(state: BuyPropositionBottomSheetViewModel.State) {
        val isLoading = state is BuyPropositionBottomSheetViewModel.State.Loading
        binding.loaderHolder.isVisible = isLoading
        binding.holder.isVisible = !isLoading

        // Date picker labels are reapplied from localized resources on every state, including
        // loading.
        binding.travelDatePicker.setLabel(getString(nl.ns.framework.localization.content.R.string.global_travel_date))
        binding.returnTravelDatePicker.setLabel(getString(nl.ns.framework.localization.content.R.string.global_return_travel_date))

        // Loading starts the top bar animation and returns early, so the when below only draws
        // Content or Error.
        if (isLoading) {
            binding.topBarLoader.startLoading()
            return
        }
        when (state) {
            is BuyPropositionBottomSheetViewModel.State.Content -> showSuccessState(state)
            BuyPropositionBottomSheetViewModel.State.Error -> showErrorState()
            is BuyPropositionBottomSheetViewModel.State.Loading -> Unit
        }
    }

    companion object {
        /**
         * Bundle keys shared by newInstance, which writes them, and the viewModel factory, which
         * reads them.
         */
        private const val ARG_TICKET_FLOW_ORIGIN = "ARG_TICKET_FLOW_ORIGIN"
        private const val ARG_E_TICKET_CODE = "ARG_E_TICKET_CODE"
        private const val ARG_TICKET_DATE = "ARG_TICKET_DATE"
        private const val ARG_ROUTE_FROM_UIC_CODE = "ARG_ROUTE_FROM_UIC_CODE"
        private const val ARG_ROUTE_TO_UIC_CODE = "ARG_ROUTE_TO_UIC_CODE"
        private const val ARG_ACTIVE_DISCOUNT_CODE = "ARG_ACTIVE_DISCOUNT_CODE"

        /**
         * ticketDate defaults to today's date at the moment of the call; origin is stored by name
         * and the date and discount code are put in the Bundle as serializable values.
         */
        fun newInstance(
            ticketFlowOrigin: TicketFlowOrigin = TicketFlowOrigin.TICKET_SHOP,
            eticketCode: String? = null,
            ticketDate: LocalDate? = LocalDate.now(),
            fromUicCode: String? = null,
            toUicCode: String? = null,
            discountCode: DiscountCode? = null,
            onResultListener: (resultCode: Int) -> Unit = {},
            onPersonalInfoScreenResultListener: (PersonalInfoScreen) -> Unit = {}
        ) = BuyPropositionBottomSheet().apply {
            // Callbacks are plain field assignments on the new instance.
            this.onResultListener = onResultListener
            this.onPersonalInfoScreenResultListener = onPersonalInfoScreenResultListener

            arguments = bundleOf(
                ARG_TICKET_FLOW_ORIGIN to ticketFlowOrigin.name,
                ARG_E_TICKET_CODE to eticketCode,
                ARG_TICKET_DATE to ticketDate,
                ARG_ROUTE_FROM_UIC_CODE to fromUicCode,
                ARG_ROUTE_TO_UIC_CODE to toUicCode,
                ARG_ACTIVE_DISCOUNT_CODE to discountCode
            )
        }

        /**
         * Preset for the co-travel discount: the product id takes the e-ticket code slot and the
         * ticket date keeps its default of today.
         */
        fun newCoTravelDiscountInstance(discountCode: DiscountCode, onResultListener: (resultCode: Int) -> Unit): BuyPropositionBottomSheet {
            return newInstance(
                ticketFlowOrigin = TicketFlowOrigin.CO_TRAVEL_DISCOUNT,
                eticketCode = TicketProduct.CO_TRAVEL_DISCOUNT.productId,
                discountCode = discountCode,
                onResultListener = onResultListener
            )
        }
    }

    /**
     * The buy tap is only passed on; loader and button changes come back through the next state
     * from the view model.
     */
    override fun onBuyClicked() {
        viewModel.buyTicket()
    }

    override fun onCancelClicked() {
        dismiss()
    }

    /**
     * Search results from station search are routed to the view model; registration here is paired
     * with the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigationManager.registerForNavigationResult(this, NavigationResult.Search::class) {
            viewModel.onStationSearchResult(it)
        }
    }

    /**
     * Inflates the binding here so it exists when onCreateView runs and returns its root.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentBuyPropositionBinding.inflate(LayoutInflater.from(context))

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Removes the search result registration made in onCreate, keyed by the same result class.
     */
    override fun onDestroy() {
        super.onDestroy()
        navigationManager.unregisterForNavigationResult(NavigationResult.Search::class)
    }

    /**
     * Every resume resets the footer to an enabled button without loader, records a screen view,
     * then forces the sheet expanded and not draggable.
     */
    override fun onResume() {
        super.onResume()
        binding.footer.apply {
            enableBuyButton()
            hideLoader()
        }
        viewModel.trackScreen()
        expandBottomSheet(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top bar loader cycles between transparent and the brand text colour.
        binding.topBarLoader.setColors(
            intArrayOf(
                Color.TRANSPARENT,
                ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextBrandPrimary)
            )
        )

        // Listeners are set before observing so that widgets already forward user changes when the
        // first state arrives.
        setupInputListeners()
        setupClickListeners()

        // State and navigation are observed separately: state redraws the form, navigate triggers
        // one of the three navigation paths.
        observe(this, viewModel.state) { updateUI(state = it) }
        observe(this, viewModel.navigate) { navigate(navigate = it) }
    }
}
