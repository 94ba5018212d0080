/*
 * Validates and submits a class switch for a card, returning every outcome as a Result instead of
 * throwing. The checks run in a fixed order: a running switch first, then a missing end date, then
 * an end date before now. The repository is called only if all three checks pass. A response
 * carrying errors becomes a failure. A successful switch on a business card records the current
 * time, so IsClassSwitchInProgress can report it as pending for two minutes.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase

import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.ClassType
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception.ClassSwitchErrorException
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception.ClassSwitchInProgressException
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception.EndDateInThePastException
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.exception.EndDateNotSelectedException
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.repository.ClassSwitchRepository
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration
import nl.ns.lib.authentication.data.network.response.auth.ClassSwitchResult
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.MyOvChipcard.OvChipcardType
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ExecuteClassSwitch(
    private val classSwitchRepository: ClassSwitchRepository
) {
    suspend operator fun invoke(
        myOvChipcard: MyOvChipcard,
        classStatus: ClassStatus,
        newClassType: ClassType,
        duration: ClassSwitchDuration,
        endDate: Date?
    ): Result<ClassSwitchResult> {
        return runCatching {
            when {
                // A running switch is checked first, so it is reported even when the end date is
                // also invalid.
                classStatus.isClassSwitchRunning -> throw ClassSwitchInProgressException()
                // Only WITH_END_DATE needs a date; for other durations endDate is passed on to the
                // repository as given, null or not.
                duration == ClassSwitchDuration.WITH_END_DATE && endDate == null -> throw EndDateNotSelectedException()
                // Compares against the current instant, not the start of today, so 09:00 today
                // counts as past when it is now 10:00.
                duration == ClassSwitchDuration.WITH_END_DATE &&
                    endDate?.before(Calendar.getInstance(Locale.getDefault()).time) == true -> throw EndDateInThePastException()
                else -> {
                    val classSwitchResult = classSwitchRepository.executeClassSwitch(
                        myOvChipcard,
                        newClassType,
                        duration,
                        endDate
                    )
                    // Only the first error's text becomes the failure message; any further errors
                    // are dropped.
                    if (classSwitchResult.errors.isNotEmpty()) {
                        throw ClassSwitchErrorException(classSwitchResult.errors.first().messageText)
                    } else {
                        // Recorded only after a switch without errors on a business card;
                        // IsClassSwitchInProgress reads this time back.
                        if (myOvChipcard.type == OvChipcardType.BUSINESS) {
                            classSwitchRepository.setClassSwitchTimestamp(System.currentTimeMillis())
                        }
                        classSwitchResult
                    }
                }
            }
        }
    }
}
