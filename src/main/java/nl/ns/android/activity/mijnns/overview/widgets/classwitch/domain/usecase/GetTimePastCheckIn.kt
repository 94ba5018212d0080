/*
 * Measures how many milliseconds have passed since a card checked in, reading both times in the
 * device's default time zone. It returns -1 when the status is not CHECKIN or no action time is
 * present.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase

import android.text.format.DateUtils
import hirondelle.date4j.DateTime
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.cico.CicoStatus
import java.util.TimeZone

class GetTimePastCheckIn {
    operator fun invoke(cardStatus: CardStatus): Long {
        if (CicoStatus.CHECKIN != cardStatus.status) {
            return -1
        }
        return cardStatus.actionDateTime?.let {
            val timeZone = TimeZone.getDefault()
            val now = DateTime.now(timeZone)
            // Both times use the same zone, so a result of 600000 means ten minutes since
            // check-in.
            now.getMilliseconds(timeZone) - it.getMilliseconds(timeZone)
        } ?: -1
    }

    companion object {
        /**
         * 900000 ms.
         */
        const val FIFTEEN_MINUTES = DateUtils.MINUTE_IN_MILLIS * 15
    }
}
