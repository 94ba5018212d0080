/*
 * Shows a ticket basket as a collapsible, styled text summary with a rotating chevron. Assigning
 * ticketBasket builds the text through updateSummary: trip product lines for adults and children,
 * grouped simple products scaled by the adult count, then a grey travelers label and each
 * passenger's name. Tapping the content toggles the text between one line and all lines. The
 * layout transition animates the height change, and its start listener rotates the chevron. The
 * joint journey disclaimer appears only while expanded, and only when the first trip product is a
 * joint journey.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.OrderSummaryViewBinding
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.ProductName
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products.SimpleProduct
import nl.ns.android.generic.animator.SimpleLayoutTransitionListener
import nl.ns.android.util.extensions.getColor
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.commonandroid.reisplanner.Station

@SuppressLint("ObsoleteSdkInt")
class OrderSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private val binding = OrderSummaryViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Starts collapsed; expandCollapse reads the line count to tell which state the text is
        // in.
        binding.summaryText.isSingleLine = true
        binding.summaryContent.setOnClickListener {
            expandCollapse()
        }

        // The content container must have a LayoutTransition from its layout. Enabling CHANGING
        // lets the text's height change animate, not only views being added or removed.
        val transition = binding.summaryContent.layoutTransition
        transition.enableTransitionType(LayoutTransition.CHANGING)
        transition.setDuration(EXPAND_ANIMATION_DURATION_MS)

        transition.addTransitionListener(object : SimpleLayoutTransitionListener {
            override fun startTransition(transition: LayoutTransition, parent: ViewGroup, view: View, position: Int) {
                // Rotates relative to the current angle, so successive transitions turn it 0 to
                // 180, then 180 to 360, and so on.
                ObjectAnimator.ofFloat(binding.chevron, "rotation", binding.chevron.rotation, binding.chevron.rotation + 180)
                    .apply { duration = EXPAND_ANIMATION_DURATION_MS }
                    .start()
            }
        })
    }

    private fun expandCollapse() {
        // More than one laid-out line means the text is expanded, so this branch collapses it and
        // hides the disclaimer.
        if (binding.summaryText.lineCount > 1) {
            binding.summaryText.isSingleLine = true
            binding.jointJourneyDisclaimer.isVisible = false
        } else {
            binding.summaryText.isSingleLine = false
            binding.jointJourneyDisclaimer.isVisible = hasJointJourney()
        }
    }

    private fun getJointJourney(isJointJourney: Boolean) = if (isJointJourney)
        context.getString(R.string.order_summary_joint_journey) else context.getString(R.string.order_summary_no_joint_journey)

    /**
     * Only 1 maps to first class; any other value, including null, gives second class.
     */
    private fun getProductClass(travelClass: Int?) = when (travelClass) {
        1 -> context.getString(R.string.order_summary_first_class)
        else -> context.getString(R.string.order_summary_second_class)
    }

    private fun getProductName(productName: ProductName) = when (productName) {
        ProductName.ENKELE_REIS -> context.getString(R.string.tickets_global_ticket_single)
        ProductName.RETOUR -> context.getString(R.string.order_summary_round_trip)
        ProductName.RAIL_RUNNER -> context.getString(R.string.tickets_global_ticket_railrunner)
        ProductName.OTHER -> context.getString(R.string.order_summary_unknown)
    }

    /**
     * Reads the stored property, not the argument passed to updateSummary. A null basket or empty
     * trip list yields false.
     */
    private fun hasJointJourney() = ticketBasket?.tripProducts?.firstOrNull()?.isJointJourney ?: false

    private fun updateSummary(ticketBasket: TicketBasket) {
        val summaryString = SpannableStringBuilder()

        if (ticketBasket.tripProducts.isNotEmpty()) {
            // Only the first trip product feeds the adult line. Children are always listed as Rail
            // Runner, whatever that product is.
            val tripProduct = ticketBasket.tripProducts.first()

            if (ticketBasket.adults.isNotEmpty()) {
                summaryString.append(
                    "${ticketBasket.adults.size}x ${getProductName(tripProduct.productName)}, " +
                        "${getProductClass(tripProduct.travelClass)} ${getJointJourney(tripProduct.isJointJourney)}"
                )
                summaryString.append("\n")
            }

            if (ticketBasket.childs.isNotEmpty()) {
                summaryString.append("${ticketBasket.childs.size}x ${getProductName(ProductName.RAIL_RUNNER)}")
                summaryString.append("\n")
            }
        }

        // group simpleproducts. In order summary we don't need to print the simple products separate by adult
        val simpleProducts = ticketBasket.simpleProducts
        // Deduplication key joins the eticket code with the from and to UIC codes. The first
        // product for each key is kept, in basket order.
        val keySet: MutableSet<String> = HashSet()
        val uniqueSimpleProducts = ArrayList<SimpleProduct>()
        for (simpleProduct in simpleProducts) {
            val key = simpleProduct.eticketCode + simpleProduct.fromStationUicCode + simpleProduct.toStationUicCode
            if (keySet.add(key)) {
                uniqueSimpleProducts.add(simpleProduct)
            }
        }

        // Group all tickets which have the same productType cq eticket code which have the same from and to train station
        for (simpleProduct in uniqueSimpleProducts) {
            // Counts every basket product sharing the key. Example: three products, two identical,
            // two adults: counts 2 and 1 become 4x and 2x.
            var totalAdultSimpleProductCount = 0
            for (basketSimpleProduct in ticketBasket.simpleProducts) {
                if (basketSimpleProduct.eticketCode == simpleProduct.eticketCode &&
                    basketSimpleProduct.toStationUicCode == simpleProduct.toStationUicCode &&
                    basketSimpleProduct.fromStationUicCode == simpleProduct.fromStationUicCode
                ) {
                    totalAdultSimpleProductCount++
                }
            }

            // With no adults this becomes 0, and the check below skips the line.
            totalAdultSimpleProductCount *= ticketBasket.adults.size

            val classText = if (simpleProduct.requiresTravelClass) ", " + getProductClass(simpleProduct.travelClass) else ""
            val stationText = if (simpleProduct.requiresFromToStation) {
                // Stations are inserted through string templates, so their toString forms the
                // visible text.
                val fromStation: Station = StationsUtil.getStationByUicCode(simpleProduct.fromStationUicCode).get()
                val toStation: Station = StationsUtil.getStationByUicCode(simpleProduct.toStationUicCode).get()
                " ($fromStation - $toStation)"
            } else ""

            if (totalAdultSimpleProductCount > 0) {
                // capitalize uppercases only the first character of the title.
                summaryString.append("${totalAdultSimpleProductCount}x " + simpleProduct.productTitle.capitalize() + classText + stationText)
                summaryString.append("\n")
            }
        }

        // Every product line already ends in a newline, so this adds a blank line before the
        // travelers label.
        summaryString.append("\n")

        val passengersLabel = context.getString(R.string.order_summary_travelers)
        summaryString.append(passengersLabel)

        (ticketBasket.adults + ticketBasket.childs).forEach { passenger ->
            summaryString.append("\n")
            summaryString.append(passenger.initials + " " + passenger.lastName)
        }

        // The grey span covers only the label text. INCLUSIVE_EXCLUSIVE extends it to text
        // inserted at its start, not its end.
        val passengersLabelPos = summaryString.indexOf(passengersLabel)
        summaryString.setSpan(
            ForegroundColorSpan(getColor(R.color.grey_secondary)),
            passengersLabelPos,
            passengersLabelPos + passengersLabel.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding.summaryText.text = summaryString
    }

    /**
     * The setter rebuilds the text before storing the value. Assigning null keeps the old text but
     * clears the field, so hasJointJourney then returns false.
     */
    var ticketBasket: TicketBasket? = null
        set(value) {
            value?.let {
                updateSummary(value)
            }
            field = value
        }

    companion object {
        /**
         * Shared by the height transition and the chevron rotation so both finish together.
         */
        private const val EXPAND_ANIMATION_DURATION_MS = 200L
    }
}
