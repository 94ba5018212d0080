/*
 * Shows a place's opening hours as a collapsed line for today plus an expandable list of all days.
 * setOpeningHours must be called first: it fills the rows, highlights today and attaches the click
 * listener. Each click then flips the expanded flag, animates the day list open or closed and
 * turns the chevron.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import hirondelle.date4j.DateTime
import java.util.TimeZone
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.legacy.commonandroid.util.AnimUtil
import nl.zenmeren.androidilib.ui.animation.EmptyAnimationListener as DefaultAnimationListener
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.util.OpeningHoursFormatter
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.util.convertCalendarDayToIndex
import nl.ns.feature.welnetia.databinding.StationsPlaceOpeningHoursBinding
import nl.ns.lib.places.model.OpeningHours
import nl.ns.nessie.components.R as nessieR

class PlaceOpeningHoursView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts false, so the first click expands.
     */
    private var expanded = false

    private val binding = StationsPlaceOpeningHoursBinding.inflate(
        LayoutInflater.from(context), this
    )

    private fun toggleExpanded() {
        expanded = !expanded
        if (expanded) {
            AnimUtil.expand(binding.alleDagen, object : DefaultAnimationListener() {
                override fun onAnimationStart(animation: Animation) {
                    // Today's summary is hidden as soon as expanding begins, and is shown again
                    // only when collapsing has finished (see the else branch).
                    binding.openingstijdenVandaag.visibility = GONE
                }

                override fun onAnimationEnd(animation: Animation) {

                }
            })
        } else {
            AnimUtil.collapse(binding.alleDagen, object : DefaultAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    binding.openingstijdenVandaag.visibility = VISIBLE
                }

            })
        }
        rotateChevron()
    }

    private fun rotateChevron() {
        // The chevron is reset to 0 when expanding or 180 when collapsing, then spun a further
        // 180. It ends at 180 when expanded and at 360 (looking like 0) when collapsed.
        val rotation = if (expanded) 0f else 180f

        binding.chevron.apply {
            clearAnimation()
            this.rotation = rotation
            pivotX = width / 2f
            pivotY = height / 2f
            animate()
                .setDuration(150)
                .rotationBy(180f)
                .setInterpolator(AccelerateInterpolator())
        }
    }

    fun setOpeningHours(openingHours: List<OpeningHours>?) {
        // Null or empty hours hide the whole block and return before the click listener is set, so
        // the view cannot be expanded.
        if (openingHours.isNullOrEmpty()) {
            binding.openingHoursView.visibility = GONE
            return
        }

        binding.chevron.visibility = VISIBLE
        binding.openingstijdenVandaag.visibility = VISIBLE

        setOnClickListener {
            toggleExpanded()
        }

        val nowDay = DateTime.now(TimeZone.getDefault()).weekDay
        // The converted day is used as 1-based below: the row index is the value minus 1, e.g. 3
        // selects child 2 in both dagtijden and dag.
        val normalizedCurrentDay = convertCalendarDayToIndex(nowDay.toInt())

        val adapter = OpeningHoursFormatter(context)

        (binding.dagtijden.getChildAt(normalizedCurrentDay - 1) as TextView).apply {
            setTextAppearance(R.style.TextAppearance_NS_Base_Bold)
            setTextColor(ContextCompat.getColor(context, nessieR.color.TextBody))
        }
        (binding.dag.getChildAt(normalizedCurrentDay - 1) as TextView).apply {
            setTextAppearance(R.style.TextAppearance_NS_Base_Bold)
            setTextColor(ContextCompat.getColor(context, nessieR.color.TextBody))
        }

        // Each entry fills the row for its dayOfWeek, which is also 1-based, and the entry for
        // today also fills the collapsed summary. Days with no entry keep their layout text.
        openingHours.forEach { hour ->
            if (hour.dayOfWeek == normalizedCurrentDay) {
                binding.openingstijdenVandaag.text = adapter.format(hour)
            }
            val view = binding.dagtijden.getChildAt(hour.dayOfWeek - 1) as TextView
            view.text = adapter.format(hour)
        }
    }
}
