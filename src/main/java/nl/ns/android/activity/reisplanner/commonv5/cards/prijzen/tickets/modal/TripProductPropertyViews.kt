/*
 * Sets up the buy-ticket modal for a trip product and, when a proposition is given and the flag
 * allows it, adds a yes/no supplement switch. The switch edits the shared TicketBasket and then
 * reprices it. FIRST adds the proposition's simple products and installs a
 * SimpleProductPriceCalculator on the modal's calculator. SECOND removes those products and clears
 * that calculator. The modal's priceCalculator has to be a TripPriceCalculator, because both
 * branches cast it to that type.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal

import android.text.SpannableString
import android.view.View

import java.math.BigDecimal

import nl.ns.android.activity.R
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.ProductName
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products.SimpleProduct
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.price.SimpleProductPriceCalculator
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.price.TripPriceCalculator
import nl.ns.android.commonandroid.fonts.CustomTypeFaceSpan
import nl.ns.android.domein.prijzen.CurrencyFormatter
import nl.ns.android.mobiletickets.domain.catalogue.Proposition
import nl.ns.android.ui.generic.view.SegmentedControl
import nl.ns.android.util.text.SimpleSpannebleStringBuilder
import nl.ns.commonandroid.util.PrivateFonts

import org.koin.java.KoinJavaComponent.inject

class TripProductPropertyViews : ProductPropertyViews {
    private val currencyFormatter: CurrencyFormatter by inject(CurrencyFormatter::class.java)

    override fun configureViews(buyTicketModal: BuyTicketModal, ticketBasket: TicketBasket, proposition: Proposition?, renderPropositionEnabledButton: Boolean) {
        buyTicketModal.binding.numberOfProductsPicker.visibility = View.GONE
        buyTicketModal.binding.datePicker.visibility = View.GONE
        buyTicketModal.binding.adultsPicker.visibility = View.VISIBLE
        buyTicketModal.binding.childPicker.visibility = View.VISIBLE
        buyTicketModal.binding.ticketType.visibility = View.VISIBLE
        buyTicketModal.binding.ticketClass.visibility = View.VISIBLE
        buyTicketModal.binding.routeSelector.visibility = View.GONE
        // The same proposition-and-flag test decides both whether the switch is visible and
        // whether its labels and listener are set below.
        buyTicketModal.binding.includingSuplement.visibility = if (proposition != null && renderPropositionEnabledButton) View.VISIBLE else View.GONE

        if (proposition != null && renderPropositionEnabledButton) {
            val title = buyTicketModal.context.getString(R.string.including_switch_label, proposition.title)
            buyTicketModal.binding.includingSuplement.setTitle(title)
            buyTicketModal.binding.includingSuplement.setLabel(SegmentedControl.SelectedValue.SECOND, SpannableString(buyTicketModal.context.getString(R.string.global_no)))
            val builder = SimpleSpannebleStringBuilder()
            val yes = buyTicketModal.context.getString(R.string.global_yes)
            builder.append(yes, CustomTypeFaceSpan(PrivateFonts.NsBold.getTypeFace(buyTicketModal.context)))
            builder.append(" ")
            // The yes label is bold "yes", then the proposition's price for the basket's travel
            // date, then the per-person text. A null price is formatted as zero.
            builder.append(currencyFormatter.format(proposition.getPrice(null, ticketBasket.travelDate) ?: BigDecimal(0)))
            builder.append(" ")
            val pricePp = buyTicketModal.context.getString(R.string.price_pp)
            builder.append(pricePp)
            buyTicketModal.binding.includingSuplement.setLabel(SegmentedControl.SelectedValue.FIRST, builder)
            buyTicketModal.binding.includingSuplement.setOnSelectionChangeListener {
                when (it) {
                    SegmentedControl.SelectedValue.FIRST -> {
                        SimpleProduct.fromProposition(proposition).run {
                            // The proposition's eticket code is removed before the fresh product
                            // is added.
                            ticketBasket.removeSimpleProduct(proposition.eticketCode)
                            ticketBasket.addSimpleProduct(this)
                        }
                        var selectedPropositions = listOf(proposition)
                        // This is a reference comparison against the enum constant. For a RETOUR
                        // trip, a second product is built with the true flag, and the proposition
                        // is listed twice, so the calculator gets two entries instead of one.
                        if (buyTicketModal.travelTypeCode === ProductName.RETOUR) {
                            SimpleProduct.fromProposition(proposition, true).run {
                                ticketBasket.addSimpleProduct(this)
                            }
                            selectedPropositions = selectedPropositions.plus(proposition)
                        }
                        (buyTicketModal.priceCalculator as TripPriceCalculator).simpleProductPriceCalculator = SimpleProductPriceCalculator(selectedPropositions, buyTicketModal)
                        buyTicketModal.priceCalculator.calculatePrice(ticketBasket)
                    }
                    SegmentedControl.SelectedValue.SECOND -> {
                        // Removing by eticket code and nulling the simple-product calculator makes
                        // the recalculated price leave out the supplement.
                        ticketBasket.removeSimpleProduct(proposition.eticketCode)
                        (buyTicketModal.priceCalculator as TripPriceCalculator).simpleProductPriceCalculator = null
                        buyTicketModal.priceCalculator.calculatePrice(ticketBasket)
                    }
                }
            }
        }
    }
}
