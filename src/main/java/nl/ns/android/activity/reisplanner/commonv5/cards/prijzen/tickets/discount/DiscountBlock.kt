/*
 * Shows a list of discount options, each identified by its discountType string. At most one option
 * is checked at a time. Assigning a different discountOptions list rebuilds one DiscountItem per
 * option and reapplies the current selection, which starts as the full-tariff type. Clicking an
 * item reports its type to onViewClickListener and then selects it, and setSelectedDiscount lets
 * the owner change the selection from outside.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.discount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.spaghetti.databinding.ViewDiscountBlockBinding

class DiscountBlock(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var onViewClickListener: ((String) -> Unit)? = null
    var onTermsClickListener: (() -> Unit)? = null
    private val binding = ViewDiscountBlockBinding.inflate(LayoutInflater.from(context), this)
    /**
     * An equal list, compared element by element with data-class equality, is ignored, so the item
     * views are not rebuilt needlessly.
     */
    var discountOptions: List<Discount>? = null
        set(value) {
            if (field != value) {
                field = value
                showDiscountList()
            }
        }

    /**
     * Kept across rebuilds, so a new option list shows the same option checked when that type is
     * still in it.
     */
    private var selectedDiscount = TicketPrice.PriceOption.FullTariff.discountType

    private fun addDiscountItemView(discount: Discount) =
        DiscountItem(
            discount,
            { handleClick(discount.discountType) },
            { onTermsClickListener?.invoke() },
            context,
        ).also {
            binding.discountList.addView(it)
        }

    private fun handleClick(discountId: String) {
        onViewClickListener?.invoke(discountId)
        // If the clicked type is not among the current options, the selection falls back to full
        // tariff.
        val discount = discountOptions?.filter { it.discountType == discountId }
        setSelectedDiscountOption(
            if (discount.isNullOrEmpty()) TicketPrice.PriceOption.FullTariff.discountType else discountId,
        )
    }

    private fun setSelectedDiscountOption(selected: String) {
        selectedDiscount = selected
        // Walks every child and checks only the one whose type matches; if none matches, all end
        // up unchecked. isChecked is written only when its value actually changes.
        binding.discountList.run {
            (0 until childCount).forEach {
                getChildAt(it).run {
                    this as DiscountItem
                    if (discount.discountType == selectedDiscount) {
                        if (!isChecked) {
                            isChecked = true
                        }
                    } else if (isChecked) {
                        isChecked = false
                    }
                }
            }
        }
    }

    private fun showDiscountList() {
        binding.discountList.run {
            removeAllViews()
            discountOptions?.forEachIndexed { _, discount ->
                addDiscountItemView(discount)
            }
        }
        setSelectedDiscountOption(selectedDiscount)
    }

    fun setSelectedDiscount(selectedDiscount: String) {
        // An unchanged value skips the walk over the item views.
        if (this.selectedDiscount != selectedDiscount) {
            setSelectedDiscountOption(selectedDiscount)
        }
    }
}
