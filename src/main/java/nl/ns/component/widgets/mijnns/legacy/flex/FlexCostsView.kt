/*
 * Lays out the flex-cost breakdown: a total-costs heading plus up to three progress bars for
 * subscription, travel and credit costs. Callers create it and add it to a container. They then
 * call initProgressBars and setTotalCosts with values from one FlexCosts result.
 */
package nl.ns.component.widgets.mijnns.legacy.flex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import nl.ns.android.activity.databinding.MijnnsFlexCostsViewBinding
import nl.ns.android.activity.mijnns.overview.views.ProgressBarView
import nl.ns.component.widgets.mijnns.legacy.flex.flexcosts.FlexCosts
import nl.ns.framework.localization.content.R

class FlexCostsView(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private val binding = MijnnsFlexCostsViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Marks the total as an accessibility heading so screen-reader users can jump to it.
        ViewCompat.setAccessibilityHeading(binding.totalCosts, true)
    }

    private fun bindProgressBar(
        progressBarView: ProgressBarView,
        title: Int,
        drawable: Int,
        value: Int?,
        total: Int
    ) {
        // A null cost means that category gets no bar: the bar view is removed rather than shown
        // empty, and nothing here re-adds it, so only a new FlexCostsView can show that bar again.
        if (value != null) {
            progressBarView.setDrawable(drawable)
            progressBarView.setTitle(title)
            progressBarView.setValue(value)
            // Every bar receives the same totalCosts as its total, e.g. a subscription value of
            // 2000 against a total of 5000.
            progressBarView.total = total
        } else {
            removeView(progressBarView)
        }
    }

    fun initProgressBars(flexCosts: FlexCosts) {
        binding.run {
            bindProgressBar(
                subscription,
                R.string.widget_flex_costs_subscription,
                nl.ns.component.widgets.R.drawable.flex_card_abonnement_bar,
                flexCosts.subscriptionCosts,
                flexCosts.totalCosts,
            )

            bindProgressBar(
                travelCosts,
                R.string.widget_flex_costs_travel_expenses,
                nl.ns.component.widgets.R.drawable.flex_card_reiskosten_bar,
                flexCosts.travelOtherCosts,
                flexCosts.totalCosts,
            )

            bindProgressBar(
                corrections,
                R.string.widget_flex_costs_correction_rates,
                nl.ns.component.widgets.R.drawable.flex_card_correctie_bar,
                flexCosts.creditCosts,
                flexCosts.totalCosts,
            )
        }
    }

    fun setTotalCosts(formattedTotal: String?) {
        binding.totalCosts.text = formattedTotal
    }
}
