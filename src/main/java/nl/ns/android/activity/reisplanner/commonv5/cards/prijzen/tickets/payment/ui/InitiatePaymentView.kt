/*
 * Implements the checkout payment screen as a custom view that inflates its layout, wires the
 * child widgets to the hosting activity and renders a ticket basket together with the payment
 * progress. The host pushes data in: updateBasket fills the summary, header, payment selector,
 * email field and terms, and showPaymentButton reflects loading, success or error. The show*Error
 * methods flag invalid inputs. User actions travel the other way, from child listeners straight to
 * the activity by casting the view's context, so the view must be created with a context that is
 * an InitiatePaymentActivity and also implements InitiatePaymentCallbacks.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common.OnCloseClickListener
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentActivity
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentCallbacks
import nl.ns.android.util.extensions.getString
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentViewModel
import nl.ns.feature.tickets.ticket.InitiatePaymentAdditionalInformationView
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.ticket.domain.model.TicketBasket
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.InitiatePaymentViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements OnCloseClickListener so the view itself can serve as the trip header's close handler.
 * KoinComponent lets currencyFormatter be injected without constructor arguments, which suits
 * layout inflation through the two-argument constructor that JvmOverloads generates.
 */
class InitiatePaymentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs), OnCloseClickListener, KoinComponent {

    private val binding: InitiatePaymentViewBinding

    private val currencyFormatter: CurrencyFormatter by inject()

    /**
     * Holds the basket from the most recent updateBasket call and stays null until the first one.
     */
    private var basket: TicketBasket? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated views directly to this RelativeLayout.
        binding = InitiatePaymentViewBinding.inflate(inflater, this)

