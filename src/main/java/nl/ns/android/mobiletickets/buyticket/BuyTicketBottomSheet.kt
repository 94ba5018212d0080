/*
 * Shows a bottom sheet where the user configures and buys a ticket for one trip, and mirrors a
 * view model's state into the form. The trip is read from the fragment arguments and passed to the
 * Koin view model, which publishes a `State` stream and a `Navigate` stream that this fragment
 * observes. Each picker or selector change is forwarded to a view-model setter, and the resulting
 * state is rendered back into the views. Buying asks the view model to buy, which then navigates
 * to passenger details. That activity's result either dismisses the sheet or re-enables buying.
 */
package nl.ns.android.mobiletickets.buyticket

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.discount.Discount
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers.PassengerDetailsActivity
import nl.ns.android.mobiletickets.buyticket.BuyTicketBottomSheetViewModel.ErrorCode
import nl.ns.android.mobiletickets.buyticket.BuyTicketBottomSheetViewModel.Navigate
import nl.ns.android.mobiletickets.buyticket.BuyTicketBottomSheetViewModel.State
import nl.ns.android.mobiletickets.buyticket.usecase.GetTicketTalkbackText
import nl.ns.component.accessibility.TalkbackService
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.tickets.common.TicketBuyFooter
import nl.ns.feature.tickets.ticket.RailRunnerMessage
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.ticket.domain.model.TicketType
import nl.ns.lib.ticket.domain.model.TravelClass
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.FragmentBuyTicketBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import nl.ns.component.common.legacy.ui.R as LegacyUiR
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.nessie.components.R as NessieR

class BuyTicketBottomSheet : BottomSheetDialogFragment(), TicketBuyFooter.OnFooterClickListener {

    /**
     * Inflated in onCreateDialog rather than onCreateView, so every later callback can use it
     * without a null check.
     */
    private lateinit var binding: FragmentBuyTicketBinding

    /**
     * Created lazily on first access, with the trip from the arguments (possibly null) as its
     * constructor parameter.
     */
    private val viewModel: BuyTicketBottomSheetViewModel by viewModel {
        parametersOf(requireArguments().getTripArg())
    }

    /**
     * Used both for the footer-adjacent labels (supplement and rail runner prices) and for the
     * spoken price announcement.
     */
    private val currencyFormatter: CurrencyFormatter by inject()

    private val talkbackService: TalkbackService by inject()

    /**
     * DialogFragment calls this before onCreateView, which is why the binding can be created here
     * and simply returned there.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentBuyTicketBinding.inflate(LayoutInflater.from(context))
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader is given two colors: a zero color value and the brand text color.
        binding.topBarLoader.setColors(
            intArrayOf(
                0,
                ContextCompat.getColor(requireContext(), NessieR.color.TextBrandPrimary)
            )
        )

        setOnClickListeners()
        setOnChangeListeners()
        // Observers are bound to this fragment's lifecycle; state drives rendering and navigate
        // triggers the passenger-details launch.
        observe(this, viewModel.state, ::updateUI)
        observe(this, viewModel.navigate, ::navigate)
    }

    override fun onPause() {
        super.onPause()
        // Saves the current basket locally each time the sheet leaves the foreground.
        viewModel.storeTicketBasketLocal()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the sheet is forced back to full height even after returning
        // from passenger details.
        expandBottomSheetToMaxHeight(dialog)
        viewModel.trackScreen()
    }

    /**
     * Looks up Material's bottom sheet container inside the dialog; if the dialog or that view is
     * missing, nothing happens. Otherwise the sheet is expanded and dragging is turned off, so it
     * cannot be swiped half-closed.
     */
    private fun expandBottomSheetToMaxHeight(dialog: Dialog?) {
        dialog?.let {
            val layout =
                it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (layout != null) {
                val behavior = BottomSheetBehavior.from<View>(layout)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(layout).isDraggable = false
            }
        }
    }

    private fun setOnClickListeners() {
        binding.closeLoader.setOnClickListener { dismiss() }
        binding.close.setOnClickListener { dismiss() }
        binding.footer.setOnFooterClickListener(this)
    }

