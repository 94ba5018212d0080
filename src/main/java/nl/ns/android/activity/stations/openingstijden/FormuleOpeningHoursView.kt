/*
 * Shows a station formula's opening hours as a one-line summary for today, plus a week table that
 * expands and collapses on tap. setOpeningHours must run before taps do anything, because it
 * installs the click listener, bolds today's row and fills the table. onOpeningHoursTapped flips
 * the shared expanded flag, animates the table, and then calls rotateChevron, which reads the
 * already flipped flag to pick its start angle.
 */
package nl.ns.android.activity.stations.openingstijden

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import hirondelle.date4j.DateTime
import nl.ns.android.activity.databinding.StationsFormuleOpeningstijdenBinding
import nl.ns.android.activity.stations.domein.Openingstijd
import nl.ns.android.util.AnimUtil
import nl.ns.android.util.DateTimeUtil
import nl.zenmeren.androidilib.ui.animation.EmptyAnimationListener
import java.util.TimeZone

class FormuleOpeningHoursView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Inflates the layout with this FrameLayout as parent, so the bound views sit directly inside
     * it.
     */
    private val binding = StationsFormuleOpeningstijdenBinding.inflate(LayoutInflater.from(context), this)

    /**
     * False while the week table is collapsed; only taps toggle it.
     */
    private var expanded = false

    private fun onOpeningHoursTapped() {
        expanded = !expanded
        // Today's summary is hidden as the table starts to open, but on collapse it returns only
        // after the table has finished closing, so the two never show at once.
        if (expanded) {
            AnimUtil.expand(binding.alleDagen, object : EmptyAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationStart(anim: Animation?) {
                    binding.openingstijdenVandaag.visibility = View.GONE
                }
            })
        } else {
            AnimUtil.collapse(binding.alleDagen, object : EmptyAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    binding.openingstijdenVandaag.visibility = View.VISIBLE
                }
            })
        }
        rotateChevron()
    }

    private fun rotateChevron() {
        // Because expanded was already toggled, an opening tap starts at 0 and turns to 180, and a
        // closing tap jumps to 180 and turns to 360, which looks the same as 0.
        val targetRotation = if (!expanded) 180f else 0f

        // Clearing the running animation and resetting the angle first keeps a quick second tap
        // from adding its 180 on top of a half-finished turn.
        binding.chevron.clearAnimation()
        binding.chevron.rotation = targetRotation
        // Pivot at the centre so the chevron spins in place rather than around its corner.
        binding.chevron.pivotX = binding.chevron.width / 2f
        binding.chevron.pivotY = binding.chevron.height / 2f
        val animator = binding.chevron
            .animate()
            .setDuration(150)
            .rotationBy(180f)
        animator.interpolator = AccelerateInterpolator()
    }

    fun setOpeningHours(openingHours: List<Openingstijd>?) {
        // Null or empty input hides the whole block and returns before any click listener is set,
        // so taps do nothing.
        if (openingHours.isNullOrEmpty()) {
            binding.openingHoursView.visibility = View.GONE
            return
        }

        binding.chevron.visibility = View.VISIBLE
        binding.openingstijdenVandaag.visibility = View.VISIBLE
        setOnClickListener { onOpeningHoursTapped() }
        val today = DateTime.now(TimeZone.getDefault())
        val todayDayOfWeek = today.weekDay
        // Today is read in the device time zone; the converted day number is used as a 1-based
        // child index, so day 1 bolds the first day label and the first time slot.
        val todayDayOfWeekInt = DateTimeUtil.convertDayOfWeek(todayDayOfWeek)
        val openingstijdenFormatter = OpeningHoursFormatter(context)
        (binding.dagtijden.getChildAt(todayDayOfWeekInt - 1) as TextView).typeface = Typeface.DEFAULT_BOLD

        (binding.dag.getChildAt(todayDayOfWeekInt - 1) as TextView).typeface = Typeface.DEFAULT_BOLD
        // Each entry writes into the time slot for its own day, using the same 1-based index. The
        // entry matching today also fills the summary. If two entries share a day, the later one
        // wins.
        openingHours.forEach { nextOpening ->
            if (nextOpening.dayOfWeek == todayDayOfWeekInt) {
                binding.openingstijdenVandaag.text = openingstijdenFormatter.format(nextOpening)
            }
            (binding.dagtijden.getChildAt(nextOpening.dayOfWeek - 1) as TextView).text = openingstijdenFormatter.format(nextOpening)
        }
    }
}
