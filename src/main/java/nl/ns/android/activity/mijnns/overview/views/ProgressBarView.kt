/*
 * Shows a currency amount as text next to a bar whose width is that amount's share of a caller-set
 * total. setValue stores the text and the absolute value, and the caller assigns total directly.
 * The bar is not resized when either changes. Its width is recomputed in onMeasure, once layout
 * has measured both this view and the value text, and is applied by rewriting the bar's layout
 * params.
 */
package nl.ns.android.activity.mijnns.overview.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.roundToInt
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ProgressBarViewBinding
import nl.ns.android.domein.prijzen.CurrencyFormatter
import org.koin.java.KoinJavaComponent

class ProgressBarView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's children become direct children of this
     * ConstraintLayout.
     */
    private val binding = ProgressBarViewBinding.inflate(LayoutInflater.from(context),this, true)
    /**
     * Resolved lazily from Koin on first access, which is the first setValue call.
     */
    private val currencyFormatter: CurrencyFormatter by KoinJavaComponent.inject(CurrencyFormatter::class.java)

    /**
     * Set by the caller before the next measure pass; at 0 the bar falls back to the minimum
     * width.
     */
    var total = 0
    /**
     * Absolute value, so a negative amount still gives a positive bar width.
     */
    private var barValue = 0

    // Bar width is the value's share of the total, kept between the minimum dimension and 75% of this view's width
    private fun setWidth() {
        // Example: a measured width of 400 gives maxWidth 300, and barValue 50 of total 200 gives
        // 300 / 100 * 25 = 75 px.
        val maxWidth = (measuredWidth * 0.75).roundToInt()
        var width = maxWidth / 100f * (barValue.toFloat() / total * 100)
        // With total 0 the float division above yields NaN or infinity, so the width is zeroed
        // here and then raised to the minimum.
        if (total == 0) width = 0f
        if (width < resources.getDimension(R.dimen.flex_costs_bar_minimum)) width = resources.getDimension(R.dimen.flex_costs_bar_minimum)
        // Values larger than total would exceed maxWidth, so they are capped.
        if (width > maxWidth.toFloat()) width = maxWidth.toFloat()
        val params = binding.progressView.layoutParams
        params.width = width.roundToInt()
        // Assigning the params back, rather than only mutating them, makes the view request a new
        // layout.
        binding.progressView.layoutParams = params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Skipped until both widths are known, because a zero measuredWidth would collapse the bar
        // to the minimum.
        if (measuredWidth > 0 && binding.progressValue.measuredWidth > 0) {
            setWidth()
        }
    }

    fun setDrawable(@DrawableRes drawable: Int) {
        binding.progressView.background = ContextCompat.getDrawable(context, drawable)
    }

    fun setTitle(@StringRes resId: Int) {
        binding.progressTitle.setText(resId)
    }

    fun setValue(value: Int) {
        // Set on the injected formatter before every format call, so the output does not depend on
        // the setting it had before.
        currencyFormatter.isDisplayZeros = true
        binding.progressValue.text = currencyFormatter.format(BigDecimal(value))
        barValue = abs(value)
    }
}
