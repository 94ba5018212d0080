/*
 * Renders one departure or arrival as a list row: destination or origin, track, carrier, time, and
 * any messages, with every text greyed out when the train is cancelled. The text colours are
 * resolved once in init and chosen per bind through small helpers that let cancellation override
 * the normal colour. update is the single entry point the adapter calls for each bind. It rewrites
 * every child, replaces both click listeners, and delegates the time display to updateTijd and the
 * message area to renderMessage. The time area switches between an absolute clock time with delay
 * and a minutes-from-now label, shifting the station block's margin to fit whichever is visible.
 */
package nl.ns.android.activity.vertrektijden.v5.list

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import hirondelle.date4j.DateTime
import nl.ns.android.commonandroid.models.Station
import nl.ns.commonandroid.util.ScreenDensityUtil
import nl.ns.android.mivatec.mapper.LegacyDateTimeMapper
import nl.ns.spaghetti.R
import nl.ns.component.common.legacy.ui.R as CommonR
import nl.ns.commonandroid.util.font.FontCache
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts
import nl.ns.component.common.util.Constants
import nl.ns.lib.departures.domain.model.getViaText
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.train.Message
import nl.ns.spaghetti.databinding.VertrektijdenRowViewBinding

class VertrekTijdenRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the row's layout becomes a child of this FrameLayout.
     */
    private val binding: VertrektijdenRowViewBinding =
        VertrektijdenRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val secondaryTextColor: Int
    private val primaryTextColor: Int
    private val warningTextColor: Int
    private val vervallenTextColor: Int

    /**
     * The left padding is a fixed 12 converted to pixels, right and top come from dimensions, and
     * the bottom is zero.
     */
    init {
        ViewCompat.setBackground(
            this,
            ContextCompat.getDrawable(context, R.drawable.default_list_item_background),
        )

        val leftRightPadding =
            context.resources.getDimensionPixelSize(CommonR.dimen.vertrektijden_row_padding_left_right)
        val topBottomPadding =
            context.resources.getDimensionPixelSize(CommonR.dimen.vertrektijden_row_padding_top_bottom)
        setPadding(ScreenDensityUtil.convertToPixels(12f, context), topBottomPadding, leftRightPadding, 0)
        secondaryTextColor =
            ContextCompat.getColor(context, CommonR.color.text_dark)
        primaryTextColor =
            ContextCompat.getColor(context, CommonR.color.ns_new_blue)
        warningTextColor = ContextCompat.getColor(context, CommonR.color.ns_rood)
        vervallenTextColor =
            ContextCompat.getColor(context, CommonR.color.vervallenTextColor)
    }

    /**
     * A cancelled departure always takes vervallenTextColor, whatever its normal colour; the two
     * helpers below follow the same rule.
     */
    private fun getPrimaryTextColor(departureTime: DepartureTime): Int {
        return if (departureTime.isCancelled) {
            vervallenTextColor
        } else {
            primaryTextColor
        }
    }

    private fun getSecondaryTextColor(depatureTime: DepartureTime): Int {
        return if (depatureTime.isCancelled) {
            vervallenTextColor
        } else {
            secondaryTextColor
        }
    }

    /**
     * For a track change this resolves ns_rood again on each call, the same resource already
     * cached as warningTextColor.
     */
    private fun getSpoorWijzigingColor(departureTime: DepartureTime): Int {
        return if (departureTime.isCancelled) {
            vervallenTextColor
        } else {
            ContextCompat.getColor(context, CommonR.color.ns_rood)
        }
    }

    /**
     * Fills the message area from the first source that applies: explicit messages, then the via
     * text, otherwise the area is emptied and hidden.
     */
    private fun renderMessage(time: DepartureTime) {
        with(binding) {
            message.isVisible = true

            val via = time.getViaText()

            if (time.messages.isNotEmpty()) {
                // Cleared first because the row is reused and append would otherwise add to the
                // previous departure's text.
                binding.message.text = ""
                val formattedMessages = time.messages
                    .map {
                        // WARNING messages are red and others secondary; unlike the via text, this
                        // colour ignores isCancelled.
                        val color = if (it.style == Message.Style.WARNING) {
                            warningTextColor
                        } else {
                            secondaryTextColor
                        }

                        val spannedString = SpannableString(it.message)
                        spannedString.setSpan(
                            ForegroundColorSpan(color),
                            0,
                            it.message.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )

                        spannedString
                    }
                // Joins the messages with newlines between them but not after the last, so three
                // messages produce two line breaks.
                formattedMessages.forEachIndexed { index, message ->
                    binding.message.append(message)
                    if (index != time.messages.lastIndex) {
                        binding.message.append("\n")
                    }
                }
            } else if (via != null) {
                binding.message.text =
                    context.getString(
                        CommonR.string.vertrektijden_via,
                        via,
                    )
                binding.message.setTextColor(getSecondaryTextColor(time))
            } else {
                binding.message.text = ""
                // Hidden only in this branch; the first line of the method makes it visible again
                // on the next bind.
                binding.message.isGone = true
            }
        }
    }

    /**
     * The cast requires stationInfoHolder's parent to be a RelativeLayout; assigning layoutParams
     * back makes the view lay itself out again.
     */
    private fun setLeftMargin(leftMargin: Int) {
        val layoutParams = binding.stationInfoHolder.layoutParams as RelativeLayout.LayoutParams
        layoutParams.leftMargin = leftMargin
        binding.stationInfoHolder.layoutParams = (layoutParams)
    }

    private fun updateTijd(
        time: DepartureTime,
        showRelativeTimes: Boolean,
    ) {
        if (!showRelativeTimes) {
            with(binding) {
                vertrekTijdRelatief.isGone = true
                vertrekTijd.isVisible = true
                vertrekTijd.update(
                    time = time.plannedDateTime?.let { LegacyDateTimeMapper.toZonedDateTime(it) },
                    delayInMinutes = time.delayInMinutes,
                    isCanceled = time.isCancelled,
                    isAbsoluteMode = false,
                )
                vertrekTijd.setTijdTypeface(
                    FontCache.getTypeFace(context, PrivateFonts.NsBold.fontFile),
                )
                vertrekTijd.setVertragingTypeface(
                    FontCache.getTypeFace(context, PrivateFonts.NsMedium.fontFile),
                )
                setLeftMargin(
                    context.resources.getDimensionPixelSize(
                        CommonR.dimen.vertrektijd_margin_absolute_time,
                    ),
                )
            }
        } else {
            with(binding) {
                vertrekTijdRelatief.isVisible = true
                vertrekTijd.isGone = true

                // Whole minutes from now until dateTime; integer division truncates toward zero,
                // so 150 seconds shows 2 and a departure 90 seconds past shows -1.
                val minutesFromNow: Long =
                    DateTime.now(Constants.DEFAULT_TIMEZONE)
                        .numSecondsFrom(time.dateTime) / 60

                vertrekTijdRelatief.text =
                    resources.getString(
                        CommonR.string.vertrektijd_relatief_min,
                        minutesFromNow.toString(),
                    )
                // The relative label has a different width, so the station block uses its own
                // margin in this mode.
                setLeftMargin(
                    context.resources.getDimensionPixelSize(
                        CommonR.dimen.vertrektijd_margin_relative_time,
                    ),
                )
            }
        }
    }

    fun update(
        time: DepartureTime,
        onDepartureItemClickListener: OnDepartureItemClickListener,
        onTimeClickListener: OnTimeClickListener,
        showRelativeTimes: Boolean,
    ) {
        binding.vertrekTijdenIndicator.update(time)
        with(binding) {
            // Arrivals name the station the train comes from, departures the station it heads to.
            if (time.isArrival) {
                trainType.setNames(Station.Names(time.origin))
            } else {
                trainType.setNames(Station.Names(time.direction))
            }

            spoor.update(
                track = time.track,
                time.isPlannedTrack,
                primaryTextColor = getPrimaryTextColor(time),
                warningTextColor = getSpoorWijzigingColor(time),
            )
            spoor.setLabelVisible(false)
            spoor.setTypeface(FontCache.getTypeFace(context, PrivateFonts.NsBold.fontFile))

            vervoerder.update(time.product)
            vervoerder.setTextColor(
                if (time.isCancelled) {
                    vervallenTextColor
                } else {
                    secondaryTextColor
                },
            )
            // Runs after the track and carrier views are set; which time view is visible depends
            // only on the adapter's shared flag.
            updateTijd(
                time,
                showRelativeTimes,
            )
        }
        renderMessage(time)
        // Applied in both time modes, so the absolute view keeps the right colours even while
        // hidden in relative mode.
        binding.vertrekTijd.setTextColor(getPrimaryTextColor(time))
        binding.vertrekTijd.setVertragingTextColor(
            if (time.isCancelled) {
                vervallenTextColor
            } else {
                warningTextColor
            },
        )
        binding.trainType.setTextColor(getPrimaryTextColor(time))

        // Replaced on every bind so each listener captures this row's current time instead of a
        // previously bound one.
        setOnClickListener {
            onDepartureItemClickListener(time)
        }
        binding.timeHolder.setOnClickListener {
            onTimeClickListener.onTimeClicked()
        }
    }

    /**
     * A fun interface, so the adapter can pass a method reference such as ::onTimeClicked.
     */
    fun interface OnTimeClickListener {
        fun onTimeClicked()
    }
}
