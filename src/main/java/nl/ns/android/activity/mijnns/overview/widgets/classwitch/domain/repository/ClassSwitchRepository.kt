/*
 * Declares the data operations the class switch use cases rely on: reading and storing a
 * millisecond timestamp of the last business-card switch, submitting a switch for a card with its
 * duration and optional end date, and fetching a card's class status, which may be null.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.repository

import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.ClassType
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration
import nl.ns.lib.authentication.data.network.response.auth.ClassSwitchResult
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import java.util.Date

interface ClassSwitchRepository {
    /**
     * IsClassSwitchInProgress treats a value of 0 as no switch recorded.
     */
    suspend fun getClassSwitchTimestamp(): Long

    suspend fun setClassSwitchTimestamp(timestamp: Long)

    suspend fun executeClassSwitch(
        myOvChipcard: MyOvChipcard,
        newClassType: ClassType,
        classSwitchDuration: ClassSwitchDuration,
        endDate: Date?
    ): ClassSwitchResult

    suspend fun getClassStatus(card: MyOvChipcard): ClassStatus?
}
