/*
 * Returns the milliseconds elapsed since a card's check-in, or -1 when the card is not checked in.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import hirondelle.date4j.DateTime
import java.util.TimeZone
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.cico.CicoStatus

class CheckInTimeInteractor {
    val FIFTEEN_MINUTES = 15 * 60 * 1000L

    fun getTimePastCheckIn(cardStatus: CardStatus): Long {
        // -1 also covers a null action time; a check-in 20 minutes ago yields 1200000.
        if (cardStatus.status != CicoStatus.CHECKIN) return -1
        return cardStatus.actionDateTime?.let {
            DateTime.now(TimeZone.getDefault()).getMilliseconds(TimeZone.getDefault()) -
                    it.getMilliseconds(TimeZone.getDefault())

        } ?: -1
    }
}
