/*
 * A title, a currency-formatted amount and a coloured bar whose width shows value as a share of
 * total. The bar width is computed in updateProgressWidth, which runs only from onMeasure. That is
 * after the view and the amount text have widths. The result is kept between a minimum dimension
 * and the 75% cap.
 */
package nl.ns.component.widgets.mijnns.legacy.flex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.roundToInt
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.android.activity.databinding.ProgressBarViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), KoinComponent {

    /**
     * Inflated with attachToParent set to true, so the child views belong to this layout from
     * construction on.
     */
    private val binding = ProgressBarViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Lazy injection: the formatter is resolved the first time setValue reads .value.
     */
    private val currencyFormatter = inject<CurrencyFormatter>()
    /**
     * Denominator of the bar fraction. Setting it does not by itself resize the bar; the width is
     * recomputed only in onMeasure.
     */
    var total = 0
    private var value = 0

    private fun updateProgressWidth() {
        // The bar may take up at most 75% of the view's width
        val viewWidth = (measuredWidth * 0.75).roundToInt()
        // Example: a 400 px view gives viewWidth 300; value 50 of total 200 gives 300 / 100 * 25 =
        // 75 px. A total of 0 gives 0, which the minimum below then raises.
        var progressWidth = if (total == 0) 0.0f else viewWidth / 100.0f * (value.toFloat() / total * 100)

        // A zero value or zero total still shows a bar of the minimum dimension.
        if (progressWidth < resources.getDimension(R.dimen.flex_costs_bar_minimum)) {
            progressWidth = resources.getDimension(R.dimen.flex_costs_bar_minimum)
        }

        // A value above total would exceed the cap, e.g. 300 of 200 gives 450, clamped to 300.
        if (progressWidth > viewWidth.toFloat()) {
            progressWidth = viewWidth.toFloat()
        }

        // The params are reassigned so the child view applies the new width.
        val layoutParams = binding.progressView.layoutParams
        layoutParams.width = progressWidth.roundToInt()
        binding.progressView.layoutParams = layoutParams
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Skip until both this view and the amount text have a measured width, so the bar isn't
        // sized from zero.
        if (measuredWidth <= 0 || binding.progressValue.measuredWidth <= 0) {
            return
        }
        updateProgressWidth()
    }

    fun setDrawable(@DrawableRes drawable: Int) {
        binding.progressView.background = ContextCompat.getDrawable(context, drawable)
    }

    fun setTitle(@StringRes resId: Int) {
        binding.progressTitle.setText(resId)
    }

    /**
     * The text keeps the sign of the amount, while the bar uses its magnitude; displayZeros is set
     * on the shared formatter before each format.
     */
    fun setValue(value: Int) {
        currencyFormatter.value.displayZeros = true
        binding.progressValue.text = currencyFormatter.value.format(value)
        this.value = abs(value)
    }
}