    private fun setOnChangeListeners() {
        // Picker values arrive as numbers and are converted with toInt before reaching the view
        // model.
        binding.adultsPicker.setOnNumberOfTravellersChangedListener {
            viewModel.setNumberOfAdults(it.toInt())
        }
        binding.childrenPicker.setOnNumberOfTravellersChangedListener {
            viewModel.setNumberOfChildren(it.toInt())
        }
        // The first option means a single ticket and the second a return ticket;
        // showTicketTypeSelector uses the same mapping when writing the selection back.
        binding.ticketType.setOnSelectionChangeListener {
            viewModel.setTicketType(
                if (it == RadioPanel.SelectedValue.FIRST) {
                    TicketType.Single
                } else {
                    TicketType.Return
                }
            )
        }
        // The first option of the class selector stands for second class
        binding.ticketClass.setOnSelectionChangeListener {
            viewModel.setTravelClass(
                if (it == RadioPanel.SelectedValue.FIRST) {
                    TravelClass.SECOND_CLASS
                } else {
                    TravelClass.FIRST_CLASS
                }
            )
        }
        binding.includingSupplement.setOnSelectionChangeListener {
            viewModel.setSupplement(it)
        }
        binding.discountList.setOnViewClickListener {
            viewModel.onDiscountSelected(it)
        }
    }

