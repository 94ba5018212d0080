/*
 * Shows a trip's price card with a buy-ticket button, a supplement row and an explanation when
 * tickets can't be bought. update(trip) must run first: it stores the lateinit trip and shows
 * either the fare or an unknown-price state. setTicketShopOutage then settles the buy button,
 * which starts in a loading state, by reading that trip. Clicks go to onPriceClickedListener,
 * which must be assigned before any click.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import java.math.BigDecimal

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.PrijsReisViewBinding
import nl.ns.android.domein.prijzen.CurrencyFormatter
import nl.ns.android.service.backendapis.reisinfo.domain.Note
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.android.service.backendapis.reisinfo.domain.TripType
import nl.ns.android.service.backendapis.reisinfo.domain.prices.TripTickets
import nl.ns.android.util.extensions.getString
import nl.ns.commonandroid.util.ScreenDensityUtil
import nl.ns.framework.analytics.AnalyticsTracker

class PrijsReisView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs),
    KoinComponent {

    /**
     * Inflating with this as the parent adds the layout directly as children of this
     * RelativeLayout.
     */
    private val binding = PrijsReisViewBinding.inflate(LayoutInflater.from(context), this)
    private val currencyFormatter: CurrencyFormatter by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    private lateinit var trip: Trip
    private var isOvPrice: Boolean = false

    /**
     * Being lateinit, any click handled before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onPriceClickedListener: OnPrijsClickedListener

    init {
        background = ContextCompat.getDrawable(context, R.drawable.card_row)
        initClickListeners()
        // The button stays loading until setTicketShopOutage runs and either enables or disables
        // it.
        binding.buyTicketButton.setLoadingState(true)
    }

    private fun buyTicket() {
        analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "open_koop_ticket_dialog", 1L)
        onPriceClickedListener.onBuyTicketClicked(trip)
    }

    private fun disableBuyButton() {
        // The change is queued with post, so it runs on the button's UI thread after the current
        // call returns. Queued changes still apply in the order they were posted.
        binding.buyTicketButton.post {
            binding.buyTicketButton.apply {
                enabled(false)
                setText(R.string.buy_no_tickets)
                setLoadingState(false)
                setIcon(null)
            }
        }
    }

    private fun enableBuyButton() {
        binding.buyTicketButton.post {
            binding.buyTicketButton.apply {
                enabled(true)
                // Trips of type NEGENTWEE get the train-ticket label. Every other type gets the
                // generic ticket label.
                if (trip.type === TripType.NEGENTWEE) {
                    setText(R.string.ticket_koop_trein_kaartje)
                } else {
                    setText(R.string.ticket_koop_kaartje)
                }
                setIcon(R.drawable.ic_icon_menu_shop_blue)
                setLoadingState(false)
            }
        }
    }

    private fun initBuyButton() {
        // Buying needs both fareOptions present and isEticketBuyable true. If it can't be bought
        // and no reason is given, the button is disabled and the explanation's visibility is left
        // as it was.
        if (trip.fareOptions != null && trip.fareOptions.isEticketBuyable) {
            enableBuyButton()
            binding.noTicketsExplanation.visibility = View.GONE
            return
        }
        disableBuyButton()
        trip.fareOptions?.reasonEticketNotBuyable?.let {
            showTicketNotBuyableReason(it.reason, it.description, R.string.trip_details_ticket_not_buyable_description)
        }
    }

    private fun initClickListeners() {
        binding.alleTarieven.setOnClickListener {
            analyticsTracker.trackLegacyEvent(
                "Prijzen",
                "Click",
                "AlleTarieven",
                1L
            )
            // The tap is tracked either way, but the listener is only called when the trip has a
            // product fare.
            if (trip.productFare.isPresent) {
                onPriceClickedListener.onPrijsClicked(isOvPrice, trip)
            }
        }
        binding.buyTicketButton.setOnClickListener {
            // The listener stays attached while the button is disabled, so the enabled state is
            // checked here instead.
            if (binding.buyTicketButton.isButtonEnabled) {
                buyTicket()
            }
        }
        binding.buySupplement.setOnClickListener {
            // The listener accepts a nullable Note, so a trip with no supplement ticket may pass
            // null through.
            onPriceClickedListener.onBuySupplementClicked(TripTickets.getFirstSupplementTicket(trip))
        }
    }

    private fun showPrice() {
        binding.unknownPrice.visibility = View.GONE
        binding.holder.visibility = View.VISIBLE
    }

    private fun showPriceUnknown() {
        binding.unknownPrice.visibility = View.VISIBLE
        binding.holder.visibility = View.GONE
    }

    private fun showTicketNotBuyableReason(reason: String, reasonDescription: String, @StringRes errorMessageRes: Int) {
        binding.noTicketsExplanation.apply {
            val errorMessage = getString(errorMessageRes)
            val suffix = getString(R.string.trip_details_ticket_not_buyable_suffix)
            // The span starts at errorMessage.length, so it covers the joining space and the
            // suffix. For example, with "Abc" and "xy" the text is "Abc xy", and characters 3 to 6
            // (" xy") are coloured.
            val spannable = SpannableString("$errorMessage $suffix")
            // Colour only the suffix so it reads as a link
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.ns_lichtblauw)),
                errorMessage.length,
                spannable.length,
                0
            )
            text = spannable
            visibility = View.VISIBLE
            setOnClickListener {
                analyticsTracker.trackLegacyEvent("Prijzen", "ticket_not_buyable_tapped", reason, null)
                onPriceClickedListener.onTicketNotBuyableClicked(reasonDescription)
            }
        }
    }

    /**
     * Reveals the buy-supplement row and puts the formatted amount, with a currency symbol, into
     * its label.
     */
    fun setBuySupplementPossibility(amount: BigDecimal?) {
        binding.buySupplement.visibility = View.VISIBLE
        binding.buySupplementLabel.text = context.getString(
            R.string.buy_toeslag,
            currencyFormatter.formatWithSpace(amount)
        )
    }

    /**
     * Shows the supplement amount without a currency symbol, together with its label.
     */
    fun setSupplement(amount: BigDecimal?) {
        binding.toeslag.apply {
            visibility = View.VISIBLE
            text = resources.getString(R.string.reisadvies_icdirect_toeslag, currencyFormatter.formatNoSymbol(amount))
        }
        binding.toeslagLabel.visibility = View.VISIBLE
    }

    fun setTicketShopOutage(hasOutage: Boolean, reason: String? = null, outageMessage: String? = null) {
        // All three conditions must hold to show an outage. An outage flagged without a reason or
        // message falls back to the normal buyability check in initBuyButton.
        if (hasOutage && outageMessage != null && reason != null) {
            showTicketNotBuyableReason(reason, outageMessage, R.string.trip_details_ticket_not_buyable_outage_description)
            // The supplement purchase is hidden during an outage. It is not restored in the else
            // branch.
            binding.buySupplement.visibility = GONE
            disableBuyButton()
        } else {
            initBuyButton()
        }
    }

    /**
     * Call this before setTicketShopOutage, because initBuyButton reads trip.
     */
    fun update(trip: Trip) {
        this@PrijsReisView.trip = trip

        val params = binding.prijsSoortLabel.layoutParams as LayoutParams
        // Sets the label's top margin from a 0dp value converted to pixels.
        params.topMargin = ScreenDensityUtil.convertToPixels(0f, context)
        binding.prijsSoortLabel.layoutParams = params

        binding.prijsHolder.visibility = View.VISIBLE
        binding.alleTarieven.visibility = View.VISIBLE

        // A price is shown only when both optional layers are present: the product fare and its
        // price excluding supplement.
        if (trip.productFare.isPresent &&
            trip.productFare.get().priceInCentsExcludingSupplement.isPresent
        ) {
            binding.tweedeKlasVol.apply {
                setTextColor(ContextCompat.getColor(context, R.color.ns_new_blue))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
                // The raw cents value is wrapped in a BigDecimal and passed to the formatter as
                // is.
                text = currencyFormatter.formatWithSpace(
                    BigDecimal(
                        trip.productFare.get().priceInCentsExcludingSupplement.get()
                    )
                )
            }
            binding.prijsSoortLabel.text =
                PriceHelper.getTextForSelectedPrice(context, trip.productFare.get(), true)
            binding.alleTarieven.setTextColor(ContextCompat.getColor(context, R.color.ns_lichtblauw))
            showPrice()
            return
        } else {
            showPriceUnknown()
        }
    }

    /**
     * The card's container implements this to handle fare details, ticket and supplement
     * purchases, and the not-buyable explanation.
     */
    interface OnPrijsClickedListener {
        fun onPrijsClicked(isOvPrijs: Boolean, trip: Trip)
        fun onBuyTicketClicked(trip: Trip)
        fun onBuySupplementClicked(supplement: Note?)
        fun onTicketNotBuyableClicked(reason: String)
    }
}
