/*
 * Shows a total amount and up to three bars that split flex costs into subscription, travel/other
 * and credit parts, each drawn against the same total. initProgressBars feeds each bar from
 * FlexCosts, and a part without a value has its bar removed from the layout. setTotalCosts only
 * sets the shown text and does not affect the bars.
 */
package nl.ns.android.activity.mijnns.overview.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.MijnnsFlexCostsViewBinding
import nl.ns.android.activity.mijnns.data.flexcosts.FlexCosts
import nl.ns.android.domein.prijzen.CurrencyFormatter

class FlexCostsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val binding = MijnnsFlexCostsViewBinding.inflate(LayoutInflater.from(context), this)

    var currencyFormatter: CurrencyFormatter? = null

    private fun initProgressBar(
        bar: ProgressBarView,
        @StringRes title: Int,
        @DrawableRes drawable: Int,
        value: Int?,
        total: Int
    ) {
        if (value != null) {
            bar.setDrawable(drawable)
            bar.setTitle(title)
            bar.setValue(value)
            bar.setTotal(total)
        } else {
            // Removal lasts: binding keeps the reference, so a later call with a value updates a
            // detached bar that is not shown.
            removeView(bar)
        }
    }

    /**
     * getTotalCosts is the shared denominator for every bar; no value is checked against it here.
     */
    fun initProgressBars(flexCosts: FlexCosts) {
        initProgressBar(
            binding.subscription,
            R.string.widget_flex_costs_subscription,
            R.drawable.flex_card_abonnement_bar,
            flexCosts.getSubscriptionCosts(),
            flexCosts.getTotalCosts()
        )
        initProgressBar(
            binding.travelCosts,
            R.string.widget_flex_costs_travel_expenses,
            R.drawable.flex_card_reiskosten_bar,
            flexCosts.getTravelOtherCosts(),
            flexCosts.getTotalCosts()
        )
        initProgressBar(
            binding.corrections,
            R.string.widget_flex_costs_correction_rates,
            R.drawable.flex_card_correctie_bar,
            flexCosts.getCreditCosts(),
            flexCosts.getTotalCosts()
        )
    }

    fun setTotalCosts(amount: String?) {
        // amount arrives already formatted; null clears the text.
        binding.totalCosts.text = amount
    }
}
