/*
 * A single row in the departures or arrivals list, filled from one DepartureTime. update is the
 * entry point. It sets the punctuality dot, the origin or destination name, track, carrier, time
 * and message line, then wires the click listeners. Text colors are resolved once at construction
 * and picked per state; cancelled departures use the ghost color for nearly every text. The time
 * shows either minutes to go or the planned time with delay, and the station block's left margin
 * changes to match.
 */
package nl.ns.android.activity.vertrektijden.v5.list

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import hirondelle.date4j.DateTime
import nl.ns.android.commonandroid.models.Station
import nl.ns.android.mivatec.mapper.LegacyDateTimeMapper
import nl.ns.component.common.util.Constants
import nl.ns.lib.departures.domain.model.getViaText
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.train.Message
import nl.ns.spaghetti.databinding.TrainDepartureRowViewBinding
import nl.ns.component.common.legacy.ui.R as componentCommonUiR
import nl.ns.framework.localization.content.legacy.R as localizationR
import nl.ns.nessie.components.R as nessieComponentsR

class TrainDepartureRowView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    // Handles taps on the time area, separately from the row-wide click.
    interface OnTimeClickListener {
        fun onTimeClicked()
    }

    // These colors are read from resources in init, and each update reuses them.
    @ColorInt
    private val primaryTextColor: Int

    @ColorInt
    private val secondaryTextColor: Int

    @ColorInt
    private val warningTextColor: Int

    @ColorInt
    private val canceledTextColor: Int
    private val binding = TrainDepartureRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    // A changed track uses the warning color unless the departure is cancelled, in which case the
    // ghost color wins.
    @ColorInt
    private fun getChangedTrackColor(time: DepartureTime) =
        if (time.isCancelled)
            canceledTextColor
        else
            warningTextColor

    @ColorInt
    private fun getPrimaryTextColor(departureTime: DepartureTime) =
        if (departureTime.isCancelled)
            canceledTextColor
        else
            primaryTextColor

    @ColorInt
    private fun getSecondaryTextColor(departureTime: DepartureTime) =
        if (departureTime.isCancelled)
            canceledTextColor
        else
            secondaryTextColor

    // The message line shows, in order of priority: the departure's messages, each colored by its
    // style; otherwise a via text; otherwise nothing, with the view hidden.
    private fun renderMessage(time: DepartureTime) {
        // It is made visible first because an earlier update on this row may have hidden it, and
        // only the no-via branch hides it again.
        binding.message.visibility = VISIBLE
        val via = time.getViaText()

        if (time.messages.isNotEmpty()) {
            // The text is cleared because append adds to whatever a previous update left.
            binding.message.text = null
            time.messages.map {
                // WARNING messages get the warning color and every other style gets the secondary
                // color. The span covers the full message.
                val color: Int = if (it.style == Message.Style.WARNING) {
                    warningTextColor
                } else {
                    secondaryTextColor
                }
                SpannableString(it.message).apply {
                    setSpan(ForegroundColorSpan(color), 0, it.message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }.forEachIndexed { index, spannableString ->
                binding.message.append(spannableString)
                // A newline goes only between messages, so two messages give one break and no
                // trailing empty line.
                if (index != time.messages.lastIndex) {
                    binding.message.append("\n")
                }
            }
            // Returning here skips the via text whenever any message exists.
            return
        }

        when (via) {
            null -> {
                binding.message.text = null
                binding.message.visibility = GONE
            }
            else -> {
                binding.message.text = context.getString(localizationR.string.vertrektijden_via, via)
                binding.message.setTextColor(getSecondaryTextColor(time))
            }
        }
    }

    // The params are written back so the layout picks up the new margin. The cast requires
    // stationInfoHolder to sit inside a RelativeLayout.
    private fun setLeftMargin(leftMargin: Int) {
        val layoutParams = binding.stationInfoHolder.layoutParams as RelativeLayout.LayoutParams
        layoutParams.leftMargin = leftMargin
        binding.stationInfoHolder.layoutParams = layoutParams
    }

    private fun updateTijd(departureTime: DepartureTime, showRelativeTimes: Boolean) {
        if (showRelativeTimes) {
            binding.vertrekTijdRelatief.visibility = VISIBLE
            binding.vertrekTijd.visibility = View.GONE
            // This is the seconds from now to the departure, divided by 60 with integer division.
            // For example, 150 seconds shows as 2 minutes, and a departure already past gives zero
            // or a negative number.
            val minutesToGo = DateTime.now(Constants.DEFAULT_TIMEZONE).numSecondsFrom(departureTime.dateTime) / 60
            binding.vertrekTijdRelatief.text = resources.getString(localizationR.string.vertrektijd_relatief_min, "" + minutesToGo)
            setLeftMargin(resources.getDimensionPixelSize(componentCommonUiR.dimen.vertrektijd_margin_relative_time))
        } else {
            binding.vertrekTijdRelatief.visibility = View.GONE
            binding.vertrekTijd.visibility = VISIBLE
            // The planned time is shown, and the delay is passed alongside it. A missing planned
            // time becomes null.
            val zonedDateTime = departureTime.plannedDateTime?.let { LegacyDateTimeMapper.toZonedDateTime(it) }
            binding.vertrekTijd.update(zonedDateTime, departureTime.delayInMinutes, departureTime.isCancelled)
            binding.vertrekTijd.isBoldTime = true
            binding.vertrekTijd.isBoldDelay = true
            setLeftMargin(resources.getDimensionPixelSize(componentCommonUiR.dimen.vertrektijd_margin_absolute_time))
        }
    }

    // Every part of the row is rebound on each call, so the same view can show another departure.
    // Message rendering follows updateTijd, and the time colors are set after both.
    fun update(
        time: DepartureTime,
        onDepartureItemClickListener: OnDepartureItemClickListener,
        onTimeClickListener: OnTimeClickListener,
        showRelativeTimes: Boolean,
    ) {
        binding.vertrekTijdenIndicator.update(time)
        // Arrivals are labeled with where the train comes from, and departures with where it goes.
        if (time.isArrival) {
            binding.trainType.setNames(Station.Names(time.origin))
        } else {
            binding.trainType.setNames(Station.Names(time.direction))
        }
        // Both track colors fall back to the ghost color when the departure is cancelled.
        binding.spoor.update(time.track, time.isPlannedTrack, getPrimaryTextColor(time), getChangedTrackColor(time))
        binding.spoor.isLabelVisible = false
        binding.vervoerder.update(time.product)
        binding.vervoerder.setTextColor(
            if (time.isCancelled) canceledTextColor else secondaryTextColor
        )
        updateTijd(time, showRelativeTimes)
        renderMessage(time)
        binding.vertrekTijd.setTextColor(getPrimaryTextColor(time))
        binding.vertrekTijd.setDelayedTextColor(
            if (time.isCancelled) canceledTextColor else warningTextColor
        )
        binding.trainType.setTextColor(getPrimaryTextColor(time))

        // Listeners are replaced on each update, so taps report the departure bound last. The
        // clickable time area takes its own taps instead of triggering the row click.
        setOnClickListener { onDepartureItemClickListener.invoke(time) }
        binding.timeHolder.setOnClickListener { onTimeClickListener.onTimeClicked() }
    }

    // This runs after binding is inflated, because property initializers and init blocks execute
    // in declaration order.
    init {
        primaryTextColor = ContextCompat.getColor(context, nessieComponentsR.color.TextDefault)
        secondaryTextColor = ContextCompat.getColor(context, nessieComponentsR.color.TextBody)
        warningTextColor = ContextCompat.getColor(context, nessieComponentsR.color.TextAlert)
        canceledTextColor = ContextCompat.getColor(context, nessieComponentsR.color.TextGhost)
    }
}