        binding.loader.setColors(
            intArrayOf(
                ContextCompat.getColor(context, nl.ns.nessie.components.R.color.ButtonPrimaryBg),
                ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextBrandPrimary)
            )
        )

        binding.payButton.setOnClickListener {
            executePayment()
        }

        // All listeners are installed during construction, so user input is forwarded even before
        // any basket has been shown.
        setOnClickListeners()
        setOnChangeListeners()

        // Each link callback resolves a localized URL string and opens it in a browser.
        binding.initiatePaymentAdditionalInformation.setContent {
            NesTheme {
                InitiatePaymentAdditionalInformationView(modifier = Modifier.padding(16.dp),
                    onCompensationLinkClick = {
                        openBrowser(
                            getString(nl.ns.framework.localization.content.R.string.tickets_checkout_disruption_or_delay_additional_information_link)
                        )
                    },
                    onRailRegulationLinkClick = {
                        openBrowser(
                            getString(nl.ns.framework.localization.content.R.string.tickets_checkout_passenger_rail_regulation_additional_information_link)
                        )
                    })
            }
        }
    }

    /**
     * Casts the context at click time, so a host that does not implement InitiatePaymentCallbacks
     * fails with a ClassCastException here.
     */
    private fun executePayment() {
        (context as InitiatePaymentCallbacks).executePaymentRequest()
    }

    /**
     * Each child input change is forwarded unchanged to the matching activity callback. The view
     * keeps none of these values itself.
     */
    private fun setOnChangeListeners() {
        val activity = context as InitiatePaymentActivity
        binding.run {
            termsAndConditions.onTermsAndConditionsChangeListener = {
                activity.onTermsSelected(it)
            }
            termsAndConditions.onSpecialOffersSelectionChangeListener = {
                activity.onSpecialOffersSelected(it)
            }
            emailSelector.onEmailChangeListener = {
                activity.onEmailChanged(it)
            }
            paymentSelector.onBankChangeListener = {
                activity.onBankSelected(it)
            }
            paymentSelector.onPaymentMethodChangeListener = {
                activity.onPaymentMethodSelected(it)
            }
        }
    }

    private fun setOnClickListeners() {
        binding.paymentSelector.onOpenBankSelectorListener = {
            (context as InitiatePaymentActivity).openBankSelector()
        }
    }

    private fun setPaymentButtonEnabled(enabled: Boolean) {
        binding.payButton.isEnabled = enabled
    }

    private fun updateEmail(email: String?) {
        binding.emailSelector.email = email
    }

    private fun updateOrderSummary(basket: TicketBasket) {
        // A basket with no trip products counts as a simple order. For example, a basket holding
        // only simple products shows simpleProductHeader and hides the trip header.
        val isSimpleOrder = basket.tripProducts.isEmpty()
        binding.header.isVisible = !isSimpleOrder
        binding.simpleProductHeader.isVisible = isSimpleOrder
        var isEticket = false
        if (isSimpleOrder) {
            // Bike terms are added only when at least one simple product has exactly this eticket
            // code.
            isEticket = basket.simpleProducts
                .any { simpleProduct -> simpleProduct.eticketCode == "dagkaart-fiets" }
            // The simple header gets a lambda, while the trip header gets the view itself. Both
            // paths end in onCloseClicked and close the activity.
            binding.simpleProductHeader.onCloseClickListener = {
                onCloseClicked()
            }
            binding.termsAndConditions.shouldIncludeBikeTerms = isEticket
        } else {
            binding.header.onCloseClickListener = this@InitiatePaymentView
        }
        binding.summary.update(basket)
    }

    private fun updatePaymentSelections(basket: TicketBasket) {
        binding.run {
            // A null selected bank also yields a null icon URL.
            paymentSelector.updateSelectedBank(basket.selectedBank, basket.selectedBank?.iconUrl)
            paymentSelector.setPaymentMethod(basket.selectedPaymentMethod)
        }
    }

    private fun updateSpecialOffersSelected(isSelected: Boolean) {
        binding.termsAndConditions.setSpecialOffersAccepted(isSelected)
    }

    override fun onCloseClicked() {
        (context as InitiatePaymentActivity).close()
    }

    fun setInlineMessage(message: ResString?) {
        // A null message returns early and leaves any earlier inline message in place.
        message ?: return
        with(binding) {
            paymentErrorInlineMessage.setContent {
                NesTheme {
                    NesMessageInline(
                        type = NesMessageInlineType.Warning,
                        label = getString(nl.ns.framework.localization.content.R.string.global_error_title),
                        subtext = message.resolve()
                    )
                }
            }
            // The scroll waits 200 ms so that paymentErrorInlineMessage.bottom is read after the
            // new content has had time to lay out.
            scrollView.postDelayed(
                {
                    scrollView.smoothScrollTo(0, paymentErrorInlineMessage.bottom)
                },
                200L
            )
        }
    }

    fun showBankError(isBankSelected: Boolean) {
        binding.paymentSelector.setValid(isBankSelected)
    }

    fun showEmailError(isEmailValid: Boolean) {
        binding.emailSelector.isValid = isEmailValid
    }

    /**
     * Loading disables the button while the loader runs. Success re-enables it and shows the
     * formatted basket price in its label. Error re-enables it and puts the loader into its error
     * state.
     */
    internal fun showPaymentButton(state: InitiatePaymentViewModel.State) {
        when (state) {
            is InitiatePaymentViewModel.State.Loading -> {
                binding.loader.startLoading()
                setPaymentButtonEnabled(false)
            }
            is InitiatePaymentViewModel.State.Success -> {
                binding.loader.stopLoading()
                setPaymentButtonEnabled(true)
                // A null price reaches the formatter as null. toBigIntegerExact throws if the
                // price has a nonzero fractional part.
                binding.payButton.text = context.getString(
                    nl.ns.framework.localization.content.R.string.tickets_checkout_payment_details_footer_button_next,
                    currencyFormatter.format(state.basket.price?.toBigIntegerExact())
                )
            }
            // Error is matched by equality rather than by type check, since it is a single object.
            InitiatePaymentViewModel.State.Error -> {
                setPaymentButtonEnabled(true)
                binding.loader.onError()
            }
        }
    }

    fun showTermsAndConditionsError(isAccepted: Boolean) {
        binding.termsAndConditions.isValid = isAccepted
    }

    /**
     * Stores the basket, then refreshes the summary, the payment selections, the email field and
     * the special-offers state from that same basket.
     */
    fun updateBasket(basket: TicketBasket) {
        this.basket = basket
        updateOrderSummary(basket)
        updatePaymentSelections(basket)
        updateEmail(basket.email)
        updateSpecialOffersSelected(basket.isSpecialOffersAccepted)
    }

    fun updateSimpleProductHeader(productTitle: String?) {
        // A null title leaves the current header text unchanged.
        productTitle ?: return
        binding.simpleProductHeader.update(productTitle)
    }

    internal fun updateTripHeader(header: InitiatePaymentViewModel.TripHeader?) {
        // A null header is ignored, so the last shown stations remain.
        header ?: return
        binding.header.update(header.fromStation, header.toStation)
    }
}
