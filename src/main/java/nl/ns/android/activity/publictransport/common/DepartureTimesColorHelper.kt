/*
 * Chooses the text color for a departure time from its delay and whether it is canceled, resolving
 * one of three color resources through ContextCompat. With the two JvmName annotations, Java calls
 * it as DepartureTimesColorHelper.getColor(context, delay, canceled).
 */
@file:JvmName("DepartureTimesColorHelper")

package nl.ns.android.activity.publictransport.common

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import java.time.Duration

import nl.ns.nessie.components.R

// Good when delay is less than 2 minutes
@ColorRes
private val DELAY_GOOD_COLOR_RES_ID = R.color.TextSuccessContrast

// Medium when delay is between 2 and 3 minutes
@ColorRes
private val DELAY_MEDIUM_COLOR_RES_ID = R.color.TextWarningContrast

// Bad when delay is 3 minutes or more
@ColorRes
private val DELAY_BAD_COLOR_RES_ID = R.color.TextAlertContrast

/**
 * Both thresholds are exclusive upper bounds: exactly 2 minutes already counts as medium and
 * exactly 3 minutes as bad.
 */
private val DELAY_MEDIUM = Duration.ofMinutes(2)
private val DELAY_BAD = Duration.ofMinutes(3)

@ColorInt
@JvmName("getColor")
fun Context.getDepartureTimeIndicatorColor(delay: Duration, canceled: Boolean): Int {
    // Branch order matters: canceled wins over any delay, and a negative delay gets the medium
    // color before the range checks run; e.g. 90 seconds gives good, 150 seconds medium, 200
    // seconds bad.
    return when {
        canceled -> ContextCompat.getColor(this, DELAY_BAD_COLOR_RES_ID)
        delay.isNegative -> ContextCompat.getColor(this, DELAY_MEDIUM_COLOR_RES_ID)
        delay < DELAY_MEDIUM -> ContextCompat.getColor(this, DELAY_GOOD_COLOR_RES_ID)
        delay < DELAY_BAD -> ContextCompat.getColor(this, DELAY_MEDIUM_COLOR_RES_ID)
        delay >= DELAY_BAD -> ContextCompat.getColor(this, DELAY_BAD_COLOR_RES_ID)
        else -> ContextCompat.getColor(this, DELAY_GOOD_COLOR_RES_ID)
    }
}
