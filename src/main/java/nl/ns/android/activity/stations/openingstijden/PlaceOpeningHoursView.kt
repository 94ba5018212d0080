/*
 * Custom FrameLayout that shows a place's opening hours. setOpeningHours fills one row per
 * weekday, bolds today's row, and copies today's hours into a summary line. Tapping toggles
 * between that summary and the full week, animating the week panel open or closed and turning a
 * chevron. The expanded flag is the only state: it flips on each tap and decides both which
 * animation runs and the chevron angle. Taps do nothing until setOpeningHours has installed the
 * click listener.
 */
package nl.ns.android.activity.stations.openingstijden

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import hirondelle.date4j.DateTime
import java.util.TimeZone
import nl.ns.android.util.DateTimeUtil
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.legacy.commonandroid.util.AnimUtil
import nl.zenmeren.androidilib.ui.animation.EmptyAnimationListener
import nl.ns.lib.places.model.OpeningHours
import nl.ns.spaghetti.databinding.StationsPlaceOpeningHoursBinding

/**
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param defStyle The resource identifier of a style to apply to this view.
 */
class PlaceOpeningHoursView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflating with this view as root attaches the layout's views directly as children of this
     * FrameLayout.
     */
    private val binding: StationsPlaceOpeningHoursBinding = StationsPlaceOpeningHoursBinding.inflate(LayoutInflater.from(context), this)

    private var expanded = false

    private fun onOpeningHoursTapped() {
        expanded = !expanded
        if (expanded) {
            AnimUtil.expand(
                binding.alleDagen,
                object : EmptyAnimationListener() {
                    override fun onAnimationStart(animation: Animation) {
                        // The summary hides as soon as expanding starts but returns only after
                        // collapsing ends, so it never overlaps the week panel mid-animation.
                        binding.openingstijdenVandaag.visibility = View.GONE
                    }

                    override fun onAnimationEnd(animation: Animation) {}
                }
            )
        } else {
            AnimUtil.collapse(
                binding.alleDagen,
                object : EmptyAnimationListener() {
                    override fun onAnimationEnd(animation: Animation) {
                        binding.openingstijdenVandaag.visibility = View.VISIBLE
                    }
                }
            )
        }

        rotateChevron()
    }

    private fun rotateChevron() {
        // The start angle is set explicitly and the animation then adds 180. Expanding goes from 0
        // to 180, and collapsing goes from 180 to 360, which looks the same as 0.
        val to = if (expanded) 0 else 180
        binding.chevron.clearAnimation()
        binding.chevron.rotation = to.toFloat()
        // A centre pivot makes the chevron spin in place.
        binding.chevron.pivotX = binding.chevron.width / 2f
        binding.chevron.pivotY = binding.chevron.height / 2f
        binding.chevron.animate().setDuration(150).rotationBy(180f).interpolator = AccelerateInterpolator()
    }

    /**
     * @param openingHours List of [OpeningHours]
     */
    fun setOpeningHours(openingHours: List<OpeningHours>?) {
        // Null or empty input hides the whole block and returns before the click listener is set,
        // so tapping then does nothing.
        if (openingHours.isNullOrEmpty()) {
            binding.openingHoursView.visibility = View.GONE
            return
        }

        binding.chevron.visibility = View.VISIBLE

        // show todays opening hours
        binding.openingstijdenVandaag.visibility = View.VISIBLE
        this.setOnClickListener { onOpeningHoursTapped() }

        val today = DateTime.now(TimeZone.getDefault()).weekDay
        // iToday is compared with dayOfWeek below and is also used as a 1-based row index, so
        // iToday 1 selects child 0 of each column.
        val iToday = DateTimeUtil.convertDayOfWeek(today.toInt())
        val formatter = OpeningHoursFormatter(context)

        // The times column and the day-name column both get today's row in bold body colour; each
        // child is cast to TextView.
        val todayChild = binding.dagtijden.getChildAt(iToday - 1) as TextView
        todayChild.setTextAppearance(R.style.TextAppearance_NS_Base_Bold)
        todayChild.setTextColor(ContextCompat.getColor(todayChild.context, nl.ns.nessie.components.R.color.TextBody))

        val dayChild = binding.dag.getChildAt(iToday - 1) as TextView
        dayChild.setTextAppearance(R.style.TextAppearance_NS_Base_Bold)
        dayChild.setTextColor(ContextCompat.getColor(dayChild.context, nl.ns.nessie.components.R.color.TextBody))

        // Each entry writes its hours into the row for its own dayOfWeek. A day with no entry
        // keeps the layout's text, and if two entries share a day, the later one wins.
        openingHours.forEach { hours ->
            if (hours.dayOfWeek == iToday) {
                // show opening hours for today
                binding.openingstijdenVandaag.text = formatter.format(hours)
            }

            (binding.dagtijden.getChildAt(hours.dayOfWeek - 1) as TextView).text = formatter.format(hours)
        }
    }
}