    /**
     * Loading shows only the loader holder and starts the top bar animation; Success and Error
     * show the main holder instead.
     */
    private fun updateUI(state: State) {
        binding.loaderHolder.isVisible = state is State.Loading
        binding.holder.isVisible = state !is State.Loading
        when (state) {
            is State.Loading -> {
                binding.topBarLoader.startLoading()
            }
            is State.Success -> {
                binding.showSuccessState(state)
            }
            is State.Error -> {
                when (state.code) {
                    // A basket that failed to initialize hides the trip details and shows the
                    // error text, while an unknown error keeps the trip details visible with no
                    // price.
                    ErrorCode.TICKET_BASKET_INITIALIZATION_FAILED -> {
                        showError(showErrorMessage = true)
                    }
                    ErrorCode.UNKNOWN_ERROR -> {
                        showError()
                    }
                }
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun FragmentBuyTicketBinding.showSuccessState(state: State.Success) {
        topBarLoader.stopLoading()
        // While a price is being fetched the footer shows its loader and the previous price is
        // left untouched.
        if (state.isLoadingPrice) {
            footer.showLoader()
        } else {
            setPrice(
                state.totalPrice,
                state.talkbackInfo
            )
        }
        // Content is set on every state; when the warning flag is false the composable emits
        // nothing, so a previously shown message disappears.
        railRunnerMessageView.setContent {
            if (state.uiVisibility.showNoDiscountsForRailrunnerWarning) {
                NesTheme {
                    val message = resources.getString(
                        R.string.tickets_checkout_rail_runner_message_bar_text,
                        currencyFormatter.formatWithSeparator(
                            state.railRunnerPrice.toBigIntegerExact()
                        )
                    )
                    RailRunnerMessage(message)
                }
            }
        }
        setTravellerPickersContent(
            state.numberOfAdultsRange,
            state.numberOfChildrenRange,
        )
        setDiscountList(
            state.discounts,
            state.selections.selectedDiscountType
        )
        // With no supplement in the state the selector is left exactly as it was last rendered.
        state.supplement?.let { supplement ->
            showPropositionSelector(
                supplementPrice = supplement.pricePerPerson,
                propositionTitle = supplement.title,
                isVisible = state.uiVisibility.showSupplementSelector
            )
        }

        // Selections are pushed back into the widgets so they match the view model even after it
        // changes them itself.
        with(state.selections) {
            binding.adultsPicker.setNumberOfTravellers(numberOfAdults)
            binding.childrenPicker.setNumberOfTravellers(numberOfChildren)
            binding.includingSupplement.setSelectedValue(
                if (isSupplementSelected) {
                    RadioPanel.SelectedValue.FIRST
                } else {
                    RadioPanel.SelectedValue.SECOND
                }
            )
            showTicketTypeSelector(
                isVisible = state.uiVisibility.showTicketTypeSelector,
                isReturnTicketSelected = this.isReturnTicketSelected,
            )
            showClassSelector(
                isVisible = state.uiVisibility.showClassSelector,
                isFirstClassSelected = this.isFirstClassSelected,
            )
        }
    }

    /**
     * The list is shown only when there is more than MIN_AMOUNT_OF_DISCOUNTS_TO_SHOW discounts,
     * for example two or more, but options and selection are set either way.
     */
    private fun setDiscountList(
        discounts: List<Discount>,
        selectedDiscountType: String,
    ) {
        binding.discountList.isVisible = discounts.size > MIN_AMOUNT_OF_DISCOUNTS_TO_SHOW
        binding.discountList.setDiscountOptions(discounts)
        binding.discountList.setSelectedDiscount(selectedDiscountType)
        binding.discountList.setOnTermsClickListener {
            // The scroll to the bottom is posted 200 ms later instead of running inside the click
            // handler.
            binding.scrollView.postDelayed(
                { binding.scrollView.fullScroll(View.FOCUS_DOWN) },
                NUMBER_OF_MILLISECONDS_REQUIRED_TO_POST_THE_SCROLL_COMMAND
            )
        }
    }

    /**
     * Applies the allowed ranges as picker bounds; for a range of 1..9 the minimum becomes 1 and
     * the maximum 9. Kotlin's min() and max() throw on an empty range.
     */
    private fun setTravellerPickersContent(
        numberOfAdultsRange: IntRange,
        numberOfChildrenRange: IntRange,
    ) {
        binding.adultsPicker.setContentDescription(
            getString(LegacyR.string.ticket_cd_incr_adult),
            getString(LegacyR.string.ticket_cd_decr_adult)
        )
        binding.childrenPicker.setContentDescription(
            getString(LegacyR.string.ticket_cd_incr_child),
            getString(LegacyR.string.ticket_cd_decr_child)
        )

        with(binding) {
            adultsPicker.apply {
                setMinNumberOfTravellers(numberOfAdultsRange.min())
                setMaxNumberOfTravellers(numberOfAdultsRange.max())
            }
            childrenPicker.apply {
                setMinNumberOfTravellers(numberOfChildrenRange.min())
                setMaxNumberOfTravellers(numberOfChildrenRange.max())
            }
        }
    }

    private fun showPropositionSelector(
        supplementPrice: BigDecimal,
        propositionTitle: String,
        isVisible: Boolean
    ) {
        with(binding.includingSupplement) {
            // Builds a first label of the form "Yes + <price per person>", with only the appended
            // price part styled by the span.
            val yes = context.getString(R.string.global_yes).capitalizeFirstChar()
            // BigDecimal.toBigIntegerExact throws if the supplement has a non-zero fractional
            // part, so prices are expected in whole units here.
            val price = currencyFormatter.format(supplementPrice.toBigIntegerExact())
            val priceLabel = context.getString(R.string.global_price_per_person, price)
            val yesLabel = SpannableStringBuilder().apply {
                append(yes)
                append(
                    " + $priceLabel",
                    TextAppearanceSpan(
                        requireContext(),
                        LegacyUiR.style.TextAppearance_NS_Base
                    ),
                    0
                )
            }

            this.isVisible = isVisible

            val title = context.getString(R.string.global_including, propositionTitle)

            setTitle(title)
            // The styled builder is wrapped in an immutable SpannedString before becoming a
            // SpannableString, keeping the span on the label.
            setLabel(
                RadioPanel.SelectedValue.FIRST,
                SpannableString.valueOf(SpannedString(yesLabel))
            )
            setLabel(
                RadioPanel.SelectedValue.SECOND,
                SpannableString(context.getString(R.string.global_no).capitalizeFirstChar())
            )
        }
    }

    /**
     * Not selecting return maps to the first option, matching the listener in
     * setOnChangeListeners.
     */
    private fun showTicketTypeSelector(
        isVisible: Boolean,
        isReturnTicketSelected: Boolean,
    ) {
        with(binding.ticketType) {
            this.isVisible = isVisible
            setSelectedValue(
                if (!isReturnTicketSelected) {
                    RadioPanel.SelectedValue.FIRST
                } else {
                    RadioPanel.SelectedValue.SECOND
                }
            )
        }
    }

    /**
     * Second class is the first option here as well, matching the class listener.
     */
    private fun showClassSelector(
        isVisible: Boolean,
        isFirstClassSelected: Boolean,
    ) {
        with(binding.ticketClass) {
            this.isVisible = isVisible
            setSelectedValue(
                if (!isFirstClassSelected) {
                    RadioPanel.SelectedValue.FIRST
                } else {
                    RadioPanel.SelectedValue.SECOND
                }
            )
        }
    }

    /**
     * Announces the price before touching the footer, then enables buying only for a non-zero
     * total and replaces the loader with the price.
     */
    private fun setPrice(
        totalPrice: BigDecimal,
        talkbackData: GetTicketTalkbackText.TalkBackInfo
    ) {
        announceNewTicketPrice(talkbackData, totalPrice)
        // This uses BigDecimal.equals, so the value is compared together with its scale.
        if (totalPrice == BigDecimal.ZERO) {
            binding.footer.disableBuyButton()
        } else {
            binding.footer.enableBuyButton()
        }
        binding.footer.hideLoader()
        binding.footer.setTotalPrice(totalPrice.toBigIntegerExact())
    }

    @SuppressLint("StringFormatInvalid")
    private fun showError(showErrorMessage: Boolean = false) {
        with(binding.footer) {
            disableBuyButton()
            showNoPrice()
        }
        binding.tripTicketHolder.isVisible = !showErrorMessage
        binding.errorMessage.isVisible = showErrorMessage
    }

    /**
     * Called by the footer because this fragment registered itself as its click listener.
     */
    override fun onBuyClicked() {
        viewModel.buyTicket()
    }

    override fun onCancelClicked() {
        dismiss()
    }

    private fun navigate(navigate: Navigate) {
        when (navigate) {
            is Navigate.PassengerDetails -> {
                navigateToPassengerDetailsActivity(navigate.ticketBasketUuid)
            }
        }
    }

    /**
     * Buying is locked and the loader shown until the launched activity returns, so the buy button
     * cannot be pressed twice.
     */
    private fun navigateToPassengerDetailsActivity(ticketBasketUuid: String) {
        binding.footer.disableBuyButton()
        binding.footer.showLoader()

        val intent = requireContext().run {
            PassengerDetailsActivity.getIntent(this, ticketBasketUuid)
        }
        passengerDetailsResultHandler.launch(intent)
    }

    /**
     * Builds the spoken text from the card descriptions, an optional "selected" phrase for the
     * station and the formatted price, separated by commas. For two cards and a station it reads
     * "card1,card2,<station selected>,<price>".
     */
    private fun announceNewTicketPrice(
        talkbackData: GetTicketTalkbackText.TalkBackInfo,
        totalPrice: BigDecimal
    ) {
        // Formatting happens before the try block, so only building and announcing the text fall
        // back to the error announcement.
        val price = currencyFormatter.formatWithSeparator(totalPrice.toBigIntegerExact())
        try {
            // Destructures TalkBackInfo into its first two components, the card texts and the
            // optional station.
            val (cards, station) = talkbackData
            val contentDescription = StringBuilder()
            cards.forEach {
                contentDescription.append(it.resolve(requireContext()))
                contentDescription.append(",")
            }
            station?.let {
                val departure = station.resolve(requireContext())
                contentDescription.append(
                    ResString.ResIdWithParams(
                        R.string.global_item_selected,
                        listOf(departure)
                    ).resolve(requireContext())
                )
                contentDescription.append(",")
            }
            contentDescription.append(price)

            talkbackService.announce(contentDescription.toString())
        } catch (error: Throwable) {
            viewModel.onAnnounceNewTicketPriceFailed(error)
            talkbackService.announce(requireContext().getString(R.string.global_error_unknown))
        }
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started. A successful result closes the sheet; any other result makes
     * the buy button usable again.
     */
    private val passengerDetailsResultHandler = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            dismiss()
        } else {
            binding.footer.enableBuyButton()
        }
    }

    companion object {

        /**
         * Stores the trip as a Serializable argument under ARG_TRIP, which getTripArg reads back
         * when the view model is created.
         */
        fun newInstance(trip: Trip) = BuyTicketBottomSheet().apply {
            arguments = bundleOf(ARG_TRIP to trip)
        }

        /**
         * Above API level TIRAMISU the typed getSerializable overload is used; otherwise the
         * untyped call is cast safely, returning null for a missing or non-Trip value.
         */
        private fun Bundle.getTripArg(): Trip? {
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                this.getSerializable(ARG_TRIP, Trip::class.java)
            } else {
                @Suppress("Deprecation")
                this.getSerializable(ARG_TRIP) as? Trip
            }
        }

        private const val ARG_TRIP = "ARG_TRIP"

        /**
         * Delay for the scroll posted from the discount terms click.
         */
        private const val NUMBER_OF_MILLISECONDS_REQUIRED_TO_POST_THE_SCROLL_COMMAND: Long = 200

        /**
         * Threshold the discount count must exceed before the list becomes visible.
         */
        private const val MIN_AMOUNT_OF_DISCOUNTS_TO_SHOW = 1
    }
}
