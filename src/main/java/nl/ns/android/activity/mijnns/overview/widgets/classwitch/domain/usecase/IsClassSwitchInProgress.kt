/*
 * Reports whether a business card's class switch still counts as pending, using the timestamp that
 * ExecuteClassSwitch stores after a successful switch. Any other card type yields false without
 * reading the repository.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase

import android.text.format.DateUtils
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.repository.ClassSwitchRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType

class IsClassSwitchInProgress(
    private val classSwitchRepository: ClassSwitchRepository
) {
    suspend operator fun invoke(myOvChipcard: MyOvChipcard): Boolean {
        if (myOvChipcard.type != OvChipcardType.BUSINESS) return false

        val classSwitchTimestamp = classSwitchRepository.getClassSwitchTimestamp()

        // Pending only within two minutes of the stored time: a stored value of 1000000 gives true
        // while now is below 1120000, and a stored 0 gives false.
        return classSwitchTimestamp != 0L && System.currentTimeMillis() < classSwitchTimestamp + TWO_MINUTES
    }

    companion object {
        const val TWO_MINUTES = DateUtils.MINUTE_IN_MILLIS * 2
    }
}
